/*
 * Confirm-button handler for the profile dialog that asks the activity to submit the update first
 * and then dismisses the dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class ProfileConfirmClickListener
        implements
        DialogInterface.OnClickListener {

    final MyProfileActivity activity;

    ProfileConfirmClickListener(MyProfileActivity activity) {
        this.activity= activity;        
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {        
        activity.submitUpdate();
        dialogInterface.dismiss();
    }

}
