/*
 * Binds the nav card group layout, whose ExCardView root holds an indicator LinearLayout and a
 * MicroNavCardViewPager. bind exposes the root twice, as rootView and as cardView. It then looks
 * up the two children and throws with the resource name of the first one absent.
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

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.cardgroup.MicroNavCardViewPager;

public final class LibraryMicroLayoutNavCardGroupBinding implements ViewBinding {
  @NonNull
  public final ExCardView rootView;

  @NonNull
  public final ExCardView cardView;

  @NonNull
  public final LinearLayout layoutNavCardIndicator;

  @NonNull
  public final MicroNavCardViewPager vpNavCards;

  public LibraryMicroLayoutNavCardGroupBinding(@NonNull ExCardView rootView,
      @NonNull ExCardView cardView, @NonNull LinearLayout layoutNavCardIndicator,
      @NonNull MicroNavCardViewPager vpNavCards) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutNavCardIndicator = layoutNavCardIndicator;
    this.vpNavCards = vpNavCards;
  }

  @Override
  @NonNull
  public ExCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutNavCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_micro_layout_nav_card_group, parent, false);
    // addView is called on parent unchecked, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutNavCardGroupBinding bind(@NonNull View rootView) {
    // The root view itself is also bound as the card view.
    ExCardView cardView = (ExCardView) rootView;

    int id;
    // On a null lookup the break leaves id at that child's id for the message below.
    missingId: {
      id = R.id.layout_nav_card_indicator;
      LinearLayout layoutNavCardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavCardIndicator == null) {
        break missingId;
      }

      id = R.id.vp_nav_cards;
      MicroNavCardViewPager vpNavCards = ViewBindings.findChildViewById(rootView, id);
      if (vpNavCards == null) {
        break missingId;
      }

      // cardView and rootView refer to one object, so changes made through either field affect the
      // same view.
      return new LibraryMicroLayoutNavCardGroupBinding((ExCardView) rootView, cardView,
          layoutNavCardIndicator, vpNavCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
