/*
 * Shows a one-time tooltip bubble above a target view, attached to the activity's decor view.
 * canShow allows it only for non-empty text whose guide key AppPreferences has not recorded. show
 * binds the text with the down arrow, places the bubble so the arrow points at the target's center
 * while the bubble stays 10dp inside the screen edges, and adds it to the decor view, which it
 * keeps in container. A tap calls dismiss, which records the key, hides the view and notifies the
 * listener.
 */
package com.dorrotor.base_lib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

public class GuideTextView extends FrameLayout {

    public ImageView arrowLeftView;
    public ImageView arrowDownView;
    public TextView textView;

    /**
     * Only the value 2 makes dismiss also detach the view from container; with any other value the
     * view stays attached but GONE until the next show.
     */
    public int displayMode = 0;

    public String guideKey;
    public GuideDismissListener dismissListener;

    public interface GuideDismissListener {
        void onDismiss();
    }

    /**
     * Once dismiss has marked the key this returns false, so each key keeps showing until its
     * first dismiss.
     */
    public static boolean canShow(String content, String key) {
        return !TextUtils.isEmpty(content) && !AppPreferences.hasGuideText(key);
    }

    public static Point getScreenPoint(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        Point point = new Point();
        point.set(loc[0], loc[1]);
        return point;
    }

    // ---------------------------------------- 同样的类弹窗消失时 ----------------------------------------
    public FrameLayout container;

    public void dismiss() {
        // The visibility check keeps later taps or calls from marking the key or firing the
        // listener a second time.
        if (this.getVisibility() == VISIBLE) {
            AppPreferences.markGuideText(guideKey);
            setVisibility(View.GONE);

            if (displayMode == 2) {
                try {
                    if (container != null) {
                        container.removeView(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    public GuideTextView(@NonNull Context context) {
        this(context, null);
    }

    public GuideTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.base_layout_guide_text, this);
        initViews();
    }

    public final void initViews() {
        arrowLeftView = findViewById(R.id.ivArrowLeft);
        arrowDownView = findViewById(R.id.ivArrowDown);
        textView = findViewById(R.id.tvText);
        arrowLeftView.setVisibility(View.GONE);
        arrowDownView.setVisibility(View.GONE);
        // 点击引导页 消失
        this.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
    }

    // ---------------------------------------- 通用 引导页认为可以放在最末层 ----------------------------------------
    public void show(Activity activity, View target, String content, final String guideKey) {
        try {
            bindContent(false, true, content, guideKey);
            // Detaches a view hidden by an earlier dismiss, so the parent check below recomputes
            // its position for the new target.
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
                if (container != null) {
                    container.removeView(this);
                }
            }
            // Position is computed and the view added only when it has no parent. On a repeat call
            // while still shown, only text and arrows are rebound.
            if (getParent() == null) {
                // Text width capped at 125dp, plus 50dp; e.g. at density 3 a 200px text gives
                // min(200, 375) + 150 = 350px, so marginLeft is 176.
                int width = Math.min((int) textView.getPaint().measureText(content), ScreenUtils.intDpToPx(125)) + ScreenUtils.intDpToPx(50);
                int marginLeft = width / 2 + 1;
                container = (FrameLayout) activity.getWindow().getDecorView();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                Point screenPoint = getScreenPoint(target);
                int marginDp = ScreenUtils.intDpToPx(10);
                // Target center in screen pixels; min is the space left of it less the 10dp edge
                // margin, max the space to its right, with the margin subtracted in the tests
                // below.
                int targetCenterPoint = screenPoint.x + target.getWidth() / 2;
                int max = ScreenUtils.getScreenWidth() - targetCenterPoint;
                int min = targetCenterPoint - marginDp;
                // Centered case: the bubble starts marginLeft before the target center, and the
                // arrow sits at the bubble's middle, shifted 4dp left.
                if (marginLeft <= min && marginLeft <= max - marginDp) {
                    layoutParams.leftMargin = targetCenterPoint - marginLeft;
                    RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) arrowDownView.getLayoutParams();
                    arrowParams.leftMargin = marginLeft - ScreenUtils.intDpToPx(4);
                    arrowDownView.setLayoutParams(arrowParams);
                } else if (marginLeft > min) {
                    layoutParams.leftMargin = marginDp;
                    RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) arrowDownView.getLayoutParams();
                    arrowParams.leftMargin = min - ScreenUtils.intDpToPx(4);
                    arrowDownView.setLayoutParams(arrowParams);
                } else if (marginLeft > max - marginDp) {
                    layoutParams.leftMargin = ScreenUtils.getScreenWidth() - marginDp - width;
                    RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) arrowDownView.getLayoutParams();
                    arrowParams.leftMargin = width - (max - marginDp) - ScreenUtils.intDpToPx(4);
                    arrowDownView.setLayoutParams(arrowParams);
                }

                // Puts the bubble's top 39dp above the target's top, in screen coordinates.
                layoutParams.topMargin = screenPoint.y - ScreenUtils.intDpToPx(39);
                container.addView(this, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindContent(boolean arrowLeft, boolean arrowDown, String content, final String key) {
        // Stored so that dismiss marks the key of the latest binding.
        guideKey = key;
        if (arrowLeftView != null) {
            arrowLeftView.setVisibility(arrowLeft ? View.VISIBLE : View.GONE);
        }
        if (arrowDownView != null) {
            arrowDownView.setVisibility(arrowDown ? View.VISIBLE : View.GONE);
        }
        if (textView != null) {
            textView.setText(TextViewUtils.nullToEmpty(content));
        }
    }

    public void setOnGuideDismissListener(GuideDismissListener listener) {
        dismissListener = listener;
    }
}
