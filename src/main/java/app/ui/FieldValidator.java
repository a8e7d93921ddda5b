package app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class FieldValidator {
    public static void hideKeyboard(EditText e, Context ctx) {
        InputMethodManager manager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(e.getWindowToken(), 0);
    }
}
