/*
 * Shows the invite poster styles from the server in a ViewPager2, one page fragment per style, and
 * shares the current page to WeChat as an image. initView creates the shared InviteViewModel and
 * its observers before initData starts the two loads. A share click puts the current index in
 * screenshotReq. The page at that index replies through screenshotRes with its view, which is
 * turned into a bitmap and passed to shareToWx.
 */
package com.norvizo.jinmaiwang.ui.invite2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvvmActivity;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.SizeUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;

public class InviteActivity extends BaseMvvmActivity implements View.OnClickListener {

    @BindView(R.id.btn_invite)
    TextView mBtnShare;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;

    private InviteViewModel mViewModel;
    private InvitePagerAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_invite2;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // This must run before the observers below and before initData, which uses mViewModel; the
        // page fragments reach this same instance through getViewModelActivityProvider.
        mViewModel = getViewModel(InviteViewModel.class);
        mBtnShare.setOnClickListener(this);

        mAdapter = new InvitePagerAdapter(this);
        mViewPager.setAdapter(mAdapter);
        // The transformer adds a 10dp gap between neighbouring pages.
        mViewPager.setPageTransformer(new MarginPageTransformer(SizeUtils.dp2px(10)));
        ((ViewGroup) mViewPager.getChildAt(0)).setClipToPadding(false);
        mViewPager.getChildAt(0).setPadding(SizeUtils.dp2px(30), 0, SizeUtils.dp2px(30), 0);

        mViewModel.inviteStyles.observe(this, listBaseResponse -> {
            // The dialog is hidden on failure too, because the view model posts an empty response
            // when the load fails.
            hideLoadingDialog();
            if (listBaseResponse.success()) {
                // On an unsuccessful response the adapter is left alone, so after a failed first
                // load the pager stays empty.
                mAdapter.setNewData(listBaseResponse.getData());
            }
        });

        mViewModel.screenshotRes.observe(this, view -> {
            // The view is taken out once captured, so a rebuilt screen neither shares it again nor
            // keeps the old page alive.
            if (view == null) return;
            mViewModel.screenshotRes.setValue(null);
            // Pages post their ScrollView, so shotScrollView handles them; any other view goes
            // through viewToBitmap.
            if (view instanceof ScrollView) {
                mViewModel.shareToWx(ViewUtils.shotScrollView((ScrollView) view));

            } else {
                mViewModel.shareToWx(ViewUtils.viewToBitmap(view));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.invite_title);
        // The dialog is hidden by the styles observer here and also by each page's inviteInfo
        // observer.
        showLoadingDialog();
        // Both loads run at once, in any order. LiveData keeps the last value, so pages created
        // after inviteInfo arrives still get it when they observe.
        mViewModel.getInviteStyles();
        // The argument 2 is passed through as the invite type; the result feeds the QR code on
        // each page.
        mViewModel.getInviteInfo(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invite:
                // setValue on the main thread reaches the active page observers at once; only the
                // fragment whose position equals this index answers.
                mViewModel.screenshotReq.setValue(mViewPager.getCurrentItem());
                break;
            default:
                break;
        }
    }
}
