/*
 * Gives the goods category page a second-level selection listener with its own method name, fed by
 * LearnModel's onSelected.
 */
package categorylistener;

import com.dorrotor.base_lib.net.res.GoodsCategorySubItem;

import mallcategory.LearnModel;

/**
 * The goods category page's listener for second-level category selection.
 */
public interface OnSubCategorySelectListener extends LearnModel {
    void onSubCategorySelected(GoodsCategorySubItem classify, int position);

    /**
     * Forwards the sub-category and position unchanged, so implementers write only
     * onSubCategorySelected.
     */
    @Override
    default void onSelected(GoodsCategorySubItem subCategory, int position) {
        onSubCategorySelected(subCategory, position);
    }
}
