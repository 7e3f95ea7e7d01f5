/*
 * Callbacks the presenter uses to drive the knowledge list screen, added on top of the
 * BabyInfoView contract.
 */
package com.dorrotor.app.person.collect.knowfragment;

import android.content.Context;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.dalverix.CollectKnow;

import java.util.List;

public interface CollectKnowView extends BabyInfoView {
    void showToast2(String message);
    void finishRefresh();
    void finishLoadMore();
    Context getContext();
    void showKnowList(List<CollectKnow> data);
}
