/*
 * Shows article search results for the keyword set by setKeyword(), paged through
 * SearchResultPresenter. getSearchResult(false) starts a fresh search at page 1 behind a loading
 * dialog, and the adapter's load-more callback calls getSearchResult(true) for the next page.
 * Results arrive in onGetSearchResult, which uses mIsLoadMore to choose between replacing and
 * appending. Before results are shown, articles whose ids are in ReadArticleDbHelper are flagged
 * as read, and opening an article records it there.
 */
package com.norvizo.jinmaiwang.ui.searchresult;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpFragment;
import com.norvizo.jinmaiwang.bean.ArticleListBean.ListBean;
import com.norvizo.jinmaiwang.db.ReadArticleDbHelper;
import com.norvizo.jinmaiwang.ui.articlelist.ArticleListAdapter;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.LogUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseMvpFragment<SearchResultPresenter, SearchResultModel>
        implements SearchResultContract.IView {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Backing list handed to the adapter, so each edit must be followed by an adapter notify call.
     */
    private List<ListBean> mDatas = new ArrayList<>();

    private ArticleListAdapter mAdapter;
    private ReadArticleDbHelper mReadArticleDbHelper;

    /**
     * Must be set through setKeyword() before getSearchResult() is called, since it goes to the
     * presenter as is.
     */
    private String mKeyword;

    /**
     * Remembers which kind of request is in flight, because the callback receives no such flag.
     */
    private boolean mIsLoadMore;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mReadArticleDbHelper = new ReadArticleDbHelper(mActivity);
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new ArticleListAdapter(103, mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                    ActivityManagers.startNewsDetail(mActivity,
                            mDatas.get(position).getId(),
                            mDatas.get(position).getJumpUrl());
                    // Records the opened article so its row shows as read now and in later result
                    // pages.
                    setRead(position);
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSearchResult(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public void clearSearchResult() {
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void getSearchResult(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;

        // With no presenter no request is made; a pending load-more is marked failed so the footer
        // stops loading.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
        } else {
            if (isLoadMore) {
                // The page advances before the request and is rolled back in the failure callback,
                // so a retried load-more asks for the same page again.
                mPage++;
            } else {
                showLoadingDialog();
                mPage = 1;
            }

            mPresenter.getSearchResult(mKeyword, mPage);
        }
    }

    //--------------------------callback--------------------------//

    @Override
    public void onGetSearchResult(boolean isRequestSuccess, List<ListBean> datas) {
        if (isRequestSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(datas)) {
                    compare2SetRead(datas);

                    mAdapter.loadMoreComplete();
                    // The insert position counts header rows ahead of the data, e.g. with no
                    // headers and 20 items shown, 10 new items are announced at positions 20 to
                    // 29.
                    int startPosition = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int dataSize = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(startPosition, dataSize);
                } else {
                    // An empty successful page ends paging with the adapter's no-more state.
                    mAdapter.loadMoreEnd();
                }
            } else {
                hideLoadingDialog();
                // A refresh clears old results even when the new page is empty, so the empty view
                // appears; load more is turned off if the first page does not fill the screen.
                mDatas.clear();
                if (ListUtils.notEmpty(datas)) {
                    compare2SetRead(datas);
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                mPage--;
            } else {
                hideLoadingDialog();
            }
        }
    }

    //--------------------------private--------------------------//

    private void setRead(int position) {
        if (ListUtils.notEmpty(mDatas)
                && mDatas.size() > position) {
            mReadArticleDbHelper.addArticle(mDatas.get(position).getId());
            mDatas.get(position).setRead(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    private void compare2SetRead(List<ListBean> datas) {
        // Loads the stored read ids once per page and flags each incoming article whose id is
        // among them; this runs before the items are added, so their first draw already shows the
        // read state.
        List<Integer> readArticleList = mReadArticleDbHelper.getReadArticleList();
        LogUtils.d(readArticleList);

        if (ListUtils.notEmpty(datas)
                && ListUtils.notEmpty(readArticleList)) {
            for (ListBean listBean : datas) {
                if (readArticleList.contains(listBean.getId()))
                    listBean.setRead(true);
            }
        }
    }
}
