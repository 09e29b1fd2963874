/*
 * Hosts a keyword search screen that swaps two fragments in one container: search history in slot
 * 0 and search results in slot 1. Typing, the clear icon, the search button and the keyboard's
 * search key all lead either to search() or to the empty-text path, and both pick the visible slot
 * through showHideFragment. A search gives the trimmed keyword to the result fragment, starts a
 * fetch and records the keyword in history. Emptying the field switches back to history and clears
 * the old results.
 */
package com.norvizo.jinmaiwang.ui.search;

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
import com.norvizo.jinmaiwang.base.BaseActivity;
import com.norvizo.jinmaiwang.base.BaseFragment;
import com.norvizo.jinmaiwang.ui.searchhistory.SearchHistoryFragment;
import com.norvizo.jinmaiwang.ui.searchresult.SearchResultFragment;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.edittext.TextWatcherWrap;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_search_keyword)
    EditText mEtKeyword;
    @BindView(R.id.iv_search_clear_keyword)
    ImageView mIvClearKeyword;
    @BindView(R.id.tv_search_search_keyword)
    TextView mTvSearch;

    /**
     * Slot 0 holds the history fragment and slot 1 the result fragment. Every lookup below checks
     * the type before casting, so a null slot is skipped.
     */
    private BaseFragment[] mFragments = new BaseFragment[2];
    /**
     * The fragment now shown, passed as the one to hide on the next switch.
     */
    private BaseFragment mLastFragment;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard so it does not stay up while the screen is in the background.
        hideSoftInput(mEtKeyword);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mIvClearKeyword.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mEtKeyword.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                // The text is trimmed, so a field of only spaces counts as empty: the clear icon
                // hides, the search button is disabled and the history view comes back.
                String trim = s.toString().trim();
                ViewUtils.setIsVisible(mIvClearKeyword, StringUtils.notEmpty(trim));
                mTvSearch.setEnabled(StringUtils.notEmpty(trim));
                if (StringUtils.isEmpty(trim)) {
                    afterTextChanged2Empty();
                }
            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search key. Any other action returns
                // false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initFragments(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear_keyword:
                clearSearchKeyword();
                break;
            case R.id.tv_search_search_keyword:
                search();
                break;
            default:
                break;
        }
    }

    /**
     * Empties the field, refocuses it and reopens the keyboard so typing can resume at once, then
     * shows history and drops the stale results.
     */
    private void clearSearchKeyword() {
        mEtKeyword.setText(null);
        mEtKeyword.requestFocus();
        showHideFragment(0);
        showSoftInput(mEtKeyword);
        if (mFragments[1] != null &&
                mFragments[1] instanceof SearchResultFragment) {
            SearchResultFragment fragment = (SearchResultFragment) mFragments[1];
            fragment.clearSearchResult();
        }
    }

    private void afterTextChanged2Empty() {
        showHideFragment(0);
        if (mFragments[1] != null &&
                mFragments[1] instanceof SearchResultFragment) {
            SearchResultFragment fragment = (SearchResultFragment) mFragments[1];
            fragment.clearSearchResult();
        }
    }

    /**
     * For example, "shoes" fills the field, the cursor moves to index 5 at the end, and search()
     * then reads the field back, so this path and the button share one flow. An empty keyword does
     * nothing.
     */
    public void search(String keyword) {
        if (StringUtils.notEmpty(keyword)) {
            mEtKeyword.setText(keyword);
            mEtKeyword.setSelection(keyword.length());
            search();
        }
    }

    private void search() {
        // Reads the keyword from the field, not from a parameter. A blank or spaces-only keyword
        // returns before any fragment switch.
        String keyword = mEtKeyword.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        hideSoftInput(mEtKeyword);
        // The result fragment is shown before its fetch starts, and the keyword goes into history
        // only after the search has been dispatched.
        showHideFragment(1);
        if (mFragments[1] != null &&
                mFragments[1] instanceof SearchResultFragment) {
            SearchResultFragment fragment = (SearchResultFragment) mFragments[1];
            fragment.setKeyword(keyword);
            fragment.getSearchResult(false);
        }
        if (mFragments[0] != null &&
                mFragments[0] instanceof SearchHistoryFragment) {
            SearchHistoryFragment fragment = (SearchHistoryFragment) mFragments[0];
            fragment.insert(keyword);
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        // On first creation both fragments are built and added together, and the 0 argument makes
        // history the visible one. After a restore the fragment manager has already recreated
        // them, so they are looked up by class rather than added a second time.
        if (savedInstanceState == null) {
            mFragments[0] = SearchHistoryFragment.newInstance();
            mFragments[1] = SearchResultFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_search_container, 0, mFragments[0], mFragments[1]);
            mLastFragment = mFragments[0];
        } else {
            mFragments[0] = findFragment(SearchHistoryFragment.class);
            mFragments[1] = findFragment(SearchResultFragment.class);
        }
    }

    private void showHideFragment(int index) {
        // Shows the chosen slot, hides the previous one, then remembers the new one for the next
        // switch.
        showHideFragment(mFragments[index], mLastFragment);
        mLastFragment = mFragments[index];
    }

}
