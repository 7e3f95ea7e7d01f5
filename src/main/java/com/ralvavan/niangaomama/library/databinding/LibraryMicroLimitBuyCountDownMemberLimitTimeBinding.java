/*
 * Wraps an inflated countdown layout so callers reach its title and day/hour/minute/second text
 * views through final fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and either builds the holder or throws naming the
 * first id it could not find. getRoot returns the same LinearLayout that bind received.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

/**
 * Holds the views of library_micro_limit_buy_count_down_member_limit_time: title and the day/hour/minute/second countdown.
 */
public final class LibraryMicroLimitBuyCountDownMemberLimitTimeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvSplitHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSplitMinute;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSecond;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the nine
   * child views is null.
   */
  private LibraryMicroLimitBuyCountDownMemberLimitTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCountDown, @NonNull TextView tvDay, @NonNull TextView tvDayUnit, @NonNull TextView tvHour, @NonNull TextView tvSplitHour, @NonNull TextView tvMinute, @NonNull TextView tvSplitMinute, @NonNull TextView tvTitle, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.llCountDown = llCountDown;
    this.tvDay = tvDay;
    this.tvDayUnit = tvDayUnit;
    this.tvHour = tvHour;
    this.tvSplitHour = tvSplitHour;
    this.tvMinute = tvMinute;
    this.tvSplitMinute = tvSplitMinute;
    this.tvTitle = tvTitle;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLimitBuyCountDownMemberLimitTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLimitBuyCountDownMemberLimitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies the root's layout
    // params and the addView below does the attaching. For the same reason, attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.library_micro_limit_buy_count_down_member_limit_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLimitBuyCountDownMemberLimitTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_split_hour;
      TextView tvSplitHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_split_minute;
      TextView tvSplitMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitMinute == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind must receive
      // the root of this layout, not another view that merely contains these ids.
      return new LibraryMicroLimitBuyCountDownMemberLimitTimeBinding((LinearLayout) rootView, llCountDown, tvDay, tvDayUnit, tvHour, tvSplitHour, tvMinute, tvSplitMinute, tvTitle, tvSecond);
    }
    // getResourceName gives the full resource name, one ending in id/tv_hour in the example above,
    // so the message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
