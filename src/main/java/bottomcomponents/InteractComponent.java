package bottomcomponents;

import android.content.Context;
import android.view.ViewGroup;

import mall.dorrotor.com.content.detail.group.widget.function.InviteJoinItem;

/**
 * The group-buy bottom item that invites others to join; the four-argument form also shows how many are still needed.
 */
public class InteractComponent extends InviteJoinItem {
    public InteractComponent(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public InteractComponent(Context context, ViewGroup parentView, boolean hasGroupInfo, int needNum) {
        super(context, parentView, hasGroupInfo, needNum);
    }
}
