/*
 * Holds a CircleImageView as the root and returns it from getRoot; the field is public and not
 * final, so it is set directly by whoever holds the binding.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EvaluationCircleImageviewBinding implements ViewBinding {
  @NonNull
  public CircleImageView rootView;

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }
}
