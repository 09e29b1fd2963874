/*
 * Binds the six annotated view fields of TrendChartActivity to views found by id, and clears them
 * again on unbind.
 */
package com.norvizo.jinmaiwang.ui.trendchart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.github.mikephil.charting.charts.LineChart;

public class TrendChartActivity_ViewBinding implements Unbinder {
    private TrendChartActivity target;

    public TrendChartActivity_ViewBinding(TrendChartActivity target) {
        // Looks the views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TrendChartActivity_ViewBinding(TrendChartActivity target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is missing, and the typed
        // lookups also check the view's class.
        target.mActionBar = Utils.findRequiredView(source, R.id.cl_action_bar, "field 'mActionBar'");
        target.mLineChartDaily = Utils.findRequiredViewAsType(source, R.id.linechart_trend_chart_daily, "field 'mLineChartDaily'", LineChart.class);
        target.mTvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_trend_chart_daily_title, "field 'mTvDailyTitle'", TextView.class);
        target.mLineChartMonthly = Utils.findRequiredViewAsType(source, R.id.linechart_trend_chart_monthly, "field 'mLineChartMonthly'", LineChart.class);
        target.mTvMonthlyTitle = Utils.findRequiredViewAsType(source, R.id.tv_trend_chart_monthly_title, "field 'mTvMonthlyTitle'", TextView.class);
        target.mIvMonthlySelectDate = Utils.findRequiredViewAsType(source, R.id.iv_trend_chart_monthly_select_date, "field 'mIvMonthlySelectDate'", TextView.class);
    }

    @Override
    public void unbind() {
        TrendChartActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mLineChartDaily = null;
        target.mTvDailyTitle = null;
        target.mLineChartMonthly = null;
        target.mTvMonthlyTitle = null;
        target.mIvMonthlySelectDate = null;
    }
}
