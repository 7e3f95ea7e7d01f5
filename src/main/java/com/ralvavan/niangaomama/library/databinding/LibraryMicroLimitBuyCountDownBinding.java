/*
 * Binds the library_micro_limit_buy_count_down layout: a LinearLayout root with a nested time row,
 * day, hour, minute and second texts, their dot separators, and a prefix text. inflate produces
 * the root, and bind resolves the nine children in a fixed order from time_lay to tv_sec. bind
 * then casts the root and builds the holder. Any absent child ends binding with a
 * NullPointerException naming it, so every field of a holder from bind is set.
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

import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLimitBuyCountDownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * The day value uses a plain TextView, while hour, minute and second use DinBoldTextView. The
   * types requested in bind must match the classes in the layout, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView dayDot;

  @NonNull
  public final DinBoldTextView hourText;

  @NonNull
  public final TextView hourDot;

  @NonNull
  public final DinBoldTextView minuteText;

  @NonNull
  public final TextView minuteDot;

  @NonNull
  public final TextView prefixText;

  @NonNull
  public final DinBoldTextView secondText;

  /**
   * Takes views that are already resolved. bind is the path that checks them for absence, so
   * direct callers must supply non-null views themselves.
   */
  public LibraryMicroLimitBuyCountDownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timeLayout, @NonNull TextView dayText,
      @NonNull TextView dayDot, @NonNull DinBoldTextView hourText, @NonNull TextView hourDot,
      @NonNull DinBoldTextView minuteText, @NonNull TextView minuteDot,
      @NonNull TextView prefixText, @NonNull DinBoldTextView secondText) {
    this.rootView = rootView;
    this.timeLayout = timeLayout;
    this.dayText = dayText;
    this.dayDot = dayDot;
    this.hourText = hourText;
    this.hourDot = hourDot;
    this.minuteText = minuteText;
    this.minuteDot = minuteDot;
    this.prefixText = prefixText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLimitBuyCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the countdown's LinearLayout rather than parent,
    // and bind gets the root it casts. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.library_micro_limit_buy_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLimitBuyCountDownBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. With both tv_day
      // and tv_sec absent, the message names tv_day, because the labeled block is left at the
      // first failure.
      id = R.id.time_lay;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_day_dot;
      TextView dayDot = ViewBindings.findChildViewById(rootView, id);
      if (dayDot == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      DinBoldTextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tv_hour_dot;
      TextView hourDot = ViewBindings.findChildViewById(rootView, id);
      if (hourDot == null) {
        break missingId;
      }

      id = R.id.tv_min;
      DinBoldTextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.tv_min_dot;
      TextView minuteDot = ViewBindings.findChildViewById(rootView, id);
      if (minuteDot == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView prefixText = ViewBindings.findChildViewById(rootView, id);
      if (prefixText == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      DinBoldTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed. A root of another
      // type therefore throws ClassCastException here rather than the missing-view error.
      return new LibraryMicroLimitBuyCountDownBinding((LinearLayout) rootView, timeLayout,
          dayText, dayDot, hourText, hourDot, minuteText, minuteDot, prefixText, secondText);
    }
    // getResourceName turns the failing id into package:type/entry form. For example, when only
    // the minute separator is missing, the message ends in id/tv_min_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
