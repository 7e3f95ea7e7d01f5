/*
 * Binds one recipe category tile in a four-column grid; a tap opens either the full category page
 * or the list for one tag. bindData stores the bean for the click handler. It then loads either a
 * bundled "all" image or the category image, sets edge margins by column, and registers the click
 * with the bound position. onItemClick routes first, then records a click event and a cookbook
 * category event with that position.
 */
package com.ralvavan.fushi.home.food.viewholder;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.dalverix.CookBookBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.FushiRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.fushi.databinding.FushiItemCookBookBinding;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;
import app.trace.DalveRixTracker;

import java.util.List;

import media.glide.ImageLoader;

public class CookBookHolder extends RecyclerView.ViewHolder {

  public final FushiItemCookBookBinding binding;
  /**
   * Bean from the latest bindData; onItemClick reads it, so a click acts on whatever was bound
   * last.
   */
  public CookBookBean cookBookBean;

  public CookBookHolder(FushiItemCookBookBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  private void onItemClick(int pos) {
    if (cookBookBean == null) {
      return;
    }
    if (cookBookBean.isAllItem()) {
      FushiRouter.foodKindPostcard().navigation(itemView.getContext());
    } else {
      FushiRouter.tagListPostcard(cookBookBean.getId(), cookBookBean.getTagName()).navigation(itemView.getContext());
    }

    //埋点
    Tracker.CommonTracker.trackElementClickBuilder(
        new CommonAppElementClickBean.Builder()
            .pageName("辅食大全主页")
            .pageTitle("辅食大全主页")
            .elementName("食谱分类_" + cookBookBean.getTagName())
    );
    DalveRixTracker.instance.trackCookbookCategory(pos, cookBookBean);
  }

  public void bindData(List<CookBookBean> cookBookBeans, int pos) {
    if (cookBookBeans == null || cookBookBeans.isEmpty()) {
      return;
    }
    // pos must be a valid index into the list; the guard above screens only a null or empty list.
    cookBookBean = cookBookBeans.get(pos);
    if (cookBookBean == null) {
      return;
    }
    if (!TextUtils.isEmpty(cookBookBean.getTagName())) {
      binding.tvName.setText(cookBookBean.getTagName());
    }
    // The "all" tile shows a bundled drawable instead of a remote category image.
    if (cookBookBean.isAllItem()) {
      ImageLoader.with(itemView.getContext()).load(R.drawable.fushi_cook_book_all).into(binding.image);
    } else {
      if (!ActivityStackUtils.isContextDestroyed(itemView.getContext())) {
        ImageLoader.with(itemView.getContext())
            .load(cookBookBean.getTypeImage())
            .apply(new RequestOptions().placeholder(R.drawable.fushi_home_item_null).fitCenter())
            .into(binding.image);
      }
    }
    //设置布局间隙
    int top = ScreenUtils.intDpToPx(23);
    int bottom = ScreenUtils.intDpToPx(40);
    // Outer columns get a 25 dp edge margin. For example, pos 4 gives 4 % 4 = 0, so a left margin;
    // pos 7 gives 3, so a right margin. Inner columns get only the 23 dp top and 40 dp bottom.
    if (pos % 4 == 0) {
      // New params are copied from the current ones so width and height carry over while only the
      // margins change.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(binding.container.getLayoutParams());
      params.setMargins(ScreenUtils.intDpToPx(25), top, 0, bottom);
      binding.container.setLayoutParams(params);
    } else if (pos % 4 == 3) {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(binding.container.getLayoutParams());
      params.setMargins(0, top, ScreenUtils.intDpToPx(25), bottom);
      binding.container.setLayoutParams(params);
    } else {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(binding.container.getLayoutParams());
      params.setMargins(0, top, 0, bottom);
      binding.container.setLayoutParams(params);
    }

    // pos is captured in the lambda so the tracking event reports the position from this bind.
    RxHelper.click(() -> { onItemClick(pos); }, binding.container);
  }
}
