package mallcategory;

import com.dorrotor.base_lib.net.res.GoodsCategorySubItem;

/**
 * Told which second-level category row is selected. It is called on every bind of the selected
 * row, so the same position can arrive more than once.
 */
public interface LearnModel {
    void onSelected(GoodsCategorySubItem subCategory, int position);
}
