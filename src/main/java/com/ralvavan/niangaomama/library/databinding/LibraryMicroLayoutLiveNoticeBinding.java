/*
 * Binds the live notice layout, an ExRelativeLayout holding an ImageView, a LottieAnimationView, a
 * RelativeLayout and a RollingViewSwitcher. rlMicroChildcareContainer is not looked up; bind takes
 * it from the cast root, so it and rootView are the same object. Both inflate overloads pass the
 * inflated root to bind. bind checks the children in order and throws with the first id it cannot
 * find.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.childcare.widget.RollingViewSwitcher;

public final class LibraryMicroLayoutLiveNoticeBinding implements ViewBinding {
  @NonNull
  private final ExRelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as a LottieAnimationView, not an ImageView, so bind requires that view type at this id.
   */
  @NonNull
  public final LottieAnimationView ivNotice;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Same object as rootView, assigned from the root cast in bind.
   */
  @NonNull
  public final ExRelativeLayout rlMicroChildcareContainer;

  @NonNull
  public final RollingViewSwitcher rollingSwitcher;

  private LibraryMicroLayoutLiveNoticeBinding(@NonNull ExRelativeLayout rootView,
      @NonNull ImageView ivMore, @NonNull LottieAnimationView ivNotice,
      @NonNull RelativeLayout rlContent,
      @NonNull ExRelativeLayout rlMicroChildcareContainer,
      @NonNull RollingViewSwitcher rollingSwitcher) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivNotice = ivNotice;
    this.rlContent = rlContent;
    this.rlMicroChildcareContainer = rlMicroChildcareContainer;
    this.rollingSwitcher = rollingSwitcher;
  }

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutLiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutLiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.library_micro_layout_live_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutLiveNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      LottieAnimationView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The cast sits between the rl_content and rolling_switcher lookups. A root that is not an
      // ExRelativeLayout therefore throws ClassCastException only after the first three children
      // were found, instead of the missing-id error.
      ExRelativeLayout rlMicroChildcareContainer = (ExRelativeLayout) rootView;

      id = R.id.rolling_switcher;
      RollingViewSwitcher rollingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (rollingSwitcher == null) {
        break missingId;
      }

      // Reached only when all four looked-up children are non-null.
      return new LibraryMicroLayoutLiveNoticeBinding((ExRelativeLayout) rootView, ivMore, ivNotice,
          rlContent, rlMicroChildcareContainer, rollingSwitcher);
    }
    // For example, if rolling_switcher is the only absent view, id still holds
    // R.id.rolling_switcher and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
