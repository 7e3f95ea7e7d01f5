/*
 * Binds one age item: a RelativeLayout root holding a preview image and an age text. inflate
 * parses the layout resource and calls bind, and bind alone serves roots inflated elsewhere; both
 * children are required.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationHomeDilaogItemAgeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView ageText;

  public EvaluationChildEducationHomeDilaogItemAgeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView previewImage, @NonNull TextView ageText) {
    this.rootLayout = rootLayout;
    this.previewImage = previewImage;
    this.ageText = ageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false,
   * the item only takes its layout params from parent and is returned unattached.
   */
  @NonNull
  public static EvaluationChildEducationHomeDilaogItemAgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluation_child_education_home_dilaog_item_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationHomeDilaogItemAgeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // img_preview is checked before tv_age, so when both are missing the message names
    // img_preview.
    missingId: {
      id = R.id.img_preview;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The home layout also has a tv_age, but this search covers only rootView's own tree, so the
      // two never clash.
      id = R.id.tv_age;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new EvaluationChildEducationHomeDilaogItemAgeBinding((RelativeLayout) rootView,
          previewImage, ageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
