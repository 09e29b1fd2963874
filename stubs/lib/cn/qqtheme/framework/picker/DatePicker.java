// Stand-in for AndroidPicker (cn.qqtheme.framework.picker), written for this app:
// own code, only the members the app uses.
package cn.qqtheme.framework.picker;

import android.app.Activity;

/**
 * Picker of a whole date (year, month, day); see {@link DateTimePicker}.
 */
public class DatePicker extends DateTimePicker {

    public DatePicker(Activity activity) {
        super(activity);
    }

    /** The mode is accepted; this stand-in always picks a whole date. */
    public DatePicker(Activity activity, int mode) {
        super(activity);
    }
}
