/*
 * The callbacks the recipe presenter uses to drive its fragment. The dialog, error and content
 * calls that the presenter also makes come through BabyInfoView.
 */
package com.dorrotor.app.person.collect.foodfragment;

import android.content.Context;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;

import java.util.List;

public interface CollectFoodView extends BabyInfoView {

    void showToast2(String message);

    void finishRefresh();

    void finishLoadMore();

    Context getContext();

    void showFoodList(List<MyCollectBean> data);
}
