/*
 * Drives the withdrawal screen. A pull-to-refresh reload sends four presenter requests: amount
 * options, balance and phone number, bound payout accounts, and withdrawal notes. Their callbacks
 * fill the amount grid, the balance, the Alipay and WeChat method cards and the notes text. Taps
 * choose an amount and a method and store them in fields that withdraw() checks before asking the
 * presenter to submit. Account binding runs either through child activities whose OK result
 * reloads the page, or through a WeChat login whose code returns as an EventBus event, acted on
 * only while mAcceptsWxCode is true.
 */
package com.norvizo.jinmaiwang.ui.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.PayTypeBean;
import com.norvizo.jinmaiwang.bean.WithDrawInfo;
import com.norvizo.jinmaiwang.bean.WithdrawBean;
import com.norvizo.jinmaiwang.dialog.CommonDialogFragment;
import com.norvizo.jinmaiwang.event.ChangeWxBindEvent;
import com.norvizo.jinmaiwang.event.WXEntryEvent;
import com.norvizo.jinmaiwang.event.WithdrawSuccessEvent;
import com.norvizo.jinmaiwang.ui.withdrawbindalipay.BindAlipayActivity;
import com.norvizo.jinmaiwang.ui.withdrawbindmobile.BindPhoneActivity;
import com.norvizo.jinmaiwang.ui.withdrawrecord.WithdrawRecordActivity;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapGridLayoutManager;
import com.norvizo.jinmaiwang.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks (onGetData, onGetIncome, onGetPayType,
 * onGetWithdrawInfo, onBindWx, onWithdraw, notBindPhone) and serves as the single click listener
 * for every tappable view.
 */
public class WithdrawActivity extends BaseMvpActivity<WithdrawPresenter, WithdrawModel>
        implements WithdrawContract.IView, View.OnClickListener {

    /**
     * The view fields below are assigned by WithdrawActivity_ViewBinding from the ids in their
     * annotations and become null again after its unbind.
     */
    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_withdraw_balance)
    TextView mTvBalance;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Alipay card: the container is the tap target, the label changes icon and colour on
     * selection, and the unbind hint and change-bind link show according to whether an account is
     * on file.
     */
    @BindView(R.id.cl_withdraw_method_alipay)
    ConstraintLayout mClAlipay;
    @BindView(R.id.tv_withdraw_method_alipay)
    TextView mTvAlipay;
    @BindView(R.id.tv_withdraw_method_alipay_unbind)
    TextView mTvAlipayUnbind;
    @BindView(R.id.ll_withdraw_method_alipay_bind_info)
    LinearLayout mLlAlipayBindInfo;
    @BindView(R.id.tv_withdraw_method_alipay_bind_info)
    TextView mTvAlipayBindInfo;
    @BindView(R.id.tv_withdraw_method_alipay_change_bind)
    TextView mTvAlipayChangeBind;

    @BindView(R.id.cl_withdraw_method_wechat)
    ConstraintLayout mClWeChat;
    @BindView(R.id.tv_withdraw_method_wechat)
    TextView mTvWeChat;
    @BindView(R.id.tv_withdraw_method_wechat_unbind)
    TextView mTvWeChatUnbind;
    @BindView(R.id.ll_withdraw_method_wechat_bind_info)
    LinearLayout mLlWeChatBindInfo;
    @BindView(R.id.tv_withdraw_method_wechat_bind_info)
    TextView mTvWeChatBindInfo;
    @BindView(R.id.tv_withdraw_method_wechat_change_bind)
    TextView mTvWeChatChangeBind;

    /**
     * Visible only when neither Alipay nor WeChat has an account bound, as decided in
     * onGetPayType.
     */
    @BindView(R.id.tv_withdraw_method_unbind)
    TextView mTvUnbind;

    @BindView(R.id.tv_withdraw_notes)
    TextView mTvNotes;
    @BindView(R.id.tv_withdraw_confirm)
    TextView mTvConfirm;

    /**
     * Set from the first option on each load and from taps; withdraw() stops with a prompt while
     * it is empty.
     */
    private String mSelectedWithdrawAmount;//提现金额
    private WithdrawAmountAdapter mAmountAdapter;

    //提现支付方式
    private String mAlipayAccount = "";//不为空表示绑定了支付宝
    /**
     * Payout id of the bound Alipay account, used as the method id when Alipay is selected.
     */
    private String mAlipayId = "";
    /**
     * Both WeChat fields start null rather than empty and are written only by onGetPayType.
     */
    private String mWeChatNickname;//不为空表示绑定了微信
    private String mWeChatId;

    /**
     * Shared with mAmountAdapter; it is cleared and refilled in place so the adapter keeps the
     * same list reference.
     */
    private List<WithdrawBean> mAmountList = new ArrayList<>();

    /**
     * Either mAlipayId or mWeChatId, written only by setWithdrawMethodSelected and sent with the
     * withdrawal request.
     */
    private String withdrawal_mode_id;//提现方式ID

    /**
     * Set by onGetIncome; decides whether changing WeChat goes through verification and whether
     * notBindPhone shows the bind dialog.
     */
    private String mMobile = "";//手机号
    /**
     * Last four characters of mMobile, passed to the WeChat rebind verification screen.
     */
    private String mMobileHide = "";

    /**
     * Registers with EventBus for the whole lifetime of the activity, so WXEntryEvent is delivered
     * even while another screen is on top. mAcceptsWxCode decides whether it is acted on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled bind screen leaves the page as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Both codes just reload, so the method cards or mMobile pick up the new binding.
                case 1001://绑定或更新支付宝
                case 1002://绑定手机号
                    getData();
                    break;
                // No start call in this class passes 1003. When it returns, the page reloads,
                // other screens are told through ChangeWxBindEvent that the WeChat binding
                // changed, and a toast confirms it.
                case 1003:
                    getData();
                    EventBus.getDefault().post(new ChangeWxBindEvent());
                    showToast("微信绑定成功");
                    break;
            }
        }
    }

    @Override
    public boolean isStatusBarLightMode() {//该页面直接使用状态栏深色模式
        // Returns false below API 23, so dark status bar icons are requested only from that level
        // on.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // One listener handles all of these views; onClick dispatches by view id.
        mTvActionBarRight.setOnClickListener(this);

        mClAlipay.setOnClickListener(this);
        mTvAlipayChangeBind.setOnClickListener(this);

        mClWeChat.setOnClickListener(this);
        mTvWeChatChangeBind.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        // Every pull-to-refresh reloads all sections through getData.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        initAmountRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.withdraw_title);
        mTvActionBarRight.setVisibility(View.VISIBLE);
        // autoRefresh triggers the refresh listener, so the first load runs through the same
        // getData path as a manual pull.
        mTvActionBarRight.setText(R.string.withdraw_record_title);
        // 下拉刷新
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_withdraw_method_alipay://支付宝
                // A bound Alipay account selects that method. Without one, the tap opens the bind
                // screen in add mode, and its 1001 result reloads the page.
                if (StringUtils.notEmpty(mAlipayAccount)) {
                    setWithdrawMethodSelected(mAlipayId);
                    // mWithdrawInfo is null until the notes have arrived. In that case the
                    // notes text stays unchanged.
                    if (mWithdrawInfo != null && mWithdrawInfo.getMatter_setting() != null && mWithdrawInfo.getMatter_setting().getAlipay_matter() != null) {
                        mTvNotes.setText(mWithdrawInfo.getMatter_setting().getAlipay_matter());
                    }
                } else {
                    Intent intent = new Intent(this, BindAlipayActivity.class);
                    intent.putExtra("type", "add");
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.tv_withdraw_method_alipay_change_bind://更换支付宝
                // Change mode also passes the current Alipay id to the bind screen; the 1001
                // result reloads the cards afterwards.
                Intent intent = new Intent(this, BindAlipayActivity.class);
                intent.putExtra("type", "change");
                intent.putExtra("id", mAlipayId);
                startActivityForResult(intent, 1001);
                break;
            case R.id.cl_withdraw_method_wechat://微信
                // Same pattern as Alipay, except that an unbound account starts the WeChat login
                // directly; its code arrives later in onWXEntryEvent.
                if (StringUtils.notEmpty(mWeChatNickname)) {
                    setWithdrawMethodSelected(mWeChatId);
                    if (mWithdrawInfo != null && mWithdrawInfo.getMatter_setting() != null && mWithdrawInfo.getMatter_setting().getWechat_matter() != null) {
                        mTvNotes.setText(mWithdrawInfo.getMatter_setting().getWechat_matter());
                    }
                } else {
                    requestWXLogin();
                }
                break;
            case R.id.tv_withdraw_method_wechat_change_bind://更换微信
                // With a phone number on file, rebinding goes through a verification screen.
                // mAcceptsWxCode is cleared first so that no WXEntryEvent is acted on while that
                // screen is in front. onResume sets it again.
                if (StringUtils.notEmpty(mMobile)) {
                    mAcceptsWxCode = false;
                    ActivityManagers.startChangeWxBindVerifyForResult(mContext,
                            mMobile, mMobileHide);
                } else {
                    // Without a phone number the confirmation dialog is used instead, and it
                    // appears only if a WeChat nickname is bound.
                    showChangeWxBindDialog();
                }
                break;
            case R.id.tv_withdraw_confirm://提现
                withdraw();
                break;
            case R.id.tv_action_bar_right://提现记录
                startActivity(WithdrawRecordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the three-column amount grid on mAmountList. A tap stores the option's amount and id
     * in the fields withdraw() reads, then marks only that row as selected.
     */
    private void initAmountRecyclerView() {
        WrapGridLayoutManager manager = new WrapGridLayoutManager(mContext, 3);
        mRv.setLayoutManager(manager);
        mAmountAdapter = new WithdrawAmountAdapter(mAmountList);
        mAmountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position that no longer exists after a reload cleared or shrank the
                // list.
                if (ListUtils.notEmpty(mAmountList) && mAmountList.size() > position) {
                    mSelectedWithdrawAmount = mAmountList.get(position).getAmount();
                    money_id=mAmountList.get(position).getId();
                    amount=mAmountList.get(position).getAmount();
                    // Leaves exactly one row selected; for example, tapping position 2 of three
                    // rows gives the flags false, false, true.
                    for (int i = 0; i < mAmountList.size(); i++) {
                        mAmountList.get(i).setSelected(i == position);
                    }
                    mAmountAdapter.notifyDataSetChanged();
                }
            }
        });
        mRv.setAdapter(mAmountAdapter);
    }

    /**
     * 设置提现方式UI
     */
    private void setWithdrawMethodSelected(String withdrawMethod) {
        // Stores the method id for withdraw() and restyles both cards. The card whose id matches
        // gets the selected background, the selected icon, a white label and visible bind info;
        // the other card gets the normal look. INVISIBLE keeps the card's size when the bind info
        // is hidden.
        withdrawal_mode_id = withdrawMethod;
        mClAlipay.setBackgroundResource(withdrawMethod == mAlipayId ? R.drawable.shape_withdraw_method_item_selected : R.drawable.shape_withdraw_method_item_normal);
        mTvAlipay.setCompoundDrawablesWithIntrinsicBounds(withdrawMethod == mAlipayId ? R.drawable.withdraw_method_alipay_selected : R.drawable.withdraw_method_alipay_normal, 0, 0, 0);
        mTvAlipay.setTextColor(ContextCompat.getColor(mContext, withdrawMethod == mAlipayId ? R.color.white : R.color.color_333333));
        mLlAlipayBindInfo.setVisibility(withdrawMethod == mAlipayId ? View.VISIBLE : View.INVISIBLE);

        // The WeChat conditions are written negated, but they map to the same styles as the Alipay
        // side.
        mClWeChat.setBackgroundResource(withdrawMethod != mWeChatId ? R.drawable.shape_withdraw_method_item_normal
                : R.drawable.shape_withdraw_method_item_selected);
        mTvWeChat.setCompoundDrawablesWithIntrinsicBounds(withdrawMethod == mWeChatId ?
                R.drawable.withdraw_method_wechat_selected : R.drawable.withdraw_method_wechat_normal, 0, 0, 0);
        mTvWeChat.setTextColor(ContextCompat.getColor(mContext, withdrawMethod != mWeChatId ? R.color.color_333333 : R.color.white));
        mLlWeChatBindInfo.setVisibility(withdrawMethod != mWeChatId ? View.INVISIBLE : View.VISIBLE);
    }

    private void getData() {
        // Sends no requests while no presenter is attached.
        if (mPresenter == null) {
            return;
        }

        // 获取提现列表
        mPresenter.getData();

        // Only onGetData ends the refresh animation; the other callbacks update just their own
        // sections.
        mPresenter.getIncome();//获取手机号

        mPresenter.getPayType();

        // The argument names the settings key of the withdrawal notes that onGetWithdrawInfo gets.
        mPresenter.withDrawInfo("matter_setting");//获取提现须知
    }

    @Override
    public void onGetData(boolean isSuccess, List<WithdrawBean> datas) {
        // Ends the refresh animation with the success flag even on failure; a failed load keeps
        // the old list and selection.
        mSrl.finishRefresh(isSuccess);
        if (isSuccess) {
            mAmountList.clear();
            // A non-empty list always preselects its first item, so a withdrawal can be confirmed
            // without tapping an amount. An empty list drops the earlier selection, so confirm
            // asks for an amount.
            if (ListUtils.notEmpty(datas)) {
                mAmountList.addAll(datas);
                mAmountList.get(0).setSelected(true);
                mSelectedWithdrawAmount = mAmountList.get(0).getAmount();
                // withdraw() sends money_id and amount, while mSelectedWithdrawAmount is what it
                // checks and what the result screen shows.
                money_id=mAmountList.get(0).getId();
                amount=mAmountList.get(0).getAmount();
            } else {
                mSelectedWithdrawAmount = null;
            }
            mAmountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取手机号
     */
    @Override
    public void onGetIncome(MineIncomeBean bean) {
        // 余额
        mTvBalance.setText(StringUtils.notEmpty(bean.getBalance()) ?
                bean.getBalance() : getString(R.string.zero_amount));

        // Read later by the WeChat change-bind tap and by notBindPhone.
        mMobile = bean.getMobile();
        // A null or empty number leaves mMobileHide at its previous value; otherwise it keeps the
        // last four characters, so a number ending in 5678 gives 5678.
        if (mMobile != null && !mMobile.isEmpty())
            mMobileHide = mMobile.substring(mMobile.length() - 4);
    }

    /**
     * 更换微信绑定
     */
    private void showChangeWxBindDialog() {
        // Confirming starts the same WeChat login as a first bind, and the returned code rebinds
        // through onWXEntryEvent.
        if (StringUtils.notEmpty(mWeChatNickname)) {
            CommonDialogFragment.actionShow(getSupportFragmentManager(),
                    "更换微信",
                    "你确认更新当前绑定的微信" + "“" + mWeChatNickname + "”？",
                    "以后再说",
                    "确认更换",
                    new CommonDialogFragment.OnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            requestWXLogin();
                        }
                    });
        }
    }

    /**
     * 微信授权登陆
     */
    private void requestWXLogin() {
        // The login result comes back later as a WXEntryEvent on the bus, not as a return value.
        WxUtils.getInstance().login();
    }

    /**
     * Starts false, so a code posted before the first onResume is dropped. Nothing resets it on
     * pause, so it stays true while the Alipay or phone bind screens are in front and is cleared
     * only on the verification path.
     */
    private boolean mAcceptsWxCode = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables WeChat codes whenever this screen is back in front, including on return from
        // the verification screen.
        mAcceptsWxCode = true;
    }

    /**
     * 注册回调
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        // A code that arrives while mAcceptsWxCode is false is dropped, not queued.
        if (mAcceptsWxCode) {
            bindWx(event.getCode());
        }
    }

    /**
     * 绑定微信
     *
     * @param wxCode code
     */
    private void bindWx(String wxCode) {
        if (mPresenter == null) {
            return;
        }
        // The loading dialog is hidden again in onBindWx.
        showLoadingDialog();
        mPresenter.bindWx(wxCode);
    }

    /**
     * 绑定微信回调
     *
     * @param isSuccess 是否成功
     * @param status    响应状态
     */
    @Override
    public void onBindWx(boolean isSuccess, String status) {
        hideLoadingDialog();
        // On failure only the dialog is hidden; the status argument is not used here.
        if (isSuccess) {
            showToast("微信绑定成功");
            // Other screens learn of the new binding through ChangeWxBindEvent, and getData
            // reloads the cards so the nickname shows.
            EventBus.getDefault().post(new ChangeWxBindEvent());
            getData();
        }
    }

    private void showBindMobileDialog() {
        // The positive button opens the phone bind screen with code 1002, whose OK result reloads
        // the page.
        CommonDialogFragment.actionShow(getSupportFragmentManager(),
                "绑定手机号",
                "为了您的账号安全，请绑定手机号",
                "以后再说",
                "去绑定",
                () -> startActivityForResult(BindPhoneActivity.class, 1002));
    }

    /***
     *提现
     */
    private void withdraw() {
        // Checks run in the order amount, method, presenter, so the prompt names the first missing
        // choice.
        if (StringUtils.isEmpty(mSelectedWithdrawAmount)) {
            showToast("请选择金额");
            return;
        }
        if (StringUtils.isEmpty(withdrawal_mode_id)) {
            showToast("请选择提现方式");
            return;
        }
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        // Sends the method id together with the selected option's amount text and money_id;
        // onWithdraw hides the loading dialog.
        mPresenter.withdraw(withdrawal_mode_id, amount,money_id);
    }

    @Override
    public void onWithdraw(boolean isSuccess, String message) {
        hideLoadingDialog();
        if (isSuccess) {
            showToast(message);
            // Other screens hear of the withdrawal through WithdrawSuccessEvent, the result screen
            // gets the amount text, and the reload refreshes the balance and options.
            EventBus.getDefault().post(new WithdrawSuccessEvent());
            // 跳转提现到账
            ActivityManagers.startWithdrawResult(mContext, mSelectedWithdrawAmount);
            getData();
        }
    }

    /*
     *获取支付方式
     */
    @Override
    public void onGetPayType(boolean isSuccess, PayTypeBean data) {
        if (isSuccess) {
            // Account fields are overwritten only for methods the server shows with flag "1"; a
            // hidden method keeps the values from an earlier load.
            if (data.getAlipay() != null && "1".equals(data.getIs_show_alipay())) {
                mAlipayAccount = data.getAlipay().getAccount();
                mAlipayId = data.getAlipay().getId();
            }
            if (data.getWechat() != null && "1".equals(data.getIs_show_wechat())) {
                mWeChatNickname = data.getWechat().getAccount();
                mWeChatId = data.getWechat().getId();
            }

            // INVISIBLE keeps a hidden card's space in the layout.
            mClAlipay.setVisibility("1".equals(data.getIs_show_alipay()) ? View.VISIBLE : View.INVISIBLE);
            mClWeChat.setVisibility("1".equals(data.getIs_show_wechat()) ? View.VISIBLE : View.INVISIBLE);

            // 支付宝
            ViewUtils.setIsVisible(mTvAlipayUnbind, StringUtils.isEmpty(mAlipayAccount));
            mTvAlipayBindInfo.setText(StringUtils.isEmpty(mAlipayAccount) ?
                    getString(R.string.withdraw_bind_info_alipay_unbind) :
                    getString(R.string.withdraw_placeholder_alipay_account, mAlipayAccount));
            ViewUtils.setIsVisible(mTvAlipayChangeBind, StringUtils.notEmpty(mAlipayAccount));

            // 微信
            ViewUtils.setIsVisible(mTvWeChatUnbind, StringUtils.isEmpty(mWeChatNickname));
            mTvWeChatBindInfo.setText(StringUtils.isEmpty(mWeChatNickname) ?
                    getString(R.string.withdraw_bind_info_wechat_unbind) :
                    getString(R.string.withdraw_placeholder_wechat_nickname, mWeChatNickname));
            ViewUtils.setIsVisible(mTvWeChatChangeBind, StringUtils.notEmpty(mWeChatNickname));

            // 未绑定任何支付方式
            ViewUtils.setIsVisible(mTvUnbind,
                    StringUtils.isEmpty(mAlipayAccount)
                            && StringUtils.isEmpty(mWeChatNickname));

            // 如果都绑定了使用微信
            if (StringUtils.notEmpty(mAlipayAccount)
                    && StringUtils.notEmpty(mWeChatNickname)) {
                // At most one branch runs. With no account bound, none runs and withdrawal_mode_id
                // keeps its previous value, which is null on a first load.
                setWithdrawMethodSelected(mWeChatId);
            } else if (StringUtils.notEmpty(mAlipayAccount)
                    && StringUtils.isEmpty(mWeChatNickname)) {
                setWithdrawMethodSelected(mAlipayId);
            } else if (StringUtils.isEmpty(mAlipayAccount)
                    && StringUtils.notEmpty(mWeChatNickname)) {
                setWithdrawMethodSelected(mWeChatId);
            }
        }
    }

    /**
     * Null until onGetWithdrawInfo runs; the method card taps read it to switch the notes text.
     */
    private WithDrawInfo mWithdrawInfo;

    /**
     * Both are copied from the selected amount option and go unchanged to the presenter in
     * withdraw().
     */
    private String amount;//金额
    private int money_id;//商品id

    @Override
    public void onGetWithdrawInfo(boolean isSuccess, WithDrawInfo bean) {
        // Stored even when the request failed, so the tap handlers read whatever bean came back.
        mWithdrawInfo=bean;
        // The WeChat notes are shown first, whichever method is selected; tapping the Alipay card
        // swaps in the Alipay notes.
        if (isSuccess && bean.getMatter_setting() != null && bean.getMatter_setting().getWechat_matter() != null) {
            mTvNotes.setText(bean.getMatter_setting().getWechat_matter());
        }
    }

    //未绑定手机号
    @Override
    public void notBindPhone() {
        // Ends any loading dialog, then asks for a phone bind only while mMobile is empty.
        hideLoadingDialog();
        if (StringUtils.isEmpty(mMobile)) {
            showBindMobileDialog();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw;
    }
}
