/*
 * Binds the baby name, age and tips into a row whose root layout slides between zero and a fixed
 * dimension height. animateSlide runs a 700 ms height animation. When the animation stops, it
 * posts a StateFlag with the expanded flag on the event bus. The close button calls it with false.
 * markPendingExpand records a state, and the next bindUserInfo applies that state at once by
 * setting the height directly.
 */
package com.ralvavan.fushi.home.food.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.EventBusHelper;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.dalverix.FuShiUserInfo;
import com.ralvavan.niangaomama.R;

import anim.HighlightAnimator;

public class BabyInfoHolder extends RecyclerView.ViewHolder {
  
  public final View rootLayout;
  public final TextView titleText;
  public final TextView descText;
  public final Context context;
  /**
   * Target height in pixels, read from a dimension resource; when it is 0, animateSlide does
   * nothing.
   */
  public final int collapsedHeight;
  
  public HighlightAnimator slideAnimator;
  public boolean expanded = false;
  /**
   * Set by markPendingExpand; cleared by the next bindUserInfo that snaps the height while
   * expanded.
   */
  public boolean pendingReset = false;
  
  public BabyInfoHolder(@NonNull View itemView, Context context) {
    super(itemView);
    this.context = context;
    collapsedHeight = context.getResources().getDimensionPixelOffset(R.dimen.fushi_home_child_info_item_height);
    titleText = itemView.findViewById(R.id.titleView);
    descText = itemView.findViewById(R.id.descView);
    View closeBtn = itemView.findViewById(R.id.close_tip);
    rootLayout = itemView.findViewById(R.id.ll_root);
    // Taps on the close button pass through a 1000 ms interval before collapsing the row.
    RxHelper.clickWithInterval(this::collapse, 1000L, closeBtn);
  }
  
  private void postVisibilityEvent() {
    EventBusHelper.post(new BabyInfoHolder.StateFlag(expanded));
  }
  
  private void collapse() {
    animateSlide(false);
  }
  
  public void bindUserInfo(FuShiUserInfo userInfo) {
    if (userInfo == null) {
      return;
    }
    String ageDesc = userInfo.getAgeDesc();
    if (!TextUtils.isEmpty(ageDesc)) {
      // The title is replaced only when the age text is non-empty, so a reused row can keep an
      // earlier title.
      titleText.setText(String.format(context.getString(R.string.fushi_child_age_info), userInfo.getBabyName(), ageDesc));
    }
    descText.setText(userInfo.getTips());
    
    // A pending expanded state sets the height with no animation; a pending false state leaves
    // both the flag and the height untouched.
    if (expanded && pendingReset) {
      pendingReset = false;
      rootLayout.getLayoutParams().height = collapsedHeight;
      rootLayout.requestLayout();
    }
  }
  
  public void animateSlide(boolean expand) {
    if (collapsedHeight == 0) {
      return;
    }
    // A slide already running wins, so the new request is dropped and expanded keeps the running
    // slide's value.
    if (slideAnimator != null && slideAnimator.isRunning()) {
      return;
    }
    // expanded changes before the animation ends, so the StateFlag posted on stop carries the new
    // state.
    expanded = expand;
    slideAnimator = (expand ?
        HighlightAnimator.animate(rootLayout).height(0.0F, collapsedHeight) :
        HighlightAnimator.animate(rootLayout).height(collapsedHeight, 0.0F))
        .duration(700L)
        .onStop(this::postVisibilityEvent)
        .start();
  }
  
  public void markPendingExpand(boolean shouldExpand) {
    expanded = shouldExpand;
    pendingReset = true;
  }
  
  public static class StateFlag {
    
    public boolean expanded;
    
    public StateFlag(boolean expanded) {
      this.expanded = expanded;
    }
    
  }
}
