/*
 * Runs history searches only on submit, since typing alone does nothing. Submitting collapses the
 * search view, drops its focus and refreshes the history with the query.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.support.v7.widget.SearchView;

class HistorySearchListener implements android.support.v7.widget.SearchView.OnQueryTextListener
{

	final HistoryActivity activity;
	final SearchView searchView;

	HistorySearchListener(HistoryActivity historyactivity, SearchView searchview)
	{
		super();
		activity = historyactivity;
		searchView = searchview;
	}

	public boolean onQueryTextChange(String s)
	{
		return false;
	}

	public boolean onQueryTextSubmit(String s)
	{
		searchView.setIconified(true);
		searchView.clearFocus();
		activity.refresh(true, s);
		// Returning true marks the submit as handled.
		return true;
	}
}
