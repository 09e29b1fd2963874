package com.norvizo.jinmaiwang.ui.inputinvitecode;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.InputInviteCodeBindBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

/**
 * Ties the invite-code screen's roles together. The model returns the bind request as an
 * Observable, the abstract presenter's bind drives it, and the view receives the outcome through
 * onBind as a success flag plus a message meant for display.
 */
public interface InputInviteCodeContract {

    interface IView extends IBaseView{
        void onBind(boolean isSuccess, String message);
    }

    interface IModel extends IBaseModel {
         Observable<BaseResponse<InputInviteCodeBindBean>> bind(String inviteCode);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView>{

        public abstract void bind(String inviteCode);

    }
}
