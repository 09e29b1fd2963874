package androidx.databinding;

import android.view.View;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.databinding.ActivitySearchFriendBinding;

/**
 * The app's binder mapper, written by hand in place of the one the build tool generates:
 * DataBindingUtil creates this class (no-arg constructor) to turn a layout id into its binding.
 * The app has one data-binding layout, activity_search_friend.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * getLayoutId maps this tag string back to the layout; any other tag, null included, gives 0.
     */
    private static final String TAG_ACTIVITY_SEARCH_FRIEND = "layout/activity_search_friend_0";

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only this layout id has a binding here; every other id yields null.
        if (layoutId == R.layout.activity_search_friend) {
            return new ActivitySearchFriendBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No merge-rooted binding layouts.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (TAG_ACTIVITY_SEARCH_FRIEND.equals(tag)) {
            return R.layout.activity_search_friend;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 names all variables at once. The view model's id is the only other one with a name;
        // any other id gives null.
        switch (localId) {
            case 0:
                return "_all";
            case ActivitySearchFriendBinding.VARIABLE_VIEW_MODEL:
                return "viewModel";
            default:
                return null;
        }
    }
}
