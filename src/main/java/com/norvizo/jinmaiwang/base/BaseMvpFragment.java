package com.norvizo.jinmaiwang.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment with a presenter and a model, made from the type arguments of the subclass and
 * attached before the view is made.
 */
public abstract class BaseMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseFragment {

    protected P mPresenter;
    protected M mModel;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate but before onCreateView, so the presenter is ready for
        // initView.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            mPresenter = MvpUtils.newInstance(types[0]);
            mModel = MvpUtils.newInstance(types[1]);
            if (mPresenter != null) {
                mPresenter.attachMV(mModel, this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment itself is destroyed.
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
        super.onDestroy();
    }
}
