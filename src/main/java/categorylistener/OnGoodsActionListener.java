package categorylistener;

import goodscategory.GoodsCategoryListener;

/**
 * The goods category page's listener for the goods list; its reload is retryLoad.
 */
public interface OnGoodsActionListener extends GoodsCategoryListener {
    void retryLoad();

    @Override
    default void onRetry() {
        retryLoad();
    }
}
