/*
 * Builds a style-two bottom button with the generate-share-image label, which posts
 * GenerateShareImageClickEvent through EventBusX on click. The constructor inflates the view once
 * without attaching it, and getView returns it for the caller to place.
 */
package mall.dorrotor.com.content.detail.group.widget.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.event.EventBusX;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.group.eventbus.GenerateShareImageClickEvent;
import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleTwo;

// 生成分享图
public class GenerateShareImgItem {
    private final BottomItemStyleTwo mBottomItemStyleTwo;

    public GenerateShareImgItem(Context context, ViewGroup parentView) {
        mBottomItemStyleTwo = (BottomItemStyleTwo) LayoutInflater.from(context).inflate(R.layout.content_group_buy_bottom_item_style_two, parentView, false);
        // setBackgroundColor gives the view a solid base_333333 background instead of the red
        // shape drawable that the other style-two buttons set.
        mBottomItemStyleTwo.setBackgroundColor(ContextCompat.getColor(context, R.color.base_333333));
        mBottomItemStyleTwo.setItemText(R.string.content_group_item_generate_share_img);
        mBottomItemStyleTwo.setBottomItemClickListener(() -> EventBusX.post(new GenerateShareImageClickEvent()));
    }

    public View getView() {
        return mBottomItemStyleTwo;
    }
}
