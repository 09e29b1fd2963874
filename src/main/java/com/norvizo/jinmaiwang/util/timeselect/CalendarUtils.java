package com.norvizo.jinmaiwang.util.timeselect;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date in the parts the date pickers need.
 */
public class CalendarUtils {

    /**
     * Each method reads the clock anew, so calls made around midnight can mix two days.
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so January is 0 and becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Day of the month as a number string, "1" to "31".
     */
    public static String getCurrentDay() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrent() {
        // A fixed locale keeps the output independent of the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
