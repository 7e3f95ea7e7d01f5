package bottomcomponents;

import android.content.Context;
import android.view.ViewGroup;

import mall.dorrotor.com.content.detail.group.widget.function.ToPayItem;

/**
 * The group-buy bottom item that goes on to payment.
 */
public class VideoCourseComponent extends ToPayItem {
    public VideoCourseComponent(Context context, ViewGroup parentView) {
        super(context, parentView);
    }
}
