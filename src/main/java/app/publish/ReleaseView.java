/*
 * Context-providing view contract for loading state, permission results, toasts, an empty state
 * and closing.
 */
package app.publish;

import baby.profile.ContextProvider;

public interface ReleaseView extends ContextProvider {

    void setLoading(boolean isLoading);

    void onPermissionResult(boolean isSuccess, String... permissions);
    void showToast(String toast);

    void showEmptyState();

    void close();
}
