// Stand-in for the analytics tracker (an obfuscated build of Google Analytics' EasyTracker) that every
// activity starts and stops. The real service is not rebuilt: this one records nothing.
package com.google.a.a.a;

import android.app.Activity;
import android.content.Context;

public class p {
    private static final p INSTANCE = new p();

    public static p a(Context context) {
        return INSTANCE;
    }

    public void a(Activity activity) {
    }

    public void b(Activity activity) {
    }
}
