/*
 * Fragment base that builds one PageStatusController over the view returned by getStatusTargetView
 * and maps the BabyInfoView state callbacks onto it. Creation is tried in both onViewCreated and
 * onActivityCreated, and the null guard makes the first successful attempt the only one.
 * onDestroyView releases and clears the controller, so a recreated view gets a fresh one;
 * onDestroy releases it only if one still exists. Every show method is a no-op while the
 * controller is null, including when getStatusTargetView returns null.
 */
package com.dorrotor.base_lib.base;

import pagestatus.PageStatusController;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import baby.profile.BabyInfoView;

/**
 * 基础的页面视图管理Fragment
 */

public abstract class BaseStatusFragment extends BaseFragment implements BabyInfoView {

    public PageStatusController statusController;

    /**
     * onActivityCreated runs after onViewCreated, so this covers a target view that becomes
     * available only after the view is created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initStatusController();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initStatusController();
    }

    /**
     * Example: if getStatusTargetView returns null in onViewCreated but a view in
     * onActivityCreated, the controller is built on the second call. If both calls return null, no
     * controller exists and all status calls are ignored.
     */
    private void initStatusController() {

        if (null != statusController) {
            return;
        }
        View target = getStatusTargetView();
        if (null != target) {
            statusController = PageStatusController.createClickable(target,
                    isStatusAttachEnabled(), getRetryAction(), getEmptyLayoutId(), getLoadingLayoutId(),
                    getErrorLayoutId(), isStatusCancelable(), isStatusFullscreen());
        }
    }

    public void showLoading() {
        if (null != statusController) {
            statusController.showLoading();
        }
    }

    /**
     * Hiding the loading state always switches to content; it does not bring back an earlier empty
     * or error state.
     */
    @Override
    public void hideLoading() {
        if (null != statusController) {
            statusController.showContent();
        }
    }

    public void showEmpty() {
        if (null != statusController) {
            statusController.showEmpty();
        }
    }

    public void showError() {
        if (null != statusController) {
            statusController.showMessage(null);
        }
    }

    @Override
    public void showToast(String message) {
        if (null != statusController) {
            statusController.showMessage(message);
        }
    }

    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    @Override
    public Context getContext2() {
        return getActivity();
    }

    @Override
    public void showContent() {
        if (null != statusController) {
            statusController.showContent();
        }
    }

    /**
     * Network errors reuse the empty layout.
     */
    @Override
    public void showNetError() {
        if (null != statusController) {
            statusController.showEmpty();
        }
    }

    @Override
    public void dismissDialog() {
        if (null != statusController) {
            statusController.showMessage(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != statusController) {
            statusController.release();
            statusController = null;
        }
    }

    /**
     * Releasing here, and not only in onDestroy, keeps the controller from holding the destroyed
     * view and lets the next onViewCreated build a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != statusController) {
            statusController.release();
            statusController = null;
        }
    }

    public boolean isStatusFullscreen() {
        return false;
    }

    /**
     * Forwarded as the second argument of createClickable.
     */
    public boolean isStatusAttachEnabled() {
        return true;
    }

    /**
     * Returns the controller's empty view, or null before the controller is created and after
     * onDestroyView.
     */
    public View getStatusView() {
        return null != statusController ? statusController.getEmptyView() : null;
    }

    public int getLoadingLayoutId() {
        return 0;
    }

    public int getErrorLayoutId() {
        return 0;
    }

    public int getEmptyLayoutId() {
        return 0;
    }

    public boolean isStatusCancelable() {
        return false;
    }

    public abstract Runnable getRetryAction();

    /**
     * Returning null defers controller creation to the next init call, or skips it entirely.
     */
    @Nullable
    public abstract View getStatusTargetView();
}
