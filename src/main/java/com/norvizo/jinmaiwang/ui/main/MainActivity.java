package com.norvizo.jinmaiwang.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseFragment;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.JPushExtrasBean;
import com.norvizo.jinmaiwang.bean.MineMessagePromptBean;
import com.norvizo.jinmaiwang.dialog.NewUserRedPacketDialogFragment;
import com.norvizo.jinmaiwang.dialog.TeamNewUserDialogFragment;
import com.norvizo.jinmaiwang.event.LogoutEvent;
import com.norvizo.jinmaiwang.event.MainShowFragmentEvent;
import com.norvizo.jinmaiwang.event.MessagePromptEvent;
import com.norvizo.jinmaiwang.event.PhoneLoginEvent;
import com.norvizo.jinmaiwang.event.WXLoginEvent;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.mainhome.HomeFragment;
import com.norvizo.jinmaiwang.ui.mainmine2.MineFragment2;
import com.norvizo.jinmaiwang.ui.mainteammember.TeamMemberFragment;
import com.norvizo.jinmaiwang.ui.mainvideo.VideoFragment;
import com.norvizo.jinmaiwang.update.CheckCallbackImpl;
import com.norvizo.jinmaiwang.update.CustomUpdateStrategy;
import com.norvizo.jinmaiwang.update.DefaultDownloadNotifier;
import com.norvizo.jinmaiwang.update.DefaultFileCreator;
import com.norvizo.jinmaiwang.update.DefaultInstallNotifier;
import com.norvizo.jinmaiwang.update.DefaultUpdateNotifier;
import com.norvizo.jinmaiwang.update.DownloadCallbackImpl;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.AppManager;
import com.norvizo.jinmaiwang.util.GsonUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.SpUtils;
import com.fm.openinstall.listener.AppWakeUpAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lzh.framework.updatepluginlib.UpdateBuilder;

/**
 * Hosts the bottom tab bar; four tab fragments share one container and are switched by show/hide,
 * so each keeps its state while another tab is shown.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter, MainModel> implements MainContract.IView {
    public static final String PARAM_RED_PACKET_AMOUNT = "param_red_packet_amount";
    /**
     * Static flag set only between onResume and onPause, so other code can tell whether this
     * screen is in front; it is not per instance.
     */
    public static boolean mIsForeground = false;
    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_main_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_main_video)
    RadioButton mRbVideo;
    @BindView(R.id.rb_main_team_member)
    RadioButton mRbTeamMember;
    @BindView(R.id.rb_main_team_agency)
    RadioButton mRbTeamAgency;
    @BindView(R.id.rb_main_mine)
    RadioButton mRbMine;
    /**
     * Slots 0..3 are home, video, team member and mine. The agency tab has no slot of its own and
     * shows the team in slot 2.
     */
    private BaseFragment[] mFragments = new BaseFragment[4];
    private BaseFragment mLastFragment;
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mLastBackPressedTimeMillis;

    private MessageReceiver mMessageReceiver;
    private AppWakeUpAdapter mWakeUpAdapter;

    @Override
    public boolean isDetectVersionUpdate() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return true;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only while this instance is alive.
        EventBus.getDefault().register(this);
        registerMessageReceiver();
        // Handles a notification tap that cold-started the activity; later taps arrive through
        // onNewIntent.
        getPushNotificationWakeUp(getIntent());
    }

    @Override
    protected void onResume() {
        MainActivity.mIsForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        MainActivity.mIsForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWakeUpAdapter != null) {
            mWakeUpAdapter = null;
        }
        // Must match the registration in registerMessageReceiver, otherwise the receiver outlives
        // the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * 监听通知栏的点击事件，接受到值 intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent returns the new intent and not the one that
        // first started the activity.
        setIntent(intent);
        getPushNotificationWakeUp(getIntent());

    }

    /**
     * 判断是否是通知栏调起打开的通知
     *
     * @param intent
     */
    private void getPushNotificationWakeUp(Intent intent) {
        // Intents without extras, such as a normal launcher start, are ignored.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // getInt returns 0 when the key is missing, so only intents that set "from" to 1001 go on
        // to the push handling.
        int from = bundle.getInt("from");
        //判断是否是通知栏调起打开的通知
        if (from == 1001) {
            JPushExtrasBean jPushExtrasBean = GsonUtils.jsonToBean(
                    bundle.getString("notification_extras"),
                    JPushExtrasBean.class);
            // Missing or unparsable extras JSON ends handling here, so the switch never runs on
            // null.
            if (jPushExtrasBean == null) {
                return;
            }
            // 1 opens an article; 3 and 4 open the message screen with tab 0 or 1; any other
            // target, including 2, does nothing.
            switch (jPushExtrasBean.getTarget_page()) {
                case 1:
                    ActivityManagers.startNewsDetail(mContext, jPushExtrasBean.getArticle_id(),
                            jPushExtrasBean.getUrl());
                    break;
                case 3:
                    ActivityManagers.startMyMessage(mContext, 0);
                    break;
                case 4:
                    ActivityManagers.startMyMessage(mContext, 1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit; for example, presses at t=0 and t=1500 close every
            // activity, while a second press at t=2500 only shows the hint again.
            if (System.currentTimeMillis() - mLastBackPressedTimeMillis > 2000L) {
                showToast(R.string.main_hint_exit);
                mLastBackPressedTimeMillis = System.currentTimeMillis();
            } else {
                // Closes the whole activity stack, not just this screen, because this is the root
                // screen.
                AppManager.getAppManager().finishAllActivity();
                finish();
            }
            // Back is always consumed here, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent phoneLoginEvent) {
        onLoginStateChangedEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent wxLoginEvent) {
        onLoginStateChangedEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        onLoginStateChangedEvent();

        // After logout the user is sent to login and this screen is closed, so the tabs never show
        // logged-out data.
        startActivity(LoginActivity.class);
        finish();
    }

    private void onLoginStateChangedEvent() {
        // 设置[我的]文案
        setRbMineDatas();
        if (LoginUtils.isLogin()) {
            // Once logged in, the new-user prompts are marked as done so they are not shown later.
            SpUtils.saveInt(mContext, "dialog_show_time", 3);
            SpUtils.saveBoolean(mContext, "is_show_new_user", false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePromptEvent(MessagePromptEvent messagePromptEvent) {
        setRbMineDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainShowFragmentEvent(MainShowFragmentEvent event) {
        // Only indices 0 and 2 are handled; any other index is ignored.
        switch (event.getIndex()) {
            case 0:
                //显示主页
                showHomeFragment();
                break;
            case 2:
                //显示团队
                showTeamFragment();
                break;
            default:
        }
    }

    @Override
    public void initView() {
        super.initView();
        initOnCheckedChangeListener();

        // 显示新用户红包对话框
        String amount =  getIntent().getStringExtra(PARAM_RED_PACKET_AMOUNT);
        // The red packet dialog appears only when the starter passed a non-empty amount.
        if (!TextUtils.isEmpty(amount)) {
            NewUserRedPacketDialogFragment.newInstance(amount)
                    .show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setRbMineDatas();
        // Fragments must exist before any tab switch, because setFragmentSelected reads mFragments
        // directly.
        initFragments(savedInstanceState);
        detectVersionUpdate();

    }

    private void detectVersionUpdate() {
        if (isDetectVersionUpdate()) {
            UpdateBuilder.create()
                         .setCheckCallback(new CheckCallbackImpl())
                         .setDownloadCallback(new DownloadCallbackImpl())
                         .setCheckNotifier(new DefaultUpdateNotifier())
                         .setDownloadNotifier(new DefaultDownloadNotifier())
                         .setInstallNotifier(new DefaultInstallNotifier())
                         .setFileCreator(new DefaultFileCreator())
                         .setUpdateStrategy(new CustomUpdateStrategy())
                         .check();
        }
    }

    /**
     * 初始化RadioButton点击事件
     */
    private void initOnCheckedChangeListener() {
        // Kept in a field so that showFragment can call it directly, because the RadioGroup does
        // not fire when the button is already checked.
        mOnCheckedChangeListener = ((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_main_home:
                    setFragmentSelected(0);
                    break;
                case R.id.rb_main_video:
                    setFragmentSelected(1);
                    break;
                case R.id.rb_main_team_member:
                    setFragmentSelected(2);
                    showTeamNewUserDialog();
                    break;
                case R.id.rb_main_team_agency:
                    setFragmentSelected(2);
                    showTeamNewUserDialog();
                    break;
                case R.id.rb_main_mine:
                    // refreshMine checks the slot's type before calling into it.
                    setFragmentSelected(3);
                    refreshMine();
                    break;
                default:
                    break;
            }
        });
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * 设置选择状态
     *
     * @param index
     */
    private void setFragmentSelected(int index) {
        // mLastFragment is null after a restore from saved state; what showHideFragment does with
        // a null hide target is left to it.
        showHideFragment(mFragments[index], mLastFragment);
        mLastFragment = mFragments[index];
    }

    /**
     * 刷新[我的]数据
     */
    private void refreshMine() {
        if (mFragments[3] != null && mFragments[3] instanceof MineFragment2) {
            ((MineFragment2) mFragments[3]).refreshData();
        }
    }

    private void showTeamNewUserDialog() {
        // Shown at most once per install, and only to users who are not logged in; the flag is
        // cleared right after it is shown.
        if (SpUtils.getBoolean(mContext, "is_show_new_user", true) && LoginUtils.notLogin()) {
            new TeamNewUserDialogFragment().show(getSupportFragmentManager(), getClass().getSimpleName());
            SpUtils.saveBoolean(mContext, "is_show_new_user", false);
        }
    }

    private void setRbTeamVisibility() {
        // Exactly one of the two team tabs is visible, depending on whether the user is an agency.
        mRbTeamMember.setVisibility(LoginUtils.isAgency() ? View.GONE : View.VISIBLE);
        mRbTeamAgency.setVisibility(LoginUtils.isAgency() ? View.VISIBLE : View.GONE);
    }

    private void setRbMineDatas() {
        if (LoginUtils.isLogin()) {
            // 获取未读信息
            getMineMessagePrompt();
            mRbMine.setText(R.string.main_mine);
        } else {
            //同区域内重新给当前控件设置左，上，右，和下的图片。同时保留上下文中该控件原本中间内容。
            mRbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_main_rb_img_mine_badge, 0, 0);
            mRbMine.setText(R.string.main_mine_unlogin);
        }
    }

    public void getMineMessagePrompt() {
        mPresenter.getMineMessagePrompt();
    }

    @Override
    public void onGetMineMessagePrompt(MineMessagePromptBean dataBean) {
        // 有未读信息时显示小红点
        mRbMine.setCompoundDrawablesWithIntrinsicBounds(0, dataBean.getIsRead() == 1
                ? R.drawable.selector_main_rb_img : R.drawable.selector_main_rb_img_mine_badge, 0, 0);
        // The home fragment's views exist only once it has been created.
        HomeFragment homeFragment = (HomeFragment) mFragments[0];
        if (homeFragment != null && homeFragment.getView() != null) {
            homeFragment.onGetMsgPrompt(dataBean);
        }
    }

    /**
     * 初始化默认选择的Fragment
     *
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {
        // On a fresh start the fragments are created and loaded with slot 0 shown. After
        // recreation they are looked up again by class, so no duplicates are added.
        if (savedInstanceState == null) {
            // 首页、视频、团队成员、我的
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = VideoFragment.newInstance();
            mFragments[2] = TeamMemberFragment.newInstance();
            mFragments[3] = MineFragment2.newInstance();
            loadMultipleRootFragment(R.id.fl_main_container, 0, mFragments[0], mFragments[1], mFragments[2],
                    mFragments[3]);
            mLastFragment = mFragments[0];
        } else {
            mFragments[0] = findFragment(HomeFragment.class);
            mFragments[1] = findFragment(VideoFragment.class);
            mFragments[2] = findFragment(TeamMemberFragment.class);
            mFragments[3] = findFragment(MineFragment2.class);
        }
    }

    private void showFragment(int checkedId) {
        // check() alone is a no-op when the button is already checked, so the listener is also
        // called directly to force the switch. When the check does change, the listener may run
        // twice.
        mRadioGroup.check(checkedId);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(mRadioGroup, checkedId);
        }
    }

    /**
     * 显示首页
     */
    public void showHomeFragment() {
        showFragment(R.id.rb_main_home);
    }

    /**
     * 显示团队成员页面
     */
    public void showTeamFragment() {
        showFragment(LoginUtils.isAgency() ? R.id.rb_main_team_agency : R.id.rb_main_team_member);
    }

    /**
     * 显示我的页面
     */
    public void showMineFragment() {
        showFragment(R.id.rb_main_mine);
    }

    /**
     * 自定义接收器
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The action the filter registers.
                if ("com.norvizo.duoduozhuan.MESSAGE_OPENED_ACTION".equals(intent.getAction())) {
                    intent.getStringExtra("extras");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册自定义通知消息接收器
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority matters only for ordered system broadcasts; this receiver is registered with
        // the app's local broadcast manager.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.norvizo.duoduozhuan.MESSAGE_OPENED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }
}
