/*
 * Empty view, model and presenter roles that let the web screen use the shared MVP base classes.
 */
package com.norvizo.jinmaiwang.ui.commonweb;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;

public interface CommonWebContract {

    interface IModel extends IBaseModel {

    }

    interface IView extends IBaseView {

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

    }
}
