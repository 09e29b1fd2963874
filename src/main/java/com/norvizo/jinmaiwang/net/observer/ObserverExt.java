/*
 * Lazily created singleton whose convert method flatMaps each BaseResponse<T> through BaseFunc,
 * turning the stream into an Observable<T>.
 */
package com.norvizo.jinmaiwang.net.observer;

import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public class ObserverExt {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ObserverExt mInstance = null;

    private ObserverExt() {
    }

    public static ObserverExt getInstance() {
        if (mInstance == null) {
            synchronized (ObserverExt.class) {
                if (mInstance == null) {
                    mInstance = new ObserverExt();
                }
            }
        }
        return mInstance;
    }

    public <T> Observable<T> convert(Observable<BaseResponse<T>> observable) {
        return observable.flatMap(new BaseFunc<>());
    }

}
