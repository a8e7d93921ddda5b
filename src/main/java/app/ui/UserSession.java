/*
 * Keeps the login state in the private preferences file user_prefs: saveUserSession writes domain,
 * id, password and a logged flag together, isLoggedIn needs id, password and flag all set, and
 * getUserCredentials reads the stored values back.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UserSession {
    public static boolean isLoggedIn(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        // A session saved with logged false, or with an empty id or password, reads as logged out.
        return !TextUtils.isEmpty(prefs.getString("user_id", "")) &&
                !TextUtils.isEmpty(prefs.getString("user_pass", "")) &&
                prefs.getBoolean("user_logged", false);
    }

    public static boolean saveUserSession(Context ctx, String domain, String id, String pass, boolean logged) {
        SharedPreferences prefs = ctx.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // DebugLog.log has an empty body, so this call records nothing.
        DebugLog.log(id + " " + pass);
        editor.putString("user_domain", domain);
        editor.putString("user_id", id);
        editor.putString("user_pass", pass);
        editor.putBoolean("user_logged", logged);
        return editor.commit();
    }

    public static String[] getUserCredentials(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        // Order is id, password, domain; missing entries come back as empty strings, never null.
        return new String[]{prefs.getString("user_id", ""), prefs.getString("user_pass", ""), prefs.getString("user_domain", "")};
    }

}
