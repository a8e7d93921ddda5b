package com.app.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class DialogBuilder extends AlertDialog.Builder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
