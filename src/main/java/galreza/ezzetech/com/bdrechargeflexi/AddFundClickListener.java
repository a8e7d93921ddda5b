/*
 * Confirm-button handler for a dialog shown by AddFundActivity: a click first calls the activity's
 * confirmAddFund and then dismisses the dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class AddFundClickListener implements DialogInterface.OnClickListener
{
    final AddFundActivity activity;

    AddFundClickListener(AddFundActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.confirmAddFund();
        dialog.dismiss();
    }
}
