/*
 * Supplies the team-member screen's network calls. Each method builds a Retrofit service through
 * the shared RetrofitManager and returns that endpoint's Observable without subscribing, so
 * subscription, threading and error handling stay with the presenter. Calls are spread over three
 * service interfaces: ApiService and its nested TeamMember and Invite types. A new endpoint
 * belongs on whichever of these declares it.
 */
package com.norvizo.jinmaiwang.ui.mainteammember;

import com.norvizo.jinmaiwang.bean.BannerBean;
import com.norvizo.jinmaiwang.bean.FriendBean;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.MemberDetailBean;
import com.norvizo.jinmaiwang.bean.RewardRulesBean;
import com.norvizo.jinmaiwang.bean.TeamMemberContributionBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class TeamMemberModel implements TeamMemberContract.IModel {

    @Override
    public Observable<BaseResponse<TeamMemberContributionBean>> getContribution() {
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberContribution();
    }

    @Override
    public Observable<BaseResponse<List<BannerBean>>> getBanner() {
        // Both arguments are fixed here, so callers of this model cannot request other banner
        // values.
        return RetrofitManager.getInstance().createService(ApiService.class).banner(1, 2);
    }

    @Override
    public Observable<BaseResponse<RewardRulesBean>> getRewardRules() {
        return RetrofitManager.getInstance().createService(ApiService.TeamMember.class).getRewardRules();
    }

    @Override
    public Observable<BaseResponse<FriendBean>> getFriends(String date, String type, String no, int page) {
        // The date, type and no filters and the page number pass through unchanged; this model
        // applies no defaults or paging logic of its own.
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberFriends(date, type, no, page);
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int type) {
        // The type goes to the nested Invite service as given; this model does no check on it.
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(type);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform string "android" is hard-coded, so every call sends the same argument.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<MemberDetailBean>> getMemberDetail(String userId) {
        return RetrofitManager.getInstance().createService(ApiService.TeamMember.class).getMemberDetail(userId);
    }
}
