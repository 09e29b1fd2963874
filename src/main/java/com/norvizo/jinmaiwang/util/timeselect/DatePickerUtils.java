/*
 * Builds two preset date pickers from the qqtheme picker library that share grey colours and
 * Chinese cancel and confirm labels. The first covers six months back through the end of the
 * current year and preselects today. The second, in a caller-chosen mode, runs from the start of
 * the current month to the end of the year fifty years ahead.
 */
package com.norvizo.jinmaiwang.util.timeselect;

import android.app.Activity;
import android.graphics.Color;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DateTimePicker;

public class DatePickerUtils {

    public static DateTimePicker produce(Activity activity) {
        DateTimePicker picker = new DatePicker(activity);
        int currentYear = CalendarUtils.getCurrentYear();
        int currentMonth = CalendarUtils.getCurrentMonth();
        // The day arrives as a string and is parsed here; a non-numeric value would throw
        // NumberFormatException.
        int currentDay = Integer.parseInt(CalendarUtils.getCurrentDay());
        // For example, in March (3) startMonth is -3, so the range starts in September (9) of the
        // previous year.
        int startMonth = currentMonth - 6;
        int year = currentYear;
        int month = startMonth;
        // 起始月份落到上一年时，年份减一并折回月份
        if (startMonth <= 0) {
            year = currentYear - 1;
            month = startMonth + 12;
        }
        picker.setDateRangeStart(year, month, 1);
        picker.setDateRangeEnd(CalendarUtils.getCurrentYear(), 12, 31);
        picker.setTopLineColor(Color.argb(255, 153, 153, 153));
        picker.setLabelTextColor(Color.argb(255, 102, 102, 102));
        picker.setDividerColor(Color.argb(255, 153, 153, 153));
        picker.setTextColor(Color.argb(255, 102, 102, 102));
        picker.setCancelTextColor(Color.argb(255, 102, 102, 102));
        picker.setSubmitTextColor(Color.argb(255, 102, 102, 102));
        picker.setSelectedItem(CalendarUtils.getCurrentYear(), CalendarUtils.getCurrentMonth(), currentDay,0,0);
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        return picker;
    }

    public static DateTimePicker produce(Activity activity,int mode) {
        DateTimePicker picker = new DatePicker(activity,mode);
        // Starts on day 1 of the current month, so earlier days of this month stay selectable.
        picker.setDateRangeStart(CalendarUtils.getCurrentYear(), CalendarUtils.getCurrentMonth(), 1);
        picker.setDateRangeEnd(CalendarUtils.getCurrentYear()+50, 12, 31);
        picker.setTopLineColor(Color.argb(255, 153, 153, 153));
        picker.setLabelTextColor(Color.argb(255, 102, 102, 102));
        picker.setDividerColor(Color.argb(255, 153, 153, 153));
        picker.setTextColor(Color.argb(255, 102, 102, 102));
        picker.setCancelTextColor(Color.argb(255, 102, 102, 102));
        picker.setSubmitTextColor(Color.argb(255, 102, 102, 102));
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        return picker;
    }
}
