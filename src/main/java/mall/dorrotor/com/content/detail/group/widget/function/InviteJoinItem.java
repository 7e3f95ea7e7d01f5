/*
 * Builds the red invite button, which posts InviteJoinClickEvent through EventBusX on click. Its
 * label is chosen once, in the constructor, and is either the with-info string formatted with
 * needNum or the plain invite string.
 */
package mall.dorrotor.com.content.detail.group.widget.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.event.EventBusX;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.group.eventbus.InviteJoinClickEvent;
import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleTwo;

/**
 * 邀请好友按钮
 */
public class InviteJoinItem {
    private final BottomItemStyleTwo mBottomItemStyleTwo;

    public InviteJoinItem(Context context, ViewGroup parentView) {
        // Passing false and -1 always selects the plain invite label.
        this(context, parentView, false, -1);
    }

    public InviteJoinItem(Context context, ViewGroup parentView, boolean hasGroupInfo, int needNum) {
        mBottomItemStyleTwo = (BottomItemStyleTwo) LayoutInflater.from(context).inflate(R.layout.content_group_buy_bottom_item_style_two, parentView, false);
        mBottomItemStyleTwo.setBackgroundResource(R.drawable.content_shape_rectangle_red);
        // Both conditions must hold. For example, hasGroupInfo true with needNum 0 still shows the
        // plain label, while needNum 2 formats the with-info string with 2.
        if (hasGroupInfo && needNum >= 1) {
            mBottomItemStyleTwo.setItemText(String.format(context.getResources().getString(R.string.content_group_info_bottom_item_invite_with_info), needNum));
        } else {
            mBottomItemStyleTwo.setItemText(R.string.content_group_info_bottom_item_invite);
        }
        mBottomItemStyleTwo.setBottomItemClickListener(() -> EventBusX.post(new InviteJoinClickEvent()));
    }

    public View getView() {
        return mBottomItemStyleTwo;
    }
}
