package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.Order;
import model.Summary;

/** The app's local database: the signed-in user's profile, the numbers sent to, and a color per service. */
public class AvatarHelper extends SQLiteOpenHelper {

    private SQLiteDatabase db;

    public AvatarHelper(Context context) {
        super(context, "bdrechargeflexi.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE profile (user_name TEXT, full_name TEXT, mobile TEXT, email TEXT)");
        db.execSQL("CREATE TABLE numbers (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, amount REAL, count INTEGER, status TEXT)");
        db.execSQL("CREATE TABLE colors (service TEXT PRIMARY KEY, color INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public void save(Order order, String name, String mobile) {
        ContentValues values = new ContentValues();
        values.put("user_name", order.getName());
        values.put("full_name", name);
        values.put("mobile", mobile);
        values.put("email", order.getReference());
        db.delete("profile", null, null);
        db.insert("profile", null, values);
    }

    public Cursor getProfile() {
        return db.rawQuery("SELECT user_name, full_name, mobile, email FROM profile", null);
    }

    public void insert(Summary summary) {
        ContentValues values = new ContentValues();
        values.put("number", summary.getName());
        values.put("amount", summary.getAmount());
        values.put("count", summary.getCount());
        values.put("status", summary.getStatus());
        db.insert("numbers", null, values);
    }

    public Cursor query(String prefix) {
        return db.rawQuery("SELECT MIN(_id) AS _id, number FROM numbers WHERE number LIKE ? GROUP BY number ORDER BY MAX(_id) DESC",
                new String[]{prefix + "%"});
    }

    public void saveColor(String service, int color) {
        ContentValues values = new ContentValues();
        values.put("service", service);
        values.put("color", color);
        db.insertWithOnConflict("colors", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean hasColorFor(String service) {
        Cursor cursor = db.rawQuery("SELECT color FROM colors WHERE service = ?", new String[]{service});
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public int colorFor(String service) {
        Cursor cursor = db.rawQuery("SELECT color FROM colors WHERE service = ?", new String[]{service});
        int color = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return color;
    }

    public void clearData() {
        db.delete("profile", null, null);
        db.delete("numbers", null, null);
    }

    public void clearCache() {
        db.delete("colors", null, null);
    }
}
