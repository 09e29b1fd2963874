package com.norvizo.jinmaiwang.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.searchfriend.SearchFriendViewModel;

/**
 * Data binding for activity_search_friend, written by hand in place of the generated class.
 * The input is bound both ways to viewModel.searchReq, the search button calls viewModel.search().
 */
public class ActivitySearchFriendBinding extends ViewDataBinding {

    /**
     * Id of the layout's only variable, "viewModel" (0 stands for all variables, as in BR._all).
     */
    public static final int VARIABLE_VIEW_MODEL = 1;

    // Local field 0: viewModel.searchReq, observed as LiveData.
    private static final int FIELD_SEARCH_REQ = 0;

    // Dirty flags: searchReq changed, viewModel changed, everything.
    private static final long DIRTY_SEARCH_REQ = 0x1L;
    private static final long DIRTY_VIEW_MODEL = 0x2L;
    /**
     * executeBindings never tests single bits. Any non-zero flag rebinds everything, so these
     * flags only record that work is pending.
     */
    private static final long DIRTY_ALL = 0x4L;

    public final RecyclerView recyclerView;

    private final EditText mEtSearch;

    private SearchFriendViewModel mViewModel;

    private long mDirtyFlags = 0;

    public ActivitySearchFriendBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields: only searchReq, at FIELD_SEARCH_REQ = 0.
        super(bindingComponent, root, 1);
        recyclerView = root.findViewById(R.id.recyclerView);
        mEtSearch = root.findViewById(R.id.et_search_friend);
        View btnSearch = root.findViewById(R.id.tv_search_friend_search);

        // Inverse binding: what the user types goes into viewModel.searchReq.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read once, so the null check and the call below use the same view
                // model.
                SearchFriendViewModel viewModel = mViewModel;
                if (viewModel != null && viewModel.searchReq != null) {
                    // This change comes back through onFieldChange and executeBindings, where the
                    // equality check stops it being set again.
                    viewModel.searchReq.setValue(s.toString());
                }
            }
        });
        // android:onClick="@{() -> viewModel.search()}"
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFriendViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.search();
                }
            }
        });

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // Marks everything dirty so the first rebind applies the initial values.
        invalidateAll();
    }

    public void setViewModel(SearchFriendViewModel viewModel) {
        // Assigned before the flag is raised, so the rebind that follows sees the new model.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEW_MODEL;
        }
        notifyPropertyChanged(VARIABLE_VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == VARIABLE_VIEW_MODEL) {
            // A value of any other type throws ClassCastException here.
            setViewModel((SearchFriendViewModel) variable);
            return true;
        }
        // False tells the caller this layout has no such variable.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only searchReq is observed. Returning true asks ViewDataBinding for a rebind.
        if (localFieldId == FIELD_SEARCH_REQ) {
            synchronized (this) {
                mDirtyFlags |= DIRTY_SEARCH_REQ;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a change during the rebind sets them
        // again and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        SearchFriendViewModel viewModel = mViewModel;
        // With no view model, text is null and a non-empty input is cleared.
        MutableLiveData<String> searchReq = viewModel != null ? viewModel.searchReq : null;
        // Observe searchReq (with the lifecycle owner) so that a new value reaches the input.
        updateLiveDataRegistration(FIELD_SEARCH_REQ, searchReq);
        String text = searchReq != null ? searchReq.getValue() : null;

        // android:text="@={viewModel.searchReq}": set only when it differs, so typing does not
        // loop back and move the cursor.
        CharSequence old = mEtSearch.getText();
        // Null and "" both match an empty input. "ab" against "ab" is left as it is.
        if (TextUtils.isEmpty(text) ? TextUtils.isEmpty(old) : text.contentEquals(old)) {
            return;
        }
        // setText fires the TextWatcher, which writes the same text back to searchReq. The check
        // above ends that round.
        mEtSearch.setText(text);
    }
}
