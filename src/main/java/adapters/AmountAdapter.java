package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import model.Option;

/** A spinner of amounts, each shown by its name. */
public class AmountAdapter extends ArrayAdapter<Option> {

    public AmountAdapter(Context context, ArrayList<Option> amounts) {
        super(context, android.R.layout.simple_spinner_dropdown_item, amounts);
    }
}
