package bottomcomponents;

import android.content.Context;
import android.view.ViewGroup;

import mall.dorrotor.com.content.detail.group.widget.function.FinishSingleBuyItem;

/**
 * The group-buy bottom item shown once the content was bought singly.
 */
public class TreeListComponent extends FinishSingleBuyItem {
    public TreeListComponent(Context context, ViewGroup parentView) {
        super(context, parentView);
    }
}
