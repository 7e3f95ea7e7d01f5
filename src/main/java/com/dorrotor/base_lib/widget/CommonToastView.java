/*
 * Shows a bubble with text and a down arrow just above an anchor view by adding itself to the
 * window's decor view. show sizes the bubble from the measured text, places it so the arrow points
 * at the anchor's horizontal centre, and flips to right alignment when the bubble would reach the
 * screen edge. It can then run a highlight guide, fade out after a delay, or both. dismiss hides
 * the bubble, removes it from the decor view and notifies the listener.
 */
package com.dorrotor.base_lib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import guide.HighlightAnimator;
import guide.HighlightGuide;

public class CommonToastView extends FrameLayout {

    /**
     * Used twice: as the wait before fading and as the fade duration, so an auto-hidden bubble
     * lasts about 600 + 600 = 1200 ms after it appears.
     */
    public static final Long DISMISS_DELAY = 600L;

    private TextView textView;
    private ImageView arrowView;
    private FrameLayout parentLayout;

    public CommonToastView(@NonNull Context context) {
        this(context, null, 0);
    }

    public CommonToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.base_common_toast_view, this);
        findViews();
    }

    public void fadeOut() {
        // Fades alpha to 0, then calls dismiss; show resets alpha to 1 so the bubble can be shown
        // again.
        animate().alpha(0).setDuration(DISMISS_DELAY).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        }).start();
    }

    private void scheduleFadeOut() {
        postDelayed(this::fadeOut, DISMISS_DELAY);
    }

    public void dismiss() {
        // Acts only while visible, so calling it twice after one show notifies the listener once.
        // parentLayout is kept, but getParent becomes null, so the next show attaches the bubble
        // again.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            try {
                if (parentLayout != null) {
                    parentLayout.removeView(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    private HighlightGuide guide;
    private OnDismissListener dismissListener;
    /**
     * Despite its name, show uses this as an upper cap: text wider than 125 dp is clamped down to
     * it.
     */
    final static public int MINIMUM_WIDTH = 125;

    private Point getAnchorPosition(View anchorView) {

        int[] location = new int[2];
        //得到控件在窗口中的位置
        anchorView.getLocationInWindow(location);
        // These are window coordinates of the anchor's top-left corner, which show uses directly
        // as margins inside the decor view.
        Point p = new Point();
        p.set(location[0], location[1]);

        return p;
    }

    private void findViews() {
        arrowView = findViewById(R.id.ivArrowDown);
        textView = findViewById(R.id.tvText);
    }

    private HighlightGuide getGuide() {
        // Built once on first use and then reused for every later highlight.
        if (guide == null) {
            guide = HighlightAnimator.with(this).build();
        }
        return guide;
    }

    public void show(Window window, View anchorView, String text, final boolean autoHide,
                     boolean shouldHighlight) {
        try {
            if (textView != null) {
                textView.setText(TextViewUtils.nullToEmpty(text));
            }
            // Position and size are computed only when the bubble is not attached yet. A second
            // show while still attached just updates the text and restarts visibility, alpha and
            // hiding.
            if (getParent() == null) {
                TextPaint textPaint = textView.getPaint();
                //字符串的长度
                int textWidth = (int) textPaint.measureText(text);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                //字符串在试图中的高度 = 上部的空白距离（fontmetrics.top是负数） + 字符串高度 + 下部的空白距离（fontMetrics.bottom为正数）
                int arrowSize = getContext().getResources().getDimensionPixelOffset(R.dimen.base_common_toast_arrow_size);
                // Example: with fontMetrics.bottom 5, top -20 and an arrow size of 12 px,
                // textHeight is 5 + 20 + 12 = 37, and topMargin becomes anchorY - 37.
                int textHeight = (int) (fontMetrics.bottom - fontMetrics.top) + arrowSize;

                //左右各有4dp的padding，所以这里* 2
                textWidth = Math.min(textWidth, ScreenUtils.intDpToPx(MINIMUM_WIDTH));
                int width = textWidth + getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_4dp) * 2;

                parentLayout = (FrameLayout) window.getDecorView();
                FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                Point p = getAnchorPosition(anchorView);

                int arrowToLeftEndMargin = ScreenUtils.intDpToPx(15);
                final int positionX = p.x + anchorView.getWidth() / 2;
                final int screenWidth = ScreenUtils.getScreenWidth();
                // The arrow normally sits 15 dp from the bubble's left edge. Example with that gap
                // at 45 px, width 300 and screen 1080: an anchor centre at 1000 gives 1000 - 45 +
                // 300 = 1255 >= 1080, so leftMargin = 1000 + 45 - 300 = 745, the bubble spans
                // 745..1045, and the arrow sits 45 px from its right edge, centred at 1000.
                if (positionX - arrowToLeftEndMargin + width >= screenWidth) {
                    //放不下的话，浮框靠右对齐
                    mlp.leftMargin = positionX + arrowToLeftEndMargin - width;

                    //箭头相对于整个浮框前头的距离 = 浮框宽度-对需要指示的控件的距离-箭头宽度/2
                    RelativeLayout.LayoutParams arrowViewLayoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
                    // Assumes the arrow's parent in the inflated layout is a RelativeLayout; a
                    // failed cast is caught by the outer catch.
                    arrowViewLayoutParams.leftMargin = width - arrowToLeftEndMargin - arrowSize / 2;
                    arrowView.setLayoutParams(arrowViewLayoutParams);
                } else {
                    // Example: an anchor centre at 200 with a 45 px gap gives leftMargin 155, and
                    // the arrow's own margin of 45 - size/2 centres it at 155 + 45 = 200.
                    mlp.leftMargin = positionX - arrowToLeftEndMargin;

                    RelativeLayout.LayoutParams arrowViewLayoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
                    arrowViewLayoutParams.leftMargin = arrowToLeftEndMargin - arrowSize / 2;

                    arrowView.setLayoutParams(arrowViewLayoutParams);
                }
                mlp.topMargin = p.y - textHeight;
                parentLayout.addView(this, mlp);
            }

            // Undoes what fadeOut and dismiss left behind, alpha 0 and GONE, so a reused bubble
            // shows again.
            setVisibility(View.VISIBLE);
            setAlpha(1f);
            // Both flags: the fade is scheduled when the guide ends. autoHide only: the fade is
            // scheduled now. shouldHighlight only: the guide runs and the bubble stays until
            // dismiss is called. Neither: the bubble just stays shown.
            if (autoHide && shouldHighlight) {
                getGuide().setOnEndAction(this::scheduleFadeOut).show();
            } else if (autoHide) {
                scheduleFadeOut();
            } else if (shouldHighlight) {
                getGuide().show();
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so show never throws to its caller, even when
            // the bubble was never attached.
            e.printStackTrace();
        }
    }

    public void setOnGuideDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
