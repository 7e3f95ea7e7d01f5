package columnchild;

import androidx.fragment.app.Fragment;

/**
 * A page shown as one tab of a column-tab host. The host hands itself over with
 * setDeferredHost and tells the page when the host resumes or stops; pages that need none of
 * this keep the defaults.
 */
public interface ChildIdentity {

    /** The page itself, as the fragment the host puts in its pager. */
    default Fragment getFragment() {
        return (Fragment) this;
    }

    default void setDeferredHost(ColumnTabParent host) {
    }

    default void onHostResumed() {
    }

    default void onHostStopped() {
    }
}
