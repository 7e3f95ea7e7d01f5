/*
 * Binds the cook book item layout, a LinearLayout root holding an image and a name text. inflate
 * builds the tree and may attach it to a parent, then bind finds image and tvName by id. The root
 * is stored twice, as rootView and as container, so both fields refer to the same object. A
 * missing child stops binding with a NullPointerException naming its id.
 */
package com.ralvavan.fushi.databinding;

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

import com.ralvavan.niangaomama.R;

public final class FushiItemCookBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvName;

  public FushiItemCookBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fushi_item_cook_book with attach false so the parent only supplies layout params. It
   * adds the root by hand when attachToParent is true, so the row is never attached twice.
   */
  @NonNull
  public static FushiItemCookBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fushi_item_cook_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up image and then tvName; if image is missing, tvName is never searched and the error
   * names image.
   */
  @NonNull
  public static FushiItemCookBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing one.
    int id;
    // Breaking out of this block skips the return and lands on the throw with id still set to the
    // failed lookup. For example, a layout without tvName leaves id at R.id.tvName.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same rootView cast is passed both as the root and, through container, as the container
      // field.
      return new FushiItemCookBookBinding((LinearLayout) rootView, image, container, tvName);
    }
    // getResourceName converts the numeric id into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
