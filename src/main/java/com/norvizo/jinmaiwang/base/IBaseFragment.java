/*
 * Fragment contract that adds hooks to set up the view and the data, a lazy-load switch, and
 * helpers that start an activity by class, with an optional Bundle and request code.
 */
package com.norvizo.jinmaiwang.base;

import android.os.Bundle;
import android.view.View;

public interface IBaseFragment extends IBaseView {
    /**
     * 初始化view与数据
     */
    void initView(View view);

    void initData(Bundle savedInstanceState);

    boolean isLazyFragment();

    void startActivity(Class cls);

    void startActivity(Class cls, Bundle bundle);

    void startActivityForResult(Class cls, int requestCode);

    void startActivityForResult(Class cls, Bundle bundle, int requestCode);
}
