/*
 * Wraps a view tree whose root is a LinearLayout holding four ExImageView children, giving callers
 * typed fields instead of repeated id searches. Both inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind finds each child by id, stops at the first one
 * that is absent, and otherwise hands all references to the private constructor. Callers that
 * already hold an inflated view can call bind directly.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutOneAddThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExImageView ivBaseMicroOneaddthreePhoto1;

  @NonNull
  public final ExImageView ivBaseMicroOneaddthreePhoto2;

  @NonNull
  public final ExImageView ivBaseMicroOneaddthreePhoto3;

  @NonNull
  public final ExImageView ivBaseMicroOneaddthreePhoto4;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded, which is
   * what lets each field be marked NonNull.
   */
  private LibraryMicroLayoutOneAddThreeBinding(@NonNull LinearLayout rootView,
      @NonNull ExImageView ivBaseMicroOneaddthreePhoto1,
      @NonNull ExImageView ivBaseMicroOneaddthreePhoto2,
      @NonNull ExImageView ivBaseMicroOneaddthreePhoto3,
      @NonNull ExImageView ivBaseMicroOneaddthreePhoto4) {
    this.rootView = rootView;
    this.ivBaseMicroOneaddthreePhoto1 = ivBaseMicroOneaddthreePhoto1;
    this.ivBaseMicroOneaddthreePhoto2 = ivBaseMicroOneaddthreePhoto2;
    this.ivBaseMicroOneaddthreePhoto3 = ivBaseMicroOneaddthreePhoto3;
    this.ivBaseMicroOneaddthreePhoto4 = ivBaseMicroOneaddthreePhoto4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutOneAddThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutOneAddThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent,
    // while a non-null parent still supplies that root's layout params. The explicit addView below
    // then attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.library_micro_layout_one_add_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutOneAddThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out while id still holds that view's resource. For example, if photo1
    // and photo2 exist but photo3 does not, the message names photo3 and photo4 is never searched.
    missingId: {
      id = R.id.iv_base_micro_oneaddthree_photo1;
      ExImageView ivBaseMicroOneaddthreePhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroOneaddthreePhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_base_micro_oneaddthree_photo2;
      ExImageView ivBaseMicroOneaddthreePhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroOneaddthreePhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_base_micro_oneaddthree_photo3;
      ExImageView ivBaseMicroOneaddthreePhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroOneaddthreePhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_base_micro_oneaddthree_photo4;
      ExImageView ivBaseMicroOneaddthreePhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroOneaddthreePhoto4 == null) {
        break missingId;
      }

      return new LibraryMicroLayoutOneAddThreeBinding((LinearLayout) rootView,
          ivBaseMicroOneaddthreePhoto1, ivBaseMicroOneaddthreePhoto2, ivBaseMicroOneaddthreePhoto3,
          ivBaseMicroOneaddthreePhoto4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
