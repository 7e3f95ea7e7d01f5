/*
 * Binds a member section layout, rooted at an ExRelativeLayout, to typed references for its linear
 * layouts, text views, two split views and three MicroMemberItemView slots. inflate creates the
 * tree and passes it to bind, which finds all thirteen children by id in a fixed order. The
 * binding is built only if every child is present; otherwise bind throws with the name of the
 * first missing id. Field names do not always mirror the ids: for example, splitFirst comes from
 * vSplit1 and memberItem0 from viewMemItem0.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.member.MicroMemberItemView;

public final class LibraryMicroLayoutMemberBinding implements ViewBinding {
  @NonNull
  public final ExRelativeLayout rootView;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final ExLinearLayout llContainer;

  @NonNull
  public final ExLinearLayout llMemberHead;

  @NonNull
  public final LinearLayout llMemberLook;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvMemberCardName;

  @NonNull
  public final TextView tvMemberLook;

  @NonNull
  public final TextView tvSave;

  /**
   * Plain View bound from vSplit1; because it is typed as View, any view class in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View splitFirst;

  @NonNull
  public final View splitSecond;

  /**
   * The three item slots are separate fields rather than a collection, bound from viewMemItem0
   * through viewMemItem2, so code handling every slot must name each field.
   */
  @NonNull
  public final MicroMemberItemView memberItem0;

  @NonNull
  public final MicroMemberItemView memberItem1;

  @NonNull
  public final MicroMemberItemView memberItem2;

  /**
   * Stores the references without validation; only bind confirms that each one was found.
   */
  public LibraryMicroLayoutMemberBinding(@NonNull ExRelativeLayout rootView,
      @NonNull LinearLayout llBody, @NonNull ExLinearLayout llContainer,
      @NonNull ExLinearLayout llMemberHead, @NonNull LinearLayout llMemberLook,
      @NonNull LinearLayout llSave, @NonNull TextView tvMemberCardName,
      @NonNull TextView tvMemberLook, @NonNull TextView tvSave, @NonNull View splitFirst,
      @NonNull View splitSecond, @NonNull MicroMemberItemView memberItem0,
      @NonNull MicroMemberItemView memberItem1, @NonNull MicroMemberItemView memberItem2) {
    this.rootView = rootView;
    this.llBody = llBody;
    this.llContainer = llContainer;
    this.llMemberHead = llMemberHead;
    this.llMemberLook = llMemberLook;
    this.llSave = llSave;
    this.tvMemberCardName = tvMemberCardName;
    this.tvMemberLook = tvMemberLook;
    this.tvSave = tvSave;
    this.splitFirst = splitFirst;
    this.splitSecond = splitSecond;
    this.memberItem0 = memberItem0;
    this.memberItem1 = memberItem1;
    this.memberItem2 = memberItem2;
  }

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent only supplies layout parameters, then adds the view
   * when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static LibraryMicroLayoutMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_micro_layout_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its declared type on assignment, so a wrong type in the layout
   * throws ClassCastException, while an absent view leads to the named NullPointerException below.
   */
  @NonNull
  public static LibraryMicroLayoutMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    // Example: if tv_save is missing, seven lookups succeed and the eighth breaks with id equal to
    // R.id.tv_save, so the message names tv_save.
    missingId: {
      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ExLinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_member_head;
      ExLinearLayout llMemberHead = ViewBindings.findChildViewById(rootView, id);
      if (llMemberHead == null) {
        break missingId;
      }

      id = R.id.ll_member_look;
      LinearLayout llMemberLook = ViewBindings.findChildViewById(rootView, id);
      if (llMemberLook == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.tv_member_card_name;
      TextView tvMemberCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCardName == null) {
        break missingId;
      }

      id = R.id.tv_member_look;
      TextView tvMemberLook = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLook == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.vSplit1;
      View splitFirst = ViewBindings.findChildViewById(rootView, id);
      if (splitFirst == null) {
        break missingId;
      }

      id = R.id.vSplit2;
      View splitSecond = ViewBindings.findChildViewById(rootView, id);
      if (splitSecond == null) {
        break missingId;
      }

      id = R.id.viewMemItem0;
      MicroMemberItemView memberItem0 = ViewBindings.findChildViewById(rootView, id);
      if (memberItem0 == null) {
        break missingId;
      }

      id = R.id.viewMemItem1;
      MicroMemberItemView memberItem1 = ViewBindings.findChildViewById(rootView, id);
      if (memberItem1 == null) {
        break missingId;
      }

      id = R.id.viewMemItem2;
      MicroMemberItemView memberItem2 = ViewBindings.findChildViewById(rootView, id);
      if (memberItem2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast fails here if the layout
      // root is not an ExRelativeLayout.
      return new LibraryMicroLayoutMemberBinding((ExRelativeLayout) rootView, llBody, llContainer,
          llMemberHead, llMemberLook, llSave, tvMemberCardName, tvMemberLook, tvSave, splitFirst,
          splitSecond, memberItem0, memberItem1, memberItem2);
    }
    // Only the first missing id is reported, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
