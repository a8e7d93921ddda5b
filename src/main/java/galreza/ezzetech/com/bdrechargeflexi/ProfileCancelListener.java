/*
 * Dialog button handler that only dismisses the dialog, leaving the profile activity untouched
 * whatever button index arrives.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class ProfileCancelListener
        implements
        DialogInterface.OnClickListener {

    final MyProfileActivity activity;

    ProfileCancelListener(MyProfileActivity activity) {
        this.activity= activity;        
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
