/*
 * Callback that receives a loaded ReadcategoryListBean in one call.
 */
package category;

import com.dorrotor.base_lib.net.res.ReadcategoryListBean;

public interface CategoryListCallback {

    void onCategoryListLoaded(ReadcategoryListBean readcategoryListBean);
}
