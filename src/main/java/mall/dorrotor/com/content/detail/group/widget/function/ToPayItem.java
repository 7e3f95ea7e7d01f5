/*
 * Builds a red style-two bottom button with the pay label, which posts ToPayEvent through
 * EventBusX on click. The view is inflated once in the constructor, and getView returns it for the
 * caller to attach.
 */
package mall.dorrotor.com.content.detail.group.widget.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.event.EventBusX;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.group.eventbus.ToPayEvent;
import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleTwo;

public class ToPayItem {
    private final BottomItemStyleTwo mBottomItemStyleTwo;

    public ToPayItem(Context context, ViewGroup parentView) {
        mBottomItemStyleTwo = (BottomItemStyleTwo) LayoutInflater.from(context).inflate(R.layout.content_group_buy_bottom_item_style_two, parentView, false);
        mBottomItemStyleTwo.setBackgroundResource(R.drawable.content_shape_rectangle_red);
        mBottomItemStyleTwo.setItemText(R.string.content_group_info_bottom_item_pay);
        mBottomItemStyleTwo.setBottomItemClickListener(() -> EventBusX.post(new ToPayEvent()));
    }

    public View getView() {
        return mBottomItemStyleTwo;
    }

}
