package com.norvizo.jinmaiwang.net.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of one owner so that they end together.
 */
public class RxManager {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposes every tracked subscription; anything added afterwards is disposed at once.
     */
    public void dispose() {
        // dispose, not clear: the composite stays closed, so one manager serves one owner only.
        mCompositeDisposable.dispose();
    }
}
