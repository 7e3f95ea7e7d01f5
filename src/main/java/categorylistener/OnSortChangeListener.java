package categorylistener;

import mallcategory.FilterListener;

/**
 * The goods category page's listener for sort changes.
 */
public interface OnSortChangeListener extends FilterListener {
    void onSortChanged(int type);

    @Override
    default void onFilterChanged(int sortType) {
        onSortChanged(sortType);
    }
}
