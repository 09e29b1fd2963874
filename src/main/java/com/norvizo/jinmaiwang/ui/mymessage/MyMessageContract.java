/*
 * Declares the view, model and presenter types for the message screen; none of the three adds
 * members to its base type.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;

public interface MyMessageContract {
    interface IView extends IBaseView {
    }

    interface IModel extends IBaseModel {
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
    }
}
