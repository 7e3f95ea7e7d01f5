package category;

import com.dorrotor.base_lib.net.res.GoodsCategoryItem;

/**
 * Told which first-level goods category is selected; isUser says whether the user picked it.
 */
public interface OnCategorySelectedListener {
    void onCategorySelected(GoodsCategoryItem classify, int position, boolean isUser);
}
