// Stand-in for AndroidPicker (cn.qqtheme.framework.picker), written for this app:
// own code, only the members the app uses.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog (the framework's android.widget.DatePicker in an AlertDialog) limited to a
 * date range. Submit hands the picked date to the listener as zero-padded strings ("2026", "03",
 * "07"); hour and minute are the ones of setSelectedItem ("00" by default). The picked date stays
 * selected for the next show().
 */
public class DateTimePicker {

    private final Activity mActivity;
    private int mStartYear = 1900;
    private int mStartMonth = 1;
    private int mStartDay = 1;
    private int mEndYear = 2100;
    private int mEndMonth = 12;
    private int mEndDay = 31;
    /** The selected date; year 0 means none yet (today, kept within the range, is shown). */
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    private int mSelectedHour;
    private int mSelectedMinute;
    private CharSequence mCancelText = "取消";
    private CharSequence mSubmitText = "确定";
    private Integer mCancelTextColor;
    private Integer mSubmitTextColor;
    private OnYearMonthDayTimePickListener mListener;

    public DateTimePicker(Activity activity) {
        mActivity = activity;
    }

    public void setDateRangeStart(int startYear, int startMonth, int startDay) {
        mStartYear = startYear;
        mStartMonth = startMonth;
        mStartDay = startDay;
    }

    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        mEndYear = endYear;
        mEndMonth = endMonth;
        mEndDay = endDay;
    }

    /** Month is 1-based. */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        mSelectedYear = year;
        mSelectedMonth = month;
        mSelectedDay = day;
        mSelectedHour = hour;
        mSelectedMinute = minute;
    }

    // The framework DatePicker draws with its theme's colours; these four are accepted and not used.
    public void setTopLineColor(int color) {
    }

    public void setLabelTextColor(int color) {
    }

    public void setDividerColor(int color) {
    }

    public void setTextColor(int color) {
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public void setCancelText(CharSequence text) {
        mCancelText = text;
    }

    public void setSubmitText(CharSequence text) {
        mSubmitText = text;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        mListener = listener;
    }

    /**
     * Unlike AndroidPicker, which shows wheel views in a popup, this stub shows the platform's
     * DatePicker inside an AlertDialog. The user can change only the date here, never the hour or
     * minute.
     */
    public void show() {
        final android.widget.DatePicker datePicker = new android.widget.DatePicker(mActivity);
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(mStartYear, mStartMonth - 1, mStartDay);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(mEndYear, mEndMonth - 1, mEndDay, 23, 59, 59);
        datePicker.setMinDate(start.getTimeInMillis());
        datePicker.setMaxDate(end.getTimeInMillis());

        Calendar selected = Calendar.getInstance();
        if (mSelectedYear > 0) {
            selected.clear();
            selected.set(mSelectedYear, mSelectedMonth - 1, mSelectedDay);
        }
        if (selected.before(start)) {
            selected = start;
        } else if (selected.after(end)) {
            selected = end;
        }
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));

        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setView(datePicker)
                .setNegativeButton(mCancelText, null)
                .setPositiveButton(mSubmitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedYear = datePicker.getYear();
                        mSelectedMonth = datePicker.getMonth() + 1;
                        mSelectedDay = datePicker.getDayOfMonth();
                        if (mListener != null) {
                            mListener.onDateTimePicked(String.valueOf(mSelectedYear), twoDigits(mSelectedMonth),
                                    twoDigits(mSelectedDay), twoDigits(mSelectedHour), twoDigits(mSelectedMinute));
                        }
                    }
                })
                .create();
        dialog.show();
        setButtonColor(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), mCancelTextColor);
        setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), mSubmitTextColor);
    }

    private static void setButtonColor(Button button, Integer color) {
        if (button != null && color != null) {
            button.setTextColor(color);
        }
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayTimePickListener {

        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
