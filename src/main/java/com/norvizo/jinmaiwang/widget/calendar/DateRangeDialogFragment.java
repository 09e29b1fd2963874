/*
 * Builds an AlertDialog from a layout holding two DatePickers, a cancel text and a complete text,
 * and the fragment itself handles both clicks. On complete, the two picked dates are formatted,
 * put in order and passed to the listener if one is set. Either click then dismisses the dialog.
 * The pickers are only assigned in onCreateDialog, so onClick depends on the dialog having been
 * created first.
 */
package com.norvizo.jinmaiwang.widget.calendar;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norvizo.jinmaiwang.R;

import java.util.Locale;

/**
 * Picks a start and an end date; "完成" hands both to the listener as "yyyy-MM-dd", the earlier
 * one as the start.
 */
public class DateRangeDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface OnClickListener {
        void onCompleteClick(String startDate, String endDate);
    }

    private OnClickListener mOnClickListener;
    private DatePicker mDpStart;
    private DatePicker mDpEnd;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(requireContext(), R.layout.dialog_fragment_date_range, null);
        mDpStart = view.findViewById(R.id.dp_date_range_start);
        mDpEnd = view.findViewById(R.id.dp_date_range_end);
        view.findViewById(R.id.tv_date_range_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_date_range_complete).setOnClickListener(this);
        return new AlertDialog.Builder(requireContext()).setView(view).create();
    }

    @Override
    public void onClick(View v) {
        // A cancel click, or a complete click with no listener set, skips the callback but still
        // falls through to dismiss.
        if (v.getId() == R.id.tv_date_range_complete && mOnClickListener != null) {
            String start = format(mDpStart);
            String end = format(mDpEnd);
            // The strings sort like the dates, so the earlier one becomes the start.
            if (start.compareTo(end) > 0) {
                String earlier = end;
                end = start;
                start = earlier;
            }
            // Equal dates are not swapped, so the listener gets the same string twice.
            mOnClickListener.onCompleteClick(start, end);
        }
        // Runs on every click, so cancel closes the dialog without ever calling the listener.
        dismiss();
    }

    /**
     * DatePicker months count from 0.
     */
    private static String format(DatePicker picker) {
        // Zero padding is what makes the string comparison in onClick follow date order: month 3
        // prints as "03" and sorts before "10", while an unpadded "3" would sort after "10".
        return String.format(Locale.CHINA, "%04d-%02d-%02d",
                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }
}
