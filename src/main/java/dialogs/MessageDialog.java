package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import app.auth.LoginSuccessListener;
import com.app.dialog.DialogBuilder;

public class MessageDialog extends DialogFragment implements DialogInterface.OnClickListener {
    private String message;

    public static MessageDialog newInstance() {
        return new MessageDialog();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton("OK", this);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((LoginSuccessListener) getActivity()).onLoginSuccess();
    }
}
