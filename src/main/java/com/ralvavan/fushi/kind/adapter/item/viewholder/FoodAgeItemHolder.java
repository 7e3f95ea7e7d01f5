/*
 * Shows one age cell, with a background image and a name, and opens that age's tag list when
 * tapped. bind stores the current item and updates both views. The click handler registered in the
 * constructor reads that stored item when tapped, so a tap before any bind does nothing. A
 * successful tap navigates with the item's id and name, then records a click event named after the
 * item.
 */
package com.ralvavan.fushi.kind.adapter.item.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.FushiRouter;
import com.ralvavan.fushi.home.food.bottom.data.AgeItemBean;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;

public class FoodAgeItemHolder extends RecyclerView.ViewHolder{

    public final RelativeLayout imageView;
    public final TextView textView;
    /**
     * Set by bind and replaced on recycling; the click handler always acts on the most recently
     * bound item.
     */
    public AgeItemBean ageItem;

    public FoodAgeItemHolder(@NonNull View itemView) {
        super(itemView);

        this.imageView = itemView.findViewById(R.id.fushi_home_item_age_cell_img);
        this.textView = itemView.findViewById(R.id.fushi_home_item_age_cell_text);

        // Registered once per holder; the lambda reads ageItem at click time, not at construction
        // time.
        RxHelper.bindClick(() -> {
            navigateToDetail(itemView);
        }, itemView);
    }

    private void navigateToDetail(View itemView) {
        // A missing item or name skips both navigation and tracking.
        if (this.ageItem == null || this.ageItem.getName() == null) {
            return;
        }
        // The view's context starts the navigation, so no activity reference is stored.
        FushiRouter.tagListPostcard(this.ageItem.getId(), this.ageItem.getName()).navigation(itemView.getContext());
        /*埋点*/
        Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                .pageName("\u98df\u8c31\u5206\u7c7b\u9875")
                .pageTitle("\u98df\u8c31\u5206\u7c7b\u9875")
                .elementName("\u6708\u9f84_" + this.ageItem.getName()));
    }


    public void bind(AgeItemBean ageItem){
        this.ageItem = ageItem;
        Integer beanResId = ageItem.getResId();
        // With a null resource id the background is left unchanged, so a recycled cell may keep
        // the previous item's image.
        if (beanResId != null) {
            imageView.setBackgroundResource(beanResId);
        }
        textView.setText(ageItem.getName());
    }
}
