/*
 * Shows a member's profile in a dialog: avatar, id and name, last login time, three contribution
 * totals, the mobile number, and optionally a list of apprentice rewards. actionShow packs a flag,
 * the friend-list user and the fetched detail into the arguments. onCreateDialog reads them back
 * without null checks and fills the views. onStart widens the window, and clicks either copy the
 * mobile number and open WeChat or close the dialog.
 */
package com.norvizo.jinmaiwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;
import com.norvizo.jinmaiwang.bean.FriendBean;
import com.norvizo.jinmaiwang.bean.MemberDetailBean;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.ScreenUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.jinmaiwang.wx.WxUtils;

import java.util.ArrayList;

public class MemberDetailDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Created only when the amount layout is shown; otherwise it stays null.
     */
    private MemberDetailAdapter mAdapter;
    /**
     * Kept in a field because startWxInvite reads its mobile number after creation.
     */
    private FriendBean.ListBean.DataBean mUser;

    /**
     * member detail dialog
     */
    public static void actionShow(FragmentManager fragmentManager, boolean showLayoutAmount, FriendBean.ListBean.DataBean user, MemberDetailBean detail) {
        MemberDetailDialogFragment dialogFragment = new MemberDetailDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("SHOW_LAYOUT_AMOUNT",showLayoutAmount);
        // The user goes in as Serializable and the detail as Parcelable, so those bean types must
        // support those mechanisms.
        args.putSerializable("user_info", user);
        args.putParcelable("member_detail", detail);
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The width is 90% of the screen, so a 1080 px wide screen gives 972 px. It is set in
            // onStart, once the dialog exists, so it overrides the default window width.
            int width = (int) (ScreenUtils.getScreenWidth(mActivity) * 0.9f);
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_member_info, null);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.btn_wx_invite).setOnClickListener(this);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        TextView tvIdNickname = view.findViewById(R.id.tv_id_nickname);
        TextView tvLastLogin = view.findViewById(R.id.tv_last_login);
        TextView tvTodayContribution = view.findViewById(R.id.tv_today_contribution);
        TextView tvYesterdayContribution = view.findViewById(R.id.tv_yesterday_contribution);
        TextView tvTotalContribution = view.findViewById(R.id.tv_total_contribution);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        View layoutAmount = view.findViewById(R.id.dialog_member_layout_amount);
        TextView tvWx = view.findViewById(R.id.tv_wx);

        Bundle args = getArguments();
        // Arguments, user and detail are all assumed present, so showing this fragment any other
        // way than through actionShow fails here.
        mUser = (FriendBean.ListBean.DataBean) args.getSerializable("user_info");
        MemberDetailBean detail = args.getParcelable("member_detail");

        ImageLoader.load(mActivity, detail.getHeadimgurl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, ivHead);
        // Joins the detail id and the user name with a slash, so id 12 and name "abc" show as
        // "12/abc".
        tvIdNickname.setText(String.format("%s/%s", detail.getId(), mUser.getName()));
        tvLastLogin.setText(String.format("最后登录:%s", detail.getLast_login_time()));
        tvTodayContribution.setText(String.valueOf(detail.getToday_contribution()));
        tvYesterdayContribution.setText(String.valueOf(detail.getYesterday_contribution()));
        tvTotalContribution.setText(String.valueOf(detail.getTotal_contribution()));
        // An empty or null mobile number shows the "unknown" placeholder.
        tvWx.setText(TextUtils.isEmpty(mUser.getMobile())?"未知":mUser.getMobile());
        // A missing flag reads as false, which hides the amount section.
        if(args.getBoolean("SHOW_LAYOUT_AMOUNT")){
            layoutAmount.setVisibility(View.VISIBLE);
            initRecyclerView(recyclerView);
            // initRecyclerView must run first, because it creates mAdapter.
            mAdapter.setNewData(detail.getList());
        }else{
            layoutAmount.setVisibility(View.GONE);
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom)
                .setView(view);
        return builder.create();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(mActivity));
        mAdapter = new MemberDetailAdapter(new ArrayList<>());
        // Installs the project's own load-more footer view on the list.
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wx_invite:
                startWxInvite();
                break;
            // Every other registered view, including btn_close, closes the dialog; the state-loss
            // variant avoids an exception if state was already saved.
            default:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * 复制客户手机号，打开微信
     */
    private void startWxInvite() {
        // Without a mobile number nothing happens and the dialog stays open.
        if(TextUtils.isEmpty(mUser.getMobile())) return;
        // The number is copied before WeChat opens, so it is already on the clipboard there.
        ClipboardUtils.copyTextToClipboard(mActivity, mUser.getMobile());
        WxUtils.getInstance().openWXApp();
    }

}
