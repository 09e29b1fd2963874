package androidx.databinding;

/**
 * Written by hand in place of the one the build tool generates: it would list the getters of the
 * app's instance binding adapters. The app has none, so it is empty; the runtime's
 * DataBindingUtil, DataBinderMapper and ViewDataBinding refer to it.
 */
public interface DataBindingComponent {
}
