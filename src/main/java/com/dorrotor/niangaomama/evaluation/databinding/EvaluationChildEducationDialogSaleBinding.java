/*
 * Holds typed references to a dialog layout's LinearLayout root and its four child views, each
 * found once by id so callers avoid repeated lookups. Only bind is offered, so the caller inflates
 * the layout and passes the root in. bind either returns an instance with every field set or
 * throws.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationDialogSaleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final FrameLayout dialogClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBuy;

  public EvaluationChildEducationDialogSaleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull FrameLayout dialogClose, @NonNull TextView title,
      @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.content = content;
    this.dialogClose = dialogClose;
    this.title = title;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationDialogSaleBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup just returned null.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      FrameLayout dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other root type fails here
      // with ClassCastException even when every child was found.
      return new EvaluationChildEducationDialogSaleBinding((LinearLayout) rootView, content,
          dialogClose, title, tvBuy);
    }
    // getResourceName turns the numeric id into its resource name for the message. Lookups run in
    // field order, so when several views are absent only the first, such as content, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
