/*
 * Declares the view, presenter and model roles of the withdrawal-record screen: the view asks the
 * presenter, and the presenter reads the model and reports back through the two IView callbacks.
 */
package com.norvizo.jinmaiwang.ui.withdrawrecord;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.CommonFilterBean;
import com.norvizo.jinmaiwang.bean.WithdrawalRecordBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface WithdrawRecordContract {
    interface IView extends IBaseView {
        void onGetFilterDatas(List<CommonFilterBean> datas);

        /**
         * datas is null on failure and can also be null on success when the response has no data.
         * isRequestSuccess tells a failure apart from an empty page.
         */
        void onGetList(boolean isRequestSuccess, List<WithdrawalRecordBean.ListBean.DataBean> datas);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getFilterDatas(int defaultTag);

        /**
         * perPage is passed along, but the model shown here sends only state and page to the
         * server.
         */
        public abstract void getList(int state, int page, int perPage);
    }

    interface IModel extends IBaseModel {
        /**
         * Filter entries are built synchronously, while the record list is an Observable that the
         * presenter subscribes to.
         */
        List<CommonFilterBean> getFilterDatas(int defaultTag);

        Observable<BaseResponse<WithdrawalRecordBean>> getList(int state, int page, int perPage);
    }
}
