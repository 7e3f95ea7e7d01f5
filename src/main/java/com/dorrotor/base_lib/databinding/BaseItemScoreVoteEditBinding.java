/*
 * Wraps an inflated layout whose root is a FeedbackEditZoneNew and exposes eight required child
 * views as final fields. bind looks up each child by resource id in a fixed order. It stops at the
 * first lookup that returns null and throws a NullPointerException naming that id. Otherwise it
 * casts the root and passes every child to the constructor, and getRoot hands back that same root.
 */
package com.dorrotor.base_lib.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.review.ratestar.FeedbackEditZoneNew;
import com.ralvavan.niangaomama.R;

public final class BaseItemScoreVoteEditBinding implements ViewBinding {
  @NonNull
  public final FeedbackEditZoneNew rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView contentNotice;

  @NonNull
  public final EditText editContract;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout imageContractEdit;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final FrameLayout removeImage;

  public BaseItemScoreVoteEditBinding(@NonNull FeedbackEditZoneNew rootView,
      @NonNull EditText editContent, @NonNull TextView contentNotice, @NonNull EditText editContract,
      @NonNull ImageView editImg, @NonNull View emptyView, @NonNull FrameLayout imageContractEdit,
      @NonNull ImageView imageEdit, @NonNull FrameLayout removeImage) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.contentNotice = contentNotice;
    this.editContract = editContract;
    this.editImg = editImg;
    this.emptyView = emptyView;
    this.imageContractEdit = imageContractEdit;
    this.imageEdit = imageEdit;
    this.removeImage = removeImage;
  }

  @Override
  @NonNull
  public FeedbackEditZoneNew getRoot() {
    return rootView;
  }

  /**
   * Every field is resolved from views beneath rootView. rootView's class must be
   * FeedbackEditZoneNew, or the cast in the return throws ClassCastException even after all
   * lookups succeed.
   */
  @NonNull
  public static BaseItemScoreVoteEditBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // This is a labeled block: each failed lookup breaks out with id still holding the id that was
    // not found, which skips the return. For example, if emptyView's lookup returns null, the four
    // lookups before it succeeded and the exception names emptyView's resource.
    missingId: {
      id = R.id.base_activity_course_down_vote_edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.base_activity_course_down_vote_edit_content_notice;
      TextView contentNotice = ViewBindings.findChildViewById(rootView, id);
      if (contentNotice == null) {
        break missingId;
      }

      id = R.id.base_activity_course_down_vote_edit_contract;
      EditText editContract = ViewBindings.findChildViewById(rootView, id);
      if (editContract == null) {
        break missingId;
      }

      id = R.id.base_activity_course_down_vote_edit_img;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.image_contract_edit;
      FrameLayout imageContractEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageContractEdit == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.removeImage;
      FrameLayout removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null, so no field of the new
      // binding is null.
      return new BaseItemScoreVoteEditBinding((FeedbackEditZoneNew) rootView, editContent,
          contentNotice, editContract, editImg, emptyView, imageContractEdit, imageEdit,
          removeImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
