/*
 * Connects MineFragment2 to its inflated layout. The constructor looks up each view by id in
 * source, casts it where a type is given and stores it in the fragment's fields. It then wires
 * four buttons so that each click reaches target.onViewClick with the pressed view. unbind
 * reverses this by nulling those fields and detaching the four listeners. The binding must be
 * built on a view tree holding every listed id, and unbound at most once.
 */
package com.norvizo.jinmaiwang.ui.mainmine2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value later marks the binding as already
   * released.
   */
  private MineFragment2 target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners, since the
   * fragment has no field for them.
   */
  private View btnSearchFriend;

  private View btnRegisterDetail;

  private View btnArticlesShare;

  private View btnInvite;

  /**
   * source must be the root of the fragment's layout. Each Utils lookup throws
   * IllegalStateException, naming the quoted field or method, if the id is absent or the view has
   * another type. So a layout edit that drops or retypes any of these ids breaks construction
   * rather than leaving a null field.
   */
  public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
    this.target = target;

    View view;
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    // The status bar view, and further down the settings icon, are bound as plain View with no
    // cast, so any view type at those ids is accepted.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'mTvId'", TextView.class);
    target.mTvMasterId = Utils.findRequiredViewAsType(source, R.id.tv_mine_master_id, "field 'mTvMasterId'", TextView.class);
    target.mTvTotalIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_total_income_amount, "field 'mTvTotalIncomeAmount'", TextView.class);
    target.mTvViolationApprentices = Utils.findRequiredViewAsType(source, R.id.tv_mine_violation_apprentices, "field 'mTvViolationApprentices'", TextView.class);
    target.mTvTodayIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_today_income_amount, "field 'mTvTodayIncomeAmount'", TextView.class);
    target.mTvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_today_income, "field 'mTvTodayIncome'", TextView.class);
    target.mTvYestertodayIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_yestertoday_income_amount, "field 'mTvYestertodayIncomeAmount'", TextView.class);
    target.mTvYestertodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_yestertoday_income, "field 'mTvYestertodayIncome'", TextView.class);
    target.mTvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance_amount, "field 'mTvBalanceAmount'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'mTvBalance'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_mine_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mTvIncomeDetail = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_detail, "field 'mTvIncomeDetail'", TextView.class);
    target.mTvMyUpload = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_upload, "field 'mTvMyUpload'", TextView.class);
    target.mTvMyMessage = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_message, "field 'mTvMyMessage'", TextView.class);
    target.mTvIncomeTrend = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_trend, "field 'mTvIncomeTrend'", TextView.class);
    target.mTvFaq = Utils.findRequiredViewAsType(source, R.id.tv_mine_faq, "field 'mTvFaq'", TextView.class);
    // The view at tv_mine_customer_service is cast to LinearLayout, not TextView, so the layout
    // must keep a LinearLayout or subclass at that id.
    target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_mine_customer_service, "field 'mTvCustomerService'", LinearLayout.class);
    target.mIvSettings = Utils.findRequiredView(source, R.id.iv_settings, "field 'mIvSettings'");
    target.mTvInputInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_input_invite_code, "field 'mTvInputInviteCode'", TextView.class);
    target.mTvMyMaster = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_master, "field 'mTvMyMaster'", TextView.class);
    target.mTvRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'mTvRegisterTitle'", TextView.class);
    target.mTvRegisterDesc = Utils.findRequiredViewAsType(source, R.id.tv_register_desc, "field 'mTvRegisterDesc'", TextView.class);
    target.mTvRegisterReward = Utils.findRequiredViewAsType(source, R.id.tv_register_reward, "field 'mTvRegisterReward'", TextView.class);
    target.mRecyclerMakeMoney = Utils.findRequiredViewAsType(source, R.id.recycler_make_money, "field 'mRecyclerMakeMoney'", RecyclerView.class);
    target.mTvFirstPrenticeRate = Utils.findRequiredViewAsType(source, R.id.tv_first_prentice_rate, "field 'mTvFirstPrenticeRate'", TextView.class);
    target.mTvSecondPrenticeRate = Utils.findRequiredViewAsType(source, R.id.tv_second_prentice_rate, "field 'mTvSecondPrenticeRate'", TextView.class);
    // Each button is looked up, kept in its field for unbind, and given a
    // DebouncingOnClickListener that drops further clicks arriving before it re-enables itself;
    // doClick forwards the clicked view to onViewClick.
    view = Utils.findRequiredView(source, R.id.btn_search_friend, "method 'onViewClick'");
    btnSearchFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the captured final constructor parameter, not the field, so the listener would
        // keep calling the fragment after unbind nulls the field; that is why unbind also removes
        // the listeners.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_money_btn_register_detail, "method 'onViewClick'");
    btnRegisterDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_money_btn_articles_share, "method 'onViewClick'");
    btnArticlesShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_money_btn_invite, "method 'onViewClick'");
    btnInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and reset before anything else, so a second call finds null
    // and throws instead of touching the fragment again.
    MineFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind has run, fragment code that reads these fields sees null, and the old view tree
    // is no longer referenced from them.
    target.mSrl = null;
    target.mViewStatusBar = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvInviteCode = null;
    target.mTvId = null;
    target.mTvMasterId = null;
    target.mTvTotalIncomeAmount = null;
    target.mTvViolationApprentices = null;
    target.mTvTodayIncomeAmount = null;
    target.mTvTodayIncome = null;
    target.mTvYestertodayIncomeAmount = null;
    target.mTvYestertodayIncome = null;
    target.mTvBalanceAmount = null;
    target.mTvBalance = null;
    target.mTvWithdraw = null;
    target.mTvIncomeDetail = null;
    target.mTvMyUpload = null;
    target.mTvMyMessage = null;
    target.mTvIncomeTrend = null;
    target.mTvFaq = null;
    target.mTvCustomerService = null;
    target.mIvSettings = null;
    target.mTvInputInviteCode = null;
    target.mTvMyMaster = null;
    target.mTvRegisterTitle = null;
    target.mTvRegisterDesc = null;
    target.mTvRegisterReward = null;
    target.mRecyclerMakeMoney = null;
    target.mTvFirstPrenticeRate = null;
    target.mTvSecondPrenticeRate = null;

    // Each listener is detached before its button field is dropped, since the anonymous listeners
    // still hold the fragment.
    btnSearchFriend.setOnClickListener(null);
    btnSearchFriend = null;
    btnRegisterDetail.setOnClickListener(null);
    btnRegisterDetail = null;
    btnArticlesShare.setOnClickListener(null);
    btnArticlesShare = null;
    btnInvite.setOnClickListener(null);
    btnInvite = null;
  }
}
