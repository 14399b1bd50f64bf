/*
 * Broadcast receiver that widens a stored date range whenever a values-and-trends broadcast
 * carries a date span. It maps the intent action to a data type number, turns both dates into date
 * ints, and merges them into the range that ResultsStore keeps for that type, so the saved range
 * only ever grows.
 */
package com.solnotor.mywellness.resultsdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnotor.mywellness.results.chart.ChartDateUtils;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;

import java.util.Calendar;
import java.util.Date;

public class ValuesTrendsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent that lacks either date extra is ignored.
        if (intent.getExtras() != null &&
                intent.getExtras().containsKey("date_from") &&
                intent.getExtras().containsKey("date_to")) {

            // An action not listed below leaves the type at 0, so its range is stored under
            // "from_0" and "to_0".
            int dataType = 0;
            switch (intent.getAction()) {
                case "CALORIES_VALUES_AND_TRENDS_BY_DATES":
                    dataType = 1;
                    break;
                case "RUNNING_VALUES_AND_TRENDS_BY_DATES":
                    dataType = 2;
                    break;
                case "CYCLING_VALUES_AND_TRENDS_BY_DATES":
                    dataType = 3;
                    break;
            }

            Date dateFrom = (Date) intent.getSerializableExtra("date_from");
            Date dateTo = (Date) intent.getSerializableExtra("date_to");

            ResultsStore store = new ResultsStore(context);
            int[] range = store.getRange(dataType);

            int from = FormatUtils.toDateInt(dateFrom);
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.setTime(dateTo);
            // The end date is taken as exclusive: one day is subtracted before converting, so the
            // recorded end is the day before dateTo.
            calendarTo.add(Calendar.DAY_OF_YEAR, -1);
            int to = ChartDateUtils.toDateInt(calendarTo);
            // The stored range only grows. With no saved range the start is -1, which is
            // replaced by the first start received.
            if (range[0] == -1 || from < range[0]) {
                store.saveRange(dataType, from, range[1]);
                range[0] = from;
            }
            // With no saved end, -1 is smaller than any real date int, so the first end received
            // is stored. For example, a stored range of [100, 200] and an incoming span of 80 to
            // 250 saves [80, 200] and then [80, 250]; updating range[0] above is what keeps the
            // new start in this second save.
            if (to > range[1]) {
                store.saveRange(dataType, range[0], to);
            }
        }
    }

}
