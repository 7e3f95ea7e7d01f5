/*
 * Shows up to two tag rows describing a group buy's perks, plus a close button whose taps go to
 * the registered listener. bindDetail hides both rows, resets usedItemCount, then checks three
 * conditions in order; each condition that holds takes the next row from getCanUseItemView, makes
 * it visible and fills its title and description. The first matching condition fills item one and
 * every later one fills item two, so when all three hold, the third overwrites the second.
 */
package mall.dorrotor.com.content.detail.group.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.GroupBuyInfoDetail;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 团购标签提示视图
 */
public class GroupBuyTagView extends FrameLayout {
    public TextView titleView;
    public ImageView closeView;
    public GroupBuyTagItemView itemOneView, itemTwoView;

    public TagCloseListener closeListener;

    /**
     * Rows filled during the current bindDetail call; 0 selects item one, and any higher value
     * selects item two.
     */
    public int usedItemCount = 0;


    public GroupBuyTagView(@NonNull Context context) {
        this(context, null);
    }

    public GroupBuyTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GroupBuyTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Consumes touches so taps on the panel don't reach views underneath.
        setClickable(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.content_group_buy_tag_show_view_title);
        closeView = findViewById(R.id.content_group_buy_tag_show_view_close);
        itemOneView = findViewById(R.id.content_group_buy_tag_show_view_item_one);
        itemTwoView = findViewById(R.id.content_group_buy_tag_show_view_item_two);

        // The close tap is forwarded only if a listener is set, and is tracked either way.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shows and returns the row for the current count but doesn't advance it, so each caller must
     * increment usedItemCount right after.
     */
    private GroupBuyTagItemView getCanUseItemView() {
        if (usedItemCount == 0) {
            itemOneView.setVisibility(VISIBLE);
            return itemOneView;
        } else {
            itemTwoView.setVisibility(VISIBLE);
            return itemTwoView;
        }
    }

    public void setOnCloseClickListener(TagCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 绑定团购详情，显示对应的标签
     *
     * @param groupInfoDetail 团购详情
     */
    public void bindDetail(GroupBuyInfoDetail groupInfoDetail) {
        // Resetting first stops rows from a previous bind staying visible; a detail matching no
        // condition leaves both rows hidden.
        itemOneView.setVisibility(GONE);
        itemTwoView.setVisibility(GONE);
        usedItemCount = 0;

        //新人礼1
        if (groupInfoDetail.getGroupType() == 11){
            GroupBuyTagItemView itemView = getCanUseItemView();
            usedItemCount++;
            itemView.setTagDesc(R.string.content_group_tag_notice_tag_new_user_notice);
            itemView.setTagTitle(R.string.content_group_tag_notice_tag_new_user);
        }
        //团长免费 2
        if (groupInfoDetail.getIsLeaderFree() == 1){
            GroupBuyTagItemView itemView = getCanUseItemView();
            usedItemCount++;
            itemView.setTagDesc(R.string.content_group_tag_notice_tag_loader_free_notice);
            itemView.setTagTitle(R.string.content_group_tag_notice_tag_loader_free);
        }
        //团长低价 3
        if (groupInfoDetail.getLeaderPrice() < groupInfoDetail.getGroupBuyPrice()){
            GroupBuyTagItemView itemView = getCanUseItemView();
            usedItemCount++;

            // The row is already visible and counted before this block; if formatting throws, the
            // exception is caught and ignored, and this call sets neither title nor description.
            try {
                String lowPrice = AmountFormatter.toPlainAmount(groupInfoDetail.getLeaderPrice());
                String buyPrice = AmountFormatter.toPlainAmount(groupInfoDetail.getGroupBuyPrice());
                // The format string receives the leader price first and the group-buy price
                // second, both as plain amount strings.
                itemView.setTagDesc(String.format(getResources().getString(R.string.content_group_tag_notice_tag_loader_low_notice),
                        lowPrice, buyPrice));
                itemView.setTagTitle(R.string.content_group_tag_notice_tag_loader_low);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Callback fired when the close view is tapped.
     */
    public interface TagCloseListener{
        void onClose();
    }
}
