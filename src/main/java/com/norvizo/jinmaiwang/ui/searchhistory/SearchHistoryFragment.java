/*
 * Keeps up to ten recent search keywords, newest first, in mHistoryDatas, which the adapter
 * displays directly. query() loads the list from the "keywords_json" preference when data is
 * initialised, insert() and the delete paths edit it in place, and onDestroy() writes it back as
 * JSON. Each edit ends in updateUI(), which refreshes the adapter, the header's colour and the
 * clear button. Tapping a row hands its keyword to the hosting SearchActivity.
 */
package com.norvizo.jinmaiwang.ui.searchhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseFragment;
import com.norvizo.jinmaiwang.ui.search.SearchActivity;
import com.norvizo.jinmaiwang.util.GsonUtils;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.SpUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_search_history_recent)
    TextView mTvRecentHistory;
    @BindView(R.id.tv_search_history_clear)
    TextView mTvClearHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView mRvHistory;

    /**
     * Shared with mAdapter as its backing list, so any edit here needs updateUI() before it shows
     * on screen.
     */
    private List<String> mHistoryDatas = new ArrayList<>();
    private SearchHistoryAdapter mAdapter;

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // History is written out only here, so edits made while the fragment lives persist once it
        // is destroyed.
        list2JsonAndSave2Sp();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mTvClearHistory.setOnClickListener(this);

        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        query();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_history_clear:
                deleteAll();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化搜索记录列表
     */
    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRvHistory.setLayoutManager(layoutManager);
        mAdapter = new SearchHistoryAdapter(mHistoryDatas);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty_search_history, mRvHistory, false);
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check guards against a position that no longer matches the list, and
                // the search runs only when the host is a SearchActivity.
                if (ListUtils.notEmpty(mHistoryDatas) && mHistoryDatas.size() > position) {
                    String keyword = mHistoryDatas.get(position);

                    if (getActivity() != null && getActivity() instanceof SearchActivity) {
                        ((SearchActivity) getActivity()).search(keyword);
                    }
                }
            }
        });

        // The clear icon is the only child view the adapter registers, so a child click deletes
        // the tapped row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                delete(position);
            }
        });

        mRvHistory.setAdapter(mAdapter);
    }

    /**
     * Moves an existing keyword to the front instead of duplicating it, e.g. ["a","b"] plus "b"
     * gives ["b","a"]; a new keyword on a full list of ten drops index 9, the oldest, so the size
     * stays ten.
     */
    public void insert(String keyword) {
        if (mHistoryDatas.contains(keyword)) {
            mHistoryDatas.remove(keyword);
        }

        if (mHistoryDatas.size() < 10) {
            mHistoryDatas.add(0, keyword);
        } else {
            mHistoryDatas.remove(9); //删除最后一个
            mHistoryDatas.add(0, keyword);
        }

        updateUI();
    }

    private void delete(int position) {
        if (ListUtils.notEmpty(mHistoryDatas)
                && mHistoryDatas.size() > position) {
            mHistoryDatas.remove(position);
            updateUI();
        }
    }

    private void deleteAll() {
        mHistoryDatas.clear();
        updateUI();
    }

    /**
     * An empty list is stored as null rather than as a JSON array, so query() later finds no JSON
     * and starts empty.
     */
    private void list2JsonAndSave2Sp() {
        String json = ListUtils.notEmpty(mHistoryDatas) ? GsonUtils.obj2Json(mHistoryDatas) : null;
        SpUtils.saveString(mActivity, "keywords_json", json);
    }

    private void query() {
        // Clearing first makes a repeated call replace the list instead of appending to it; the
        // stored JSON is parsed as a list of strings and copied into the adapter's list.
        mHistoryDatas.clear();
        String json = SpUtils.getString(mActivity, "keywords_json");

        if (StringUtils.notEmpty(json)) {
            Gson gson = new Gson();
            List<String> hisDatas = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            mHistoryDatas.addAll(hisDatas);
        }

        updateUI();
    }


    /**
     * The recent-history label is dark when entries exist and grey when empty, and the clear
     * button is visible only while entries exist.
     */
    private void updateUI() {
        mAdapter.notifyDataSetChanged();

        mTvRecentHistory.setTextColor(ContextCompat.getColor(mActivity,
                ListUtils.notEmpty(mHistoryDatas) ? R.color.color_333333 : R.color.color_999999));

        ViewUtils.setIsVisible(mTvClearHistory, ListUtils.notEmpty(mHistoryDatas));
    }
}
