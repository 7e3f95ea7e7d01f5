/*
 * Binds one row of the coupon dialog, inflated from library_dialog_coupon_fetch_tool_row_item.
 * bind finds a column guideline, the limit, value and yuan texts, and a nested value group, each
 * by resource ID. The holder keeps the row root as a ConstraintLayout and fails fast if any of the
 * five children is missing.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;

public final class LibraryDialogCouponFetchToolRowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.gl_col. A Guideline is a ConstraintLayout helper view, and it is required here
   * just like the visible children.
   */
  @NonNull
  public final Guideline colGuideline;

  @NonNull
  public final TextView rowLimit;

  @NonNull
  public final DinBoldTextView rowValue;

  @NonNull
  public final TextView rowYuan;

  @NonNull
  public final ConstraintLayout valueGroup;

  public LibraryDialogCouponFetchToolRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline colGuideline, @NonNull TextView rowLimit,
      @NonNull DinBoldTextView rowValue, @NonNull TextView rowYuan,
      @NonNull ConstraintLayout valueGroup) {
    this.rootView = rootView;
    this.colGuideline = colGuideline;
    this.rowLimit = rowLimit;
    this.rowValue = rowValue;
    this.rowYuan = rowYuan;
    this.valueGroup = valueGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryDialogCouponFetchToolRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked, so bind always receives
    // the row root.
    View root = inflater.inflate(R.layout.library_dialog_coupon_fetch_tool_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryDialogCouponFetchToolRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run gl_col, tv_row_limit, tv_row_value, tv_row_yuan, value_group; a break keeps the
    // first missing ID in id for the message below.
    missingId: {
      id = R.id.gl_col;
      Guideline colGuideline = ViewBindings.findChildViewById(rootView, id);
      if (colGuideline == null) {
        break missingId;
      }

      id = R.id.tv_row_limit;
      TextView rowLimit = ViewBindings.findChildViewById(rootView, id);
      if (rowLimit == null) {
        break missingId;
      }

      id = R.id.tv_row_value;
      DinBoldTextView rowValue = ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      id = R.id.tv_row_yuan;
      TextView rowYuan = ViewBindings.findChildViewById(rootView, id);
      if (rowYuan == null) {
        break missingId;
      }

      id = R.id.value_group;
      ConstraintLayout valueGroup = ViewBindings.findChildViewById(rootView, id);
      if (valueGroup == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root is cast to ConstraintLayout
      // unchecked.
      return new LibraryDialogCouponFetchToolRowItemBinding((ConstraintLayout) rootView,
          colGuideline, rowLimit, rowValue, rowYuan, valueGroup);
    }
    // The exception carries the resource name; for example, a layout without value_group reports
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
