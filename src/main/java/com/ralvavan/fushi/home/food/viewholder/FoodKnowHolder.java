/*
 * Binds one food knowledge tile in a two-column grid and opens its client URL when tapped.
 * bindData stores the item and sets the title. It then sizes the margin and icon by column parity
 * and loads the icon. loadIcon reads the stored item, so it must run after bindData sets it. The
 * click dispatches the URL through H5LinkSkipper, then records a click event and a knowledge event
 * with the bound position.
 */
package com.ralvavan.fushi.home.food.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.dalverix.FoodKnow;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;
import app.trace.DalveRixTracker;

import java.util.List;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class FoodKnowHolder extends RecyclerView.ViewHolder {

  public final RelativeLayout rootLayout;
  public final TextView titleText;
  public final ImageView iconImage;
  public final Context context;
  /**
   * Item from the latest bind, read by both loadIcon and the click handler.
   */
  public FoodKnow foodKnow;

  public FoodKnowHolder(@NonNull View itemView, Context context) {
    super(itemView);
    this.context = context;

    rootLayout = itemView.findViewById(R.id.rlRoot);
    titleText = itemView.findViewById(R.id.titleView);
    iconImage = itemView.findViewById(R.id.iconView);
  }


  private void onItemClick(int position) {
        if(foodKnow != null) {
            H5LinkSkipper.getInstance().dispatchUrl(foodKnow.getClientUrl());

            //埋点
            Tracker.CommonTracker.trackElementClickBuilder(
                    new CommonAppElementClickBean.Builder()
                            .pageName("辅食大全主页")
                            .pageTitle("辅食大全主页")
                            .elementName("辅食小知识_" + foodKnow.getTitle()));
            DalveRixTracker.instance.trackFoodKnowledge(position, foodKnow);
        }
  }


  public void bindData(List<FoodKnow> list, int pos) {
    if(list == null || list.isEmpty()) {
      return;
    }

    // pos must index the list. A null or empty list returns before this line, which leaves the
    // previous item and views in place.
    foodKnow = list.get(pos);
    if(foodKnow == null) {
      return;
    }

    titleText.setText(foodKnow.getTitle());
    int space = 0;

    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rootLayout.getLayoutParams());
    //左边
    if( pos%2 == 0 ) {
      space = ScreenUtils.intDpToPx(9);
      //设置间隙
      params.setMargins(space, 0, 0, 0);
      rootLayout.setLayoutParams(params);
      //设置icon
      RelativeLayout.LayoutParams paramsicon = (RelativeLayout.LayoutParams)iconImage.getLayoutParams();
      paramsicon.width = ScreenUtils.intDpToPx(39);
      paramsicon.height= ScreenUtils.intDpToPx(48);
      iconImage.setLayoutParams(paramsicon);
      loadIcon(true);
    }
    //右边
    else {
      // Odd positions form the right column, with an 8 dp right margin and a 50 x 53 dp icon.
      space = ScreenUtils.intDpToPx(8);
      //设置间隙
      params.setMargins(0, 0, space, 0);
      rootLayout.setLayoutParams(params);
      //设置icon
      RelativeLayout.LayoutParams paramsicon = (RelativeLayout.LayoutParams)iconImage.getLayoutParams();
      paramsicon.width = ScreenUtils.intDpToPx(50);
      paramsicon.height= ScreenUtils.intDpToPx(53);
      iconImage.setLayoutParams(paramsicon);
      loadIcon(false);
    }

    // pos is captured so the knowledge tracking event reports this tile's position.
    RxHelper.click(() -> {onItemClick(pos);},rootLayout);
  }

  public final void loadIcon(boolean left) {
    // A non-empty icon URL is loaded with icon options; otherwise the bundled drawable for that
    // side is shown.
    if(foodKnow != null && !TextUtils.isEmpty(foodKnow.getIconUrl())) {
      ImageLoader.withView(iconImage)
              .load(foodKnow.getIconUrl())
              .apply(ImageOptions.iconOptions(context))
              .into(iconImage);
    } else {
      //加载默认图
      ImageLoader.withView(iconImage)
              .load(left?R.drawable.fushi_food_know_item_left:R.drawable.fushi_food_know_item_right)
              .into(iconImage);
    }
  }
}
