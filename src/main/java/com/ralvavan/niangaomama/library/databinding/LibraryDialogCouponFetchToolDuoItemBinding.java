/*
 * Binds one duo cell of the coupon dialog, inflated from
 * library_dialog_coupon_fetch_tool_duo_item. The cell holds a limit text, a value shown in a
 * DinBoldTextView and a yuan text, and all three are required. Unlike the dialog binding there is
 * no parent-less inflate overload, so callers always pass a parent and an attach flag.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;

public final class LibraryDialogCouponFetchToolDuoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cellLimit;

  @NonNull
  public final DinBoldTextView cellValue;

  @NonNull
  public final TextView cellYuan;

  public LibraryDialogCouponFetchToolDuoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cellLimit, @NonNull DinBoldTextView cellValue, @NonNull TextView cellYuan) {
    this.rootView = rootView;
    this.cellLimit = cellLimit;
    this.cellValue = cellValue;
    this.cellYuan = cellYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryDialogCouponFetchToolDuoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually, so bind receives the cell root. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.library_dialog_coupon_fetch_tool_duo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryDialogCouponFetchToolDuoItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the first of tv_cell_limit, tv_cell_value and tv_cell_yuan that is
    // absent, and the error names it.
    missingId: {
      id = R.id.tv_cell_limit;
      TextView cellLimit = ViewBindings.findChildViewById(rootView, id);
      if (cellLimit == null) {
        break missingId;
      }

      id = R.id.tv_cell_value;
      DinBoldTextView cellValue = ViewBindings.findChildViewById(rootView, id);
      if (cellValue == null) {
        break missingId;
      }

      id = R.id.tv_cell_yuan;
      TextView cellYuan = ViewBindings.findChildViewById(rootView, id);
      if (cellYuan == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this unchecked cast to succeed.
      return new LibraryDialogCouponFetchToolDuoItemBinding((ConstraintLayout) rootView, cellLimit,
          cellValue, cellYuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
