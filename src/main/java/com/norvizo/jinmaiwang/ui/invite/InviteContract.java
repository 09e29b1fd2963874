/*
 * Declares the MVP contract for the invite screen. The model returns RxJava Observables of
 * BaseResponse for the images, the invite URL and the WeChat app id; the presenter has a method of
 * the same name for each; and the view gets each result through an on-callback. The URL and app id
 * callbacks carry a success flag beside the bean, while onGetImages receives only the list.
 */
package com.norvizo.jinmaiwang.ui.invite;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.InviteImagesBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述:       我的邀请
 */
public interface InviteContract {

    //<editor-fold desc="Model">
    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<InviteImagesBean>>> getImages();

        Observable<BaseResponse<InviteBean>> getInviteUrl(int type);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }
    //</editor-fold>

    //<editor-fold desc="View">
    interface IView extends IBaseView {
        void onGetImages(List<InviteImagesBean> list);

        void onGetInviteUrl(boolean isSuccess, InviteBean bean);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean bean);
    }
    //</editor-fold>

    //<editor-fold desc="Presenter">
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getImages();

        public abstract void getInviteUrl(int type);

        public abstract void getWxAppId();
    }
    //</editor-fold>

}
