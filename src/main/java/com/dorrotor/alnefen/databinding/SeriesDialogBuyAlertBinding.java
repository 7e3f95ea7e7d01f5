/*
 * Binds the purchase prompt dialog layout to typed fields: an anchor view, a centre row, three
 * image and label pairs, a close icon, a title, and tip, action and introduction texts. inflate
 * creates the layout and hands its root to bind. bind resolves the thirteen children in a fixed
 * order before it calls the constructor. A missing child ends binding with an exception that names
 * the first absent id, so callers never receive a partly filled holder.
 */
package com.dorrotor.alnefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class SeriesDialogBuyAlertBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final LinearLayout centerLay;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvBuyTip;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvIntroduce;

  /**
   * Keeps the views exactly as bind found them; the parameter order matches the order of lookups
   * in bind.
   */
  public SeriesDialogBuyAlertBinding(@NonNull FrameLayout rootView, @NonNull View anchor,
      @NonNull LinearLayout centerLay, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView ivClose, @NonNull TextView title,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvBuyTip, @NonNull TextView tvGet, @NonNull TextView tvIntroduce) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.centerLay = centerLay;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivClose = ivClose;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBuyTip = tvBuyTip;
    this.tvGet = tvGet;
    this.tvIntroduce = tvIntroduce;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesDialogBuyAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root returned by getRoot is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesDialogBuyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the dialog's own root, not the parent. That root
    // is what bind searches and casts. If attachToParent is true, parent has to be non-null for
    // addView.
    View root = inflater.inflate(R.layout.series_dialog_buy_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesDialogBuyAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.anchor;
      // The anchor is typed as a plain View, so any widget carrying this id satisfies the lookup;
      // only its presence is checked.
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.center_lay;
      LinearLayout centerLay = ViewBindings.findChildViewById(rootView, id);
      if (centerLay == null) {
        break missingId;
      }

      // The three numbered images and the three numbered labels are all required. Each one needs
      // its own id in the layout, or binding stops at the first that is absent.
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_buy_tip;
      TextView tvBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTip == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      // This is the final required lookup. Passing it means every field is non-null before the
      // constructor runs.
      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or a
      // ClassCastException is thrown.
      return new SeriesDialogBuyAlertBinding((FrameLayout) rootView, anchor, centerLay, iv1, iv2,
          iv3, ivClose, title, tv1, tv2, tv3, tvBuyTip, tvGet, tvIntroduce);
    }
    // Example: if only tv_get is missing, the checks from anchor through tv_buy_tip pass and id
    // stays at R.id.tv_get. tv_introduce is never searched, and the message ends with the resource
    // name of tv_get.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
