/*
 * Declares the MVP contract for the team-member screen. IModel returns RxJava Observables that
 * wrap each response in BaseResponse, AbstractPresenter exposes a void request method for each
 * call, and IView receives each outcome through a matching callback. Five of the seven view
 * callbacks carry an isSuccess flag with the data; the banner and contribution callbacks receive
 * data only.
 */
package com.norvizo.jinmaiwang.ui.mainteammember;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.BannerBean;
import com.norvizo.jinmaiwang.bean.FriendBean;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.MemberDetailBean;
import com.norvizo.jinmaiwang.bean.RewardRulesBean;
import com.norvizo.jinmaiwang.bean.TeamMemberContributionBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TeamMemberContract {

    interface IView extends IBaseView {
        void onGetBanner(List<BannerBean> datas);

        void onGetContribution(TeamMemberContributionBean data);


        /**
         * isSuccess tells the view whether the request succeeded; data may be null even then.
         */
        void onGetFriends(boolean isSuccess, FriendBean data);

        /**
         * Receives the isSuccess flag, the detail data, and the level flag and row bean that were
         * given to the presenter's getMemberDetail.
         */
        void onMemberDetail(boolean isSuccess, boolean isLevelOne, FriendBean.ListBean.DataBean itemBean, MemberDetailBean data);

        void onInvite(boolean isSuccess, InviteBean data);


        void onGetWxAppId(boolean isSuccess, WXAppIdBean data);
        void onGetRewardRules(boolean isSuccess, RewardRulesBean data);

    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<BannerBean>>> getBanner();

        Observable<BaseResponse<TeamMemberContributionBean>> getContribution();
        Observable<BaseResponse<RewardRulesBean>> getRewardRules();

        /**
         * page drives paging for the friend list; date, type and no are passed through to the
         * request unchanged.
         */
        Observable<BaseResponse<FriendBean>> getFriends(String date, String type, String no, int page);

        /**
         * Takes a user id, whereas the presenter method of the same name receives a whole row
         * bean.
         */
        Observable<BaseResponse<MemberDetailBean>> getMemberDetail(String userId);


        Observable<BaseResponse<InviteBean>> invite(int type);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }

    /**
     * The presenter is bound to IModel and IView through BasePresenter's type parameters. Its
     * methods return nothing, so results reach the screen only through the IView callbacks.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getBanner();

        public abstract void getContribution();

        /**
         * Takes the same four arguments as IModel.getFriends.
         */
        public abstract void getFriends(String date, String type, String no, int page);

        /**
         * isLevelOne and itemBean are passed back unchanged through IView.onMemberDetail.
         */
        public abstract void getMemberDetail(boolean isLevelOne, FriendBean.ListBean.DataBean itemBean);

        public abstract void invite(int type);

        public abstract void getWxAppId();
        public abstract void getRewardRules();

    }
}
