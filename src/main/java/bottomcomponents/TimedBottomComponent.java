package bottomcomponents;

import android.content.Context;
import android.view.ViewGroup;

import mall.dorrotor.com.content.detail.group.widget.function.CreateGroupWithMoneyItem;

/**
 * The group-buy bottom item that starts a group at a price.
 */
public class TimedBottomComponent extends CreateGroupWithMoneyItem {
    public TimedBottomComponent(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Shows the price span as CreateGroupWithMoneyItem.update does: the first value, then the second.
     */
    public void setTimeRange(long start, long end) {
        update(start, end);
    }
}
