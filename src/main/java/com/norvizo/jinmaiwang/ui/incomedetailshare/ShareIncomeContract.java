/*
 * Ties the income list screen together: the view asks the presenter for a type and page, and the
 * presenter reads them from the model and reports back through onGetList.
 */
package com.norvizo.jinmaiwang.ui.incomedetailshare;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.ShareIncomeBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface ShareIncomeContract {
    interface IView extends IBaseView {

        /**
         * datas is null when the request failed.
         */
        void onGetList(boolean isRequestSuccess, List<ShareIncomeBean> datas);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<ShareIncomeBean>>> getList(int type, int page);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(int type, int page);
    }

}
