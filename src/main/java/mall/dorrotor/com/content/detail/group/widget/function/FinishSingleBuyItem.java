/*
 * Builds a red style-two bottom button with the finish-to-buy label, which posts
 * FinishSingleBuyClickEvent through EventBusX on click. The constructor inflates the view once
 * without attaching it, and getView hands that instance to the caller to add to its parent.
 */
package mall.dorrotor.com.content.detail.group.widget.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.event.EventBusX;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.group.eventbus.FinishSingleBuyClickEvent;
import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleTwo;

public class FinishSingleBuyItem {
    private final BottomItemStyleTwo mBottomItemStyleTwo;

    public FinishSingleBuyItem(Context context, ViewGroup parentView) {
        mBottomItemStyleTwo = (BottomItemStyleTwo) LayoutInflater.from(context).inflate(R.layout.content_group_buy_bottom_item_style_two, parentView, false);
        mBottomItemStyleTwo.setBackgroundResource(R.drawable.content_shape_rectangle_red);
        mBottomItemStyleTwo.setItemText(R.string.content_group_info_bottom_item_finish_to_buy);
        mBottomItemStyleTwo.setBottomItemClickListener(() -> EventBusX.post(new FinishSingleBuyClickEvent()));
    }

    public View getView() {
        return mBottomItemStyleTwo;
    }

}
