/*
 * Shows a group-buy banner in one of two layouts: a plain one with text and tags when the info has
 * no background image, or an image-backed one otherwise. setGroupBuyInfo stores the info and runs
 * updateContent. updateContent inflates the needed ViewStub the first time, binds the data and
 * hides the other layout if it exists. A click on either layout calls the optional
 * ItemClickListener and then reports the click to the Sensors analytics helper.
 */
package mall.dorrotor.com.content.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.GroupBuyInfoDetail;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import media.glide.ImageLoader;

import mall.dorrotor.com.content.detail.widget.item.group.type2.GroupBuyWithResourceView;
import mall.dorrotor.com.content.detail.widget.item.group.type2.GroupBuyWithoutResourceView;

public class GroupBuyAtmosphereView extends FrameLayout {
    /**
     * updateContent reads the background image from this before any null check, so setGroupBuyInfo
     * expects a non-null value.
     */
    private GroupBuyInfoDetail groupBuyInfo;
    /**
     * Set only when this view is inflated from XML holding these ids; each stub is inflated once
     * and its result kept in the view fields below.
     */
    private ViewStub withoutResourceStub;
    private ViewStub withResourceStub;
    private GroupBuyWithoutResourceView withoutResourceView = null;
    private GroupBuyWithResourceView withResourceView = null;
    private ItemClickListener itemClickListener;

    public GroupBuyAtmosphereView(@NonNull Context context) {
        this(context, null);
    }

    public GroupBuyAtmosphereView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GroupBuyAtmosphereView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGroupBuyInfo(GroupBuyInfoDetail groupBuyInfo) {
        this.groupBuyInfo = groupBuyInfo;
        updateContent();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        withoutResourceStub = findViewById(R.id.content_group_buy_atmosphere_type_without);
        withResourceStub = findViewById(R.id.content_group_buy_atmosphere_type_with);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Switching between image and no-image data reuses a layout that is already inflated by
     * toggling its visibility. The click listener and the texts are bound again on each call.
     */
    private void updateContent() {
        if(TextUtils.isEmpty(groupBuyInfo.getBackgroundImage())){
            if(withoutResourceView == null){
                withoutResourceView = (GroupBuyWithoutResourceView) withoutResourceStub.inflate();
            } else {
                withoutResourceView.setVisibility(VISIBLE);
            }
            bindWithoutResource();
            if (withResourceView != null) {
                withResourceView.setVisibility(GONE);
            }
        } else {
            if(withResourceView == null){
                withResourceView = (GroupBuyWithResourceView) withResourceStub.inflate();
            } else {
                withResourceView.setVisibility(VISIBLE);
            }
            bindWithResource();
            if (withoutResourceView != null) {
                withoutResourceView.setVisibility(GONE);
            }
        }
    }

    private void bindWithoutResource(){
        try {
            if (groupBuyInfo == null) return;

            String groupAtmosphereStr = getResources().getString(R.string.content_group_create_group);
            // The resource string is a format pattern that is filled with the join count.
            String groupText = String.format(groupAtmosphereStr,groupBuyInfo.getJoinNum());

            String groupPrice = "";
            // If isLeaderFree is 1, the group-buy price is shown; otherwise the leader price is
            // shown. For example, leader 5 against group 10 shows 5 and also turns on the prime
            // tag below.
            if (groupBuyInfo.getIsLeaderFree() == 1) {
                groupPrice = AmountFormatter.toPlainAmount(groupBuyInfo.getGroupBuyPrice());
            } else {
                groupPrice = AmountFormatter.toPlainAmount(groupBuyInfo.getLeaderPrice());
            }
            boolean isNewUser = false; //是否显示新用户专享标识
            boolean isPrime = false; //是否显示优惠购标识
            boolean isFree = false; //是否显示团长免单标识

            if (groupBuyInfo.getIsLeaderFree() == 1) {
                isFree = true;
            } else if (groupBuyInfo.getLeaderPrice() < groupBuyInfo.getGroupBuyPrice()) {
                isPrime = true;
            }

            // Group type 11 turns on the new-user badge, independent of the price tags.
            if (groupBuyInfo.getGroupType() == 11) {
                isNewUser = true;
            }

            withoutResourceView.setOnClickListener(v -> onWithoutResourceClick(v));
            withoutResourceView.setGroupNumText(groupText);
            withoutResourceView.setGroupBuyPrice(groupPrice);
            if (isNewUser) {
                withoutResourceView.setNewUserTag(VISIBLE);
            } else {
                withoutResourceView.setNewUserTag(GONE);
            }
            // Free is checked before prime, so at most one loader tag text is set.
            if(isFree){
                withoutResourceView.setLoaderTag(getResources().getString(R.string.content_group_buying_atmosphere_item_loader_free));
                withoutResourceView.setLoaderTagVisibility(VISIBLE);
            } else if (isPrime) {
                withoutResourceView.setLoaderTag(getResources().getString(R.string.content_group_buying_atmosphere_item_loader_prime));
                withoutResourceView.setLoaderTagVisibility(VISIBLE);
            } else {
                withoutResourceView.setLoaderTagVisibility(GONE);
            }
            // The tag notice row is hidden only when none of the new-user, free or prime flags
            // applies.
            if (!isNewUser && !isFree && !isPrime) {
                withoutResourceView.setTagNoticeVisibility(GONE);
            }else {
                withoutResourceView.setTagNoticeVisibility(VISIBLE);
            }

        } catch (Exception e) {
            // A failure while binding is logged and leaves the layout bound only as far as it got,
            // instead of crashing.
            NLog.e(e);
        }
    }

    /**
     * The image-backed layout shows only the join text, the group-buy price and the background
     * image; the leader price and tags are not used here.
     */
    private void bindWithResource(){
        try {
            if (groupBuyInfo == null) return;

            withResourceView.setOnClickListener(v -> onWithResourceClick(v));
            TextView groupContent = withResourceView.findViewById(R.id.content_group_buy_atmosphere_with_resource_title);
            TextView groupPrice = withResourceView.findViewById(R.id.content_group_buy_atmosphere_with_resource_price);
            ImageView bg = withResourceView.findViewById(R.id.content_group_buy_atmosphere_with_resource_bg);
            String groupText = String.format(getResources().getString(R.string.content_group_create_group), groupBuyInfo.getJoinNum());
            String buyPrice = AmountFormatter.toPlainAmount(groupBuyInfo.getGroupBuyPrice());
            groupContent.setText(groupText);
            groupPrice.setText(buyPrice);
            String bgUrl = groupBuyInfo.getBackgroundImage();
            // Loads the same non-empty URL that selected this layout into the background image.
            ImageLoader.with(this).load(bgUrl).into(bg);

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Calls the listener first, if one is set, then records the click for Sensors auto-tracking.
     */
    @SensorsDataInstrumented
    private void onWithoutResourceClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onWithResourceClick(View v) {
        // Same steps as the plain layout's handler, so the listener cannot tell which layout was
        // tapped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A single callback with no arguments, set through setOnItemClickListener; a null listener is
     * allowed and simply skipped.
     */
    public interface ItemClickListener{
        void onItemClick();
    }
}
