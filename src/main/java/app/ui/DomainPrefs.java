/*
 * Stores and reads the chosen domain and brand name in the private preferences file
 * domain_shared_prefs, which saveDomain writes together as a pair.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class DomainPrefs {
    public static String getDomainName(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("domain_shared_prefs", Context.MODE_PRIVATE);
        // Null when no domain was saved, unlike getBrandName, which falls back to an empty string.
        String url = prefs.getString("domain_name", null);
        return url;
    }

    public static boolean saveDomain(Context ctx, String domain, String name) {
        SharedPreferences prefs = ctx.getSharedPreferences("domain_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("domain_name", domain);
        editor.putString("brand_name", name);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static String getBrandName(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("domain_shared_prefs", Context.MODE_PRIVATE);
        return prefs.getString("brand_name", "");
    }

    public static boolean isDomainEmpty(Context ctx){
        // True both for a never-saved (null) domain and for an empty one.
        return TextUtils.isEmpty(DomainPrefs.getDomainName(ctx));
    }

}
