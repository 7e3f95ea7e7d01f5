/*
 * Activity base that drives a PageStatusController to switch its status target between loading,
 * content, empty and message states, and implements the BabyInfoView callbacks on top of it. The
 * controller is not created automatically. A subclass must call initStatusView or
 * createStatusController once its views exist, and every show method does nothing until then.
 * getStatusTarget uses getStatusView when it is non-null and otherwise falls back to the activity
 * itself. onDestroy releases the controller and clears the field.
 */
package com.dorrotor.base_lib.base;

import pagestatus.PageStatusController;

import android.view.View;

import baby.profile.BabyInfoView;

public abstract class BaseStatusActivity extends BaseActivity implements BabyInfoView {

    /**
     * Null until initStatusView or createStatusController runs, and again after onDestroy; each
     * method here checks it for null first.
     */
    public PageStatusController statusController;


    public void showLoading() {
        if (null != statusController) {
            statusController.showLoading();
        }
    }

    @Override
    public void showToast(String message) {
        if (null != statusController) {
            statusController.showMessage(message);
        }
    }

    public final Object getStatusTarget() {
        Object target = getStatusView();
        return null != target ? target : this;
    }

    public void initStatusView() {
        attachStatusController(getStatusTarget());
    }

    /**
     * Unlike attachStatusController, this passes the subclass's layout ids (0 unless overridden)
     * and forwards the caller's flag as the second argument.
     */
    public void createStatusController(boolean showRetryOnEmpty) {
        statusController = PageStatusController.createClickable(getStatusTarget(), showRetryOnEmpty, getRetryAction(),
                getStatusEmptyLayoutId(), getStatusLoadingLayoutId(), getStatusErrorLayoutId(), isStatusCancelable(),
                isStatusFullscreen());
    }

    /**
     * Always passes true as the second argument and supplies no layout ids.
     */
    public final void attachStatusController(Object target) {
        statusController = PageStatusController.createWeakClickable(target, true,
                getRetryAction(), isStatusCancelable(), isStatusFullscreen());
    }

    @Override
    public void showContent() {
        if (null != statusController) {
            statusController.showContent();
        }
    }

    /**
     * Shows the same empty page as showEmpty, followed by the onEmptyShown hook.
     */
    @Override
    public void showNetError() {
        if (null != statusController) {
            statusController.showEmpty();
            onEmptyShown();
        }
    }

    public void showEmpty() {
        if (null != statusController) {
            statusController.showEmpty();
            onEmptyShown();
        }
    }

    /**
     * The error state is shown through showMessage(null); dismissDialog makes the same call, but
     * without the hook.
     */
    public void showError() {
        if (null != statusController) {
            statusController.showMessage(null);
            onErrorShown();
        }
    }

    /**
     * Called after the empty page is shown; subclasses adjust their bars here.
     */
    public void onEmptyShown() {
    }

    /**
     * Called after the error page is shown.
     */
    public void onErrorShown() {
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

    public boolean isStatusFullscreen() {
        return false;
    }

    /**
     * These 0 defaults are what createStatusController passes when a subclass does not override
     * them.
     */
    public int getStatusLoadingLayoutId() {
        return 0;
    }

    public int getStatusErrorLayoutId() {
        return 0;
    }

    public int getStatusEmptyLayoutId() {
        return 0;
    }

    public boolean isStatusCancelable() {
        return false;
    }

    /**
     * Queried whenever a controller is built and handed to it as the retry action.
     */
    public abstract Runnable getRetryAction();

    /**
     * May return null, in which case the activity itself becomes the status target.
     */
    public abstract View getStatusView();
}
