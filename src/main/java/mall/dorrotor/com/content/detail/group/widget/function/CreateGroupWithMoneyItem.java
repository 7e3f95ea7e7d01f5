/*
 * Builds the three-part price button labelled 开团, which posts CreateGroupWithMoneyClickEvent
 * through EventBusX on click. The constructor inflates the view once with placeholder prices.
 * update then replaces those prices using amounts that AmountUtils.changeF2YTwo converts to text.
 * getView returns that same instance for the caller to attach.
 */
package mall.dorrotor.com.content.detail.group.widget.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.group.eventbus.CreateGroupWithMoneyClickEvent;
import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleThree;

public class CreateGroupWithMoneyItem {
    private final BottomItemStyleThree mBottomItemStyleThree;

    public CreateGroupWithMoneyItem(Context context, ViewGroup parentView) {
        mBottomItemStyleThree = (BottomItemStyleThree) LayoutInflater.from(context).inflate(R.layout.content_group_buy_bottom_item_style_three, parentView, false);
        // Placeholder text stays visible until update is called.
        mBottomItemStyleThree.setOriginPrice("¥100");
        mBottomItemStyleThree.setPriceNum("88");
        mBottomItemStyleThree.setPriceNotice("开团");
        mBottomItemStyleThree.setBottomItemClickListener(() -> EventBusX.post(new CreateGroupWithMoneyClickEvent()));
    }

    public View getView() {
        return mBottomItemStyleThree;
    }

    /**
     * groupPrice goes into the origin-price slot and originPrice into the main price number, which
     * gets no ¥ prefix here. For example, a groupPrice of 0 hides the origin slot and only the
     * main number changes. Any exception is printed and swallowed, which can leave the slot made
     * visible but still showing the old text.
     */
    public void update(long groupPrice, long originPrice) {
        try {
            if (groupPrice == 0) {
                mBottomItemStyleThree.setOriginPriceVisi(View.GONE);
            } else {
                mBottomItemStyleThree.setOriginPriceVisi(View.VISIBLE);
                mBottomItemStyleThree.setOriginPrice("¥" + AmountUtils.changeF2YTwo(groupPrice));
            }
            mBottomItemStyleThree.setPriceNum(AmountUtils.changeF2YTwo(originPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
