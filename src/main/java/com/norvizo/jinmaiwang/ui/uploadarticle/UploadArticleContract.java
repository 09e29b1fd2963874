/*
 * Ties the three upload roles together: the model turns a URL into a request Observable, the
 * presenter subscribes to it, and the view receives only a success flag.
 */
package com.norvizo.jinmaiwang.ui.uploadarticle;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 录入文章Contract
 */
public interface UploadArticleContract {
    interface IView extends IBaseView {
        void onUploadArticle(boolean isSuccess);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse> uploadArticle(String articleUrl);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void uploadArticle(String articleUrl);
    }
}
