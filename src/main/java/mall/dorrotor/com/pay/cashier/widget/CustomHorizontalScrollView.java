/*
 * A horizontal scroll view that tells a listener, on every scroll change, whether it is at its
 * left edge, so the owner can react when the view leaves or returns to the start.
 */
package mall.dorrotor.com.pay.cashier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScrolledToStart(boolean isAtStart);
    }

    public OnScrollListener scrollListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The superclass handles the change first. The listener then gets getScrollX() == 0. It is
     * called on every change, not only when the edge is crossed, and the call is skipped while no
     * listener is set.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrolledToStart(this.getScrollX() == 0);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }
}
