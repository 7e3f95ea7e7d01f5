/*
 * Builds the search entry Postcard, carrying the search type under "fromType".
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchRouter {
    public static Postcard searchInitial(int searchType, @Nullable String initialText){
        Postcard searchRoute = ARouter.getInstance().build("/search/initial")
                .withInt("fromType", searchType);
        // A null or empty initialText adds no "searchSource" extra at all.
        if(!TextUtils.isEmpty(initialText)){
            searchRoute.withString("searchSource",initialText);
        }
        return searchRoute;
    }
}
