/*
 * Dialog button handler for the history screen whose only action is to dismiss the clicked dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class HistoryDismissListener implements android.content.DialogInterface.OnClickListener
{

	final HistoryActivity activity;

	HistoryDismissListener(HistoryActivity historyactivity)
    {
		super();
		activity = historyactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
