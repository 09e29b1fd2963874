/*
 * Declares the model, view and presenter roles for income-detail lists: the model returns
 * Observables of server responses for a type and page, the presenter subscribes and reports back,
 * and the view receives a success flag with a list of ContributeInComeBean.DataBean rows. The two
 * calls differ only in how the response wraps those rows: getList's response wraps them in
 * ContributeInComeBean, getOther's in a BasePageBean page.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.ContributeInComeBean;
import com.norvizo.jinmaiwang.bean.base.BasePageBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface IncomeDetailContract {
    interface IModel extends IBaseModel{
        Observable<BaseResponse<ContributeInComeBean>> getList(int type ,int page );
        Observable<BaseResponse<BasePageBean<ContributeInComeBean.DataBean>>> getOther(int type , int page);
    }

    interface IView extends IBaseView{
        void onGetList(boolean isSuccess , List<ContributeInComeBean.DataBean> bean );
        void onGetOther(boolean isSuccess , List<ContributeInComeBean.DataBean> bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView>{
        public abstract void getList(int type , int page );
        public abstract void getOther(int type , int page);
    }
}
