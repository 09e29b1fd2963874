package com.norvizo.jinmaiwang.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen with a presenter and a model, made from the type arguments of the subclass and
 * attached before initView. A raw subclass gets neither.
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseActivity {

    protected P mPresenter;
    protected M mModel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // types[0] and types[1] must be the presenter and the model, in this class's order; every
        // base shown keeps that order.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            mPresenter = MvpUtils.newInstance(types[0]);
            mModel = MvpUtils.newInstance(types[1]);
            if (mPresenter != null) {
                mPresenter.attachMV(mModel, this);
            }
        }
        // This runs before super.onCreate, so the presenter is attached before initView and
        // initData run.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter is detached before the base tears down the views.
            mPresenter.detachMV();
        }
        super.onDestroy();
    }
}
