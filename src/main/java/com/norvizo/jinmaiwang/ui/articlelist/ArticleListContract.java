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
         * Delivers one page of a paged load with the page number the response reports (0 without
         * data); on failure, isSuccess is false.
         */
        void onGetArticleList(boolean isSuccess, int page, List<ArticleListBean.ListBean> dataList);

        /**
         * Delivers the result of a refresh as the whole bean instead of an unpacked list.
         */
        void onRefreshArticleList(boolean isSuccess, ArticleListBean data);
    }

    interface IModel extends IBaseModel {

        /**
         * channelId selects the channel (sent as tag_id), page is the page to fetch and type the
         * kind of list.
         */
        Observable<BaseResponse<ArticleListBean>> getArticleList(int channelId, int page, int type);

        Observable<BaseResponse<ArticleListBean>> refreshArticleList(int type, int tagId);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * The arguments reach the model as they are given.
         */
        public abstract void getArticleList(int channelId, int page, int type);

        public abstract void refreshArticleList(int type, int tagId);
    }
}
