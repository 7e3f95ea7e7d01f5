/*
 * Wraps one inflated course-record list item and exposes its twelve child views as typed final
 * fields, so callers skip repeated findViewById calls. A caller either calls inflate, which
 * inflates the item layout and passes the root to bind, or calls bind directly on a view inflated
 * elsewhere. bind looks up each required child by id in a fixed order and builds the binding only
 * when all twelve are present. The first absent id stops the lookup and is reported in a
 * NullPointerException that names that resource. Once built, the instance holds no other state.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class EvaluationChildEducationCourseRecordItemBinding implements ViewBinding {
  /**
   * Root of the item layout. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commentLay;

  @NonNull
  public final RecyclerView imageRv;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout likeLay;

  @NonNull
  public final EmojiconTextView tvComment;

  @NonNull
  public final TextView tvCommentAmount;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvLikeAmount;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final EmojiconTextView tvUserName;

  /**
   * Stores the views as given, without checks. bind is the path that confirms each view exists
   * before calling this.
   */
  public EvaluationChildEducationCourseRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commentLay, @NonNull RecyclerView imageRv, @NonNull ImageView ivLike,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout likeLay,
      @NonNull EmojiconTextView tvComment, @NonNull TextView tvCommentAmount,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvLikeAmount,
      @NonNull TextView tvPublishTime, @NonNull TextView tvTag,
      @NonNull EmojiconTextView tvUserName) {
    this.rootView = rootView;
    this.commentLay = commentLay;
    this.imageRv = imageRv;
    this.ivLike = ivLike;
    this.ivUserAvatar = ivUserAvatar;
    this.likeLay = likeLay;
    this.tvComment = tvComment;
    this.tvCommentAmount = tvCommentAmount;
    this.tvCourseTitle = tvCourseTitle;
    this.tvLikeAmount = tvLikeAmount;
    this.tvPublishTime = tvPublishTime;
    this.tvTag = tvTag;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent only controls whether the new root is added to parent here. parent must be
   * non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static EvaluationChildEducationCourseRecordItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // attaching the view. Attaching then depends only on the caller's flag and happens at most
    // once.
    View root = inflater.inflate(R.layout.evaluation_child_education_course_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast, so a layout lacking any of the twelve ids never produces a partly filled binding.
   */
  @NonNull
  public static EvaluationChildEducationCourseRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the reporting code, with id still holding the id that
    // failed. For example, if tv_tag is absent, the first ten lookups succeed, id is left at
    // R.id.tv_tag, and the thrown message names that resource.
    missingId: {
      id = R.id.comment_lay;
      LinearLayout commentLay = ViewBindings.findChildViewById(rootView, id);
      if (commentLay == null) {
        break missingId;
      }

      id = R.id.image_rv;
      RecyclerView imageRv = ViewBindings.findChildViewById(rootView, id);
      if (imageRv == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.like_lay;
      LinearLayout likeLay = ViewBindings.findChildViewById(rootView, id);
      if (likeLay == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      EmojiconTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_amount;
      TextView tvCommentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAmount == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_like_amount;
      TextView tvLikeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeAmount == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      EmojiconTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new EvaluationChildEducationCourseRecordItemBinding((ConstraintLayout) rootView,
          commentLay, imageRv, ivLike, ivUserAvatar, likeLay, tvComment, tvCommentAmount,
          tvCourseTitle, tvLikeAmount, tvPublishTime, tvTag, tvUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
