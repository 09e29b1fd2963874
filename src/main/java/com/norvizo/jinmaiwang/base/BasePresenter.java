/*
 * Holds a presenter's model and view from attachMV until detachMV, which first disposes the shared
 * RxManager's subscriptions and then sets both references to null.
 */
package com.norvizo.jinmaiwang.base;

import com.norvizo.jinmaiwang.net.rx.RxManager;

public abstract class BasePresenter<M, V> {
    public M mModel;
    public V mView;
    //rxjava统一管理
    protected RxManager mRxManager = new RxManager();

    public void attachMV(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    public void detachMV() {
        mRxManager.dispose();
        mModel = null;
        mView = null;
    }
}
