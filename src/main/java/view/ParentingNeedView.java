package view;

/**
 * The parenting-needs page as its presenter sees it.
 */
public interface ParentingNeedView {

    /** The day list changed; show it again. */
    void refreshList();

    /** Everything has been loaded; nothing more follows. */
    void showEmptyState();

    void showLoadFailed();

    void showLoadMoreFailed();
}
