/*
 * Shows one selected day's hourly valid-visit counts as a line chart and lets the user pick
 * another day to reload it. The date string in hour_data_date starts from
 * CalendarUtils.getCurrent(), is shown on the select-date label, and is passed through
 * getDailyChartDatas to the presenter. The presenter answers through onGetDailyDatas, which hides
 * the loading dialog and, on success, rebuilds the daily chart in setDailyChartData. A day picked
 * in the lazily built DateTimePicker replaces hour_data_date and triggers the same fetch, and
 * ButterKnife fills the annotated view fields.
 */
package com.norvizo.jinmaiwang.ui.trendchart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.TrendChartDailyBean;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.timeselect.CalendarUtils;
import com.norvizo.jinmaiwang.util.timeselect.DatePickerUtils;
import com.norvizo.jinmaiwang.widget.calendar.DateRangeDialogFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the contract's view for the presenter and as the click listener for the select-date
 * label.
 */
public class TrendChartActivity extends BaseMvpActivity<TrendChartPresenter, TrendChartModel> implements TrendChartContract.IView, View.OnClickListener {
    @BindView(R.id.cl_action_bar)
    View mActionBar;
    @BindView(R.id.linechart_trend_chart_daily)
    LineChart mLineChartDaily;
    @BindView(R.id.tv_trend_chart_daily_title)
    TextView mTvDailyTitle;
    @BindView(R.id.linechart_trend_chart_monthly)
    LineChart mLineChartMonthly;
    @BindView(R.id.tv_trend_chart_monthly_title)
    TextView mTvMonthlyTitle;
    @BindView(R.id.iv_trend_chart_monthly_select_date)
    TextView mIvMonthlySelectDate;

    /**
     * Range chosen in the date-range dialog; only that dialog's completion callback writes these
     * two fields.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Built on the first click and reused afterwards, so its pick listener is attached only once.
     */
    private DateTimePicker timePicker;
    /**
     * Date sent with every daily request and shown on the select-date label; after a pick it is
     * year, month and day joined by hyphens, with month and day padded to two digits.
     */
    private String hour_data_date = "";

    @Override
    public boolean isStatusBarLightMode() {
        // Asks for a light status bar only from API 23 onward.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mActionBar.setBackgroundResource(R.drawable.shape_common_solid_white_corners_bl10_br10);
        // Seeds the request date and its label so the first fetch has a date to send.
        hour_data_date = CalendarUtils.getCurrent();
        mIvMonthlySelectDate.setText(hour_data_date);
        mIvMonthlySelectDate.setOnClickListener(this);

        // Both charts get blank no-data text, so they stay empty instead of showing a message
        // until points arrive.
        setLineChartNoDataStyle(mLineChartDaily);
        setLineChartNoDataStyle(mLineChartMonthly);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.income_trend_title);
        // Loads the chart for the date currently held in hour_data_date.
        getDailyChartDatas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_trend_chart_monthly_select_date:

                if (timePicker == null) {
                    timePicker = DatePickerUtils.produce(this);
                    timePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                        @Override
                        public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                            // Each part is padded, so month "3" becomes "03" and day "12" stays
                            // "12", and the parts are joined with hyphens.
                            hour_data_date = padToTwoDigits(year) + "-" + padToTwoDigits(month) + "-" + padToTwoDigits(day);
                            // The label is updated first, and the call that follows refetches with
                            // the new date.
                            mIvMonthlySelectDate.setText(hour_data_date);

                            //刷新接口
                            getDailyChartDatas();

                        }
                    });
                }
                timePicker.show();


                break;
            default:
                break;
        }
    }

    /**
     * A one-character string gets a leading "0" ("5" gives "05"), an empty one becomes "00", and
     * longer strings come back unchanged; a null argument throws on isEmpty.
     */
    public String padToTwoDigits(String data) {
        if (data.isEmpty()) {
            return "00";
        } else {
            if (data.length() == 1) {
                return "0" + data;
            }
        }
        return data;
    }

    private void setLineChartNoDataStyle(LineChart lineChart) {
        //设置无数据时显示的文本, 此文本会显示在图表的中间位置
        lineChart.setNoDataText("");
        lineChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.color_202020));
        // Redraws so the no-data style takes effect at once.
        lineChart.invalidate();
    }

    /**
     * 显示自定义日期选择弹窗
     */
    private void showMonthlySelectDateDialog() {
        // The completion callback stores the chosen range in mStartDate and mEndDate.
        DateRangeDialogFragment dateFragment = new DateRangeDialogFragment();
        dateFragment.setOnClickListener(new DateRangeDialogFragment.OnClickListener() {


            @Override
            public void onCompleteClick(String startDate, String endDate) {
                mStartDate = startDate;
                mEndDate = endDate;
            }
        });
        dateFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 获取所选日期的折线图数据
     */
    private void getDailyChartDatas() {
        // With no presenter there is no request and no loading dialog, so nothing waits for a
        // callback.
        if (mPresenter == null) {
            return;
        }
        // Shown here and hidden in onGetDailyDatas, which the presenter calls on both success and
        // error.
        showLoadingDialog();
        mPresenter.getDailyDatas(hour_data_date);
    }

    @Override
    public void onGetDailyDatas(boolean isSuccess, List<TrendChartDailyBean.ListBean> datas) {
        // Hides the dialog for both outcomes; on failure the chart keeps whatever it last drew.
        hideLoadingDialog();
        if (isSuccess) {
            //折线图填充数据
            setDailyChartData(mLineChartDaily, datas);
        }
    }

    private void setDailyChartData(LineChart lineChart, List<TrendChartDailyBean.ListBean> datas) {
        // The previous first data set's values are cleared before the empty check, so an empty
        // result keeps no old points in the chart data.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            dataSet.setValues(null);
        }
        // When ListUtils.isEmpty reports the list empty, the method returns here without setting
        // new data.
        if (ListUtils.isEmpty(datas)) {
            return;
        }
        List<Entry> entries = new ArrayList<>();
        // Each bean becomes one point in list order: x is its hour and y its valid visit count.
        for (int i = 0; i < datas.size(); i++) {
            entries.add(new Entry(datas.get(i).getHour(), datas.get(i).getValid_visit()));
        }

        // The null label has no effect on screen because the legend is disabled below.
        LineDataSet lineDataSet = new LineDataSet(entries, null);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.color_f44336));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.color_f44336));
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(mContext, R.color.color_f44336));
        lineDataSet.setCircleRadius(2);
        // Highlighting is off, so the highlight colour and width set next only matter if it is
        // turned back on.
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.color_f44336));
        lineDataSet.setHighlightLineWidth(0.5f);
        lineDataSet.setDrawValues(true);//是否绘制顶点上的文字
        // 设置点上文字颜色
        lineDataSet.setValueTextColor(ContextCompat.getColor(mContext, R.color.color_f44336));
        // 设置点上文字大小
        lineDataSet.setValueTextSize(10);
        // 设置文字拓展类
        lineDataSet.setValueFormatter(new ValueFormatter() {
            // Receives each point's float, for example 12.0 as "12.0", and returns what
            // StringUtils.substringBeforePoint makes of that text.
            @Override
            public String getFormattedValue(float value) {
                //绘制曲线上的每一个点值
                return StringUtils.substringBeforePoint(String.valueOf(value));
            }
        });
        // setData replaces any earlier data, so each fetch draws only the newly selected day.
        LineData lineData = new LineData(lineDataSet);

        //初始化
        lineChart.setData(lineData);
        lineChart.setLogEnabled(false);//用于确定是否应使用日志记录
        lineChart.setExtraOffsets(10, 10, 10, 10);//设置额外的屏幕偏移（内边距）
        lineChart.getDescription().setEnabled(false);//描述文字（title），底部的一串文字(默认显示，隐藏)
        lineChart.getLegend().setEnabled(false);//设置是否显示图注，就是底下的：如A测试 B测试之类的描述信息，
        lineChart.setDrawGridBackground(false);//如果为真，背景矩形会用之前的颜色绘制
        lineChart.setDrawBorders(false);//用于绘制图表边框（图表四周有四条直线）
        lineChart.setTouchEnabled(true);//如果为真，则启用图表值的所有触摸
        lineChart.setDragEnabled(true);//如果设置为true，则可以拖动图表
        lineChart.setScaleEnabled(false);//如果设置为true，则图表将在两个轴上以手指移动和缩放比例
        lineChart.setPinchZoom(true);//如果设置为true，则可以用手指在两个轴上缩放图表
        lineChart.animateX(1000);//动画 x轴
        lineChart.setDoubleTapToZoomEnabled(true);//设置双击缩放是否可用
        lineChart.setHighlightPerDragEnabled(false);//如果为true，则允许用户使用手势在绘图表面上“拖动”以突出显示值
        lineChart.setDragDecelerationEnabled(false);//如果设置为true，则图表拖动减速（效果为持续滚动一段距离慢慢停下）
        // The second call scales x by datas.size() / 9, so 24 entries give a factor of about 2.67
        // and only part of the day shows at once, with the rest reached by dragging.
        lineChart.zoom(0, 1, 0, 0);//横向缩放自动根据数据适应
        lineChart.zoom(datas.size() / 9f, 1, 0, 0);//横向缩放自动根据数据适应

        XAxis xAxis = lineChart.getXAxis();//x坐标轴（底部坐标，根据entry的x的值沿底部绘制文字标识）
        xAxis.setDrawAxisLine(true);//是否绘制坐标轴的线，即含有坐标的那条线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的显示位置，默认在顶部
        xAxis.setAxisLineWidth(1f);//设置X坐标的线宽
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.color_cccccc));//设置X坐标轴线的颜色
        xAxis.setDrawLabels(true);//设置x轴上每个点对应的标签是否绘制（即是否显示文字）
        xAxis.setDrawGridLines(false);//是否绘制网格（方格，竖直线）
        xAxis.setTextSize(10f);//设置X轴文字大小
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.color_202020));//X轴文字颜色
        xAxis.setGranularityEnabled(true);//如果设置为true，则granularity 将适用于轴。
        // A granularity of 1 keeps x labels on whole hours rather than repeating at fractional
        // steps.
        xAxis.setGranularity(1f);//设置粒度
        // The x axis starts at 0, so an early hour is not pushed against the left edge.
        xAxis.setAxisMinimum(0);

        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);

        YAxis yAxis = lineChart.getAxisLeft();//左侧Y轴（数值轴，根据yVals的值沿左侧轴绘制）
        yAxis.setDrawAxisLine(true);//是否绘制坐标轴的线，即含有坐标的那条线
        yAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.color_cccccc));//设置Y坐标轴线的颜色
        yAxis.setAxisLineWidth(1f);//设置Y坐标的线宽
        yAxis.setDrawGridLines(false);//是否绘制网格
        yAxis.setDrawLabels(false);//是否绘制Y轴上的标签
        // Counts are drawn from 0, so small differences are not exaggerated by a raised baseline.
        yAxis.setAxisMinimum(0);


        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        // Redraws with the new data and the settings applied above.
        lineChart.invalidate();//更新数据源重新绘制（呈现设置的属性等）
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_trend_chart;
    }
}
