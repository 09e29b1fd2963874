package com.norvizo.jinmaiwang.ui.main;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.MineMessagePromptBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

/**
 * Groups the MVP view, model and presenter types for the main screen: the unread prompt of the
 * mine tab.
 */
public interface MainContract {

    interface IView extends IBaseView {

        void onGetMineMessagePrompt(MineMessagePromptBean dataBean);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<MineMessagePromptBean>> getMineMessagePrompt();
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getMineMessagePrompt();
    }
}
