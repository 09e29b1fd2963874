/*
 * Supplies the fixed four-entry state filter and the network request for one page of withdrawal
 * records.
 */
package com.norvizo.jinmaiwang.ui.withdrawrecord;

import com.norvizo.jinmaiwang.bean.CommonFilterBean;
import com.norvizo.jinmaiwang.bean.WithdrawalRecordBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter ids 3, 0, 1 and 2 are the state values sent as the list request's state.
 */
public class WithdrawRecordModel implements WithdrawRecordContract.IModel {
    @Override
    public List<CommonFilterBean> getFilterDatas(int defaultTag) {
        List<CommonFilterBean> datas = new ArrayList<>();
        // Only the entry whose id equals defaultTag is marked selected. For example, 1 marks only
        // the 审核失败 entry, and a value outside 0 to 3 marks none.
        datas.add(new CommonFilterBean("全部", 3, defaultTag == 3));
        datas.add(new CommonFilterBean("审核中", 0, defaultTag == 0));
        datas.add(new CommonFilterBean("审核失败", 1, defaultTag == 1));
        datas.add(new CommonFilterBean("已完成", 2, defaultTag == 2));
        return datas;
    }

    @Override
    public Observable<BaseResponse<WithdrawalRecordBean>> getList(int state, int page, int perPage) {
        // Returns the Observable from the Withdraw API service; nothing in this method subscribes
        // to it.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class)
                .withdrawRecord(state, page);
    }
}
