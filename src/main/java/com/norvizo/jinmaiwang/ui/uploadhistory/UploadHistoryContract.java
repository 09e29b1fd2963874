/*
 * Ties together the parts of the upload-history screen. The model turns a page number into an
 * Observable of a response holding a list of records, and the view receives a success flag with
 * that list. The presenter's getList connects the two.
 */
package com.norvizo.jinmaiwang.ui.uploadhistory;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.UploadHistoryBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface UploadHistoryContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<UploadHistoryBean>>> getList(int page);

    }

    interface IView extends IBaseView {

        void onGetList(boolean isRequestSuccess, List<UploadHistoryBean> data);

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         * 获取列表
         *
         * @param page 页码
         */
        public abstract void getList(int page);

    }
}
