/*
 * Places the bridge's web view inside an expandable container and keeps the collapse bar in step
 * with it. initViews finds the views and routes expansion callbacks to the shadow, the label, the
 * arrow and the optional listener. It also makes the operate area toggle the container. bindText
 * rebuilds the container around the bridge's web view before loading the given URL.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.audiotext;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.widget.ExpandableLayout;
import com.ralvavan.niangaomama.R;

public class AudioTextViewHolder extends RecyclerView.ViewHolder {
    public final JsNavigationBridge bridge;
    public final AudioTextAdapter.OnAudioTextExpandListener expandListener;
    public ExpandableLayout webViewContainer;
    public LinearLayout collapseBottomLay;
    public View shadowBg;
    public TextView tvCollapse;
    public ImageView ivArrow;

    public AudioTextViewHolder(@NonNull View itemView, JsNavigationBridge bridge, AudioTextAdapter.OnAudioTextExpandListener mExpandListener) {
        super(itemView);
        this.bridge = bridge;
        this.expandListener = mExpandListener;
        initViews();
    }

    public final void initViews() {
        webViewContainer = itemView.findViewById(R.id.webView_container);
        collapseBottomLay = itemView.findViewById(R.id.collapse_bottom_lay);
        View operate = itemView.findViewById(R.id.collapse_operate_lay);
        shadowBg = itemView.findViewById(R.id.shadow_bg);
        tvCollapse = itemView.findViewById(R.id.tv_collapse);
        ivArrow = itemView.findViewById(R.id.iv_arrow);
        webViewContainer.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float v, int state) {
                //处理扩展和收缩折叠模式变化
                if(state == 0){
                    // In state 0 the shadow shows, the label switches to the expand text with a
                    // down arrow, and onExpanded is reported. State 3 reverses the shadow, the
                    // label and the arrow, and reports nothing.
                    shadowBg.setVisibility(View.VISIBLE);
                    tvCollapse.setText(R.string.content_audio_text_expand);
                    ivArrow.setImageResource(R.drawable.ngmm_player_audio_text_arrow_down);
                    if(expandListener != null){
                        expandListener.onExpanded();
                    }
                }else if(state == 3){
                    shadowBg.setVisibility(View.GONE);
                    tvCollapse.setText(R.string.content_audio_text_collapse);
                    ivArrow.setImageResource(R.drawable.ngmm_player_audio_text_arrow_up);
                }
            }

            @Override
            public void onLayoutFinished() {
                // Once the container finishes a layout, the bottom bar is shown if it is gone;
                // later layouts leave it as it is.
                if(collapseBottomLay.getVisibility() == View.GONE){
                    collapseBottomLay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationStart(int state) {
                if(expandListener != null){
                    // Only an animation starting in state 1 reports onAnimating(true), and only
                    // one ending in state 0 reports false, so other transitions send no animating
                    // signal.
                    if(state == 1){
                        expandListener.onAnimating(true);
                    }
                }
            }

            @Override
            public void onAnimationEnd(int state) {
                if(expandListener != null){
                    if(state == 0){
                        expandListener.onAnimating(false);
                    }
                }
            }
        });
        // Only taps on the operate area toggle the container, not taps on the whole bottom bar.
        RxHelper.clickView(this::onCollapseClick, operate);
    }

    private void onCollapseClick() {
        webViewContainer.toggle();
    }

    public void bindText(String text) {
        // The container is rebuilt first so that loadUrl loads into the web view now attached to
        // this holder.
        resetContent();
        bridge.loadUrl(text);
    }

    public final void resetContent() {
        // The order matters. The bridge prepares its web view, the container drops any earlier
        // child, and the web view is made non-focusable. Only then is it attached, so the
        // container holds just this web view.
        bridge.initUniqueWebViewInner(true);
        webViewContainer.removeAllViews();
        bridge.viewOfWebView().setFocusable(false);
        bridge.bindParent(webViewContainer);
    }
}
