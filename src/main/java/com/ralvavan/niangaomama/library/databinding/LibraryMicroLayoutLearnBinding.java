/*
 * Binds the learn layout, whose ExLinearLayout root also fills the flLearnContainer field. Its
 * children are an ImageView, a second ExLinearLayout, an EarlyBuyView and an EarlyNotBuyView. bind
 * casts the root first, then looks up the four children in order. It throws with the first id that
 * finds nothing.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.widget.learn.EarlyBuyView;
import com.ralvavan.niangaomama.widget.learn.EarlyNotBuyView;

public final class LibraryMicroLayoutLearnBinding implements ViewBinding {
  @NonNull
  private final ExLinearLayout rootView;

  @NonNull
  public final ExLinearLayout flLearnContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ExLinearLayout rivTitle;

  @NonNull
  public final EarlyBuyView viewEarlybuy;

  @NonNull
  public final EarlyNotBuyView viewEarlynotbuy;

  private LibraryMicroLayoutLearnBinding(@NonNull ExLinearLayout rootView,
      @NonNull ExLinearLayout flLearnContainer, @NonNull ImageView ivArrow,
      @NonNull ExLinearLayout rivTitle, @NonNull EarlyBuyView viewEarlybuy,
      @NonNull EarlyNotBuyView viewEarlynotbuy) {
    this.rootView = rootView;
    this.flLearnContainer = flLearnContainer;
    this.ivArrow = ivArrow;
    this.rivTitle = rivTitle;
    this.viewEarlybuy = viewEarlybuy;
    this.viewEarlynotbuy = viewEarlynotbuy;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, is returned and bound; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.library_micro_layout_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutLearnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    ExLinearLayout flLearnContainer = (ExLinearLayout) rootView;

    // The root cast above runs before any lookup, so a root of another type fails with
    // ClassCastException even when every child exists.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.riv_title;
      ExLinearLayout rivTitle = ViewBindings.findChildViewById(rootView, id);
      if (rivTitle == null) {
        break missingId;
      }

      // Both of these views are required. A layout carrying only one of them makes bind throw.
      id = R.id.view_earlybuy;
      EarlyBuyView viewEarlybuy = ViewBindings.findChildViewById(rootView, id);
      if (viewEarlybuy == null) {
        break missingId;
      }

      id = R.id.view_earlynotbuy;
      EarlyNotBuyView viewEarlynotbuy = ViewBindings.findChildViewById(rootView, id);
      if (viewEarlynotbuy == null) {
        break missingId;
      }

      // Only reached when all four children were found; the root is passed twice, as rootView and
      // as flLearnContainer.
      return new LibraryMicroLayoutLearnBinding((ExLinearLayout) rootView, flLearnContainer, ivArrow,
          rivTitle, viewEarlybuy, viewEarlynotbuy);
    }
    // Names the last id assigned above. For example, a missing view_earlybuy leaves id at
    // R.id.view_earlybuy, and view_earlynotbuy is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
