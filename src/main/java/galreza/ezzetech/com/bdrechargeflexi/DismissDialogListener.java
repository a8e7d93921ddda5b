/*
 * Dialog button handler whose click only dismisses the dialog; onClick does not read the stored
 * MainActivity reference.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    DismissDialogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
