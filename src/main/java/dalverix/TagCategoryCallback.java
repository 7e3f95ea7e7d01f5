/*
 * Receives a tag category list response with its success flag; also extends ContextProvider.
 */
package dalverix;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.dalverix.GetTagCategoryListRes;

public interface TagCategoryCallback extends ContextProvider {

    void onTagCategoryList(boolean success, GetTagCategoryListRes data);
}
