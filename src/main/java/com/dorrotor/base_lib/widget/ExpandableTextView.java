/*
 * A text view that shows at most five lines when collapsed and all lines when expanded, ending
 * with an ellipsis when cut. The expanded flag lives in an ExpandState object. setText(text,
 * state) adopts the caller's object, so a list can keep one per row and a recycled view shows the
 * row's own state. Each click first notifies the before-click listener, then flips the flag unless
 * toggling has been turned off.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开/收起的文本：收起时最多显示 {@link #COLLAPSED_LINES} 行，点击切换（setCloseLookMoreFunction(true) 时不切换）。
 * 列表中用 {@link ExpandState} 记住每行的展开状态；点击前先回调 {@link OnBeforeClickListener}。
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    public static final int COLLAPSED_LINES = 5;

    /** 一行文本的展开状态（列表复用时保存） */
    public static class ExpandState {
        public boolean expanded;
    }

    public interface OnBeforeClickListener {
        void onBeforeClick();
    }

    /** Another name of {@link OnBeforeClickListener}. */
    public interface BeforeClickListener extends OnBeforeClickListener {
        /** A click on the text (before it toggles). */
        void onContentClick();

        @Override
        default void onBeforeClick() {
            // Lets a listener written against onContentClick be passed where an
            // OnBeforeClickListener is expected.
            onContentClick();
        }
    }

    /**
     * Shared with the caller once setText(text, state) is used, so clicks write straight into the
     * caller's object.
     */
    private ExpandState state = new ExpandState();
    private OnBeforeClickListener beforeClickListener;
    private boolean closeLookMore;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        // Starts collapsed at the five-line limit.
        applyState();
        setOnClickListener(this);
    }

    public void setText(CharSequence text, ExpandState expandState) {
        // A null state gets a fresh collapsed one. The line limit is set before the text so the
        // new text lays out with the row's own limit.
        state = expandState == null ? new ExpandState() : expandState;
        applyState();
        setText(text);
    }

    public void setBeforeClickListener(OnBeforeClickListener listener) {
        this.beforeClickListener = listener;
    }

    /** true：点击不再展开/收起 */
    public void setCloseLookMoreFunction(boolean close) {
        this.closeLookMore = close;
    }

    /** 回到收起状态 */
    public void reset() {
        // Replaces the object, so a state passed in earlier is no longer updated by later clicks.
        state = new ExpandState();
        applyState();
    }

    private void applyState() {
        setMaxLines(state.expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    @Override
    public void onClick(View v) {
        // The listener runs even when toggling is turned off.
        if (beforeClickListener != null) {
            beforeClickListener.onBeforeClick();
        }
        if (!closeLookMore) {
            state.expanded = !state.expanded;
            applyState();
        }
    }
}
