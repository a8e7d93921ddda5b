/*
 * Button handler whose only effect is closing the dialog it belongs to; the profile activity is
 * left as it is.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class ProfileDismissListener
        implements
        DialogInterface.OnClickListener {

    final MyProfileActivity activity;

    ProfileDismissListener(MyProfileActivity activity) {
        this.activity= activity;        
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
