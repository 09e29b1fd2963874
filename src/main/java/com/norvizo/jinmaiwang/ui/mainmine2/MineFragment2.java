/*
 * Shows the member's income figures, balance, ID, invite code, master link and reward rules, and
 * sends taps on them to other screens. getData asks the presenter for income, master info and
 * reward rules, and the presenter answers through the three IView callbacks, which fill the views.
 * Pull-to-refresh, the automatic refresh in initData, the switch-login event and refreshData all
 * run getData. The withdraw-success, WeChat-bind-change and bind-master events, and a successful
 * invite-code result, reload only income or only master info. The last income bean is kept for the
 * copy and settings actions.
 */
package com.norvizo.jinmaiwang.ui.mainmine2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpFragment;
import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.MyMasterInfoBean;
import com.norvizo.jinmaiwang.bean.RewardRulesBean;
import com.norvizo.jinmaiwang.bean.SwitchLoginBean;
import com.norvizo.jinmaiwang.event.BindMasterEvent;
import com.norvizo.jinmaiwang.event.ChangeWxBindEvent;
import com.norvizo.jinmaiwang.event.LogoutEvent;
import com.norvizo.jinmaiwang.event.PhoneLoginEvent;
import com.norvizo.jinmaiwang.event.WXLoginEvent;
import com.norvizo.jinmaiwang.event.WithdrawSuccessEvent;
import com.norvizo.jinmaiwang.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.jinmaiwang.ui.inputinvitecode.InputInviteCodeActivity;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.ui.mainteammember.MakeMoneyAdapter;
import com.norvizo.jinmaiwang.ui.searchfriend.SearchFriendActivity;
import com.norvizo.jinmaiwang.ui.servicewechat.ServiceWeChatActivity;
import com.norvizo.jinmaiwang.ui.settings.SettingsActivity;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ActivityUtils;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.ScreenUtils;
import com.norvizo.jinmaiwang.util.SpUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment2 extends BaseMvpFragment<MinePresente2, MineModel2> implements MineContract2.IView, View.OnClickListener {

    @BindView(R.id.iv_mine_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_settings)
    View mIvSettings;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    @BindView(R.id.tv_mine_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_mine_id)
    TextView mTvId;
    @BindView(R.id.tv_mine_invite_code)
    TextView mTvInviteCode;

    @BindView(R.id.tv_mine_total_income_amount)
    TextView mTvTotalIncomeAmount;
    @BindView(R.id.tv_mine_today_income)
    TextView mTvTodayIncome;
    @BindView(R.id.tv_mine_today_income_amount)
    TextView mTvTodayIncomeAmount;
    @BindView(R.id.tv_mine_yestertoday_income)
    TextView mTvYestertodayIncome;
    @BindView(R.id.tv_mine_yestertoday_income_amount)
    TextView mTvYestertodayIncomeAmount;

    @BindView(R.id.tv_mine_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_mine_balance_amount)
    TextView mTvBalanceAmount;
    @BindView(R.id.tv_mine_violation_apprentices)
    TextView mTvViolationApprentices;
    @BindView(R.id.tv_mine_withdraw)
    TextView mTvWithdraw;

    @BindView(R.id.tv_mine_income_detail)
    TextView mTvIncomeDetail;
    @BindView(R.id.tv_mine_my_upload)
    TextView mTvMyUpload;
    @BindView(R.id.tv_mine_my_message)
    TextView mTvMyMessage;

    @BindView(R.id.tv_mine_income_trend)
    TextView mTvIncomeTrend;
    @BindView(R.id.tv_mine_faq)
    TextView mTvFaq;
    @BindView(R.id.tv_mine_customer_service)
    LinearLayout mTvCustomerService;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recycler_make_money)
    RecyclerView mRecyclerMakeMoney;

    /**
     * Last bean passed to onGetIncome; it stays null until the first income response, so the
     * settings and copy actions in onClick check it for null before reading it.
     */
    private MineIncomeBean mMemberInfoBean;
    @BindView(R.id.tv_register_reward)
    TextView mTvRegisterReward;
    @BindView(R.id.tv_register_desc)
    TextView mTvRegisterDesc;
    @BindView(R.id.tv_register_title)
    TextView mTvRegisterTitle;
    @BindView(R.id.tv_mine_input_invite_code)
    TextView mTvInputInviteCode;
    @BindView(R.id.tv_mine_master_id)
    TextView mTvMasterId;
    @BindView(R.id.tv_mine_my_master)
    TextView mTvMyMaster;
    @BindView(R.id.tv_first_prentice_rate)
    TextView mTvFirstPrenticeRate;
    @BindView(R.id.tv_second_prentice_rate)
    TextView mTvSecondPrenticeRate;

    /**
     * Request code sent with the invite-code screen and matched in onActivityResult to tell its
     * result apart from any other.
     */
    private final int TO_INPUT_INVITE_CODE = 1000;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginStateChangedEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginStateChangedEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        onLoginStateChangedEvent();
    }

    private void onLoginStateChangedEvent() {
        setAgencyVisible();
    }

    public static MineFragment2 newInstance() {
        return new MineFragment2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods get events for
        // the fragment's whole lifetime, not only while its view exists; EventBus keeps registered
        // subscribers referenced until unregister releases them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawSuccessEvent(WithdrawSuccessEvent event) {
        //提现成功后刷新数据
        getIncome();
    }

    /**
     * A WeChat binding change reloads the income bean, which also carries the nickname and avatar
     * shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeWxBindEvent(ChangeWxBindEvent event) {
        getIncome();
    }

    /**
     * Reloads only master info because binding a master leaves income unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindMasterEvent(BindMasterEvent event) {
        //输入邀请码绑定师傅
        getMyMasterInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchLogin(SwitchLoginBean event) {
        //切换登录后刷新数据
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads master info; a cancelled invite-code screen leaves the
        // master section as it is, and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TO_INPUT_INVITE_CODE) {
                //输入邀请码成功
                getMyMasterInfo();
            }

        }
    }

    /**
     * Public entry for a full reload; unlike a pull it does not show the refresh header, though
     * onGetMyMasterInfo still calls finishRefresh when its response arrives.
     */
    public void refreshData() {
        getData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Each view registered here is dispatched by id in onClick; a view added to this list
        // needs a matching case there, or its taps fall into the empty default.
        mIvAvatar.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);
        mTvInviteCode.setOnClickListener(this);
        mTvId.setOnClickListener(this);
        mTvMasterId.setOnClickListener(this);
        mTvTodayIncomeAmount.setOnClickListener(this);
        mTvTodayIncome.setOnClickListener(this);
        mTvYestertodayIncomeAmount.setOnClickListener(this);
        mTvYestertodayIncome.setOnClickListener(this);
        mTvBalanceAmount.setOnClickListener(this);
        mTvBalance.setOnClickListener(this);
        mTvViolationApprentices.setOnClickListener(this);
        mTvWithdraw.setOnClickListener(this);
        mTvIncomeDetail.setOnClickListener(this);
        mTvMyUpload.setOnClickListener(this);
        mTvMyMessage.setOnClickListener(this);

        mTvIncomeTrend.setOnClickListener(this);
        mTvFaq.setOnClickListener(this);
        mTvCustomerService.setOnClickListener(this);
        mIvSettings.setOnClickListener(this);
        mTvInputInviteCode.setOnClickListener(this);
        mTvMyMaster.setOnClickListener(this);

        // Gives the placeholder view the status bar's measured height, so the layout reserves that
        // space at the top.
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
        // A pull fires all three requests, but the spinner is stopped only in onGetMyMasterInfo,
        // so it closes when the master-info response arrives, whatever the state of the income and
        // reward-rule requests.
        mSrl.setOnRefreshListener(layout -> {
            getData();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // autoRefresh shows the refresh header and runs the listener set in initView, so the first
        // load goes through getData just like a manual pull.
        mSrl.autoRefresh();
        setAgencyVisible();
    }

    @OnClick({R.id.btn_search_friend, R.id.make_money_btn_register_detail, R.id.make_money_btn_articles_share, R.id.make_money_btn_invite})
    public void onViewClick(View view) {
        // Handles the four buttons bound by @OnClick. The invite and article-share buttons switch
        // tabs only when the host is MainActivity; inside any other activity those taps do
        // nothing.
        switch (view.getId()) {
            case R.id.make_money_btn_invite:
                //推荐好友
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showTeamFragment();
                }
                break;
            case R.id.make_money_btn_articles_share:
                //图文分享
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showHomeFragment();
                }
                break;
            case R.id.make_money_btn_register_detail:
                startActivity(IncomeDetailActivity.class);
                break;
            case R.id.btn_search_friend:
                //搜索好友
                startActivity(SearchFriendActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches taps on the views from initView by id; several ids share one target, for
        // example the four today and yesterday income views all open income detail.
        switch (view.getId()) {
            case R.id.iv_settings:
                // Settings needs a logged-in user, otherwise the tap opens the login screen. The
                // mobile extra is always a string, empty when no income bean has arrived yet or
                // the bean has no mobile.
                if (LoginUtils.isLogin()) {
                    Intent intent = new Intent(getActivity(), SettingsActivity.class);
                    if (mMemberInfoBean == null) {
                        intent.putExtra("mobile", "");
                    } else {
                        intent.putExtra("mobile", mMemberInfoBean.getMobile() != null ? mMemberInfoBean.getMobile() : "");
                    }
                    startActivity(intent);
                } else {
                    ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.iv_mine_avatar:
                ActivityManagers.startMyInfo(mActivity);
                break;
            case R.id.tv_mine_invite_code:
                // The invite code is copied only when a bean exists and the code is non-empty, so
                // no toast appears before the first income response.
                if (mMemberInfoBean != null && StringUtils.notEmpty(mMemberInfoBean.getInvite_code())) {
                    ClipboardUtils.copyTextToClipboard(mActivity, mMemberInfoBean.getInvite_code());
                    showToast("邀请码已复制");
                }
                break;
            case R.id.tv_mine_id:
                // Unlike the invite code, the ID is copied with no emptiness check once any bean
                // exists.
                if (mMemberInfoBean != null) {
                    ClipboardUtils.copyTextToClipboard(mActivity, mMemberInfoBean.getNo());
                    showToast("ID已复制");
                }
                break;
            case R.id.tv_mine_master_id:
                if (mMemberInfoBean != null) {
                    // String.valueOf turns the master id into text for the clipboard; it reads the
                    // income bean, not the MyMasterInfoBean behind the visible master label.
                    ClipboardUtils.copyTextToClipboard(mActivity, String.valueOf(mMemberInfoBean.getMaster_id()));
                    showToast("师傅ID已复制");
                }
                break;
            case R.id.tv_mine_today_income_amount:
            case R.id.tv_mine_today_income:
            case R.id.tv_mine_yestertoday_income_amount:
            case R.id.tv_mine_yestertoday_income:
                ActivityManagers.startIncomeDetail(mActivity);
                break;
            case R.id.tv_mine_balance_amount:
            case R.id.tv_mine_balance:
            case R.id.tv_mine_withdraw:
                ActivityManagers.startWithdrawCenter(mActivity);
                break;
            case R.id.tv_mine_violation_apprentices:
                ActivityManagers.startViolationApprentices(mActivity);
                break;
            case R.id.tv_mine_income_detail:
                ActivityManagers.startIncomeDetail(mActivity);
                break;
            case R.id.tv_mine_my_message:
                ActivityManagers.startMyMessage(mActivity, 0);
                break;
            case R.id.tv_mine_my_upload:
                ActivityManagers.startMyUpload(mActivity, 1);
                break;
            case R.id.tv_mine_income_trend:
                ActivityManagers.startIncomeTrend(mActivity);
                break;
            case R.id.tv_mine_faq:
                ActivityManagers.startFAQ(mActivity);
                break;
            case R.id.tv_mine_customer_service:
                //联系客服
                startActivity(ServiceWeChatActivity.class);
                break;
            case R.id.tv_mine_input_invite_code:
                //输入邀请码
                startActivityForResult(InputInviteCodeActivity.class, TO_INPUT_INVITE_CODE);
                break;
            case R.id.tv_mine_my_master:
                //我的师傅
                ActivityManagers.startMyMaster(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the three requests one after another without waiting on any of them; each IView
     * callback then updates only its own views.
     */
    private void getData() {
        getIncome();
        getMyMasterInfo();
        getRewardRules();
    }

    private void getIncome() {
        // Before a presenter is attached the call returns at once, so an event or refresh arriving
        // that early loads nothing.
        if (mPresenter == null) return;
        mPresenter.getIncome();
    }

    @Override
    public void onGetIncome(MineIncomeBean bean) {
        // Cached before any view update, so the copy and settings actions in onClick see the
        // newest bean.
        mMemberInfoBean = bean;
        // Each amount shows R.string.zero_amount instead of an empty value; for example, an empty
        // total_income string puts that resource's text in the total field.
        mTvTotalIncomeAmount.setText(StringUtils.notEmpty(bean.getTotal_income()) ? bean.getTotal_income() : getString(R.string.zero_amount));
        mTvTodayIncomeAmount.setText(StringUtils.notEmpty(bean.getToday_income()) ? bean.getToday_income() : getString(R.string.zero_amount));
        // The yesterday amount view is filled from the bean's transmit_income field.
        mTvYestertodayIncomeAmount.setText(StringUtils.notEmpty(bean.getTransmit_income()) ? bean.getTransmit_income() : getString(R.string.zero_amount));
        mTvBalanceAmount.setText(StringUtils.notEmpty(bean.getBalance()) ? bean.getBalance() : getString(R.string.zero_amount));

        ImageLoader.load(getContext(), bean.getHeadimgurl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, mIvAvatar);
        // ID and invite code go through placeholder string resources, while the nickname is set as
        // it comes.
        mTvId.setText(getString(R.string.placeholder_member_id, bean.getNo()));
        mTvNickname.setText(bean.getName());
        mTvInviteCode.setText(getString(R.string.mine_placeholder_invite_code, bean.getInvite_code()));
        // Saved under the key "invite_code", replacing the earlier value on every income response.
        SpUtils.saveString(mActivity, "invite_code", bean.getInvite_code());
    }

    private void getMyMasterInfo() {
        if (mPresenter == null) return;
        mPresenter.getMyMasterInfo();
    }

    @Override
    public void onGetMyMasterInfo(boolean success, MyMasterInfoBean bean) {
        // Stops the pull-to-refresh spinner first, on success and on failure alike; it is the only
        // finishRefresh call here, so without it the spinner would keep running.
        mSrl.finishRefresh();
        if (success) {
            // An empty master id means no master is bound: the master id and my-master entries
            // hide and the invite-code entry shows so a code can be entered.
            if (TextUtils.isEmpty(bean.getId())) {
                //用户没有师傅
                mTvMasterId.setVisibility(View.GONE);
                mTvMyMaster.setVisibility(View.GONE);
                mTvInputInviteCode.setVisibility(View.VISIBLE);
            } else {
                // With a master, its id goes into the placeholder_master_member_id format and the
                // invite-code entry is hidden, since a master is already bound.
                mTvMasterId.setText(getString(R.string.placeholder_master_member_id, bean.getId()));
                mTvMasterId.setVisibility(View.VISIBLE);
                mTvMyMaster.setVisibility(View.VISIBLE);
                mTvInputInviteCode.setVisibility(View.GONE);
            }
        } else {
            // A failed request is handled like having no master, so the invite-code entry stays
            // reachable.
            mTvMasterId.setVisibility(View.GONE);
            mTvMyMaster.setVisibility(View.GONE);
            mTvInputInviteCode.setVisibility(View.VISIBLE);
        }
    }

    public void getRewardRules() {
        if (mPresenter == null) return;
        mPresenter.getRewardRules();
    }

    @Override
    public void onGetRewardRules(boolean success, RewardRulesBean bean) {
        // On failure nothing changes, so the reward section keeps whatever the last successful
        // response or the layout put there.
        if (success) {
            // On success the register part supplies the title, message and amount text of the
            // registration reward block.
            mTvRegisterTitle.setText(bean.getRegister().getTitle());
            mTvRegisterDesc.setText(bean.getRegister().getMessage());
            mTvRegisterReward.setText(bean.getRegister().getAmount_value());

            //提现等级
            mRecyclerMakeMoney.setHasFixedSize(true);
            RecyclerView.LayoutManager manager = new LinearLayoutManager(mActivity);
            MakeMoneyAdapter adapter = new MakeMoneyAdapter(bean.getWithdraw());

            mRecyclerMakeMoney.setLayoutManager(manager);
            mRecyclerMakeMoney.setAdapter(adapter);

            //两级收益
            String firstPrenticeRate = bean.getEnlightening().getFirst_commission_rate();
            String secondPrenticeRate = bean.getEnlightening().getSecond_commission_rate();

            // A rate line is hidden when its rate is empty, yet its text is still set below from
            // that empty value.
            ViewUtils.setVisibleOrGone(mTvFirstPrenticeRate, !TextUtils.isEmpty(firstPrenticeRate));
            ViewUtils.setVisibleOrGone(mTvSecondPrenticeRate, !TextUtils.isEmpty(secondPrenticeRate));

            // The rate is formatted into a string resource and parsed with Html.fromHtml, so
            // markup in that resource shows as styled text.
            mTvFirstPrenticeRate.setText(Html.fromHtml(getString(R.string.first_prentice_rate_desc, firstPrenticeRate)));
            mTvSecondPrenticeRate.setText(Html.fromHtml(getString(R.string.second_prentice_rate_desc, secondPrenticeRate)));
        }
    }

    private void initSdk() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    private void setAgencyVisible() {
    }
}
