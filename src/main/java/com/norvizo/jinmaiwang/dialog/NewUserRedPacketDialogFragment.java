/*
 * Builds the dialog that shows a registration red packet's amount. newInstance stores the amount
 * string in the arguments, and onCreateDialog reads it back, inflates the layout and wires the
 * close button to onClick, which dismisses. The context for inflating and building is mActivity
 * from BaseDialogFragment.
 */
package com.norvizo.jinmaiwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;

/**
 * Shows the red packet a new user got for registering: the amount in yuan and a close button.
 */
public class NewUserRedPacketDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument key that newInstance writes and onCreateDialog reads; both must use the same key.
     */
    public static final String KEY_AMOUNT = "new_user_red_packet_amount";

    /**
     * Putting the amount in the arguments bundle lets it survive when the system re-creates the
     * fragment.
     */
    public static NewUserRedPacketDialogFragment newInstance(String amount) {
        NewUserRedPacketDialogFragment fragment = new NewUserRedPacketDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_AMOUNT, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_new_user_red_packet, null);
        TextView tvAmount = view.findViewById(R.id.tv_new_user_red_packet_amount);
        TextView tvClose = view.findViewById(R.id.tv_new_user_red_packet_close);

        tvClose.setOnClickListener(this);

        if (getArguments() != null) {
            // For example, "8.88" shows as "8.88元". Without arguments, the view keeps the layout's
            // own text.
            tvAmount.setText(getArguments().getString(KEY_AMOUNT) + "元");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // A touch outside does not close the dialog, so the close button is the intended way out;
        // the back key is not changed here.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The close button is the only view with this listener.
        dismiss();
    }
}
