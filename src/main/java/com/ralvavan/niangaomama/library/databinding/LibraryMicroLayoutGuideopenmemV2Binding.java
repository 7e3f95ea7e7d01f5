/*
 * Binds the views of the library_micro_layout_guideopenmem_v2 layout, whose root is an
 * ExConstraintLayout holding two images, an ExLinearLayout with a text, a RollingViewSwitcher, a
 * RecyclerView and a second text. inflate builds the view tree from that resource and passes the
 * root to bind. bind resolves all seven children by id and either builds the holder or throws,
 * naming the first absent id. Every field is final, so a binding stays tied to the single tree it
 * was built from.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.childcare.widget.RollingViewSwitcher;

public final class LibraryMicroLayoutGuideopenmemV2Binding implements ViewBinding {

  @NonNull
  public final ExConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ExLinearLayout memberLookLayout;

  @NonNull
  public final TextView memberLookText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RollingViewSwitcher rollingSwitcher;

  @NonNull
  public final TextView vipTitleText;

  @NonNull
  public final ImageView vipLogo;

  /**
   * Parameters come in bind's lookup order, not field order (vipLogo third, both texts last).
   * Several share a type, so a swapped argument still compiles and silently wires the wrong
   * ImageView or TextView.
   */
  public LibraryMicroLayoutGuideopenmemV2Binding(@NonNull ExConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull ImageView vipLogo,
      @NonNull ExLinearLayout memberLookLayout, @NonNull RollingViewSwitcher rollingSwitcher,
      @NonNull RecyclerView recyclerView, @NonNull TextView memberLookText,
      @NonNull TextView vipTitleText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.memberLookLayout = memberLookLayout;
    this.memberLookText = memberLookText;
    this.recyclerView = recyclerView;
    this.rollingSwitcher = rollingSwitcher;
    this.vipTitleText = vipTitleText;
    this.vipLogo = vipLogo;
  }

  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false so the inflater returns the layout root rather
   * than the parent, then adds the root by hand when asked; parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static LibraryMicroLayoutGuideopenmemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_micro_layout_guideopenmem_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutGuideopenmemV2Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Any break jumps past the constructor to the throw below, with id still holding the lookup
    // that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first, starting
      // with iv_bg, is reported.
      id = R.id.iv_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_vip_logo;
      ImageView vipLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipLogo == null) {
        break missingId;
      }

      id = R.id.ll_member_look;
      ExLinearLayout memberLookLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLookLayout == null) {
        break missingId;
      }

      id = R.id.rolling_switcher;
      RollingViewSwitcher rollingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (rollingSwitcher == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_member_look;
      TextView memberLookText = ViewBindings.findChildViewById(rootView, id);
      if (memberLookText == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView vipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not an ExConstraintLayout.
      return new LibraryMicroLayoutGuideopenmemV2Binding((ExConstraintLayout) rootView, bgImage,
          vipLogo, memberLookLayout, rollingSwitcher, recyclerView, memberLookText, vipTitleText);
    }
    // getResourceName yields the full resource name, so a missing tv_vip_title gives a message
    // ending in id/tv_vip_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
