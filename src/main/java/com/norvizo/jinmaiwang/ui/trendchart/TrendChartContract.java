/*
 * Declares the three roles of the trend chart screen: the model returns the daily request as an
 * Observable, the presenter's getDailyDatas runs it, and the view receives the outcome through
 * onGetDailyDatas.
 */
package com.norvizo.jinmaiwang.ui.trendchart;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.TrendChartDailyBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TrendChartContract {
    interface IView extends IBaseView {

        /**
         * A false isSuccess comes with a null list, and a true one may also carry null when the
         * response has no data.
         */
        void onGetDailyDatas(boolean isSuccess, List<TrendChartDailyBean.ListBean> datas);
    }

    interface IModel extends IBaseModel {

        /**
         * 获取日数据
         */
        Observable<BaseResponse<TrendChartDailyBean>> getDailyDatas(String hourDataDate);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         * 获取日数据
         */
        public abstract void getDailyDatas(String hourDataDate);
    }
}
