package bottomcomponents;

import android.content.Context;
import android.view.ViewGroup;

import mall.dorrotor.com.content.detail.group.widget.function.ViewBuyItem;

/**
 * The group-buy bottom item that opens the bought content.
 */
public class ProfileRouter extends ViewBuyItem {
    public ProfileRouter(Context context, ViewGroup parentView) {
        super(context, parentView);
    }
}
