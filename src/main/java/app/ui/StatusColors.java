/*
 * Colours a status TextView by matching its text, ignoring case, against fixed lists of
 * transaction and ticket states. A value that matches none of them leaves the view's current
 * colour unchanged, and stat must not be null.
 */
package app.ui;

import android.graphics.Color;
import android.widget.TextView;

public class StatusColors {
    public static void applyStatusColor(TextView txtStatus, String stat) {
        // The checks are independent ifs, but the names are distinct, so at most one applies.
        if(stat.equalsIgnoreCase("PENDING")){
            txtStatus.setTextColor(Color.parseColor("#FF0000"));
        }
        if(stat.equalsIgnoreCase("PROCESSED")){
            txtStatus.setTextColor(Color.parseColor("#0044FF"));
        }
        if(stat.equalsIgnoreCase("FAILED")){
            txtStatus.setTextColor(Color.parseColor("#CCCCCC"));
        }
        if(stat.equalsIgnoreCase("CANCELLED")){
            txtStatus.setTextColor(Color.parseColor("#FF9500"));
        }
        if(stat.equalsIgnoreCase("SUCCESS")){
            txtStatus.setTextColor(Color.parseColor("#008800"));
        }
    }

    public static void applyTicketStatusColor(TextView txtStatus, String stat) {
        if(stat.equalsIgnoreCase("Answered")){
            txtStatus.setTextColor(Color.parseColor("#0faf26"));
        }
        if(stat.equalsIgnoreCase("Open")){
            txtStatus.setTextColor(Color.parseColor("#af0f0f"));
        }
        if(stat.equalsIgnoreCase("In Progress")){
            txtStatus.setTextColor(Color.parseColor("#0f0faf"));
        }
        if(stat.equalsIgnoreCase("On Hold")){
            // Uses the same colour as Answered.
            txtStatus.setTextColor(Color.parseColor("#0faf26"));
        }
        // Matches only the exact word 'Close'; 'Closed' keeps the previous colour.
        if(stat.equalsIgnoreCase("Close")){
            txtStatus.setTextColor(Color.parseColor("#707070"));
        }
    }
}
