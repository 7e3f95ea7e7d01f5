package bottomcomponents;

import android.content.Context;
import android.view.ViewGroup;

import mall.dorrotor.com.content.detail.group.widget.function.GenerateShareImgItem;

/**
 * The group-buy bottom item that makes a share image.
 */
public class ProfileRouterComponent extends GenerateShareImgItem {
    public ProfileRouterComponent(Context context, ViewGroup parentView) {
        super(context, parentView);
    }
}
