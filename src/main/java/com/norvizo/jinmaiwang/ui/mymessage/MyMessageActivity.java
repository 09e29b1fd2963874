/*
 * Shows a two-page message screen: a ViewPager holding a notice fragment and a bulletin fragment,
 * linked to a TabLayout whose tabs use a custom title-and-indicator view. initView builds the
 * pages, links the tabs, styles each tab and restyles tabs whenever the selection changes. The
 * "current_item" intent extra can choose the starting page. The activity registers with the
 * default EventBus in onCreate and unregisters in onDestroy, so its subscriber method receives
 * MessagePromptEvent on the main thread only between those two calls.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.event.MessagePromptEvent;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.jinmaiwang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMessageActivity extends BaseMvpActivity<MyMessagePresenter, MyMessageModel> implements MyMessageContract.IView{

    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.rl_action_bar)
    RelativeLayout rlActionBar;
    @BindView(R.id.vp_message)
    ViewPager vpMessage;

    /**
     * Tab titles by position: index 0 titles the notice page and index 1 the bulletin page,
     * matching the fragments built at the same positions and the ids in tabIds.
     */
    private String[] tabs = {"通知", "公告"};
    private String[] tabIds = {"1", "2"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册消息提示事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in onCreate; without it the default EventBus
        // would keep a reference to this activity after it is destroyed.
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        initTabsAndPages();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Order matters here: the pages go to the adapter first, then setupWithViewPager creates the
     * tabs, then each tab gets its custom view and style, then the listener is added, and only
     * then is the starting page applied.
     */
    private void initTabsAndPages() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragments are chosen by index, so only positions 0 and 1 add a page; the tab count later
        // comes from the adapter, not from the tabs array.
        for (int i = 0; i < tabs.length; i++) {
            if (i == 0) {
                fragmentList.add(MessageContentFragment.newInstance(tabIds[0]));       //通知
            }
            if (i == 1) {
                fragmentList.add(BulletinContentFragment.newInstance(tabIds[1]));       //公告
            }
        }

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vpMessage.setAdapter(adapter);
        // A limit of 2 keeps pages on both sides of the current one alive, so with two pages
        // neither fragment is torn down while swiping.
        vpMessage.setOffscreenPageLimit(2);

        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be applied
        // after this call or they would be replaced.
        tlTabs.setupWithViewPager(vpMessage);

        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tlTabs.getTabAt(i);
            // getTabAt returns null for an index past the tab count, so a title with no matching
            // page is skipped.
            if (tab != null) {
                tab.setCustomView(R.layout.view_tabs);

                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    tvTabTitle.setText(tabs[i]);
                    // The listener is not attached yet and never fires for the initial state, so
                    // tab 0, the pager's starting page, is styled as selected here by hand.
                    if (i == 0) {
                        setTabStyle(tvTabTitle, ivTabIndicator, 18, Typeface.NORMAL, R.color.text_title, true);
                    } else {
                        setTabStyle(tvTabTitle, ivTabIndicator, 18, Typeface.NORMAL, R.color.text_gray, false);
                    }
                }
            }
        }

        // Both states use 18 sp and the normal typeface, so a change of selection alters only the
        // text color (text_title or text_gray) and whether the indicator image is shown.
        tlTabs.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTabTitle, ivTabIndicator, 18, Typeface.NORMAL, R.color.text_title, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTabTitle, ivTabIndicator, 18, Typeface.NORMAL, R.color.text_gray, false);
                }
            }
        });

        // getInt returns 0 when "current_item" is absent, so extras without that key still open
        // page 0. ViewPager clamps an out-of-range index, e.g. 5 selects page 1. Because the
        // listener is already attached, moving to page 1 here restyles both tabs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            int currentItem = getIntent().getExtras().getInt("current_item");
            try {
                vpMessage.setCurrentItem(currentItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the size in sp units, builds the typeface from the style constant, resolves the color
     * from its resource id and shows or hides the indicator through ViewUtils.
     */
    private void setTabStyle(TextView tvTabTitle, ImageView ivTabIndicator, float fontSize, int typefaceStyle, int colorId, boolean isTabSelectVisible) {
        tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvTabTitle.setTypeface(Typeface.defaultFromStyle(typefaceStyle));
        tvTabTitle.setTextColor(getResources().getColor(colorId));
        ViewUtils.setIsVisible(ivTabIndicator, isTabSelectVisible);
    }

    @Override
    protected int getLayoutResID() {
        // The layout must contain tl_tabs, rl_action_bar and vp_message, because the view binding
        // looks each one up as a required view.
        return R.layout.activity_my_message;
    }

    /**
     * 消息提示事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePromptEvent(MessagePromptEvent messagePromptEvent) {
    }
}
