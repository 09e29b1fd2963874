/*
 * Binds the fragment's layout with ButterKnife, runs initView once the view exists, and makes
 * initData run once per view. A normal fragment loads in onViewCreated; a lazy one loads only when
 * it is resumed, not hidden and visible to the user. The flag mDataLoaded is reset when the view
 * is destroyed, so a rebuilt view loads again. Keyboard, loading dialog, login and popup calls go
 * to the host activity when it implements IBaseView and are skipped otherwise; toasts use the
 * activity directly.
 */
package com.norvizo.jinmaiwang.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norvizo.jinmaiwang.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: layout, view binding, and initData right away or, for a lazy fragment,
 * the first time it is shown. The view operations hand on to the host screen.
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {

    protected Activity mActivity;
    protected int mPage = 1;
    protected int mPerPage = 10;

    private Unbinder mUnbinder;
    /**
     * Kept from onViewCreated because a lazy fragment calls initData later, outside that callback.
     */
    private Bundle mSavedInstanceState;
    /**
     * True once initData has run for the current view; loadData checks and sets it, so the several
     * triggers below call initData at most once.
     */
    private boolean mDataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        initView(view);
        if (!isLazyFragment()) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a lazy fragment that is already visible when it resumes; for a fragment that has
        // already loaded, loadData does nothing.
        if (isShown()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A lazy fragment switched in by show and hide loads the first time it is unhidden while
        // resumed.
        if (isResumed() && isShown()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists or before the fragment resumes; then nothing
        // loads here, and onResume loads once both hold.
        if (isResumed() && isShown()) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the next view made for this fragment, for example when it comes back from the
        // back stack, runs initData again.
        mDataLoaded = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private boolean isShown() {
        // All three must hold: not hidden by a transaction, the visible hint set, and a view to
        // fill.
        return !isHidden() && getUserVisibleHint() && getView() != null;
    }

    private void loadData() {
        if (!mDataLoaded) {
            mDataLoaded = true;
            initData(mSavedInstanceState);
        }
    }

    protected abstract int getLayoutResID();

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    protected <T extends ViewModel> T getViewModelActivityProvider(Class<T> modelClass) {
        // Scoped to the host activity, so fragments of the same activity get the same instance of
        // a class.
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    @Override
    public void startActivity(Class cls) {
        startActivity(cls, null);
    }

    @Override
    public void startActivity(Class cls, Bundle bundle) {
        startActivity(newIntent(cls, bundle));
    }

    @Override
    public void startActivityForResult(Class cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    @Override
    public void startActivityForResult(Class cls, Bundle bundle, int requestCode) {
        startActivityForResult(newIntent(cls, bundle), requestCode);
    }

    private Intent newIntent(Class cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    private IBaseView host() {
        // Null when the host is not an IBaseView; each forwarder below checks for that and then
        // does nothing.
        return mActivity instanceof IBaseView ? (IBaseView) mActivity : null;
    }

    @Override
    public void hideSoftInput(View view) {
        if (host() != null) {
            host().hideSoftInput(view);
        }
    }

    @Override
    public void showSoftInput(View view) {
        if (host() != null) {
            host().showSoftInput(view);
        }
    }

    @Override
    public void showLoadingDialog() {
        if (host() != null) {
            host().showLoadingDialog();
        }
    }

    @Override
    public void showLoadingDialog(CharSequence message) {
        if (host() != null) {
            host().showLoadingDialog(message);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (host() != null) {
            host().hideLoadingDialog();
        }
    }

    @Override
    public void loginInvalid() {
        if (host() != null) {
            host().loginInvalid();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(mActivity, msg);
    }

    @Override
    public void showToast(@StringRes int resId) {
        ToastUtil.showToast(mActivity, resId);
    }

    @Override
    public void showPw(PopupWindow pw, View parent, int gravity) {
        if (host() != null) {
            host().showPw(pw, parent, gravity);
        }
    }

    @Override
    public void showPw(PopupWindow pw, View parent, int gravity, int x, int y) {
        if (host() != null) {
            host().showPw(pw, parent, gravity, x, y);
        }
    }

    @Override
    public void dismissPw(PopupWindow pw) {
        if (host() != null) {
            host().dismissPw(pw);
        }
    }
}
