/*
 * Binds the monthly member reminder dialog layout to typed fields: inflate builds the tree from
 * R.layout.library_member_monthly_remind_dialog, and bind finds five child views by id and wraps
 * them with the root. A missing view stops binding at the first gap and throws
 * NullPointerException naming that id, so no half-filled binding is ever returned.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LibraryMemberMonthlyRemindDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDialog;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references unchecked; bind has already verified each one is non-null.
   */
  public LibraryMemberMonthlyRemindDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnDialog, @NonNull ConstraintLayout clDialog,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDialog = btnDialog;
    this.clDialog = clDialog;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMemberMonthlyRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMemberMonthlyRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so the binding's root is always the
    // inflated view; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.library_member_monthly_remind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMemberMonthlyRemindDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so if several views are missing, only the first one,
    // starting from btn_close, is reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_dialog;
      Button btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.cl_dialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root without a check; a layout whose root is not a ConstraintLayout fails here
      // with ClassCastException.
      return new LibraryMemberMonthlyRemindDialogBinding((ConstraintLayout) rootView, btnClose,
          btnDialog, clDialog, tvContent, tvTitle);
    }
    // Turns the failing id into its resource name, for example package:id/tv_title when the title
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
