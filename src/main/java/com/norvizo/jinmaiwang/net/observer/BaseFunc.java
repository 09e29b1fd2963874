package com.norvizo.jinmaiwang.net.observer;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.exception.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Unwraps the envelope: a success emits its data (nothing when there is none), any other code
 * becomes an error.
 */
public class BaseFunc<T> implements Function<BaseResponse<T>, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(BaseResponse<T> response) {
        if (!response.success()) {
            // The status text, not message, becomes the error message.
            return Observable.error(ExceptionHandler.handleServerException(response.getCode(), response.getStatus()));
        }
        // Observable.just cannot take null, so a success without data completes with no item.
        return response.getData() == null ? Observable.<T>empty() : Observable.just(response.getData());
    }
}
