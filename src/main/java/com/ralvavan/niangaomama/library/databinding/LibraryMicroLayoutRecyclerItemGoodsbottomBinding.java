/*
 * Binds the goods-bottom recycler item layout to typed fields. inflate builds the view tree from
 * the layout resource without attaching it, adds it to the parent only on request, and passes it
 * to bind. bind looks up each required child by ID in a fixed order. It then either builds the
 * binding or throws, naming the first ID it could not find. The root ExRelativeLayout is stored
 * twice, as root and as container, and every field is final, so a binding keeps the views found
 * when it was built.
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

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutRecyclerItemGoodsbottomBinding implements ViewBinding {
  @NonNull
  public final ExRelativeLayout root;

  @NonNull
  public final TextView emptyNotice;

  /**
   * Refers to the same object as root, because bind casts rootView itself for this field rather
   * than looking up a child.
   */
  @NonNull
  public final ExRelativeLayout container;

  @NonNull
  public final ImageView imgRecommend;

  @NonNull
  public final LinearLayout linNo;

  @NonNull
  public final LinearLayout linRecommend;

  @NonNull
  public final TextView linTop;

  @NonNull
  public final LinearLayout linType;

  @NonNull
  public final TextView noMoreTip;

  @NonNull
  public final TextView noMoreTip1;

  @NonNull
  public final TextView tvTip;

  /**
   * Assigns each view as passed, without checks. bind is the path that ensures every argument was
   * found, so direct callers must pass non-null views from this layout.
   */
  public LibraryMicroLayoutRecyclerItemGoodsbottomBinding(@NonNull ExRelativeLayout rootView,
      @NonNull TextView emptyNotice, @NonNull ExRelativeLayout container,
      @NonNull ImageView imgRecommend, @NonNull LinearLayout linNo,
      @NonNull LinearLayout linRecommend, @NonNull TextView linTop, @NonNull LinearLayout linType,
      @NonNull TextView noMoreTip, @NonNull TextView noMoreTip1, @NonNull TextView tvTip) {
    this.root = rootView;
    this.emptyNotice = emptyNotice;
    this.container = container;
    this.imgRecommend = imgRecommend;
    this.linNo = linNo;
    this.linRecommend = linRecommend;
    this.linTop = linTop;
    this.linType = linType;
    this.noMoreTip = noMoreTip;
    this.noMoreTip1 = noMoreTip1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemGoodsbottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the item's own root and uses parent only for layout
    // params. With true it would return the parent, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_goodsbottom, parent, false);
    // Attaching happens here instead, and only when requested, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child makes this throw after the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemGoodsbottomBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block to the error path. Success returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this order and stop at the first miss: if lin_no and tv_tip were both
      // absent, the error would name lin_no, because it is checked first.
      id = R.id.base_view_search_empty_notice;
      // findChildViewById searches only the children of rootView and gives null when rootView is
      // not a ViewGroup, so in that case this first lookup already fails.
      TextView emptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotice == null) {
        break missingId;
      }

      // Uses the root itself, cast with no lookup. A root that is not an ExRelativeLayout throws
      // ClassCastException here, before the remaining lookups run.
      ExRelativeLayout container = (ExRelativeLayout) rootView;

      id = R.id.img_recommend;
      ImageView imgRecommend = ViewBindings.findChildViewById(rootView, id);
      if (imgRecommend == null) {
        break missingId;
      }

      id = R.id.lin_no;
      LinearLayout linNo = ViewBindings.findChildViewById(rootView, id);
      if (linNo == null) {
        break missingId;
      }

      id = R.id.lin_recommend;
      LinearLayout linRecommend = ViewBindings.findChildViewById(rootView, id);
      if (linRecommend == null) {
        break missingId;
      }

      id = R.id.lin_top;
      TextView linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.lin_type;
      LinearLayout linType = ViewBindings.findChildViewById(rootView, id);
      if (linType == null) {
        break missingId;
      }

      id = R.id.no_more_tip;
      TextView noMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (noMoreTip == null) {
        break missingId;
      }

      id = R.id.no_more_tip1;
      TextView noMoreTip1 = ViewBindings.findChildViewById(rootView, id);
      if (noMoreTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casts rootView again for the root parameter, so root and container end up holding the same
      // view.
      return new LibraryMicroLayoutRecyclerItemGoodsbottomBinding((ExRelativeLayout) rootView,
          emptyNotice, container, imgRecommend, linNo, linRecommend, linTop, linType, noMoreTip,
          noMoreTip1, tvTip);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException, so a binding with a null field is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
