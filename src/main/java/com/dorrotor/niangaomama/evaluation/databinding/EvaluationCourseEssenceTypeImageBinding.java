/*
 * Wraps a layout whose root is itself the single ImageView, so the binding holds that one view
 * twice, as rootView and as typeImage. inflate builds the view from the layout resource, attaches
 * it to the parent only on request, and passes it to bind.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;

public final class EvaluationCourseEssenceTypeImageBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView typeImage;

  public EvaluationCourseEssenceTypeImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationCourseEssenceTypeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluation_course_essence_type_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCourseEssenceTypeImageBinding bind(@NonNull View rootView) {
    // No child lookup is needed, so the only check is for a null root, which throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView typeImage = (ImageView) rootView;

    return new EvaluationCourseEssenceTypeImageBinding((ImageView) rootView, typeImage);
  }
}
