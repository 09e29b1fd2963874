/*
 * Ties the screen's model, view and presenter together. The model returns a response holding a
 * member array for a page, the presenter takes that page number, and the view receives a success
 * flag with the rows.
 */
package com.norvizo.jinmaiwang.ui.disabledmembers;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.DisabledMemberInfo;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface DisabledMemberListContract {

    // 对应的功能请求方法
    interface IModel extends IBaseModel {
        Observable<BaseResponse<DisabledMemberInfo[]>> getDisabledMemberList(int page);
    }

    // 对应的监听器回调方法
    interface IView extends IBaseView {
        /**
         * lists is null after a failure and when a successful response carries no data.
         */
        void onGetDisabledMemberList(boolean isRequestSuccess, List<DisabledMemberInfo> lists);
    }

    // 给 V 层提供调用的方法
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getDisabledMemberList(int page);
    }
}
