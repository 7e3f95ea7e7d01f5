/*
 * Binds a layout rooted in a CollapsingToolbarLayout to final fields for its two toolbars, an
 * ImageView, a CourseSubscribeView, an RCImageView and two text views. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind resolves seven descendants by id
 * and calls the constructor only when all are found; otherwise it throws.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.dorrotor.base_lib.widget.toolbar.FreeCourseToolBarV2;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.freecourse.books.shelf.widget.CourseSubscribeView;

public final class ContentFreecourseAppbarTopNicoRadioFragmentBinding implements ViewBinding {
  @NonNull
  public final CollapsingToolbarLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final FreeCourseToolBarV2 parentingToolbar;

  @NonNull
  public final CourseSubscribeView subscribeView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RCImageView topBg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from field declaration order and bind passes views positionally, so
   * swapping two same-typed arguments, such as subtitle and title, would still compile but bind
   * the wrong view.
   */
  public ContentFreecourseAppbarTopNicoRadioFragmentBinding(
      @NonNull CollapsingToolbarLayout rootView, @NonNull FreeCourseToolBarV2 parentingToolbar,
      @NonNull Toolbar toolbar, @NonNull ImageView banner,
      @NonNull CourseSubscribeView subscribeView, @NonNull RCImageView topBg,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.parentingToolbar = parentingToolbar;
    this.toolbar = toolbar;
    this.banner = banner;
    this.subscribeView = subscribeView;
    this.topBg = topBg;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attach set to false, so the call returns the layout's own root rather
   * than parent, while parent still supplies the root's layout params. The root is added to parent
   * only when attachToParent is true; a null parent in that case throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ContentFreecourseAppbarTopNicoRadioFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_freecourse_appbar_top_nico_radio_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names differ from the ids they come from: banner from ivBanner, title from tv_title,
   * subtitle from tv_subtitle; searching the layout by field name would miss them.
   */
  @NonNull
  public static ContentFreecourseAppbarTopNicoRadioFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_base_free_course_appbar_parenting_toolbar;
      FreeCourseToolBarV2 parentingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parentingToolbar == null) {
        break missingId;
      }

      // The lookup searches the root's whole subtree, so this toolbar is found even when nested
      // inside other views.
      id = R.id.content_base_free_course_appbar_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.subscribe_view;
      CourseSubscribeView subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      id = R.id.top_bg;
      RCImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs after all seven lookups succeed; a root that is not a
      // CollapsingToolbarLayout raises ClassCastException here rather than the missing-view
      // exception.
      return new ContentFreecourseAppbarTopNicoRadioFragmentBinding((CollapsingToolbarLayout) rootView,
          parentingToolbar, toolbar, banner, subscribeView, topBg, subtitle, title);
    }
    // For example, if tv_subtitle is missing, the message ends in id/tv_subtitle and tv_title is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
