/*
 * Binds the knowledge recommend layout, a LinearLayout whose children include three cards plus two
 * ImageViews, a LinearLayout and two TextViews. Each card view is found by id and handed straight
 * to LibraryMicroLayoutKnowledgeRecommendCardBinding.bind, so the card fields are bindings of
 * their own rather than raw views. Lookups run in a fixed order. The first one that returns null
 * ends binding with an exception naming its id.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutKnowledgeRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LibraryMicroLayoutKnowledgeRecommendCardBinding card1;

  @NonNull
  public final LibraryMicroLayoutKnowledgeRecommendCardBinding card2;

  @NonNull
  public final LibraryMicroLayoutKnowledgeRecommendCardBinding card3;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llExchange;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvTitle;

  private LibraryMicroLayoutKnowledgeRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LibraryMicroLayoutKnowledgeRecommendCardBinding card1,
      @NonNull LibraryMicroLayoutKnowledgeRecommendCardBinding card2,
      @NonNull LibraryMicroLayoutKnowledgeRecommendCardBinding card3, @NonNull ImageView ivExchange,
      @NonNull ImageView ivTitle, @NonNull LinearLayout llExchange, @NonNull TextView tvExchange,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.ivExchange = ivExchange;
    this.ivTitle = ivTitle;
    this.llExchange = llExchange;
    this.tvExchange = tvExchange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutKnowledgeRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutKnowledgeRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.library_micro_layout_knowledge_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutKnowledgeRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each card is bound as soon as its view is found, before the next id is tried. So whatever
      // the nested bind does with its card view happens before the later ids here are checked.
      id = R.id.card_1;
      View card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }
      // Only reached with a non-null card1, so the nested bind never receives null from this
      // method.
      LibraryMicroLayoutKnowledgeRecommendCardBinding binding_card1 = LibraryMicroLayoutKnowledgeRecommendCardBinding.bind(card1);

      id = R.id.card_2;
      View card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }
      LibraryMicroLayoutKnowledgeRecommendCardBinding binding_card2 = LibraryMicroLayoutKnowledgeRecommendCardBinding.bind(card2);

      id = R.id.card_3;
      View card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }
      LibraryMicroLayoutKnowledgeRecommendCardBinding binding_card3 = LibraryMicroLayoutKnowledgeRecommendCardBinding.bind(card3);

      // Lookup results are typed by the variable they are assigned to. A view with the right id
      // but another type fails with ClassCastException, not with the missing-id error.
      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_exchange;
      LinearLayout llExchange = ViewBindings.findChildViewById(rootView, id);
      if (llExchange == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Receives the three card bindings rather than the card views; the root cast throws if the
      // layout root is not a LinearLayout.
      return new LibraryMicroLayoutKnowledgeRecommendBinding((LinearLayout) rootView,
          binding_card1, binding_card2, binding_card3, ivExchange, ivTitle, llExchange, tvExchange,
          tvTitle);
    }
    // For example, if card_1 and card_2 are found but card_3 is not, id still equals R.id.card_3
    // here. The views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
