/*
 * Shows a paged article or video list for one channel, with pull-to-refresh and load-more. The
 * page type and channel id come from the fragment arguments. The fragment calls the presenter,
 * which answers through onGetArticleList and onRefreshArticleList. Load-more raises the mPage
 * counter before each request and lowers it again on failure. A refresh prepends fresh items and
 * briefly shows a prompt bar. Article pages, but not video pages, mark items read from a local
 * database, both on click and when a page arrives.
 */
package com.norvizo.jinmaiwang.ui.articlelist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpFragment;
import com.norvizo.jinmaiwang.bean.ArticleListBean;
import com.norvizo.jinmaiwang.db.ReadArticleDbHelper;
import com.norvizo.jinmaiwang.ui.mainhome.HomeFragment;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.LogUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:首页、头条列表fragment <p>
 */
public class ArticleListFragment extends BaseMvpFragment<ArticleListPresenter, ArticleListModel>
        implements ArticleListContract.IView {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_home_page_refresh_prompt)
    TextView mTvRefreshPrompt;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    /**
     * Passed to the adapter when it is built; the click handler and setRead read items from this
     * list by adapter position.
     */
    private List<ArticleListBean.ListBean> mDatas = new ArrayList<>();
    private ArticleListAdapter mAdapter;
    /**
     * Page type 102 turns off read tracking in both setRead and compare2SetRead.
     */
    private int mPageType;
    private ReadArticleDbHelper mReadArticleDbHelper;
    private int mChannelId;

    /**
     * @param pageType used to distinguish between article list page (101) and video list page (102)
     * @param channelId the channel id
     * @return an ArticleListFragment instance
     */
    public static ArticleListFragment newInstance(int pageType,int channelId) {
        ArticleListFragment fragment = new ArticleListFragment();

        // These argument keys must match the ones read back in initView.
        Bundle bundle = new Bundle();
        bundle.putInt("article_list_page_type", pageType);
        bundle.putInt("channel_id",channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private MyHandler mHandler = new MyHandler(mActivity);

    private static class MyHandler extends Handler {
        private WeakReference<Context> mContextRef;

        public MyHandler(Context context) {
            mContextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    /**
     * Type sent to the server: 1 for page type 101 and 2 for any other page type.
     */
    private int mArticleType;
    /**
     * Created on the first refresh prompt and reused by every later refresh.
     */
    private ValueAnimator mRefreshPromptGoneAnim;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_article_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending handler messages so none of them run after the fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Cancelling fires the animator's cancel listener, which also hides the prompt.
        if (mRefreshPromptGoneAnim != null) {
            mRefreshPromptGoneAnim.cancel();
        }
        if(mTvRefreshPrompt != null) mTvRefreshPrompt.setVisibility(View.GONE);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // get fragment arguments
        if (getArguments() != null) {
            mPageType = getArguments().getInt("article_list_page_type");
            mChannelId = getArguments().getInt("channel_id");
            // For example, page type 102 gives article type 2; without arguments all three fields
            // stay 0, so article type 0 is sent.
            mArticleType = mPageType == 101 ? 1 : 2;
        }

        // pull-to-refresh listener
        mSrl.setOnRefreshListener(refreshLayout -> refreshData());

        // Runs after the arguments are read because the adapter is built with mPageType.
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The helper must exist before the first page arrives, since compare2SetRead queries it.
        mReadArticleDbHelper = new ReadArticleDbHelper(mActivity);

        mPage = 0; // Set the offset page to 0
        // nextPageData increments first, so the first request asks for page 1.
        nextPageData();
    }

    private void initRecyclerView() {
        // Initialize recyclerView
        WrapLinearLayoutManager manager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(manager);

        mAdapter = new ArticleListAdapter(mPageType, mDatas);
        // The adapter shows this view while the list holds no items.
        View view = getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false);
        mAdapter.setEmptyView(view);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Ignores a click whose position lies past the last loaded item.
            if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                ActivityManagers.startNewsDetail(mActivity,mDatas.get(position).getId(),
                        mDatas.get(position).getJumpUrl());
                // Runs after the detail page is launched, so the row is redrawn with its read flag
                // set.
                setRead(position);
            }
        });
        // The load-more callback fetches the page after mPage; a failed request steps mPage back,
        // so the next attempt asks for the same page.
        mAdapter.setOnLoadMoreListener(() -> nextPageData(), mRv);

        mRv.setAdapter(mAdapter);
    }

    private void refreshData() {
        refreshArticleList();
        // A refresh also asks an enclosing HomeFragment to reload its own data; with any other
        // parent, only this list refreshes.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).refreshData();
        }
    }

    private void nextPageData() {
        // mPage holds the last requested page; onGetArticleList lowers it again when the request
        // fails.
        mPage++;
        getArticleList();
    }

    private void  showRefreshPrompt() {
        // The prompt view may already be unbound, and then nothing is shown.
        if (mTvRefreshPrompt == null) return;
        mTvRefreshPrompt.setVisibility(View.VISIBLE);

        if (mRefreshPromptGoneAnim == null) {
            // Animates the height from its current layout value down to 0; the start height is
            // captured only once, here.
            mRefreshPromptGoneAnim = ValueAnimator.ofInt(mTvRefreshPrompt.getLayoutParams().height, 0);
            mRefreshPromptGoneAnim.setDuration(1500);
            // keep the prompt fully visible for the first 90% of the duration, then collapse it
            mRefreshPromptGoneAnim.setInterpolator(input -> {
                if (input <= 0.9f) {
                    return 0;
                } else {
                    // For example, input 0.95 gives 0.5, which is half collapsed; over 1500 ms the
                    // prompt stays full for 1350 ms and shrinks during the last 150 ms.
                    return (input - 0.9f) * 10;
                }
            });
            // Only cancel hides the view; a finished run leaves it visible at height 0.
            mRefreshPromptGoneAnim.addListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if (mTvRefreshPrompt != null) mTvRefreshPrompt.setVisibility(View.GONE);
                }
            });
            mRefreshPromptGoneAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (mTvRefreshPrompt != null) {
                        ViewGroup.LayoutParams layoutParams = mTvRefreshPrompt.getLayoutParams();
                        // Each frame writes the animated height into the layout params, and
                        // requestLayout makes the new height take effect.
                        layoutParams.height = (Integer) animator.getAnimatedValue();
                        mTvRefreshPrompt.requestLayout();
                    }
                }
            });
        }
        // Restarting the reused animator begins again from the height captured when it was
        // created.
        mRefreshPromptGoneAnim.start();
    }

    private void refreshArticleList() {
        if (mPresenter == null) return;
        // Refresh sends type and then channel id, while getArticleList sends channel id, page and
        // type; the order must match the presenter signatures.
        mPresenter.refreshArticleList(mArticleType, mChannelId);
    }

    private void getArticleList() {
        if (mPresenter == null) return;
        mPresenter.getArticleList(mChannelId, mPage, mArticleType);
    }

    @Override
    public void onRefreshArticleList(boolean success, ArticleListBean data) {
        if (success) {
            // New items go in at index 0, above those already loaded, and the list scrolls up to
            // show them.
            mAdapter.addData(0, data.getList());
            mRv.scrollToPosition(0);
            showRefreshPrompt();
            // The refresh layout may be unbound by the time the response arrives, hence the null
            // check.
            if(mSrl != null) mSrl.finishRefresh(true);
        } else {
            if(mSrl != null) mSrl.finishRefresh(false);
        }
    }

    @Override
    public void onGetArticleList(boolean isRequestSuccess, int page, List<ArticleListBean.ListBean> data) {
        if (isRequestSuccess) {
            if (ListUtils.notEmpty(data)) {
                // Read flags are set on the new items before they reach the adapter, so they bind
                // already marked.
                compare2SetRead(data);
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            } else {
                // An empty or null page ends load-more, and so does a successful response with no
                // data.
                mAdapter.loadMoreEnd();
            }
        } else {
            // The footer offers a retry, which asks for the failed page again.
            mAdapter.loadMoreFail();
            mPage--;
        }
    }

    private void setRead(int position) {
        if (mPageType == 102) return;

        // Repeats the bounds check, since this method reads by position on its own.
        if (!ListUtils.notEmpty(mDatas) || mDatas.size() <= position) return;

        // Stores the id so compare2SetRead marks the item on later page loads, then updates the
        // in-memory item and redraws only that row.
        mReadArticleDbHelper.addArticle(mDatas.get(position).getId());
        mDatas.get(position).setRead(true);
        mAdapter.notifyItemChanged(position);
    }

    private void compare2SetRead(List<ArticleListBean.ListBean> datas) {
        if (mPageType == 102) return;

        // Loads every read id once per call, then checks each new item against them with contains.
        List<Integer> readArticleList = mReadArticleDbHelper.getReadArticleList();
        LogUtils.d(readArticleList);
        // Nothing is marked when either the page or the read list is empty.
        if (!ListUtils.notEmpty(datas) || !ListUtils.notEmpty(readArticleList)) return;

        for (ArticleListBean.ListBean bean : datas) {
            if (readArticleList.contains(bean.getId())) {
                bean.setRead(true);
            }
        }
    }
}
