package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import model.IdTitle;

/** A spinner of choices, each shown by its title. */
public class OperatorAdapter extends ArrayAdapter<IdTitle> {

    public OperatorAdapter(Context context, ArrayList<IdTitle> choices) {
        super(context, android.R.layout.simple_spinner_dropdown_item, choices);
    }
}
