/*
 * Builds ARouter postcards for the /fushi routes. None of them navigates, so callers finish with
 * navigation on the returned postcard. The recipe-detail and tag-list routes each carry a long id
 * and a name as extras; tagListPostcard stores typeId and typeName under the keys tagId and
 * tagName.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class DalveRixRouter {

    public static Postcard childrenKnowPostcard() { return ARouter.getInstance().build("/fushi/ChildrenKnowActivity"); }

    public static Postcard recipeDetailPostcard(long recipeId, String recipeName) {
        return ARouter.getInstance().build("/fushi/detail/activity")
                .withLong("recipeId",recipeId)
                .withString("recipeName",recipeName);
    }

    public static Postcard foodKindPostcard() { return ARouter.getInstance().build("/fushi/food/kind"); }

    public static Postcard dalveRixPostcard() { return ARouter.getInstance().build("/fushi/DalveRixActivity"); }

    public static Postcard tagListPostcard(long typeId, String typeName) {
        return ARouter.getInstance().build("/fushi/tag/list")
                .withLong("tagId",typeId)
                .withString("tagName",typeName);
    }
}
