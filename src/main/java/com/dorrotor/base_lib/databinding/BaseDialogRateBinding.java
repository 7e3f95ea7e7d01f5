/*
 * Binds the rating dialog layout to typed references: a LinearLayout root, a close frame, a scroll
 * view with its inner LinearLayout, a score list, tip, title and submit texts, a SearchFlowLayout
 * of tags, two plain Views, and a nested binding for the edit area. inflate expands the layout and
 * passes its root to bind. bind checks each id in a fixed order and throws on the first one that
 * is absent. root and rootContainer hold the same LinearLayout.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.flowlayout.SearchFlowLayout;
import com.ralvavan.niangaomama.R;

public final class BaseDialogRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * alphaView and space are typed only as View, so callers get no subclass methods from them
   * without a cast.
   */
  @NonNull
  public final View alphaView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Holds a nested binding object rather than the raw included view; bind builds it from the view
   * found under edit_container.
   */
  @NonNull
  public final BaseItemScoreVoteEditBinding editContainer;

  @NonNull
  public final NestedScrollView nest;

  @NonNull
  public final LinearLayout nestChild;

  @NonNull
  public final RecyclerView rvScore;

  @NonNull
  public final TextView scoreTip;

  @NonNull
  public final View space;

  @NonNull
  public final TextView submit;

  @NonNull
  public final SearchFlowLayout tagsLayout;

  @NonNull
  public final TextView voteTitle;

  public BaseDialogRateBinding(@NonNull LinearLayout root, @NonNull View alphaView,
      @NonNull FrameLayout close, @NonNull LinearLayout rootContainer,
      @NonNull BaseItemScoreVoteEditBinding editContainer, @NonNull NestedScrollView nest,
      @NonNull LinearLayout nestChild, @NonNull RecyclerView rvScore,
      @NonNull TextView scoreTip, @NonNull View space, @NonNull TextView submit,
      @NonNull SearchFlowLayout tagsLayout, @NonNull TextView voteTitle) {
    this.root = root;
    this.alphaView = alphaView;
    this.close = close;
    this.rootContainer = rootContainer;
    this.editContainer = editContainer;
    this.nest = nest;
    this.nestChild = nestChild;
    this.rvScore = rvScore;
    this.scoreTip = scoreTip;
    this.space = space;
    this.submit = submit;
    this.tagsLayout = tagsLayout;
    this.voteTitle = voteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseDialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params; the inflater does not attach
    // the view.
    View root = inflater.inflate(R.layout.base_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogRateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the missing view, and the
    // code after the block reports that id.
    missingId: {
      id = R.id.alphaView;
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This root cast is reused as rootContainer, the same object later stored in root; it throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.edit_container;
      View editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }
      // The edit area is bound as soon as it is found, before nest and the later views are looked
      // up; if this nested bind throws, that exception surfaces and the later checks never run.
      BaseItemScoreVoteEditBinding binding_editContainer = BaseItemScoreVoteEditBinding.bind(editContainer);

      id = R.id.nest;
      NestedScrollView nest = ViewBindings.findChildViewById(rootView, id);
      if (nest == null) {
        break missingId;
      }

      id = R.id.nest_child;
      LinearLayout nestChild = ViewBindings.findChildViewById(rootView, id);
      if (nestChild == null) {
        break missingId;
      }

      id = R.id.rv_score;
      RecyclerView rvScore = ViewBindings.findChildViewById(rootView, id);
      if (rvScore == null) {
        break missingId;
      }

      id = R.id.score_tip;
      TextView scoreTip = ViewBindings.findChildViewById(rootView, id);
      if (scoreTip == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Example: if every earlier view exists but tagsLayout does not, id is R.id.tagsLayout at
      // the break and the message names tagsLayout's resource.
      id = R.id.tagsLayout;
      SearchFlowLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.voteTitle;
      TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }

      return new BaseDialogRateBinding((LinearLayout) rootView, alphaView, close, rootContainer,
          binding_editContainer, nest, nestChild, rvScore, scoreTip, space, submit, tagsLayout,
          voteTitle);
    }
    // getResourceName gives the package:type/entry form of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
