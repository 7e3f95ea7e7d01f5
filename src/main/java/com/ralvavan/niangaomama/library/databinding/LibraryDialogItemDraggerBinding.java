/*
 * Binds the item-dragger dialog layout inflated from library_dialog_item_dragger. bind looks up a
 * RecyclerView, a tip text, a confirm text, a title text and an inner ConstraintLayout and keeps
 * them in final fields. The outer root is a CardView, so two roots coexist: the card returned by
 * getRoot and the inner layout held in rootLayout.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LibraryDialogItemDraggerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RecyclerView dragRecyclerView;

  @NonNull
  public final TextView dragTip;

  /**
   * Found under R.id.ll_root. Despite the ll_ prefix it is a ConstraintLayout, and it is a child
   * of the card, not the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView titleText;

  public LibraryDialogItemDraggerBinding(@NonNull CardView rootView,
      @NonNull RecyclerView dragRecyclerView, @NonNull TextView dragTip,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView sureButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dragRecyclerView = dragRecyclerView;
    this.dragTip = dragTip;
    this.rootLayout = rootLayout;
    this.sureButton = sureButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryDialogItemDraggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds to parent when requested, so bind gets the CardView itself.
    // A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.library_dialog_item_dragger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryDialogItemDraggerBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id on the first absent view among drag_rv, drag_tip, ll_root, tv_sure and
    // tv_title, checked in that order.
    missingId: {
      id = R.id.drag_rv;
      RecyclerView dragRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dragRecyclerView == null) {
        break missingId;
      }

      id = R.id.drag_tip;
      TextView dragTip = ViewBindings.findChildViewById(rootView, id);
      if (dragTip == null) {
        break missingId;
      }

      id = R.id.ll_root;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new LibraryDialogItemDraggerBinding((CardView) rootView, dragRecyclerView, dragTip,
          rootLayout, sureButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
