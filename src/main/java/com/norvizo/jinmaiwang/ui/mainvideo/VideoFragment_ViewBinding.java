/*
 * Binds VideoFragment's annotated view fields. The constructor looks up each id in the given root
 * view and assigns it to the target, and unbind sets them back to null so the fragment keeps no
 * views after teardown. The constructor must run before the fields are used, and unbind may run
 * only once.
 */
package com.norvizo.jinmaiwang.ui.mainvideo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.google.android.material.tabs.TabLayout;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or
        // the view has another type, so a layout mismatch surfaces here at bind time.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_home_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_home_top, "field 'mTvTop'", TextView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_home_search, "field 'mTvSearch'", TextView.class);
        target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_home_upload, "field 'mTvUpload'", TextView.class);
        target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_home_sign_in, "field 'mTvSignIn'", TextView.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTl'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewStatusBar = null;
        target.mLlContent = null;
        target.mTvTop = null;
        target.mTvSearch = null;
        target.mTvUpload = null;
        target.mTvSignIn = null;
        target.mTl = null;
        target.mVp = null;
    }
}
