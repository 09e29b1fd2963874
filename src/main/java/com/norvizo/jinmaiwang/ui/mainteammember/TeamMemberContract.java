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

/**
 * MVP contract for the team-member screen: the view receives results, the model returns the raw
 * network observables, and the presenter links the two.
 */
public interface TeamMemberContract {

    interface IView extends IBaseView {
        void onGetBanner(List<BannerBean> datas);

        void onGetContribution(TeamMemberContributionBean data);


        /**
         * isRefresh tells the view whether to replace the list or append a loaded page.
         */
        void onGetFriends(boolean isRefresh, FriendBean data);

        /**
         * Hands back the requested row's itemBean alongside the detail, so the view can tell which
         * row the result belongs to.
         */
        void onMemberDetail(boolean isRefresh, boolean isConfirm, FriendBean.ListBean.DataBean itemBean, MemberDetailBean data);

        void onInvite(boolean isRefresh, InviteBean data);


        void onGetWxAppId(boolean isRefresh, WXAppIdBean data);
        void onGetRewardRules(boolean isRefresh, RewardRulesBean data);

    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<BannerBean>>> getBanner();

        Observable<BaseResponse<TeamMemberContributionBean>> getContribution();
        Observable<BaseResponse<RewardRulesBean>> getRewardRules();

        /**
         * page drives paging for the friend list; type, memberId and sort are passed through to
         * the request unchanged.
         */
        Observable<BaseResponse<FriendBean>> getFriends(String type, String memberId, String sort, int page);

        Observable<BaseResponse<MemberDetailBean>> getMemberDetail(String memberId);


        Observable<BaseResponse<InviteBean>> invite(int page);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getBanner();

        public abstract void getContribution();

        public abstract void getFriends(String type, String memberId, String sort, int page);

        /**
         * isConfirm and itemBean are passed back unchanged through IView.onMemberDetail.
         */
        public abstract void getMemberDetail(boolean isConfirm, FriendBean.ListBean.DataBean itemBean);

        public abstract void invite(int page);

        public abstract void getWxAppId();
        public abstract void getRewardRules();

    }
}
