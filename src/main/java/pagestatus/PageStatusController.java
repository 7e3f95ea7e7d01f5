/*
 * Wraps a page's content view in a PageLayout so the page can switch between content, loading,
 * empty and retry states. The constructor takes the content out of its parent, inserts the
 * PageLayout at the same index with the same layout params, and places the content inside it. Each
 * state view comes from the provider's layout id first, then its View, then the static default
 * layout. Once all views are set, the provider is handed them so it can attach listeners. The show
 * and get methods delegate to layout, which stays null when the container is null and is cleared
 * by release.
 */
package pagestatus;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.utils.status.PageLayout;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

import click.ThrottledClickListener;

/**
 * 「页面」 Page 状态切换控制器
 * 1）提供统一的状态切换 Empty Loading Retry
 * 2）使用需求 Activity 或者 View
 */

public class PageStatusController {

    /**
     * Process-wide defaults, changed by initLayouts and setDefaultLayouts; they are read only
     * while a controller is constructed, so a change affects controllers created afterwards, not
     * existing ones.
     */
    public static int loadingLayout = R.layout.base_pager_status_loading;
    public static int errorLayout = R.layout.base_pager_status_error;
    public static int emptyLayout = R.layout.base_pager_status_empty;

    /** 设置全局默认的空、加载中、错误布局 */
    public static void initLayouts(int empty, int loading, int error) {
        // Assigns all three unconditionally, unlike setDefaultLayouts; passing 0 leaves that state
        // with no default view.
        emptyLayout = empty;
        loadingLayout = loading;
        errorLayout = error;
    }

    /**
     * Fallback provider with a no-op retry binding, used when null is passed. The field keeps this
     * default even when a provider is supplied, since the constructor works on its parameter.
     */
    public PageStateProvider provider = new PageStateProvider() {
        @Override
        public void onRetryViewBound(View view) {

        }
    };

    public PageLayout layout;

    public PageStatusController(Object container, PageStateProvider provider) {
        // A null container yields a controller whose layout is null; createClickable and
        // createWeakClickable check for that.
        if (container == null) {
            return;
        }
        if (provider == null) {
            provider = this.provider;
        }

        Context context;
        ViewGroup parent;
        if (container instanceof Activity) {
            context = (Activity) container;
            // For an Activity, the parent is the system content frame.
            parent = (ViewGroup) ((Activity) container).findViewById(android.R.id.content);
        } else if (container instanceof View) {
            View containerView = (View) container;
            parent = (ViewGroup) containerView.getParent();
            // A View must already be attached to a parent, because the PageLayout takes its place
            // there.
            if (parent == null) {
                throw new IllegalArgumentException("the view must already has a parent ");
            }
            context = containerView.getContext();
        } else {
            // Any container that is neither an Activity nor a View is rejected.
            throw new IllegalArgumentException("the container's type must be Fragment or Activity or a view ");
        }
        int childCount = parent.getChildCount();
        // index stays 0 for an Activity, whose content is the frame's first child; for a View the
        // loop finds its position, e.g. the third child gives index 2.
        int index = 0;
        View content = null;
        if (container instanceof View) {
            content = (View) container;
            for (int i = 0; i < childCount; i++) {
                if (parent.getChildAt(i) == content) {
                    index = i;
                    break;
                }
            }
        } else {
            // Only the first child is wrapped, so setContentView must have run before the
            // controller is created.
            content = parent.getChildAt(0);
        }

        // 用 PageLayout 替换原内容 View 的位置
        parent.removeView(content);
        PageLayout pageLayout = new PageLayout(context);
        // The provider's isContentAlwaysHolder turns on grayscale, separately from the
        // contentAlwaysHolder flag that the factories pass to setContentAlwaysHolder.
        if (provider.isContentAlwaysHolder()) {
            pageLayout.enableGrayscale();
        }
        // Same index and layout params, so the PageLayout occupies exactly the slot the content
        // had.
        parent.addView(pageLayout, index, content.getLayoutParams());
        pageLayout.setContentView(content);
        // All three views are installed before any provider callback runs, so each callback
        // receives the final view for its state.
        applyLoadingView(provider, pageLayout);
        applyRetryView(provider, pageLayout);
        applyEmptyView(provider, pageLayout);

        provider.onRetryViewBound(pageLayout.getRetryView());
        provider.onLoadingViewBound(pageLayout.getLoadingView());
        provider.onEmptyViewBound(pageLayout.getEmptyView());
        layout = pageLayout;

    }

    public static PageStatusController create(Object container, PageStateProvider provider) {
        return new PageStatusController(container, provider);
    }

    /**
     * 创建一个具有可点击重试Button的PageStatus
     *
     * @param container           Activity 或者已有父布局的 View
     * @param showLoading         是否开始显示加载中
     * @param emptyLayoutId       非0时使用自定义空布局，否则使用默认空布局
     * @param loadingLayoutId     非0时使用自定义加载布局，否则使用默认加载布局
     * @param retryLayoutId       非0时使用自定义错误布局，否则使用默认错误布局
     * @param contentAlwaysHolder contentAlwaysHolder
     * @return PageStatusController
     */
    public static PageStatusController createClickable(final Object container, boolean showLoading, final Runnable retryRunnable, final int emptyLayoutId, final int loadingLayoutId, final int retryLayoutId, final boolean contentAlwaysHolder, final boolean holdContent) {
        // Provider returning the given layout ids. An id of 0 with no custom View makes the
        // matching has-view check false, so the static default is used. Example: emptyLayoutId 0
        // makes hasEmptyView false, and emptyLayout is installed.
        PageStateProvider provider = new PageStateProvider() {
            @Override
            public boolean isContentAlwaysHolder() {
                return holdContent;
            }

            @Override
            public void onRetryViewBound(View retryView) {
                // The listener holds retryRunnable strongly, runs it when non-null, then reports
                // the click to Sensors analytics.
                retryView.setOnClickListener(view -> {
                    if (retryRunnable != null) {
                        retryRunnable.run();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

            @Override
            public int getEmptyLayoutId() {
                return emptyLayoutId;
            }

            @Override
            public int getLoadingLayoutId() {
                return loadingLayoutId;
            }

            @Override
            public int getRetryLayoutId() {
                return retryLayoutId;
            }

        };
        PageStatusController controller = PageStatusController.create(container, provider);
        // layout is null only when container was null; then no state is shown and the controller
        // is returned as it is.
        if (controller.layout != null) {
            controller.layout.setContentAlwaysHolder(contentAlwaysHolder);
            if (showLoading) {
                controller.showLoading();
            } else {
                controller.showContent();
            }
        }

        return controller;
    }

    /**
     * 创建一个具有可点击重试Button的PageStatus,使用弱引用持有点击响应事件，默认错误布局，默认加载布局，
     *
     * @param container           Activity 或者已有父布局的 View
     * @param showLoading         是否开始显示加载中
     * @param retryRunnable       用户点击响应事件
     * @param contentAlwaysHolder contentAlwaysHolder
     * @return PageStatusController
     */
    public static PageStatusController createWeakClickable(final Object container, boolean showLoading, final Runnable retryRunnable, final boolean contentAlwaysHolder, final boolean holdContent) {
        // Only a weak reference is kept, so the caller must hold the Runnable elsewhere; once it
        // is collected, a retry click does nothing.
        final WeakReference runnable = new WeakReference<>(retryRunnable);
        PageStateProvider provider = new PageStateProvider() {
            @Override
            public boolean isContentAlwaysHolder() {
                return holdContent;
            }

            @Override
            public void onRetryViewBound(View retryView) {
                // No layout ids are overridden here, so all three states use the static defaults.
                retryView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        Runnable run = (Runnable) runnable.get();
                        if (run != null) {
                            run.run();
                        }
                    }
                });
            }
        };

        PageStatusController controller = PageStatusController.create(container, provider);
        if (controller.layout != null) {
            controller.layout.setContentAlwaysHolder(contentAlwaysHolder);
            if (showLoading) {
                controller.showLoading();
            } else {
                controller.showContent();
            }
        }
        return controller;
    }

    /**
     * 设置默认布局，参数 <= 0 时保持原默认布局
     *
     * @param emptyLayoutId   空布局
     * @param loadingLayoutId 加载布局
     * @param retryLayoutId   错误布局
     */
    public static void setDefaultLayouts(int emptyLayoutId, int loadingLayoutId, int retryLayoutId) {
        // Non-positive ids are ignored, e.g. setDefaultLayouts(0, id, 0) changes only the loading
        // default.
        if (emptyLayoutId > 0) {
            emptyLayout = emptyLayoutId;
        }
        if (loadingLayoutId > 0) {
            loadingLayout = loadingLayoutId;
        }
        if (retryLayoutId > 0) {
            errorLayout = retryLayoutId;
        }
    }

    /**
     * The get and show methods require layout; after release or with a null container they throw
     * NullPointerException.
     */
    public View getEmptyView() {
        return layout.getEmptyView();
    }

    public View getLoadingView() {
        return layout.getLoadingView();
    }

    public View getRetryView() {
        return layout.getRetryView();
    }

    /**
     * Releases the PageLayout and drops both references; the controller cannot be used afterwards.
     */
    public void release() {
        if (layout != null) {
            layout.release();
            layout = null;
        }
        provider = null;
    }

    /**
     * Priority is provider layout id, then provider View, then the static default. Example: id 0
     * with a custom View installs that View; id 0 and no View falls back to emptyLayout, and
     * nothing is set if that is also 0.
     */
    public final void applyEmptyView(PageStateProvider provider, PageLayout pageLayout) {
        if (provider.hasEmptyView()) {
            int EmptyLayoutId = provider.getEmptyLayoutId();
            if (EmptyLayoutId != 0) {
                pageLayout.setEmptyView(EmptyLayoutId);
            } else {
                pageLayout.setEmptyView(provider.getEmptyView());
            }
        } else if (emptyLayout != 0) {
            pageLayout.setEmptyView(emptyLayout);
        }
    }

    /**
     * Same priority as applyEmptyView, falling back to loadingLayout.
     */
    public final void applyLoadingView(PageStateProvider provider, PageLayout pageLayout) {
        if (provider.hasLoadingView()) {
            int loadingLayoutId = provider.getLoadingLayoutId();
            if (loadingLayoutId != 0) {
                pageLayout.setLoadingView(loadingLayoutId);
            } else {
                pageLayout.setLoadingView(provider.getLoadingView());
            }
        } else if (loadingLayout != 0) {
            pageLayout.setLoadingView(loadingLayout);
        }
    }

    /**
     * Same priority, falling back to errorLayout for the retry state.
     */
    public final void applyRetryView(PageStateProvider provider, PageLayout pageLayout) {
        if (provider.hasRetryView()) {
            int retryLayoutId = provider.getRetryLayoutId();
            if (retryLayoutId != 0) {
                pageLayout.setRetryView(retryLayoutId);
            } else {
                pageLayout.setRetryView(provider.getRetryView());
            }
        } else if (errorLayout != 0) {
            pageLayout.setRetryView(errorLayout);
        }
    }

    public void showContent() {
        layout.showContent();
    }

    public void showEmpty() {
        layout.showEmpty();
    }

    /**
     * Messages are shown through the retry state by passing msg to showRetry.
     */
    public void showMessage(String msg) {
        layout.showRetry(msg);
    }

    public void showLoading() {
        layout.showLoading();
    }


}
