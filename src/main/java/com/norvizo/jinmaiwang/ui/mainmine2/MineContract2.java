/*
 * Declares the mine screen's MVP contract as a model, a view and an abstract presenter. The model
 * returns income, master info and reward rules as Observables of BaseResponse, the presenter has
 * one trigger per request, and the view gets one callback per result. Only the income callback has
 * no success flag.
 */
package com.norvizo.jinmaiwang.ui.mainmine2;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.MyMasterInfoBean;
import com.norvizo.jinmaiwang.bean.RewardRulesBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public interface MineContract2 {
    /**
     * 视图提供者
     */
    interface IView extends IBaseView {
        void onGetIncome(MineIncomeBean bean);

        void onGetMyMasterInfo(boolean success, MyMasterInfoBean bean);

        void onGetRewardRules(boolean success, RewardRulesBean bean);
    }

    /**
     * 数据适配者
     */
    interface IModel extends IBaseModel {
        /**
         * 获取我的收益
         */
        Observable<BaseResponse<MineIncomeBean>> getIncome();


        /**
         * 获取我的师傅信息
         */
        Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo();

        /**
         * 获取奖励规则
         */
        Observable<BaseResponse<RewardRulesBean>> getRewardRules();
    }

    /**
     * Ties BasePresenter to this contract's IModel and IView; a concrete presenter implements each
     * trigger and answers through the matching IView callback.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getIncome();

        public abstract void getMyMasterInfo();

        public abstract void getRewardRules();
    }
}
