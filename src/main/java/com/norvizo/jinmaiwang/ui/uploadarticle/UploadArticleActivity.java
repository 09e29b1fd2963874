/*
 * A form screen where the user types or pastes an article link to upload. While the trimmed text
 * is non-empty, a clear icon is shown. Both the Done key and the upload button go through
 * uploadArticle, which hides the keyboard, trims and validates the link, shows a loading dialog
 * and passes the link to UploadArticlePresenter. The result comes back through onUploadArticle.
 * The action-bar button and the search button call ActivityManagers.startMyUpload and
 * startSearchArticle.
 */
package com.norvizo.jinmaiwang.ui.uploadarticle;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.edittext.TextWatcherWrap;

public class UploadArticleActivity extends BaseMvpActivity<UploadArticlePresenter, UploadArticleModel>
        implements UploadArticleContract.IView, View.OnClickListener {
    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;
    @BindView(R.id.et_upload_article_link)
    EditText mEtLink;
    @BindView(R.id.iv_upload_article_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_upload_article_upload)
    TextView mTvUpload;
    @BindView(R.id.tv_upload_article_search)
    TextView mTvSearch;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_upload_article;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvActionBarRight.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mTvUpload.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvActionBarRight.setVisibility(View.VISIBLE);
        mTvActionBarRight.setText(R.string.upload_article_view_upload_history);
        mEtLink.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                // Whitespace counts as empty, so typing "   " keeps the clear icon hidden.
                ViewUtils.setIsVisible(mIvClear, StringUtils.notEmpty(s.toString().trim()));
            }
        });
        mEtLink.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done is consumed by returning true; any other action returns false and gets
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    uploadArticle();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action_bar_right:
                ActivityManagers.startMyUpload(mContext, 2);
                break;
            case R.id.iv_upload_article_clear:
                clearLink();
                break;
            case R.id.tv_upload_article_upload:
                uploadArticle();
                break;
            case R.id.tv_upload_article_search:
                ActivityManagers.startSearchArticle(mContext);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.upload_article_title);
    }

    private void clearLink() {
        // Emptying the field triggers the text watcher, which hides the clear icon again; focus
        // and the keyboard return so the user can type at once.
        mEtLink.setText(null);
        mEtLink.requestFocus();
        showSoftInput(mEtLink);
    }

    private void uploadArticle() {
        // The keyboard is hidden first, even when the link turns out to be empty.
        hideSoftInput(mEtLink);
        // Trimming means " abc " is sent as "abc", and whitespace-only input falls into the
        // empty-link toast.
        String link = mEtLink.getText().toString().trim();
        if (StringUtils.isEmpty(link)) {
            showToast(R.string.upload_article_toast_empty_link);
            return;
        }
        // With no presenter, nothing is sent and no loading dialog appears.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog(getString(R.string.upload_article_uploading));
        mPresenter.uploadArticle(link);
    }

    @Override
    public void onUploadArticle(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            showToast(R.string.upload_article_toast_upload_success);
            ActivityManagers.startMyUpload(mContext, 2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, so it does not linger after leaving
        // for another screen.
        hideSoftInput(mEtLink);
    }
}
