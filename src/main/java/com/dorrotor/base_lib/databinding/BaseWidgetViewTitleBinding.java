/*
 * Gives typed access to the children of a title bar whose root view is a TitleBar. No inflate
 * method exists here, so bind must be given a view already inflated from the matching layout. It
 * resolves sixteen children by id in a fixed order and treats the root itself as titleBarSelf. It
 * returns a binding whose final fields never change, and any absent child stops the lookup with an
 * exception naming that child.
 */
package com.dorrotor.base_lib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class BaseWidgetViewTitleBinding implements ViewBinding {
  /**
   * The TitleBar at the top of the bound hierarchy; getRoot returns it, and bind fills it from the
   * same object as titleBarSelf.
   */
  @NonNull
  public final TitleBar rootView;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Refers to the same TitleBar as rootView, since bind casts the root instead of looking up a
   * child, so the two fields are interchangeable.
   */
  @NonNull
  public final TitleBar titleBarSelf;

  @NonNull
  public final FrameLayout widgetViewTitleCenterContainer;

  @NonNull
  public final ImageView widgetViewTitleCenterImg;

  /**
   * Typed as EmojiconTextView, like the center text below; a view of another class under this id
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EmojiconTextView widgetViewTitleCenterLogoText;

  @NonNull
  public final EmojiconTextView widgetViewTitleCenterText;

  @NonNull
  public final View widgetViewTitleDivider;

  @NonNull
  public final FrameLayout widgetViewTitleLeftClickZone;

  @NonNull
  public final FrameLayout widgetViewTitleLeftContainer;

  @NonNull
  public final ImageView widgetViewTitleLeftImg;

  @NonNull
  public final TextView widgetViewTitleLeftText;

  @NonNull
  public final RelativeLayout widgetViewTitleRightClickZone;

  @NonNull
  public final RelativeLayout widgetViewTitleRightContainer;

  @NonNull
  public final FrameLayout widgetViewTitleRightExpandContainer;

  @NonNull
  public final ImageView widgetViewTitleRightImg;

  @NonNull
  public final TextView widgetViewTitleRightText;

  @NonNull
  public final View widgetViewTitleTopPadding;

  /**
   * Stores every reference as given without checks; within this class only bind calls it, after
   * each lookup returned non-null.
   */
  public BaseWidgetViewTitleBinding(@NonNull TitleBar rootView, @NonNull LinearLayout llRoot,
      @NonNull TitleBar titleBarSelf, @NonNull FrameLayout widgetViewTitleCenterContainer,
      @NonNull ImageView widgetViewTitleCenterImg,
      @NonNull EmojiconTextView widgetViewTitleCenterLogoText,
      @NonNull EmojiconTextView widgetViewTitleCenterText, @NonNull View widgetViewTitleDivider,
      @NonNull FrameLayout widgetViewTitleLeftClickZone,
      @NonNull FrameLayout widgetViewTitleLeftContainer, @NonNull ImageView widgetViewTitleLeftImg,
      @NonNull TextView widgetViewTitleLeftText,
      @NonNull RelativeLayout widgetViewTitleRightClickZone,
      @NonNull RelativeLayout widgetViewTitleRightContainer,
      @NonNull FrameLayout widgetViewTitleRightExpandContainer,
      @NonNull ImageView widgetViewTitleRightImg, @NonNull TextView widgetViewTitleRightText,
      @NonNull View widgetViewTitleTopPadding) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.titleBarSelf = titleBarSelf;
    this.widgetViewTitleCenterContainer = widgetViewTitleCenterContainer;
    this.widgetViewTitleCenterImg = widgetViewTitleCenterImg;
    this.widgetViewTitleCenterLogoText = widgetViewTitleCenterLogoText;
    this.widgetViewTitleCenterText = widgetViewTitleCenterText;
    this.widgetViewTitleDivider = widgetViewTitleDivider;
    this.widgetViewTitleLeftClickZone = widgetViewTitleLeftClickZone;
    this.widgetViewTitleLeftContainer = widgetViewTitleLeftContainer;
    this.widgetViewTitleLeftImg = widgetViewTitleLeftImg;
    this.widgetViewTitleLeftText = widgetViewTitleLeftText;
    this.widgetViewTitleRightClickZone = widgetViewTitleRightClickZone;
    this.widgetViewTitleRightContainer = widgetViewTitleRightContainer;
    this.widgetViewTitleRightExpandContainer = widgetViewTitleRightExpandContainer;
    this.widgetViewTitleRightImg = widgetViewTitleRightImg;
    this.widgetViewTitleRightText = widgetViewTitleRightText;
    this.widgetViewTitleTopPadding = widgetViewTitleTopPadding;
  }

  @Override
  @NonNull
  public TitleBar getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a TitleBar that contains every id below; each id is searched for under
   * rootView only.
   */
  @NonNull
  public static BaseWidgetViewTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // ll_root is looked up first, so if it and later views are all absent the message names
      // ll_root; the order of these checks decides which id is reported.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // This cast runs only after ll_root is found, so a root that is not a TitleBar fails here
      // with ClassCastException rather than the missing-view exception.
      TitleBar titleBarSelf = (TitleBar) rootView;

      id = R.id.widget_view_title_center_container;
      FrameLayout widgetViewTitleCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleCenterContainer == null) {
        break missingId;
      }

      id = R.id.widget_view_title_center_img;
      ImageView widgetViewTitleCenterImg = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleCenterImg == null) {
        break missingId;
      }

      id = R.id.widget_view_title_center_logo_text;
      EmojiconTextView widgetViewTitleCenterLogoText = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleCenterLogoText == null) {
        break missingId;
      }

      id = R.id.widget_view_title_center_text;
      EmojiconTextView widgetViewTitleCenterText = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleCenterText == null) {
        break missingId;
      }

      // The divider and the top padding are held as plain View, so any view class under these ids
      // is accepted.
      id = R.id.widget_view_title_divider;
      View widgetViewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleDivider == null) {
        break missingId;
      }

      id = R.id.widget_view_title_left_click_zone;
      FrameLayout widgetViewTitleLeftClickZone = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleLeftClickZone == null) {
        break missingId;
      }

      id = R.id.widget_view_title_left_container;
      FrameLayout widgetViewTitleLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleLeftContainer == null) {
        break missingId;
      }

      id = R.id.widget_view_title_left_img;
      ImageView widgetViewTitleLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleLeftImg == null) {
        break missingId;
      }

      id = R.id.widget_view_title_left_text;
      TextView widgetViewTitleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleLeftText == null) {
        break missingId;
      }

      // The right click zone and right container are RelativeLayouts while the left ones are
      // FrameLayouts; each field type must match the class the layout declares for its id.
      id = R.id.widget_view_title_right_click_zone;
      RelativeLayout widgetViewTitleRightClickZone = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleRightClickZone == null) {
        break missingId;
      }

      id = R.id.widget_view_title_right_container;
      RelativeLayout widgetViewTitleRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleRightContainer == null) {
        break missingId;
      }

      id = R.id.widget_view_title_right_expand_container;
      FrameLayout widgetViewTitleRightExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleRightExpandContainer == null) {
        break missingId;
      }

      id = R.id.widget_view_title_right_img;
      ImageView widgetViewTitleRightImg = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleRightImg == null) {
        break missingId;
      }

      id = R.id.widget_view_title_right_text;
      TextView widgetViewTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleRightText == null) {
        break missingId;
      }

      id = R.id.widget_view_title_top_padding;
      View widgetViewTitleTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewTitleTopPadding == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; rootView is cast again here and
      // passed alongside titleBarSelf, the same object.
      return new BaseWidgetViewTitleBinding((TitleBar) rootView, llRoot, titleBarSelf,
          widgetViewTitleCenterContainer, widgetViewTitleCenterImg, widgetViewTitleCenterLogoText,
          widgetViewTitleCenterText, widgetViewTitleDivider, widgetViewTitleLeftClickZone,
          widgetViewTitleLeftContainer, widgetViewTitleLeftImg, widgetViewTitleLeftText,
          widgetViewTitleRightClickZone, widgetViewTitleRightContainer,
          widgetViewTitleRightExpandContainer, widgetViewTitleRightImg, widgetViewTitleRightText,
          widgetViewTitleTopPadding);
    }
    // id still holds the lookup that failed, e.g. R.id.widget_view_title_right_img when every
    // earlier view exists but that one does not; getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
