/*
 * Gives typed access to the guide pop layout, whose root is a single ImageView with no other bound
 * views. Callers either inflate the layout through it, optionally adding it to a parent, or wrap
 * an existing root with bind.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;

import java.util.Objects;

public final class ContentHomeCourseFirstGuidePopBinding implements ViewBinding {

  @NonNull
  private final ImageView rootView;

  private ContentHomeCourseFirstGuidePopBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeCourseFirstGuidePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeCourseFirstGuidePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView attaches it only when attachToParent is true. A
    // non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.content_home_course_first_guide_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeCourseFirstGuidePopBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The cast requires the layout root to be an ImageView. Any other view type throws
    // ClassCastException.
    return new ContentHomeCourseFirstGuidePopBinding((ImageView) rootView);
  }
}
