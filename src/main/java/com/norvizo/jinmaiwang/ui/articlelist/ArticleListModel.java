/*
 * Supplies the two network observables for the list, both from RetrofitManager's ApiService: a
 * refresh by type and tag id, and a paged fetch by channel, page and type.
 */
package com.norvizo.jinmaiwang.ui.articlelist;

import com.norvizo.jinmaiwang.bean.ArticleListBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class ArticleListModel implements ArticleListContract.IModel {
    @Override
    public Observable<BaseResponse<ArticleListBean>> refreshArticleList(int type, int tagId) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .refreshArticleList(type,tagId);
    }

    @Override
    public Observable<BaseResponse<ArticleListBean>> getArticleList(int channelId, int page, int type) {
        // Arguments go to the API in channel, page, type order.
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .articleList(channelId,page,type);
    }
}
