/*
 * Drives the daily sign-in screen: it loads the seven-day sign-in state, lets the user sign in,
 * and may offer recommended articles to share to WeChat for a red-packet reward. Each presenter
 * request answers through a matching on... callback, and several of those callbacks start the next
 * request. The pull-to-refresh loads the init data and checks whether to show the recommendation
 * dialog. Tapping sign in runs the same check; the actual signIn request is sent only when the
 * server says no dialog is needed. A share runs getShareData, then getWxAppId, then the WeChat
 * share; onResume then triggers a task-detail request whose result shows the red packet, and
 * opening it claims the reward.
 */
package com.norvizo.jinmaiwang.ui.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.ArticleShareBean;
import com.norvizo.jinmaiwang.bean.SignInBean;
import com.norvizo.jinmaiwang.bean.SignInInitDataBean;
import com.norvizo.jinmaiwang.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.dialog.RedPacketDialogFragment;
import com.norvizo.jinmaiwang.dialog.ThirdAppDialogFragment;
import com.norvizo.jinmaiwang.event.MainShowFragmentEvent;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.MathUtils;
import com.norvizo.jinmaiwang.util.ScreenUtils;
import com.norvizo.jinmaiwang.util.SizeUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.wx.ThirdAppUtils;
import com.norvizo.jinmaiwang.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 签到页面
 */
public class SignInActivity extends BaseMvpActivity<SignInPresenter, SignInModel> implements
        SignInContract.IView,
        View.OnClickListener {
    //是否正在刷新
    private boolean mIsPull2Refresh;
    //是否由签到按钮触发
    private boolean mIsSignIn;
    //是否分享到微信朋友圈
    private boolean mIsHaveShare2Wx;
    /**
     * Share data saved by onGetShareData; it supplies the share text when sharing and decides
     * later in onResume whether a red packet should be requested.
     */
    private ArticleShareBean mShareBean;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_sign_in_title_days)
    TextView mTvConsecutiveSignInDays;
    //圆圈
    @BindView(R.id.tv_sign_in_day1)
    TextView mTvDay1;
    @BindView(R.id.tv_sign_in_day2)
    TextView mTvDay2;
    @BindView(R.id.tv_sign_in_day3)
    TextView mTvDay3;
    @BindView(R.id.tv_sign_in_day4)
    TextView mTvDay4;
    @BindView(R.id.tv_sign_in_day5)
    TextView mTvDay5;
    @BindView(R.id.tv_sign_in_day6)
    TextView mTvDay6;
    @BindView(R.id.tv_sign_in_day7)
    TextView mTvDay7;
    //奖励
    @BindView(R.id.tv_sign_in_day1_award)
    TextView mTvDay1Award;
    @BindView(R.id.tv_sign_in_day2_award)
    TextView mTvDay2Award;
    @BindView(R.id.tv_sign_in_day3_award)
    TextView mTvDay3Award;
    @BindView(R.id.tv_sign_in_day4_award)
    TextView mTvDay4Award;
    @BindView(R.id.tv_sign_in_day5_award)
    TextView mTvDay5Award;
    @BindView(R.id.tv_sign_in_day6_award)
    TextView mTvDay6Award;
    @BindView(R.id.tv_sign_in_day7_award)
    TextView mTvDay7Award;
    @BindView(R.id.tv_sign_in_notes_1)
    TextView mTvNotes1;
    @BindView(R.id.tv_sign_in_notes_2)
    TextView mTvNotes2;
    @BindView(R.id.tv_sign_in_notes_3)
    TextView mTvNotes3;
    @BindView(R.id.tv_sign_in_btn)
    TextView mTvSignIn;
    @BindView(R.id.tv_sign_in_story_title)
    TextView mTvStoryTitle;
    @BindView(R.id.iv_sign_in_story_image)
    ImageView mIvStoryImage;
    @BindView(R.id.tv_sign_in_story_content)
    TextView mTvStoryContent;
    //拆开的红包dialog
    private RedPacketDialogFragment mRedPacketDialogFragment;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sign_in;
    }

    /**
     * On returning from WeChat after a share, this requests the red-packet task once and then
     * clears the flag so later resumes do not repeat it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsHaveShare2Wx) {
            getTaskDetail();
            mIsHaveShare2Wx = false;
        }
    }

    /**
     * Light status bar mode is requested only on API 23 and above.
     */
    @Override
    public boolean isStatusBarLightMode() {
        //AndroidSDKVersion >= 23
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    /**
     * Sign-in clicks go through onClick; a refresh reloads the state and also checks for
     * recommended articles without counting as a sign-in.
     */
    @Override
    public void initView() {
        super.initView();
        mTvSignIn.setOnClickListener(this);

        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Passing true makes onGetInitData close the refresh header when the answer
                // arrives.
                getInitData(true);
                // Passing false means that if the server reports no dialog, nothing follows, but
                // if it reports one, the recommendation dialog still appears on refresh.
                isShowRecommendArticleDialog(false);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.sign_in_title);
        // autoRefresh fires the OnRefreshListener set in initView, so the first load travels the
        // same path as a manual pull.
        mSrl.autoRefresh();
    }

    /**
     * Only the sign-in button is registered here; the first step is the recommendation check, not
     * the sign-in request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign_in_btn:
                //签到
                isShowRecommendArticleDialog(true);
                break;
        }
    }

    /**
     * 请求初始化数据
     */
    private void getInitData(boolean isPull2Refresh) {
        // Without a presenter nothing is requested, and mIsPull2Refresh keeps its previous value.
        if (mPresenter == null) {
            return;
        }
        // The flag is shared across requests and read when the answer comes back, so the latest
        // caller decides whether the refresh header gets finished.
        mIsPull2Refresh = isPull2Refresh;
        mPresenter.getInitData();
    }

    /**
     * Only pull-triggered loads close the refresh header, and they pass the success flag on; the
     * view is updated only on success.
     */
    @Override
    public void onGetInitData(boolean isSuccess, SignInInitDataBean data) {
        // The reload after a successful sign-in passes false, so it does not touch the refresh
        // header.
        if (mIsPull2Refresh) {
            mSrl.finishRefresh(isSuccess);
        }
        if (isSuccess) {
            setInitData(data);
        }
    }

    /**
     * 赋值
     *
     * @param data Bean
     */
    private void setInitData(@NonNull SignInInitDataBean data) {
        // The consecutive-day count is set even when the reward configuration is empty; everything
        // else below runs only if signConf has entries.
        mTvConsecutiveSignInDays.setText(String.valueOf(data.getConsecutiveDays()));
        List<SignInInitDataBean.SignConfBean> signConf = data.getSignConf();
        if (ListUtils.notEmpty(signConf)) {
            // Each of the seven day slots appears only when the configuration has that many
            // entries, and it is filled from the entry with the same index.
            if (signConf.size() >= 1) {
                mTvDay1.setVisibility(View.VISIBLE);
                mTvDay1Award.setVisibility(View.VISIBLE);
                mTvDay1.setText(getString(R.string.placeholder_day, signConf.get(0).getDay()));
                // Days up to the streak get the gray coin and later days the golden one; with a
                // streak of 3, days 1 to 3 show gray and days 4 to 7 show golden.
                mTvDay1Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 1 ? R.drawable.sign_in_coin_gray : R.drawable.sign_in_coin_golden, 0, 0);
                mTvDay1Award.setText(getString(R.string.placeholder_yuan, signConf.get(0).getReward()));
            }
            if (signConf.size() >= 2) {
                mTvDay2.setVisibility(View.VISIBLE);
                mTvDay2Award.setVisibility(View.VISIBLE);
                mTvDay2.setText(getString(R.string.placeholder_day, signConf.get(1).getDay()));
                mTvDay2Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 2 ? R.drawable.sign_in_coin_gray : R.drawable.sign_in_coin_golden, 0, 0);
                mTvDay2Award.setText(getString(R.string.placeholder_yuan, signConf.get(1).getReward()));
            }
            if (signConf.size() >= 3) {
                mTvDay3.setVisibility(View.VISIBLE);
                mTvDay3Award.setVisibility(View.VISIBLE);
                mTvDay3.setText(getString(R.string.placeholder_day, signConf.get(2).getDay()));
                mTvDay3Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 3 ? R.drawable.sign_in_coin_gray : R.drawable.sign_in_coin_golden, 0, 0);
                mTvDay3Award.setText(getString(R.string.placeholder_yuan, signConf.get(2).getReward()));
            }
            if (signConf.size() >= 4) {
                mTvDay4.setVisibility(View.VISIBLE);
                mTvDay4Award.setVisibility(View.VISIBLE);
                mTvDay4.setText(getString(R.string.placeholder_day, signConf.get(3).getDay()));
                mTvDay4Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 4 ? R.drawable.sign_in_coin_gray : R.drawable.sign_in_coin_golden, 0, 0);
                mTvDay4Award.setText(getString(R.string.placeholder_yuan, signConf.get(3).getReward()));
            }
            if (signConf.size() >= 5) {
                mTvDay5.setVisibility(View.VISIBLE);
                mTvDay5Award.setVisibility(View.VISIBLE);
                mTvDay5.setText(getString(R.string.placeholder_day, signConf.get(4).getDay()));
                mTvDay5Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 5 ? R.drawable.sign_in_coin_gray : R.drawable.sign_in_coin_golden, 0, 0);
                mTvDay5Award.setText(getString(R.string.placeholder_yuan, signConf.get(4).getReward()));
            }
            if (signConf.size() >= 6) {
                mTvDay6.setVisibility(View.VISIBLE);
                mTvDay6Award.setVisibility(View.VISIBLE);
                mTvDay6.setText(getString(R.string.placeholder_day, signConf.get(5).getDay()));
                mTvDay6Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 6 ? R.drawable.sign_in_coin_gray : R.drawable.sign_in_coin_golden, 0, 0);
                mTvDay6Award.setText(getString(R.string.placeholder_yuan, signConf.get(5).getReward()));
            }
            if (signConf.size() >= 7) {
                mTvDay7.setVisibility(View.VISIBLE);
                mTvDay7Award.setVisibility(View.VISIBLE);
                mTvDay7.setText(getString(R.string.placeholder_day, signConf.get(6).getDay()));
                // The condition is the inverse of the one above with the branches swapped, so it
                // gives the same result: gray when the streak is 7 or more.
                mTvDay7Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() < 7 ? R.drawable.sign_in_coin_golden : R.drawable.sign_in_coin_gray, 0, 0);
                mTvDay7Award.setText(getString(R.string.placeholder_yuan, signConf.get(6).getReward()));
            }
            // The button is enabled and labelled for signing in only when getIfSignInToday() is 0,
            // and any other value disables it.
            mTvSignIn.setEnabled(data.getIfSignInToday() == 0);
            mTvSignIn.setText(data.getIfSignInToday() == 0 ? R.string.sign_in_btn_enable : R.string.sign_in_btn_unable);
            // With no full-attendance data, the notes show the zero-amount string instead of a
            // reward.
            SignInInitDataBean.FullAttendanceBean full_attendance = data.getFull_attendance();
            mTvNotes2.setText(full_attendance != null ? full_attendance.getReward() : getString(R.string.zero_amount));
            mTvStoryTitle.setText(data.getSign_in_title());
            // The image view is sized before the image loads, so the layout keeps the source
            // aspect ratio.
            setStoryImageSize(data);
            ImageLoader.load(mContext, data.getSign_in_image(), mIvStoryImage);
            mTvStoryContent.setText(data.getSign_in_content());
        }
    }

    /**
     * 设置故事图片的宽高
     *
     * @param data Bean
     */
    private void setStoryImageSize(SignInInitDataBean data) {
        // These are the fallback sizes, used when the calculation below throws before they are
        // replaced.
        int w = SizeUtils.dp2px(345);
        int h = SizeUtils.dp2px(170);
        try {
            // The width is the screen width minus 18dp. It is assigned before the ratio math, so
            // if a later step throws, this width is kept together with the default 170dp height.
            w = ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(18);
            // The height is computed as width / sourceWidth * sourceHeight with string-based
            // MathUtils arithmetic; for example, a width of 1026 with a 690x340 source gives about
            // 505.
            String divide = MathUtils.divide(String.valueOf(w), String.valueOf(data.getSign_in_image_width()));
            String multiply = MathUtils.multiply(divide, String.valueOf(data.getSign_in_image_height()));
            // The decimal part is cut off by taking the text before the first "."; a result
            // without a "." makes indexOf return -1, substring throws, and the default height
            // stays.
            h = Integer.parseInt(multiply.substring(0, multiply.indexOf(".")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtils.setWidthAndHeight(mIvStoryImage, w, h);
    }

    /**
     * 判断是否展示推荐文章
     *
     * @param isSignIn isSignIn
     */
    private void isShowRecommendArticleDialog(boolean isSignIn) {
        // Without a presenter the request is skipped and mIsSignIn keeps its old value.
        if (mPresenter != null) {
            // Remembered so that onIsShowRecommendArticleDialog can tell a sign-in tap apart from
            // a refresh.
            mIsSignIn = isSignIn;
            // Only a sign-in tap shows the loading dialog; it stays up through the signIn request
            // and is hidden in onSignIn.
            if (isSignIn) {
                showLoadingDialog();
            }
            mPresenter.isShowRecommendArticleDialog();
        }
    }

    /**
     * An isShow of 0 continues to the actual sign-in, but only after a tap. Any other value shows
     * the articles instead of signing in, on a tap or a refresh.
     */
    @Override
    public void onIsShowRecommendArticleDialog(boolean isSuccess, SignInIsShowRecommedArticleDialogBean bean) {
        if (isSuccess) {
            if (bean.getIsShow() == 0) {
                //签到
                if (mIsSignIn) {
                    signIn();
                }
            } else {
                // Loading is closed here because no signIn request follows on this branch.
                if (mIsSignIn) {
                    hideLoadingDialog();
                }
                //展示推荐文章
                RecommendArticleDialogFragment.actionShow(getSupportFragmentManager(), bean.getList(), new RecommendArticleDialogFragment.OnClickListener() {
                    @Override
                    public void onShareClick(int id) {
                        getShareData(id);
                    }

                    @Override
                    public void onViewMoreClick() {
                        finish();
                    }
                });
            }
        } else {
            // On failure only a tap needs its loading dialog closed, since a refresh never opened
            // one.
            if (mIsSignIn) {
                hideLoadingDialog();
            }
        }
    }

    /**
     * 签到
     */
    private void signIn() {
        // No presenter means no request, and the loading dialog shown by the caller is not hidden
        // here.
        if (mPresenter == null) {
            return;
        }
        mPresenter.signIn();
    }

    /**
     * Loading is hidden whatever the outcome. On success, the state is reloaded without the
     * refresh header and the success dialog is shown.
     */
    @Override
    public void onSignIn(boolean isSuccess, SignInBean bean) {
        hideLoadingDialog();
        if (isSuccess) {
            //刷新签到数据
            getInitData(false);
            SignInSuccessDialogFragment.actionShow(getSupportFragmentManager(), bean.getAmount(), bean.getDescribe(), bean.getButtonText(), new SignInSuccessDialogFragment.OnClickListener() {
                @Override
                public void onInviteClick() {
                    // The invite action posts a MainShowFragmentEvent with index 2 over EventBus,
                    // then closes this screen.
                    MainShowFragmentEvent event = new MainShowFragmentEvent();
                    event.setIndex(2);
                    EventBus.getDefault().post(event);
                    finish();
                }
            });
        }
    }

    /**
     * 获取分享数据
     *
     * @param articleId 文章id
     */
    private void getShareData(int articleId) {
        // The loading dialog shown here stays up through getWxAppId and is hidden in onGetWxAppId,
        // or in onGetShareData if that request fails.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getShareData(articleId, 3);
    }

    /**
     * On success the share data is kept in mShareBean for shareWebpageToWx and getTaskDetail, and
     * the app id is fetched next.
     */
    @Override
    public void onGetShareData(boolean isSuccess, ArticleShareBean bean) {
        if (isSuccess) {
            mShareBean = bean;
            getWxAppId();
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * 获取微信App id
     */
    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    /**
     * This ends the chain begun in getShareData: loading closes here, and sharing goes ahead only
     * on success.
     */
    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(bean);
        }
    }

    /**
     * 微信分享
     *
     * @param bean WXAppIdBean
     */
    private void shareWebpageToWx(WXAppIdBean bean) {
        // When ThirdAppUtils says so, a dialog built from the app-id bean is shown instead, and no
        // share happens or is flagged.
        boolean showThirdAppDialogBeforeShare2Moments = ThirdAppUtils
                .isShowThirdAppDialogBeforeShare2Moments(mContext, bean);
        if (showThirdAppDialogBeforeShare2Moments) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(),
                    bean.getTitle(),
                    bean.getSubtitle(),
                    bean.getPrecautions_title(),
                    bean.getPrecautions_content(),
                    bean.getCircle());
            return;
        }
        // A share happens only after share data has been received, and only then is the resume
        // check armed.
        if (mShareBean != null) {
            String url = mShareBean.getShareUrl();
            String title = mShareBean.getTitle();
            String describe = mShareBean.getTitle();
            String path = mShareBean.getPath();
            WxUtils wxUtils = WxUtils.getInstance(bean, 1);
            wxUtils.shareWebpageToWx(url, title, describe, path, 1);
            // Set after handing off to WeChat, so the next onResume, normally on return from
            // WeChat, requests the task detail.
            mIsHaveShare2Wx = true;
        }
    }

    /**
     * 获取任务详情
     */
    private void getTaskDetail() {
        // A red packet is requested only when the share data asks for one, and the flag is cleared
        // first so later resumes cannot request it again.
        if (mShareBean != null && mShareBean.getIsShowRedPacket() != 0) {
            mShareBean.setIsShowRedPacket(0);
            if (mPresenter == null) {
                return;
            }
            mPresenter.getTaskDetail("1008");
        }
    }

    /**
     * Skipped if the activity is finishing or the request failed, so no dialog is added to a
     * closing activity.
     */
    @Override
    public void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean bean) {
        if (!isFinishing() && isSuccess) {
            showRedPacketDialog(bean);
        }
    }

    /**
     * 展示拆开的红包dialog
     *
     * @param bean 任务奖励对象
     */
    private void showRedPacketDialog(TaskCenterTaskDetailBean bean) {
        // The fragment reference is kept so that onGetNewbieTaskReward can open the packet once
        // the reward is claimed.
        mRedPacketDialogFragment = RedPacketDialogFragment.actionShow(getSupportFragmentManager(), bean.getAmount(), new RedPacketDialogFragment.OnClickListener() {
            @Override
            public void onOpenRedPacketClick() {
                // The claim uses the task id from the detail response.
                getNewbieTaskReward(bean.getId());
            }

            @Override
            public void onOthersClick() {
                ActivityManagers.startTaskCenter(mContext);
            }
        });
    }

    /**
     * 领取新人任务奖励
     *
     * @param activityId 活动id
     */
    private void getNewbieTaskReward(int activityId) {
        // Loading shown here is hidden in onGetNewbieTaskReward.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getNewbieTaskReward(activityId);
    }

    /**
     * The server's result text is shown as a toast, and the packet opens only on success while the
     * activity is still alive.
     */
    @Override
    public void onGetNewbieTaskReward(boolean isSuccess, String result) {
        hideLoadingDialog();
        if (isSuccess) {
            showToast(result);
            if (!isFinishing() && mRedPacketDialogFragment != null) {
                mRedPacketDialogFragment.openRedPacket();
            }

        }
    }
}
