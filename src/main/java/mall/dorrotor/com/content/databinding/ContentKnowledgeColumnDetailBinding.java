/*
 * Wraps a CollapsingToolbarLayout root as a ViewBinding; getRoot returns the public field, which
 * only outside assignment ever sets.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ContentKnowledgeColumnDetailBinding implements ViewBinding {
  @NonNull
  public CollapsingToolbarLayout rootView;

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

}
