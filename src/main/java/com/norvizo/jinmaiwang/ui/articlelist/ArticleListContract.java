package com.norvizo.jinmaiwang.ui.articlelist;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.ArticleListBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 文章列表
 */
public interface ArticleListContract {

    interface IView extends IBaseView {

        /**
         * Delivers one page of a paged load. total is passed through with the list so the view can
         * tell when paging is done; on failure, isSuccess is false.
         */
        void onGetArticleList(boolean isSuccess, int total, List<ArticleListBean.ListBean> dataList);

        /**
         * Delivers the result of a refresh as the whole bean instead of an unpacked list.
         */
        void onRefreshArticleList(boolean isSuccess, ArticleListBean data);
    }

    interface IModel extends IBaseModel {

        /**
         * type selects the list and page is the page to fetch. total is passed as the presenter's
         * pageSize.
         */
        Observable<BaseResponse<ArticleListBean>> getArticleList(int type, int page, int total);

        Observable<BaseResponse<ArticleListBean>> refreshArticleList(int type, int total);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * The pageSize given here reaches the model as its total argument.
         */
        public abstract void getArticleList(int type, int page, int pageSize);

        public abstract void refreshArticleList(int type, int pageSize);
    }
}
