package com.norvizo.jinmaiwang.ui.searchresult;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.ArticleListBean.ListBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * The search result screen's view, model and presenter contract; the model receives the keyword as
 * typed, and the search request's @Query encodes it.
 */
public interface SearchResultContract {
    interface IView extends IBaseView {
        /**
         * On failure datas is null; on success it may also be null or empty when the server
         * returns no items.
         */
        void onGetSearchResult(boolean isRequestSuccess, List<ListBean> datas);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<ListBean>>> getSearchResult(String keyword, int page);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getSearchResult(String keyword, int page);
    }
}
