/*
 * Shows one of three exclusive overlays over the player: a loading spinner, an error panel with a
 * retry button, or a 4G data warning with a continue button. Button taps are forwarded to a
 * StatusListener. onCreateView inflates the layout once, looks up the child views, wires the
 * buttons and hides every overlay, and the other methods use those views, so it must run before
 * them. currentState records which overlay was last requested (0 for none); showLoading uses it to
 * ignore repeat show requests and to leave the 4G warning up. The spinner sizes come from a
 * Builder and are applied by orientation each time loading is toggled.
 */
package dyp.com.library.nico.view.hierachy.impl.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.nico.view.hierachy.IVideoStatusHierarchy;
import dyp.com.library.utils.NetworkUtils;

/**
 * @description : 状态层默认实现
 */
public class VideoStatusHierarchyImpl implements IVideoStatusHierarchy {

    public static final int LOADING_STATE = 1;      // 加载中
    public static final int ERROR_STATE = 2;        // 加载失败

    public static final int NET4G_STATE = 3;        // 4G网络提示

    /**
     * Holds 0 or one of the three constants above. It is changed only by the show methods and
     * showLoadingView; reset and init leave it as it was.
     */
    private int currentState;


    private View view;

    private View viewUnavailableLayout;

    private ProgressBar viewLoadingLayout;

    private View viewErrorLayout;
    private TextView tvErrorDesc;

    /**
     * Used directly as the spinner's width and height in pixels. Each stays 0 if its Builder
     * setter is never called.
     */
    private final int portraitLoadingPx;
    private final int landscapeLoadingPx;

    // 状态回调监听
    public StatusListener statusListener;

    private VideoStatusHierarchyImpl(Builder builder) {
        this.portraitLoadingPx = builder.portraitLoadingPx;
        this.landscapeLoadingPx = builder.landscapeLoadingPx;
    }

    /**
     * Collects the two spinner sizes. The setters store the value exactly as passed, with no
     * resource lookup, so callers supply pixel sizes.
     */
    public static final class Builder {

        public int portraitLoadingPx;
        public int landscapeLoadingPx;

        public Builder() {

        }

        public Builder landscapeLoadingPx(int sizeRes) {
            this.landscapeLoadingPx = sizeRes;
            return this;
        }

        public Builder portraitLoadingPx(int sizeRes) {
            this.portraitLoadingPx = sizeRes;
            return this;
        }

        public VideoStatusHierarchyImpl build() {
            return new VideoStatusHierarchyImpl(this);
        }

    }


    @Override
    public View onCreateView(Context context) {
        // Inflating only when view is null keeps a repeat call from building a second hierarchy.
        // The lookups, click listeners and reset below still run again on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.nico_video_hierarchy_status, null);
        }
        initView();
        return view;
    }


    /**
     * @description: 初始化布局
     */
    private void initView() {
        viewErrorLayout = view.findViewById(R.id.layout_error);
        viewUnavailableLayout = view.findViewById(R.id.layout_4g);
        viewLoadingLayout = view.findViewById(R.id.loading);
        tvErrorDesc = view.findViewById(R.id.tv_error_desc);

        // 继续播放
        view.findViewById(R.id.btn_unavailable_continue).setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (statusListener != null) {
                    statusListener.playByFlow(true);
                }
            }
        });
        // 重试
        view.findViewById(R.id.tv_error_retry).setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (statusListener != null) {
                    statusListener.retryPlay();
                }
            }
        });

        // Starts with every overlay hidden; currentState is left unchanged.
        reset();
    }

    @Override
    public void onRelease() {
        // 置空
        statusListener = null;
    }


    /**
     * Hides the same three panels as reset. If it runs before onCreateView, the view fields are
     * still null and the catch absorbs the resulting exception.
     */
    @Override
    public void init() {
        try {
            viewLoadingLayout.setVisibility(View.GONE);
            viewErrorLayout.setVisibility(View.GONE);
            viewUnavailableLayout.setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * @param isLandscape 是否横向不居中，做出相应的变化
     * @description: 处理显示loading or 隐藏loading
     */
    @Override
    public void showLoading(boolean isLandscape, boolean isShow) {
        // Traced cases: a show request while in LOADING_STATE returns without touching the views.
        // A hide request while in NET4G_STATE leaves the warning up and the state unchanged. Any
        // other hide request sets the state to 0 and hides all three panels, including an error
        // panel from ERROR_STATE.
        if (isShow) {
            if (currentState == LOADING_STATE) {
                // 已经是loading状态了
                return;
            }
            showLoadingView(isLandscape, true);
        } else {
            if (currentState == NET4G_STATE) {
                // 已经在显示4G流量提示了
                return;
            }
            // 去除loading
            currentState = 0;
            showLoadingView(isLandscape, false);
        }
    }


    @Override
    public boolean isLoadingNow() {
        return currentState == LOADING_STATE;
    }


    /**
     * 展示4G网络提示
     */
    @Override
    public void show4GTips() {
        // Recording NET4G_STATE here is what lets a later showLoading(false) leave this warning
        // visible.
        currentState = NET4G_STATE;

        viewUnavailableLayout.setVisibility(View.VISIBLE);
        viewLoadingLayout.setVisibility(View.GONE);
        viewErrorLayout.setVisibility(View.GONE);
    }

    /**
     * @description: 主动展示 播放加载失败
     */
    @Override
    public void showError() {
        currentState = ERROR_STATE;
        viewErrorLayout.setVisibility(View.VISIBLE);
        viewLoadingLayout.setVisibility(View.GONE);
        viewUnavailableLayout.setVisibility(View.GONE);
    }

    /**
     * @description: 展示playbackExceptionCode 解析后的文案
     */
    @Override
    public void showError(int playbackExceptionCode) {
        currentState = ERROR_STATE;
        // The code is passed to NetworkUtils.isNetWorkConnected: a true result shows the
        // load-failure text and false shows the no-network text. The no-argument showError keeps
        // whatever text the panel last had.
        tvErrorDesc.setText(tvErrorDesc.getContext().getText(NetworkUtils.isNetWorkConnected(playbackExceptionCode)
                ? R.string.nico_video_loading_fail_tip : R.string.nico_video_no_network_tip));
        viewErrorLayout.setVisibility(View.VISIBLE);
        viewLoadingLayout.setVisibility(View.GONE);
        viewUnavailableLayout.setVisibility(View.GONE);
    }


    @Override
    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }


    /**
     * @param isLandscape 是否横向不居中，做出相应的变化
     * @param isShow      显示/消失
     * @description: 处理显示loading or 隐藏loading
     */
    private void showLoadingView(boolean isLandscape, boolean isShow) {
        if (isShow) {
            currentState = LOADING_STATE;
        } else {
            currentState = 0;
        }

        // The cast requires the spinner's parent in the inflated layout to be a ConstraintLayout;
        // any other parent type throws ClassCastException here.
        ConstraintLayout.LayoutParams loadingLayoutParams = (ConstraintLayout.LayoutParams) viewLoadingLayout.getLayoutParams();
        // Example: with portraitLoadingPx 80 and landscapeLoadingPx 120, a landscape call sizes
        // the spinner 120×120 and a portrait call 80×80. The size is set even when hiding.
        if (isLandscape) {
            loadingLayoutParams.width = landscapeLoadingPx;
            loadingLayoutParams.height = landscapeLoadingPx;
        } else {
            loadingLayoutParams.width = portraitLoadingPx;
            loadingLayoutParams.height = portraitLoadingPx;
        }
        viewLoadingLayout.setLayoutParams(loadingLayoutParams);

        viewLoadingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewUnavailableLayout.setVisibility(View.GONE);
        viewErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Only visibility changes, so a later showLoading can still return early if currentState
     * already says LOADING_STATE.
     */
    private void reset() {
        viewLoadingLayout.setVisibility(View.GONE);
        viewErrorLayout.setVisibility(View.GONE);
        viewUnavailableLayout.setVisibility(View.GONE);
    }

}
