/*
 * Binds the views of the artbox_activity_level2 layout to typed final fields, so callers can reach
 * them without repeated lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind looks up each of the fifteen required children by id, in a fixed order, inside a
 * labeled block. The first lookup that returns null jumps out of the block with id still holding
 * that child's id, and the method throws a NullPointerException naming the resource. A binding is
 * built only after every child is found, so one made by bind has no null fields.
 */
package com.ralvavan.artbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.alnefen.learn.widget.AlneFenLevelView;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ArtboxActivityLevel2Binding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts it to FrameLayout, so a layout whose root is another
   * class would throw ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under R.id.artbox_teacher_reply_lay. Field names here do not always match the id
   * names, so check bind before renaming either.
   */
  @NonNull
  public final LinearLayout teacherReplyLay;

  @NonNull
  public final LinearLayout babyInfoMedalLay;

  @NonNull
  public final TextView babyMedalCount;

  @NonNull
  public final ImageView babyProductIv;

  @NonNull
  public final LinearLayout babyProductShowLay;

  @NonNull
  public final LinearLayout buyCourseLay;

  @NonNull
  public final FrameLayout content;

  /**
   * Typed as AlneFenLevelView. If the view under that id is of another class, the assignment in
   * bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final AlneFenLevelView courseLevelView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMessageIcon;

  @NonNull
  public final RelativeLayout topButtonLay;

  @NonNull
  public final TextView tvArtboxTeacherReply;

  /**
   * EmojiconTextView, as is tvMyWorkText. The other text fields are plain TextView, so changing
   * the widget class in the layout means changing the type here too.
   */
  @NonNull
  public final EmojiconTextView tvBuyCourse;

  @NonNull
  public final TextView tvBuyCourseTip;

  @NonNull
  public final EmojiconTextView tvMyWorkText;

  /**
   * Stores the given views as they are and does no checks, so the non-null guarantee comes from
   * bind, not from this constructor.
   */
  public ArtboxActivityLevel2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout teacherReplyLay, @NonNull LinearLayout babyInfoMedalLay,
      @NonNull TextView babyMedalCount, @NonNull ImageView babyProductIv,
      @NonNull LinearLayout babyProductShowLay, @NonNull LinearLayout buyCourseLay,
      @NonNull FrameLayout content, @NonNull AlneFenLevelView courseLevelView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMessageIcon,
      @NonNull RelativeLayout topButtonLay, @NonNull TextView tvArtboxTeacherReply,
      @NonNull EmojiconTextView tvBuyCourse, @NonNull TextView tvBuyCourseTip,
      @NonNull EmojiconTextView tvMyWorkText) {
    this.rootView = rootView;
    this.teacherReplyLay = teacherReplyLay;
    this.babyInfoMedalLay = babyInfoMedalLay;
    this.babyMedalCount = babyMedalCount;
    this.babyProductIv = babyProductIv;
    this.babyProductShowLay = babyProductShowLay;
    this.buyCourseLay = buyCourseLay;
    this.content = content;
    this.courseLevelView = courseLevelView;
    this.ivBack = ivBack;
    this.ivMessageIcon = ivMessageIcon;
    this.topButtonLay = topButtonLay;
    this.tvArtboxTeacherReply = tvArtboxTeacherReply;
    this.tvBuyCourse = tvBuyCourse;
    this.tvBuyCourseTip = tvBuyCourseTip;
    this.tvMyWorkText = tvMyWorkText;
  }

  /**
   * Returns the inflated layout root itself, never the parent passed to inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so any layout_* attributes on the root element are not turned into
   * layout params.
   */
  @NonNull
  public static ArtboxActivityLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtboxActivityLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, while
    // a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.artbox_activity_level2, parent, false);
    // Attaching is done by hand. attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtboxActivityLevel2Binding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the lookup that
    // failed.
    int id;
    // The block ends in a return, so the code after it is reached only through a break, that is,
    // only when a view is missing.
    missingId: {
      id = R.id.artbox_teacher_reply_lay;
      // A null result means the layout has no view with this id under rootView.
      LinearLayout teacherReplyLay = ViewBindings.findChildViewById(rootView, id);
      if (teacherReplyLay == null) {
        break missingId;
      }

      id = R.id.baby_info_medal_lay;
      LinearLayout babyInfoMedalLay = ViewBindings.findChildViewById(rootView, id);
      if (babyInfoMedalLay == null) {
        break missingId;
      }

      id = R.id.baby_medal_count;
      TextView babyMedalCount = ViewBindings.findChildViewById(rootView, id);
      if (babyMedalCount == null) {
        break missingId;
      }

      id = R.id.baby_product_iv;
      ImageView babyProductIv = ViewBindings.findChildViewById(rootView, id);
      if (babyProductIv == null) {
        break missingId;
      }

      id = R.id.baby_product_show_lay;
      LinearLayout babyProductShowLay = ViewBindings.findChildViewById(rootView, id);
      if (babyProductShowLay == null) {
        break missingId;
      }

      id = R.id.buy_course_lay;
      LinearLayout buyCourseLay = ViewBindings.findChildViewById(rootView, id);
      if (buyCourseLay == null) {
        break missingId;
      }

      // Worked case: if R.id.content is missing, the six earlier lookups succeed, the break
      // happens here, and id is left at R.id.content for the error message.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.course_level_view;
      AlneFenLevelView courseLevelView = ViewBindings.findChildViewById(rootView, id);
      if (courseLevelView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_message_icon;
      ImageView ivMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageIcon == null) {
        break missingId;
      }

      // Checked even though only the order matters for error reporting; when several views are
      // missing, the one earliest in this sequence is reported.
      id = R.id.top_button_lay;
      RelativeLayout topButtonLay = ViewBindings.findChildViewById(rootView, id);
      if (topButtonLay == null) {
        break missingId;
      }

      id = R.id.tv_artbox_teacher_reply;
      TextView tvArtboxTeacherReply = ViewBindings.findChildViewById(rootView, id);
      if (tvArtboxTeacherReply == null) {
        break missingId;
      }

      // The unchecked generic result is cast to EmojiconTextView at this assignment, so a plain
      // TextView under this id fails here.
      id = R.id.tv_buy_course;
      EmojiconTextView tvBuyCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCourse == null) {
        break missingId;
      }

      id = R.id.tv_buy_course_tip;
      TextView tvBuyCourseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCourseTip == null) {
        break missingId;
      }

      id = R.id.tv_my_work_text;
      EmojiconTextView tvMyWorkText = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWorkText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed.
      return new ArtboxActivityLevel2Binding((FrameLayout) rootView, teacherReplyLay,
          babyInfoMedalLay, babyMedalCount, babyProductIv, babyProductShowLay, buyCourseLay,
          content, courseLevelView, ivBack, ivMessageIcon, topButtonLay, tvArtboxTeacherReply,
          tvBuyCourse, tvBuyCourseTip, tvMyWorkText);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message names the id instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, not every missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
