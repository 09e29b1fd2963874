/*
 * Shows a two-stage red-packet dialog: a before-open panel with a tappable coin, then an
 * after-open panel showing the award amount. Tapping the coin only notifies the listener; the
 * packet opens when the caller calls openRedPacket. That plays a frame animation on the coin
 * image, and its end listener swaps the panels. onDismiss releases the animation and clears the
 * field, and while it is set openRedPacket does nothing.
 */
package com.norvizo.jinmaiwang.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;
import com.norvizo.jinmaiwang.widget.animation.FrameAnimation;

public class RedPacketDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Seven coin frames listed twice, so one pass over the 14-entry array runs the coin sequence
     * two times.
     */
    private int[] mImgResIds = new int[]{
            R.drawable.red_packet_open_coin_1,
            R.drawable.red_packet_open_coin_2,
            R.drawable.red_packet_open_coin_3,
            R.drawable.red_packet_open_coin_4,
            R.drawable.red_packet_open_coin_5,
            R.drawable.red_packet_open_coin_6,
            R.drawable.red_packet_open_coin_7,
            R.drawable.red_packet_open_coin_1,
            R.drawable.red_packet_open_coin_2,
            R.drawable.red_packet_open_coin_3,
            R.drawable.red_packet_open_coin_4,
            R.drawable.red_packet_open_coin_5,
            R.drawable.red_packet_open_coin_6,
            R.drawable.red_packet_open_coin_7,
    };

    /**
     * Public and shared by newInstance and onCreateDialog, so the write and read keys cannot drift
     * apart.
     */
    public static final String KEY_AWARD_AMOUNT = "first_award_amount";

    private ConstraintLayout mClBeforeOpen;
    private ImageView mIvBeforeOpenCoin;
    private ConstraintLayout mClAfterOpen;
    private OnClickListener mOnClickListener;
    private FrameAnimation mFrameAnimation;

    /**
     * Returns the fragment so the caller can call openRedPacket on it later, for example from
     * onOpenRedPacketClick.
     */
    public static RedPacketDialogFragment actionShow(FragmentManager fragmentManager, String awardAmount,
                                       OnClickListener onClickListener) {
        RedPacketDialogFragment fragment = newInstance(awardAmount);
        fragment.setOnClickListener(onClickListener);
        fragment.show(fragmentManager, null);
        return fragment;
    }

    /**
     * Sets only the arguments; a fragment made here has no listener until setOnClickListener is
     * called.
     */
    public static RedPacketDialogFragment newInstance(String awardAmount) {
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_AWARD_AMOUNT,awardAmount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_red_packet, null);
        ImageView ivClose = view.findViewById(R.id.iv_red_packet_close);
        mClBeforeOpen = view.findViewById(R.id.cl_red_packet_before_open);
        mIvBeforeOpenCoin = view.findViewById(R.id.iv_red_packet_before_open_coin);
        mClAfterOpen = view.findViewById(R.id.cl_red_packet_after_open);
        ImageView ivAfterOpenBg = view.findViewById(R.id.iv_red_packet_after_open_bg);
        TextView tvAmount = view.findViewById(R.id.tv_red_packet_after_open_amount);
        ImageView ivOthers = view.findViewById(R.id.iv_red_packet_after_open_others);

        ivClose.setOnClickListener(this);
        mIvBeforeOpenCoin.setOnClickListener(this);
        ivOthers.setOnClickListener(this);

        // Each creation starts from the closed state: before-open panel visible and after-open
        // panel hidden.
        mClAfterOpen.setVisibility(View.GONE);
        mClBeforeOpen.setVisibility(View.VISIBLE);

        if (getArguments() != null) {
            String awardAmount = getArguments().getString(KEY_AWARD_AMOUNT);
            // The amount text is set now but stays hidden until the animation end shows the
            // after-open panel.
            tvAmount.setText(awardAmount);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,R.style.dialog_style_custom);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releasing before super tears down the animation while its target view still exists, and
        // nulling the field ends the openRedPacket guard.
        stopAnim();
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_red_packet_close:
                dismiss();
                break;
            case R.id.iv_red_packet_before_open_coin:
                //点击金币，领取红包
                if(mOnClickListener != null){
                    mOnClickListener.onOpenRedPacketClick();
                }
                break;
            case R.id.iv_red_packet_after_open_others:
                // Dismissal comes before onOthersClick, so the callback runs after the close
                // request and the animation release.
                dismiss();
                //点击其他
                if(mOnClickListener != null){
                    mOnClickListener.onOthersClick();
                }
                break;
        }
    }
    //
    // ################################################### 领取红包动画 #################################################
    //

    /**
     * 打开红包，动画已开始时不重复打开
     */
    public void openRedPacket(){
        // A non-null animation means opening already started; the field is cleared only in
        // stopAnim, so each showing can open once.
        if(mFrameAnimation != null) return;
        startAnim();
    }

    private void startAnim(){
        // The coin image view is the animation target, and the listener is attached right after
        // construction.
        mFrameAnimation = new FrameAnimation(mIvBeforeOpenCoin, mImgResIds,50, false);
        mFrameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // When the animation ends the panels swap, showing the amount.
                mClBeforeOpen.setVisibility(View.GONE);
                mClAfterOpen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat() {

            }

            @Override
            public void onAnimationPause() {
                // On pause the coin goes back to its first frame as a background.
                mIvBeforeOpenCoin.setBackgroundResource(R.drawable.red_packet_open_coin_1);
            }
        });
    }

    private void stopAnim() {
        if (mFrameAnimation != null) {
            // Release comes before nulling, so the reference is not dropped while the animation
            // still holds its frames.
            mFrameAnimation.release();
            mFrameAnimation = null;
        }
    }

    /**
     * The listener is kept in a field rather than in the arguments, so it has to be set on each
     * instance before it is used.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onOpenRedPacketClick();
        void onOthersClick();
    }
}
