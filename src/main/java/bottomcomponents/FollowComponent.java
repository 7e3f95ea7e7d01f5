package bottomcomponents;

import android.content.Context;
import android.view.ViewGroup;

import mall.dorrotor.com.content.detail.group.widget.function.JoinGroupWIthMoney;

/**
 * The group-buy bottom item that joins a group at a price.
 */
public class FollowComponent extends JoinGroupWIthMoney {
    public FollowComponent(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Shows the price span as JoinGroupWIthMoney.update does: the first value, then the second.
     */
    public void setTimeRange(long start, long end) {
        update(start, end);
    }
}
