/*
 * Shows the task center, a newbie section and a daily section, each a list filled from the
 * presenter's getTask result: section code "1001" feeds the newbie list and "1002" the daily one.
 * Loading starts from the auto refresh in initData and from pull-to-refresh; every server call
 * goes through mPresenter and answers in an onXxx callback of the contract view. Newbie buttons
 * start a task screen for a result (request codes 1001 to 1003) or, for done tasks, fetch the
 * detail, show a red packet dialog and claim the reward. Invite calls record their channel in
 * mInviteType for onInvite.
 */
package com.norvizo.jinmaiwang.ui.taskcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.TaskCenterBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.dialog.RedPacketDialogFragment;
import com.norvizo.jinmaiwang.dialog.ThirdAppDialogFragment;
import com.norvizo.jinmaiwang.event.MainShowFragmentEvent;
import com.norvizo.jinmaiwang.event.UpdateMineIncomeEvent;
import com.norvizo.jinmaiwang.qq.QQUtils;
import com.norvizo.jinmaiwang.ui.inputwxid.InputWxActivity;
import com.norvizo.jinmaiwang.ui.invite.InviteDialogFragment2;
import com.norvizo.jinmaiwang.ui.top.TopActivity;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.ScreenUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.jinmaiwang.wx.ThirdAppUtils;
import com.norvizo.jinmaiwang.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterActivity extends BaseMvpActivity<TaskCenterPresenter, TaskCenterModel>
        implements TaskCenterContract.IView, View.OnClickListener {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.actionBar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNsv;
    @BindView(R.id.tv_task_center_newbie_title)
    TextView mTvNewbieTitle;
    @BindView(R.id.rv_task_center_newbie)
    RecyclerView mRvNewbie;
    @BindView(R.id.tv_task_center_newbie_common_problem)
    TextView mTvNewbieCommonProblem;
    @BindView(R.id.tv_task_center_daily_title)
    TextView mTvDailyTitle;
    @BindView(R.id.rv_task_center_daily)
    RecyclerView mRvDaily;

    private TaskCenterNewbieAdapter mNewbieAdapter;
    private TaskCenterDailyAdapter mDailyAdapter;

    private RedPacketDialogFragment mRedPacketDialogFragment;

    // 标题栏由透明变为不透明的滑动距离
    private int mScrollHeight = 150;

    /**
     * Each list is handed to its adapter at construction, so onGetTask clears and refills these
     * same objects in place instead of assigning new lists.
     */
    private List<TaskCenterBean.ListBean.ActivitysBean> mNewbieList = new ArrayList<>();
    private List<TaskCenterBean.ListBean.ActivitysBean> mDailyList = new ArrayList<>();

    /**
     * Channel of the latest invite call, read by onInvite to choose between sharing to moments
     * (3), copying the link (4) and sharing to QQ (5).
     */
    private int mInviteType;
    /**
     * Latest successful invite result, kept because the moments share needs its text after the
     * separate app id request has returned.
     */
    private InviteBean mInviteBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result refreshes anything; a cancelled child screen changes nothing here.
        if (resultCode == RESULT_OK) {
            // Request codes match the newbie buttons: 1001 from the bind screen, 1002 from the web
            // page task, 1003 from the ranking screen. After binding, the detail for activity code
            // "1002", the bind task's code in the newbie list, is fetched so its red packet dialog
            // opens at once.
            switch (requestCode) {
                // 绑定微信号返回之后
                case 1001:
                    // 刷新任务状态
                    getTask();
                    // 查看任务详情
                    getTaskDetail("1002");
                    break;
                // The web page task also posts UpdateMineIncomeEvent, since completing it can
                // change the income shown by other screens.
                case 1002:
                    // 刷新收益
                    EventBus.getDefault().post(new UpdateMineIncomeEvent());
                    // 刷新任务状态
                    getTask();
                    break;
                // 榜单页面返回之后
                case 1003:
                    // 刷新任务状态
                    getTask();
                    break;
            }
        }
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        mTvNewbieCommonProblem.setOnClickListener(this);

        // 设置状态栏高度
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
        // Both pull-to-refresh and the autoRefresh call in initData arrive here; onGetTask then
        // ends the refresh animation.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTask();
            }
        });

        // 滑动改变标题栏透明度
        mNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // Three bands: at the top the bar is fully transparent, within the first
                // mScrollHeight pixels alpha grows linearly, and beyond that it is opaque. A fast
                // fling can jump from below 150 to far past it, so the last band sets 255 itself
                // rather than relying on the last value the linear band produced.
                if (scrollY <= 0) {
                    mRlActionBar.setBackgroundColor(Color.argb(0, 245, 245, 245));
                } else if (scrollY > 0 && scrollY <= mScrollHeight) {
                    // Example: scrollY 75 with mScrollHeight 150 gives scale 0.5 and alpha 127.5,
                    // which the cast below truncates to 127.
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = (255 * scale);
                    mRlActionBar.setBackgroundColor(Color.argb((int) alpha, 249, 152, 0));
                } else {
                    // 一定要设置为 255
                    mRlActionBar.setBackgroundColor(Color.argb(255, 249, 152, 0));
                }
            }
        });

        initNewbieRecyclerView();
        initDailyRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, getString(R.string.mine_task_center));

        // autoRefresh fires the refresh listener set in initView, which is what loads the first
        // data.
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 新手常见问题
            case R.id.tv_task_center_newbie_common_problem:
                ActivityManagers.startFAQ(this);
                break;
        }
    }

    /**
     * 初始化新手专区列表
     */
    private void initNewbieRecyclerView() {
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(this);
        mRvNewbie.setLayoutManager(linearLayoutManager);
        mNewbieAdapter = new TaskCenterNewbieAdapter(mNewbieList);
        // Inflated with attachToRoot false so the adapter can show it in place of the rows while
        // the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_task_center, mRvNewbie, false);
        mNewbieAdapter.setEmptyView(emptyView);
        mNewbieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Whole-row taps open a web page only for rows with no activity code and a
                // non-empty jump URL; rows that have a code act through their button instead. The
                // size check drops a position that is no longer in the list.
                if (ListUtils.notEmpty(mNewbieList) && mNewbieList.size() > position) {
                    TaskCenterBean.ListBean.ActivitysBean activitysBean = mNewbieList.get(position);
                    String activityCode = activitysBean.getActivity_code();
                    String jumpUrl = activitysBean.getJump_url();
                    if (StringUtils.isEmpty(activityCode) && StringUtils.notEmpty(jumpUrl)) {
                        // 跳转H5
                        ActivityManagers.startCommonWeb(mContext, jumpUrl);
                    }
                }
            }
        });
        mNewbieAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // For each known code, done 0 starts the task screen for a result and done 1
                // fetches the task detail that leads to the red packet; other done values and
                // other codes do nothing. Example: code "1007" with done 0 opens jumpUrl with
                // request code 1002, and its OK result refreshes income and tasks.
                if (view.getId() == R.id.tv_task_center_newbie_btn && ListUtils.notEmpty(mNewbieList)
                        && mNewbieList.size() > position) {
                    TaskCenterBean.ListBean.ActivitysBean activityBean = mNewbieList.get(position);
                    String activityCode = activityBean.getActivity_code();
                    int done = activityBean.getDone();
                    String jumpUrl = activityBean.getJump_url();

                    switch (activityCode) {
                        // 绑定微信号
                        case "1002":
                            if (done == 0) {
                                startActivityForResult(InputWxActivity.class,
                                        1001);
                            } else if (done == 1) {
                                getTaskDetail(activityCode);
                            }
                            break;
                        // 跳转网页
                        case "1007":
                            if (done == 0) {
                                ActivityManagers.startCommonWebForResult(TaskCenterActivity.this,
                                        1002,
                                        1004,
                                        jumpUrl);
                            } else if (done == 1) {
                                getTaskDetail(activityCode);
                            }
                            break;
                        // 跳转榜单页面
                        case "1008":
                            if (done == 0) {
                                startActivityForResult(TopActivity.class,
                                        1003);
                            } else if (done == 1) {
                                getTaskDetail(activityCode);
                            }
                            break;
                    }
                }
            }
        });
        mRvNewbie.setAdapter(mNewbieAdapter);
    }

    /**
     * 初始化每日专区列表
     */
    private void initDailyRecyclerView() {
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(this);
        mRvDaily.setLayoutManager(linearLayoutManager);
        mDailyAdapter = new TaskCenterDailyAdapter(mDailyList);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_task_center, mRvDaily, false);
        mDailyAdapter.setEmptyView(emptyView);
        mDailyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child buttons are handled, and the same code means a different action
                // per button: for "1005" the left one posts a MainShowFragmentEvent with index 0
                // and closes this screen while the right one opens the income detail; for "1006"
                // the left one shows the invite dialog and the right one opens the recruit rules.
                if (ListUtils.notEmpty(mDailyList) && mDailyList.size() > position) {
                    TaskCenterBean.ListBean.ActivitysBean activityBean = mDailyList.get(position);
                    switch (view.getId()) {
                        // 左侧按钮
                        case R.id.tv_task_center_daily_btn_left:
                            String activityCodeLeft = activityBean.getActivity_code();
                            switch (activityCodeLeft) {
                                // 回到首页
                                case "1005":
                                    MainShowFragmentEvent event = new MainShowFragmentEvent();
                                    event.setIndex(0);
                                    EventBus.getDefault().post(event);
                                    finish();
                                    break;
                                // 发送口令
                                case "1006":
                                    showInviteDialog();
                                    break;
                            }
                            break;
                        // 右侧按钮
                        case R.id.tv_task_center_daily_btn_right:
                            String activityCodeRight = activityBean.getActivity_code();
                            switch (activityCodeRight) {
                                // 查看收益明细
                                case "1005":
                                    ActivityManagers.startIncomeDetail(mContext);
                                    break;
                                // 招募规则
                                case "1006":
                                    ActivityManagers.startMemberRecruitRule(mContext);
                                    break;
                            }
                            break;
                    }
                }
            }
        });
        mRvDaily.setAdapter(mDailyAdapter);

    }



    /**
     * 获取任务中心
     */
    private void getTask() {
        // The request is dropped without notice when there is no presenter; each request helper
        // below starts with the same check.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getTask();
    }

    @Override
    public void onGetTask(boolean isSuccess, List<TaskCenterBean.ListBean> list) {
        // Called first, whatever the outcome, so the refresh header stops in every case; isSuccess
        // only picks how it finishes.
        mSrl.finishRefresh(isSuccess);
        if (isSuccess) {
            // Sections are matched by code, not by position, and a section with any other code is
            // ignored. A matched section whose activities are null or empty still clears its list,
            // so the adapter falls back to its empty view.
            for (int i = 0; i < list.size(); i++) {
                TaskCenterBean.ListBean listBean = list.get(i);
                String code = listBean.getCode();
                String name = listBean.getName();

                switch (code) {
                    // 新手专区
                    case "1001":
                        mTvNewbieTitle.setText(name);

                        List<TaskCenterBean.ListBean.ActivitysBean> newbieActivitys = listBean.getActivitys();
                        mNewbieList.clear();
                        if (ListUtils.notEmpty(newbieActivitys)) {
                            mNewbieList.addAll(newbieActivitys);
                        }
                        mNewbieAdapter.notifyDataSetChanged();
                        break;
                    // 每日专区
                    case "1002":
                        mTvDailyTitle.setText(name);

                        List<TaskCenterBean.ListBean.ActivitysBean> dailyActivitys = listBean.getActivitys();
                        mDailyList.clear();
                        if (ListUtils.notEmpty(dailyActivitys)) {
                            mDailyList.addAll(dailyActivitys);
                        }
                        mDailyAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * 获取当面邀请好友小程序的邀请链接
     */
    private void getFaceToFaceInviteUrl() {
        // The check comes before showLoadingDialog, so no loading dialog appears for a request
        // that is never sent.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getFaceToFaceInviteUrl();
    }

    @Override
    public void onGetFaceToFaceInviteUrl(boolean isSuccess, String url) {
        // The loading dialog is hidden on both outcomes; only success opens the face-to-face
        // invite page with the returned url.
        hideLoadingDialog();
        if (isSuccess) {
            ActivityManagers.startFace2FaceInvite(mContext, url);
        }
    }

    /**
     * 显示邀请弹窗
     */
    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getSupportFragmentManager());
    }

    /**
     * 邀请好友
     */
    private void invite(int type) {
        // 先判断是否登录
        if (LoginUtils.notLogin()) {
            // A user who is not logged in goes to the login screen and no invite request is sent.
            ActivityManagers.startLogin(mContext);
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // Stored before the request because onInvite has only the bean and must read the channel
        // from here.
        mInviteType = type;
        showLoadingDialog();
        mPresenter.invite(type);
    }

    @Override
    public void onInvite(boolean isSuccess, InviteBean bean) {
        if (isSuccess) {
            mInviteBean = bean;

            String title = mInviteBean.getInvite_title();
            String subtitle = mInviteBean.getInvite_desc();
            String icon = mInviteBean.getInvite_icon();
            String url = mInviteBean.getUrl();
            String inviteContentLink = mInviteBean.getInviteContentLink();

            // For channel 3 the loading dialog stays open through the app id request and is hidden
            // in onGetWxAppId; channels 4 and 5 hide it here because they finish at once.
            switch (mInviteType) {
                // 分享给微信朋友圈
                case 3:
                    // 获取 AppId
                    getWxAppId();
                    break;
                // 复制链接
                case 4:
                    hideLoadingDialog();
                    ClipboardUtils.copyTextToClipboard(mContext, inviteContentLink);
                    showToast(R.string.toast_invite_link_to_clipboard);
                    break;
                // 分享给QQ
                case 5:
                    hideLoadingDialog();
                    QQUtils.getInstance().shareWebpageToQQ(mContext, url, title, subtitle, icon,
                            getString(R.string.app_name));
                    break;
                default:
                    break;
            }
        } else {
            hideLoadingDialog();
        }

    }

    /**
     * 获取微信小程序的 AppId
     */
    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        // Hides the loading dialog that onInvite left open for channel 3, on both outcomes.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(bean);
        }
    }

    /**
     * 分享微信朋友圈
     *
     * @param bean
     */
    private void shareWebpageToWx(WXAppIdBean bean) {
        // 判断是否需要显示第三方APP弹窗
        if (ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mContext, bean)) {
            // When a third-party app dialog is required before sharing to moments, that dialog is
            // shown with the texts from the app id bean and the share is not made.
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(),
                    bean.getTitle(), bean.getSubtitle(), bean.getPrecautions_title(),
                    bean.getPrecautions_content(), bean.getCircle());
            return;
        }

        // The share uses the invite text saved by onInvite; nothing is shared when no invite
        // result has been stored.
        if (mInviteBean != null) {
            String url = mInviteBean.getUrl();
            String title = mInviteBean.getInvite_title();
            String subtitle = mInviteBean.getInvite_desc();
            String icon = mInviteBean.getInvite_icon();
            WxUtils.getInstance(bean,
                    1)
                    .shareWebpageToWx(url, title, subtitle, icon, 1);
        }
    }


    /**
     * 获取任务详情
     */
    private void getTaskDetail(String activityCode) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getTaskDetail(activityCode);
    }

    @Override
    public void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean bean) {
        hideLoadingDialog();
        // The red packet dialog is added only while the activity is not finishing, but the loading
        // dialog is hidden in either case.
        if (!isFinishing()) {
            if (isSuccess) {
                showRedPacketDialog(bean);
            }
        }
    }

    /**
     * 显示红包弹窗
     *
     * @param bean
     */
    private void showRedPacketDialog(TaskCenterTaskDetailBean bean) {
        // The dialog is kept so onGetNewbieTaskReward can play the opening on this same instance;
        // the listener captures bean so the reward is claimed by its id.
        mRedPacketDialogFragment = RedPacketDialogFragment.actionShow(getSupportFragmentManager(),
                bean.getAmount(), new RedPacketDialogFragment.OnClickListener() {
                    @Override
                    public void onOpenRedPacketClick() {
                        getNewbieTaskReward(bean.getId());
                    }

                    @Override
                    public void onOthersClick() {

                    }
                });
    }

    /**
     * 领取新手任务奖励
     *
     * @param activityId
     */
    private void getNewbieTaskReward(int activityId) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getNewbieTaskReward(activityId);
    }

    @Override
    public void onGetNewbieTaskReward(boolean isSuccess, String status) {
        hideLoadingDialog();
        // On success, income is refreshed and the tasks are reloaded so the claimed task's state
        // changes, then the red packet opens if the activity is still running and a dialog has
        // been shown.
        if (isSuccess) {
            // 刷新收益
            EventBus.getDefault().post(new UpdateMineIncomeEvent());
            // 刷新任务状态
            getTask();

            if (!isFinishing()) {
                if (mRedPacketDialogFragment != null) {
                    mRedPacketDialogFragment.openRedPacket();
                }
            }
        }
    }
}
