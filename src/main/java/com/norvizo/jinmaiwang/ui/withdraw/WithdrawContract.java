/*
 * Defines the three roles of the withdrawal screen. The model returns RxJava Observables of server
 * responses, the presenter starts each request, and the view gets the results through callbacks.
 * Most view callbacks carry a success flag together with a payload or message, and the presenter
 * passes null for these on failure.
 */
package com.norvizo.jinmaiwang.ui.withdraw;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.PayTypeBean;
import com.norvizo.jinmaiwang.bean.WithDrawInfo;
import com.norvizo.jinmaiwang.bean.WithdrawBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface WithdrawContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<WithdrawBean>>> getData();

        Observable<BaseResponse<WithDrawInfo>> withDrawInfo(String key);

        /**
         * Returns a bare BaseResponse with no typed data, so the caller can read only its status
         * or message.
         */
        Observable<BaseResponse> bindWx(String wxCode);

        Observable<BaseResponse<PayTypeBean>> getPayType();

        Observable<BaseResponse<MineIncomeBean>> getIncome();

        /**
         * The amount is sent twice: as text in amount and as the chosen option's id in moneyId.
         */
        Observable<BaseResponse> withdraw(String withdrawalModeId, String amount, int moneyId);
    }

    interface IView extends IBaseView {
        void onGetData(boolean isSuccess, List<WithdrawBean> datas);

        void onGetWithdrawInfo(boolean isSuccess, WithDrawInfo bean);

        void onBindWx(boolean isSuccess, String status);

        void onWithdraw(boolean isSuccess, String msg);

        /**
         * Called in place of onWithdraw when the withdraw request fails with error code 422.
         */
        void notBindPhone();

        void onGetPayType(boolean isSuccess, PayTypeBean data);

        /**
         * The presenter calls this only with non-null data, and there is no failure counterpart.
         */
        void onGetIncome(MineIncomeBean bean);
    }

    /**
     * getPayType is not declared here, so code holding only this type cannot request pay types.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getData();

        public abstract void withDrawInfo(String key);

        public abstract void bindWx(String wxCode);

        public abstract void withdraw(String withdrawalModeId, String amount, int moneyId);

        public abstract void getIncome();
    }
}
