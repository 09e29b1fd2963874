/*
 * Tests of the daily trend chart: visits by the logged-in account are recorded on the backend at
 * chosen hours, the activity is built, and the chart's first data set is read back as
 * "hour:visits" strings. The visits must be recorded before the activity is built, since the chart
 * is filled from the server when the screen opens. pick() changes the day through the date dialog,
 * as a user would, and the chart is read again afterwards.
 */
package com.norvizo.jinmaiwang.ui.trendchart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Account;
import backend.BackendServer;
import backend.ContentApi;
import backend.TeamApi;

import static org.junit.Assert.assertEquals;

public class TrendChartActivityTest extends AppTest {

    private Account me;
    private TrendChartActivity activity;

    /**
     * Visits are recorded against this account, so every test logs in a fresh one before any
     * visits are made.
     */
    @Before
    public void logIn() {
        me = server.accounts.create("13800000001", "secret", "小明");
        loginAs(me);
    }

    /**
     * Records count visits to the first article at a whole hour of the day; visits(day(0), 9, 30)
     * adds thirty visits stamped at 09:00:00 of today.
     */
    private void visits(String day, int hour, int count) {
        for (int i = 0; i < count; i++) {
            TeamApi.visit(me, ContentApi.articles.get(0), String.format("%s %02d:00:00", day, hour));
        }
    }

    /**
     * The chart's points as "hour:visits", those with visits only.
     */
    private List<String> points() {
        LineChart chart = activity.findViewById(R.id.linechart_trend_chart_daily);
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        List<String> points = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Entries with zero visits are skipped, so hours without visits drop out and only
            // those with visits are compared.
            if (set.getEntryForIndex(i).getY() > 0) {
                // The x value is the hour and y the visit count, both cast to int for the string.
                points.add((int) set.getEntryForIndex(i).getX() + ":" + (int) set.getEntryForIndex(i).getY());
            }
        }
        return points;
    }

    private static DatePicker datePicker(View view) {
        // Depth-first search of the view tree for the first DatePicker; it returns null if none is
        // found, and the loop condition also stops on views that are not groups.
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker picker = datePicker(((ViewGroup) view).getChildAt(i));
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }

    private void pick(String day) {
        activity.findViewById(R.id.iv_trend_chart_monthly_select_date).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The day string is split on '-' into year, month and day, and the month is lowered by one
        // because DatePicker months start at zero.
        String[] parts = day.split("-");
        datePicker(dialog.getWindow().getDecorView()).updateDate(Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        // The positive button applies the date; idle() then lets the chart reload for the new day.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void todaysChartIsRedrawnForTheDayPicked() {
        visits(BackendServer.day(0), 9, 30);
        visits(BackendServer.day(0), 10, 12);
        visits(BackendServer.day(-1), 20, 7);
        activity = Robolectric.buildActivity(TrendChartActivity.class).setup().get();
        idle();
        // The date label starts on today's day string.
        assertEquals(BackendServer.day(0), text(activity.findViewById(R.id.iv_trend_chart_monthly_select_date)));
        // Yesterday's seven visits at 20:00 must not appear in today's chart.
        assertEquals("[9:30, 10:12]", points().toString());
        pick(BackendServer.day(-1));
        assertEquals(BackendServer.day(-1), text(activity.findViewById(R.id.iv_trend_chart_monthly_select_date)));
        // After picking yesterday, only that day's hour is left.
        assertEquals("[20:7]", points().toString());
    }

    @Test
    public void aDayWithoutVisitsEmptiesTheChart() {
        visits(BackendServer.day(0), 9, 30);
        activity = Robolectric.buildActivity(TrendChartActivity.class).setup().get();
        idle();
        // Two days ago has no visits, so the data set must hold no entries at all, not zero-valued
        // ones.
        pick(BackendServer.day(-2));
        assertEquals(0, ((LineChart) activity.findViewById(R.id.linechart_trend_chart_daily)).getData()
                .getDataSetByIndex(0).getEntryCount());
    }
}
