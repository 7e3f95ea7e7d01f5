/*
 * Builds the three-part price button labelled 参团, which posts JoinGroupWithMoneyClickEvent through
 * EventBusX on click. The constructor inflates the view once with placeholder prices. update then
 * replaces those prices using amounts that AmountUtils.changeF2YTwo converts to text, and getView
 * returns the same view throughout.
 */
package mall.dorrotor.com.content.detail.group.widget.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.group.eventbus.JoinGroupWithMoneyClickEvent;
import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleThree;

public class JoinGroupWIthMoney {
    private final BottomItemStyleThree mBottomItemStyleThree;

    public JoinGroupWIthMoney(Context context, ViewGroup parentView) {
        mBottomItemStyleThree = (BottomItemStyleThree) LayoutInflater.from(context).inflate(R.layout.content_group_buy_bottom_item_style_three, parentView, false);
        // Placeholder text stays visible until update is called.
        mBottomItemStyleThree.setOriginPrice("¥100");
        mBottomItemStyleThree.setPriceNum("88");
        mBottomItemStyleThree.setPriceNotice("参团");
        mBottomItemStyleThree.setBottomItemClickListener(() -> EventBusX.post(new JoinGroupWithMoneyClickEvent()));
    }

    public View getView() {
        return mBottomItemStyleThree;
    }

    /**
     * groupPrice goes into the origin-price slot and originPrice into the main price number, which
     * here gets a ¥ prefix. A groupPrice of 0 hides the origin slot, so only the main number
     * changes. Exceptions are printed and swallowed, leaving whatever text was already set.
     */
    public void update(long groupPrice, long originPrice) {
        try {
            if (groupPrice == 0) {
                mBottomItemStyleThree.setOriginPriceVisi(View.GONE);
            } else {
                mBottomItemStyleThree.setOriginPriceVisi(View.VISIBLE);
                mBottomItemStyleThree.setOriginPrice("¥" + AmountUtils.changeF2YTwo(groupPrice));
            }
            mBottomItemStyleThree.setPriceNum("¥" + AmountUtils.changeF2YTwo(originPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
