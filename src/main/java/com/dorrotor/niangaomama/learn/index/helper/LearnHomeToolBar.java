/*
 * Builds every view of the bar in code and sends each tap to whichever of two listener types is
 * set, or to both if both are. The entry setters toggle visibility, and each red dot checks its
 * host's visibility at the moment its setter runs, so the order of calls matters. setOffsetChanged
 * takes the app bar's total scroll range and current offset, and derives the background alpha and
 * the title alpha from them.
 */
package com.dorrotor.niangaomama.learn.index.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

/**
 * The title bar of the early-education home: back on the left, the title in the middle, and on
 * the right the order, phase, box and close entries and the invite/share icon (with a red dot for
 * news). It starts transparent and turns white, with its title showing, as the page's app bar
 * collapses (setOffsetChanged).
 */
public class LearnHomeToolBar extends RelativeLayout {

    private final ImageView backView;
    private final TextView titleView;
    private final TextView tradeView;
    private final TextView phaseView;
    private final TextView boxView;
    private final View boxDot;
    private final TextView closeView;
    private final ImageView rightIconView;
    private final View redPoint;

    /**
     * Both listeners may be set at once. Each tap handler calls toolBarListener first, then
     * clickListener, and skips whichever is null.
     */
    private ToolBarListener toolBarListener;
    private OnToolBarClickListener clickListener;

    public LearnHomeToolBar(Context context) {
        this(context, null);
    }

    public LearnHomeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of padding inside the 44dp back and icon slots leaves a 20dp image.
        int pad = dp(12);

        backView = new ImageView(context);
        backView.setImageResource(R.drawable.base_back_black);
        backView.setPadding(pad, pad, pad, pad);
        LayoutParams backParams = new LayoutParams(dp(44), dp(44));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        // The title starts fully transparent, and only setOffsetChanged raises its alpha.
        titleView.setAlpha(0f);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        // The right-hand entries sit in one row in the order they are added: order, phase, box,
        // close, icon.
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);

        tradeView = textEntry(context, "订单");
        right.addView(tradeView);
        phaseView = textEntry(context, "阶段");
        right.addView(phaseView);

        // The box entry and its dot share a frame, so the dot, placed by dotParams, sits over the
        // entry's top-right corner.
        FrameLayout boxFrame = new FrameLayout(context);
        boxView = textEntry(context, "盒子");
        boxFrame.addView(boxView);
        boxDot = dot(context);
        boxFrame.addView(boxDot, dotParams());
        right.addView(boxFrame);

        closeView = textEntry(context, "关闭");
        right.addView(closeView);

        // The icon gets a fixed 44dp square, so the dot's margins land on the same spot whatever
        // image is set.
        FrameLayout iconFrame = new FrameLayout(context);
        rightIconView = new ImageView(context);
        rightIconView.setPadding(pad, pad, pad, pad);
        iconFrame.addView(rightIconView, new FrameLayout.LayoutParams(dp(44), dp(44)));
        redPoint = dot(context);
        iconFrame.addView(redPoint, dotParams());
        right.addView(iconFrame);

        // Every entry but the icon starts hidden. The box frame stays visible, so boxView alone
        // decides whether the box shows. The icon keeps its default visibility but has no image
        // until setRightIcon runs.
        tradeView.setVisibility(GONE);
        phaseView.setVisibility(GONE);
        boxFrame.setVisibility(VISIBLE);
        boxView.setVisibility(GONE);
        boxDot.setVisibility(GONE);
        closeView.setVisibility(GONE);
        redPoint.setVisibility(GONE);

        // Back reaches both listeners. The icon tap is onShareClick for one listener and
        // onInviteClick for the other.
        backView.setOnClickListener(v -> {
            if (toolBarListener != null) toolBarListener.onBackClick();
            if (clickListener != null) clickListener.onBackClick();
        });
        rightIconView.setOnClickListener(v -> {
            if (toolBarListener != null) toolBarListener.onShareClick();
            if (clickListener != null) clickListener.onInviteClick();
        });
        tradeView.setOnClickListener(v -> {
            if (toolBarListener != null) toolBarListener.onTradeClick();
            if (clickListener != null) clickListener.onTradeClick();
        });
        // Phase taps reach only toolBarListener and close taps only clickListener, because each
        // interface declares just one of the two.
        phaseView.setOnClickListener(v -> {
            if (toolBarListener != null) toolBarListener.onPhaseClick();
        });
        closeView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onCloseClick();
        });
    }

    /**
     * Replaces any earlier ToolBarListener. Null stops its callbacks but leaves every entry's
     * visibility as it is.
     */
    public void setListener(ToolBarListener listener) {
        this.toolBarListener = listener;
    }

    /**
     * Passing null removes the listener and hides the close entry again.
     */
    public void setListener(OnToolBarClickListener listener) {
        this.clickListener = listener;
        // The bought home can always be closed from its bar.
        closeView.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** Order entry: shown once the course is bought. */
    public void setBought(boolean bought) {
        tradeView.setVisibility(bought ? VISIBLE : GONE);
    }

    /** Phase (sign-in course) entry: shown when signing in is open to the user. */
    public void setSignEnabled(boolean enabled) {
        phaseView.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * Sets the image and shows the icon; setInviteIcon does exactly this.
     */
    public void setRightIcon(int resId) {
        rightIconView.setImageResource(resId);
        rightIconView.setVisibility(VISIBLE);
    }

    public void setInviteIcon(int resId) {
        setRightIcon(resId);
    }

    /**
     * Shows or hides only the icon; unlike setShareVisible, it leaves the red dot as it was.
     */
    public void setInviteVisible(boolean visible) {
        rightIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShareVisible(boolean visible) {
        rightIconView.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) redPoint.setVisibility(GONE);
    }

    /**
     * The dot shows only when asked for and when the icon is visible at this moment. For example,
     * setShareVisible(false) followed by setRedPointVisible(true) leaves the dot hidden.
     */
    public void setRedPointVisible(boolean visible) {
        redPoint.setVisibility(visible && rightIconView.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    /**
     * Hiding the box also hides its dot. Showing the box does not bring the dot back, so call
     * setBoxNotify afterwards.
     */
    public void setBoxVisible(boolean visible) {
        boxView.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) boxDot.setVisibility(GONE);
    }

    public void setBoxNotify(boolean notify) {
        boxDot.setVisibility(notify && boxView.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    /** Whether the back button may be used to leave the page. */
    public void setDragBackEnabled(boolean enabled) {
        // INVISIBLE keeps the 44dp slot, so the view cannot be tapped but still takes up its place
        // on the left.
        backView.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    /**
     * Follows the app bar: fully expanded (offset 0) the bar is transparent and the title hidden;
     * fully collapsed the bar is white and the title shown.
     */
    public void setOffsetChanged(int totalScrollRange, int verticalOffset) {
        // Fraction of the collapse, capped at 1; a range of 0 or less counts as fully collapsed.
        // Example: range 300 and offset -150 give 0.5.
        float fraction = totalScrollRange <= 0 ? 1f : Math.min(1f, Math.abs(verticalOffset) / (float) totalScrollRange);
        // The alpha is 255 times the fraction, truncated, so 0.5 gives 127: white at about half
        // opacity. The title's alpha moves with the same fraction.
        setBackgroundColor(Color.argb((int) (255 * fraction), 255, 255, 255));
        titleView.setAlpha(fraction);
    }

    /**
     * All four text entries share this look: 14sp dark grey, centred, with 8dp of padding on every
     * side.
     */
    private TextView textEntry(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    /**
     * A red oval with no size of its own; dotParams gives it 7dp by 7dp.
     */
    private View dot(Context context) {
        View view = new View(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.parseColor("#FF4F58"));
        view.setBackground(shape);
        return view;
    }

    /**
     * Each call builds a new params object, so the two dots never share one. Each dot sits in the
     * top-end corner, 8dp down and 6dp in.
     */
    private FrameLayout.LayoutParams dotParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(7), dp(7));
        params.gravity = Gravity.TOP | Gravity.END;
        params.topMargin = dp(8);
        params.rightMargin = dp(6);
        return params;
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result; at density 3, dp(12)
     * is 36.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Listener of the early-education home and trial pages. */
    public interface ToolBarListener {
        void onBackClick();

        void onShareClick();

        default void onTradeClick() {
        }

        default void onPhaseClick() {
        }
    }

    /** Listener of the bought home page. */
    public interface OnToolBarClickListener {
        void onBackClick();

        void onCloseClick();

        void onTradeClick();

        void onInviteClick();
    }
}
