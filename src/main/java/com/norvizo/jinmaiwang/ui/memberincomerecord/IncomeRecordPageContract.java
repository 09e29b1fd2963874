/*
 * Links the income-record page's model, view and presenter. The presenter asks the model for a
 * page of records and reports back through two view callbacks, one for the summary totals and one
 * for the list rows.
 */
package com.norvizo.jinmaiwang.ui.memberincomerecord;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.IncomeRecordBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface IncomeRecordPageContract {

    interface IModel extends IBaseModel {
        /**
         * type is the page type the fragment was created with (1 or 2).
         */
        Observable<BaseResponse<IncomeRecordBean>> getIncomeRecord(int page, int perPage, int type);
    }

    interface IView extends IBaseView {
        void onGetIncome(IncomeRecordBean data);

        /**
         * On success datas may still be null, which the view treats as an empty page; on failure
         * datas is null.
         */
        void onGetIncomeRecord(boolean isRequestSuccess, List<IncomeRecordBean.ListBean> datas);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getIncomeRecord(int page, int perPage, int type);
    }
}
