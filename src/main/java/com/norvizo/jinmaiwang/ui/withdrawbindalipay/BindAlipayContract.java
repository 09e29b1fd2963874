/*
 * Defines the model, view and presenter roles for binding an Alipay account. Creating and changing
 * a binding both end in the same onBind callback, so the view handles both outcomes alike.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindalipay;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.BindAlipayNotesBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public interface BindAlipayContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<BindAlipayNotesBean>> getNotes(String key);

        Observable<BaseResponse> bind(String realName, String alipayAccount);

        /**
         * Besides the new name and account, this takes the id of the binding being changed.
         */
        Observable<BaseResponse> bindchange(String id, String realName, String alipayAccount);

    }

    interface IView extends IBaseView {
        /**
         * The presenter calls this only with non-null notes data.
         */
        void onGetNotes(BindAlipayNotesBean bean);

        void onBind(boolean isSuccess, String status);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getNotes(String key);

        public abstract void bind(String realName, String alipayAccount);

        public abstract void bindchange(String id, String realName, String alipayAccount);
    }
}
