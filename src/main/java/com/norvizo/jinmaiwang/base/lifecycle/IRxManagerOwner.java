/*
 * Lets an owner register network calls: addDisposable hands the observable and BaseObserver to
 * RetrofitManager.request and adds the handle it returns to the owner's RxManager.
 */
package com.norvizo.jinmaiwang.base.lifecycle;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.net.rx.RxManager;

import io.reactivex.Observable;

public interface IRxManagerOwner {

    RxManager getRxManager();

    default <T extends BaseResponse> void addDisposable(Observable<T> observable, BaseObserver<T> observer) {
        getRxManager().add(RetrofitManager.getInstance().request(observable, observer));
    }
}
