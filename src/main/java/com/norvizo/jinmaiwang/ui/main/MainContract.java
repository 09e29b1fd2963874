package com.norvizo.jinmaiwang.ui.main;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;

/**
 * Groups the MVP view, model and presenter types for the main screen; all three are empty.
 */
public interface MainContract {

    interface IView extends IBaseView {
    }

    interface IModel extends IBaseModel {
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
    }
}
