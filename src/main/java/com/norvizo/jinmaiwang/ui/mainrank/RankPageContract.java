package com.norvizo.jinmaiwang.ui.mainrank;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.RankPageBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * MVP contract for one ranking page: the model fetches a page of a given date, and the presenter
 * reports the result to the view.
 */
public interface RankPageContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<RankPageBean>>> getList(String date, int page);
    }

    interface IView extends IBaseView {
        /**
         * On failure, data is null.
         */
        void onGetList(boolean isSuccess, List<RankPageBean> data);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(String date, int page);
    }
}
