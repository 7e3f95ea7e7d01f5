package bottomcomponents;

import android.content.Context;
import android.view.ViewGroup;

import mall.dorrotor.com.content.detail.group.widget.function.SelfCreateGroupItem;

/**
 * The group-buy bottom item that starts one's own group.
 */
public class BrandComponent extends SelfCreateGroupItem {
    public BrandComponent(Context context, ViewGroup parentView) {
        super(context, parentView);
    }
}
