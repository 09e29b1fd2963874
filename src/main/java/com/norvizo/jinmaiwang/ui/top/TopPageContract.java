/*
 * Declares the model, view and presenter roles of a ranking page. The model returns an Observable
 * of one page of articles for a type, the presenter requests it, and the view receives a success
 * flag with the list.
 */
package com.norvizo.jinmaiwang.ui.top;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.TopArticleBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TopPageContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<TopArticleBean>>> getList(String type, int page);

    }

    interface IView extends IBaseView {

        /**
         * isRequestSuccess is false on a network error or when the response carries no data, and
         * datas is then null.
         */
        void onGetList(boolean isRequestSuccess, List<TopArticleBean> datas);

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getList(String type, int page);

    }

}
