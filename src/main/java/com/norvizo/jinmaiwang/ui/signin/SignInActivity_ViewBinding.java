/*
 * Binds the sign-in screen's views into fields of SignInActivity by looking each one up by
 * resource id under a root view, and clears those fields again in unbind. The one-argument
 * constructor searches the window's decor view, so it must run after the activity has set its
 * content view. Each lookup fails with an exception that names the field if its id is missing or
 * its view has another type. The constructor does not finish in that case. unbind may run once per
 * binding, and a second call throws.
 */
package com.norvizo.jinmaiwang.ui.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled; it becomes null in unbind, and that null is how
     * a repeated unbind is detected.
     */
    private SignInActivity target;

    /**
     * The decor view roots the whole window, so every id in the content layout can be found from
     * it; calling this before setContentView makes the first lookup fail.
     */
    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * `source` may be any view whose subtree holds all 23 ids below, which lets the same bindings
     * run against a view other than the window.
     */
    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        this.target = target;

        // Lookups run in this order and stop at the first failure, so fields after a missing id
        // stay unassigned.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mTvConsecutiveSignInDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_title_days, "field 'mTvConsecutiveSignInDays'", TextView.class);
        // Days one to seven each bind a pair: a day label and its award text, with ids numbered
        // day1 to day7.
        target.mTvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day1, "field 'mTvDay1'", TextView.class);
        target.mTvDay1Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day1_award, "field 'mTvDay1Award'", TextView.class);
        target.mTvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day2, "field 'mTvDay2'", TextView.class);
        target.mTvDay2Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day2_award, "field 'mTvDay2Award'", TextView.class);
        target.mTvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day3, "field 'mTvDay3'", TextView.class);
        target.mTvDay3Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day3_award, "field 'mTvDay3Award'", TextView.class);
        target.mTvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day4, "field 'mTvDay4'", TextView.class);
        target.mTvDay4Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day4_award, "field 'mTvDay4Award'", TextView.class);
        target.mTvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day5, "field 'mTvDay5'", TextView.class);
        target.mTvDay5Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day5_award, "field 'mTvDay5Award'", TextView.class);
        target.mTvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day6, "field 'mTvDay6'", TextView.class);
        target.mTvDay6Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day6_award, "field 'mTvDay6Award'", TextView.class);
        target.mTvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day7, "field 'mTvDay7'", TextView.class);
        target.mTvDay7Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day7_award, "field 'mTvDay7Award'", TextView.class);
        target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_btn, "field 'mTvSignIn'", TextView.class);
        target.mTvNotes1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_notes_1, "field 'mTvNotes1'", TextView.class);
        target.mTvNotes2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_notes_2, "field 'mTvNotes2'", TextView.class);
        target.mTvNotes3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_notes_3, "field 'mTvNotes3'", TextView.class);
        target.mTvStoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_story_title, "field 'mTvStoryTitle'", TextView.class);
        target.mIvStoryImage = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_story_image, "field 'mIvStoryImage'", ImageView.class);
        target.mTvStoryContent = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_story_content, "field 'mTvStoryContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target and nulls the field before clearing, so a second call finds null and
        // throws instead of clearing twice.
        SignInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so code that touches these views after unbind gets
        // null references.
        target.mSrl = null;
        target.mTvConsecutiveSignInDays = null;
        target.mTvDay1 = null;
        target.mTvDay1Award = null;
        target.mTvDay2 = null;
        target.mTvDay2Award = null;
        target.mTvDay3 = null;
        target.mTvDay3Award = null;
        target.mTvDay4 = null;
        target.mTvDay4Award = null;
        target.mTvDay5 = null;
        target.mTvDay5Award = null;
        target.mTvDay6 = null;
        target.mTvDay6Award = null;
        target.mTvDay7 = null;
        target.mTvDay7Award = null;
        target.mTvSignIn = null;
        target.mTvNotes1 = null;
        target.mTvNotes2 = null;
        target.mTvNotes3 = null;
        target.mTvStoryTitle = null;
        target.mIvStoryImage = null;
        target.mTvStoryContent = null;
    }
}
