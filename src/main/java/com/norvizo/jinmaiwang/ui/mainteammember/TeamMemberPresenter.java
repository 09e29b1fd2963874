/*
 * Turns the model's team-member requests into view callbacks. Every public method first returns
 * quietly if the model or view is not set. It then subscribes to the model's Observable through
 * RetrofitManager.request and adds the result to mRxManager. Each request gets its own anonymous
 * BaseObserver, built with mView, whose onSuccess unwraps response.getData() and forwards it to
 * the matching view method. The methods differ in how they report empty data and failures, so a
 * view must not assume one uniform success flag.
 */
package com.norvizo.jinmaiwang.ui.mainteammember;

import com.norvizo.jinmaiwang.bean.BannerBean;
import com.norvizo.jinmaiwang.bean.FriendBean;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.MemberDetailBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.RewardRulesBean;
import com.norvizo.jinmaiwang.bean.TeamMemberContributionBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.List;

public class TeamMemberPresenter extends TeamMemberContract.AbstractPresenter {
    @Override
    public void getContribution() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().<TeamMemberContributionBean>request(mModel.getContribution(),
                new BaseObserver<BaseResponse<TeamMemberContributionBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<TeamMemberContributionBean> response) {
                        TeamMemberContributionBean datas = response.getData();
                        // A null payload ends here, so the view gets no onGetContribution call for
                        // an empty reply and keeps whatever it already showed.
                        if (datas == null) {
                            return;
                        }
                        mView.onGetContribution(datas);
                    }

                    // Only defers to BaseObserver, so this presenter sends the view no
                    // contribution callback on failure.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
    }

    @Override
    public void getBanner() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().<List<BannerBean>>request(mModel.getBanner(),
                new BaseObserver<BaseResponse<List<BannerBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<BannerBean>> response) {
                        // Unlike the other handlers, this one tolerates a null response and reads
                        // the data field directly; the view may receive null and must handle it.
                        List<BannerBean> datas = response == null ? null : response.data;
                        mView.onGetBanner(datas);
                    }

                    // As with contribution, a failure reaches the view only through BaseObserver,
                    // never through onGetBanner.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
    }

    @Override
    public void getRewardRules() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().<RewardRulesBean>request(mModel.getRewardRules(),
                new BaseObserver<BaseResponse<RewardRulesBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<RewardRulesBean> response) {
                        RewardRulesBean datas = response.getData();
                        // Success is reported as true even when the data is null, so the view must
                        // null-check datas itself.
                        mView.onGetRewardRules(true, datas);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // Failure sends false with null, so the flag separates a failed request
                        // from a successful but empty reply.
                        mView.onGetRewardRules(false, null);
                    }
                }));
    }

    @Override
    public void getFriends(String date, String type, String no, int page) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().<FriendBean>request(mModel.getFriends(date, type, no, page),
                new BaseObserver<BaseResponse<FriendBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<FriendBean> response) {
                        FriendBean datas = response.getData();
                        // Follows the reward-rules rule: true with possibly null data on success,
                        // false with null on error.
                        mView.onGetFriends(true, datas);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mView.onGetFriends(false, null);
                    }
                }));
    }

    @Override
    public void invite(int type) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().<InviteBean>request(mModel.invite(type),
                new BaseObserver<BaseResponse<InviteBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<InviteBean> response) {
                        InviteBean datas = response.getData();
                        // Here the flag is datas != null, so an empty reply and a failed request
                        // both arrive as false.
                        mView.onInvite(datas != null, datas);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mView.onInvite(false, null);
                    }
                }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().<WXAppIdBean>request(mModel.getWxAppId(),
                new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> response) {
                        WXAppIdBean datas = response.getData();
                        // As with invite, false covers both a null payload and an error.
                        mView.onGetWxAppId(datas != null, datas);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mView.onGetWxAppId(false, null);
                    }
                }));
    }

    @Override
    public void getMemberDetail(boolean isLevelOne, FriendBean.ListBean.DataBean item) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().<MemberDetailBean>request(mModel.getMemberDetail(item.getUser_id()),
                new BaseObserver<BaseResponse<MemberDetailBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MemberDetailBean> response) {
                        MemberDetailBean datas = response.getData();
                        // Example: a reply with data gives (true, isLevelOne, item, data); a reply
                        // with null data gives (false, isLevelOne, item, null), the same as the
                        // error path below.
                        mView.onMemberDetail(datas != null, isLevelOne, item, datas);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mView.onMemberDetail(false, isLevelOne, item, null);
                    }
                }));
    }
}
