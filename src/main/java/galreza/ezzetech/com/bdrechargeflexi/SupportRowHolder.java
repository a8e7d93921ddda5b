/*
 * Caches a support row's four text views so that recycled rows skip repeated findViewById lookups;
 * it also keeps a reference to its adapter.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.widget.TextView;

class SupportRowHolder {

    final SupportListAdapter adapter;

    SupportRowHolder(SupportListAdapter adapter) {
        this.adapter= adapter;
    }

    TextView subjectView;
    TextView dateTimeView;
    TextView descriptionView;
    TextView statusView;

}
