package com.norvizo.jinmaiwang.widget.recyclerview.brvah;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norvizo.jinmaiwang.R;

/**
 * The lists' load-more footer (layout view_brvah_load_more): loading, failed ("点击重试", a click
 * asks again through the adapter) and end states.
 */
public class BrvahLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_brvah_load_more;
    }

    /**
     * Each id must name a view in view_brvah_load_more; LoadMoreView shows the one for the current
     * state and hides the others.
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.brvah_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.brvah_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.brvah_load_more_end;
    }
}
