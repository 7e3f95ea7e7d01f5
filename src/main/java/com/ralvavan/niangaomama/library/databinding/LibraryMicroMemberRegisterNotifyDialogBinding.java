/*
 * Wraps the inflated member join/renew dialog layout so callers reach its checkbox, images, price
 * and pay rows and text views through fields. The two c overloads inflate the layout and hand the
 * root to a. a looks up fourteen children by id in a fixed order and either builds the holder or
 * throws naming the first id it could not find. getRoot returns the ConstraintLayout that a
 * received.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

/**
 * Holds the views of library_micro_member_register_notify_dialog: the member join/renew dialog. Member names are the short ones its callers use.
 */
public final class LibraryMicroMemberRegisterNotifyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each short field holds the view found under one id in a: c tv_pay_text, d cb_agreement, e
   * ll_new_price, g iv_new_member_pack, i iv_close, j ll_pay, k tv_save_tip, l tv_renew_title, m
   * tv_agreement, o tv_origin_price, p tv_card_price, q tv_renew_price, s tv_pay_button, t
   * tv_pay_tip.
   */
  @NonNull
  public final TextView c;

  @NonNull
  public final CheckBox d;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView i;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  /**
   * Private, so instances come only from a, after every one of the fourteen lookups has returned a
   * non-null view; the argument order matches the field order.
   */
  private LibraryMicroMemberRegisterNotifyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView c, @NonNull CheckBox d, @NonNull LinearLayout e, @NonNull ImageView g, @NonNull ImageView i, @NonNull LinearLayout j, @NonNull TextView k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView o, @NonNull TextView p, @NonNull TextView q, @NonNull TextView s, @NonNull TextView t) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.g = g;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.o = o;
    this.p = p;
    this.q = q;
    this.s = s;
    this.t = t;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroMemberRegisterNotifyDialogBinding c(@NonNull LayoutInflater inflater) {
    return c(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroMemberRegisterNotifyDialogBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: parent only supplies layout
    // params and the explicit addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.library_micro_member_register_notify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  public static LibraryMicroMemberRegisterNotifyDialogBinding a(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_pay_text;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.ll_new_price;
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.iv_new_member_pack;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.tv_save_tip;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.tv_renew_title;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.tv_card_price;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.tv_renew_price;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.tv_pay_button;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.tv_pay_tip;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a must be given this layout's root; any other root type
      // throws ClassCastException even if all fourteen ids are present.
      return new LibraryMicroMemberRegisterNotifyDialogBinding((ConstraintLayout) rootView, c, d, e, g, i, j, k, l, m, o, p, q, s, t);
    }
    // Turns the int id into its resource name so the NullPointerException message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
