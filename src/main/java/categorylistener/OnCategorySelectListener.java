package categorylistener;

import category.OnCategorySelectedListener;

/**
 * The goods category page's listener for first-level category selection.
 */
public interface OnCategorySelectListener extends OnCategorySelectedListener {
}
