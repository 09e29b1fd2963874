/*
 * Binds the search screen's keyword field, clear icon and search button to the activity's fields,
 * and sets them back to null on unbind.
 */
package com.norvizo.jinmaiwang.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root in which the three views are found.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or if the view is not of the
        // expected type.
        target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'mEtKeyword'", EditText.class);
        target.mIvClearKeyword = Utils.findRequiredViewAsType(source, R.id.iv_search_clear_keyword, "field 'mIvClearKeyword'", ImageView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_search_keyword, "field 'mTvSearch'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind fails at once instead of passing silently. The target is released before
        // its fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEtKeyword = null;
        target.mIvClearKeyword = null;
        target.mTvSearch = null;
    }
}
