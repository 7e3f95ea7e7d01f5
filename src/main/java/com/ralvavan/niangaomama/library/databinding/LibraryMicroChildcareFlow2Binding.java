/*
 * Binds the views of the childcare flow layout, whose root is an ExRelativeLayout. inflate creates
 * the layout from R.layout.library_micro_childcare_flow2 without attaching, adds the root to
 * parent on request, and hands it to bind. bind finds twelve required child views in a fixed
 * order, among them a RollingViewSwitcher and two MicroCourseAudioTextView instances. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first missing
 * id.
 */
package com.ralvavan.niangaomama.library.databinding;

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

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.dorrotor.base_lib.exposure.view.ExTextView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.MicroCourseAudioTextView;
import com.ralvavan.niangaomama.synetro.component.childcare.widget.RollingViewSwitcher;

public final class LibraryMicroChildcareFlow2Binding implements ViewBinding {
  /**
   * The root returned by getRoot; bind stores the same object here and in rootRelative.
   */
  @NonNull
  public final ExRelativeLayout root;

  @NonNull
  public final ImageView hotBgImage;

  @NonNull
  public final ImageView timelineBgImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ExLinearLayout childcareTitleLayout;

  @NonNull
  public final ExLinearLayout tabHotLayout;

  @NonNull
  public final ExLinearLayout tabTimelineLayout;

  /**
   * The root view again under another name, cast from rootView inside bind.
   */
  @NonNull
  public final ExRelativeLayout rootRelative;

  @NonNull
  public final RollingViewSwitcher rollingSwitcher;

  @NonNull
  public final ExTextView moreText;

  @NonNull
  public final TextView tabHotText;

  @NonNull
  public final TextView tabTimelineText;

  @NonNull
  public final MicroCourseAudioTextView audioTextView0;

  @NonNull
  public final MicroCourseAudioTextView audioTextView1;

  /**
   * Assigns fields only; the existence checks live in bind, which is the path that guarantees
   * every argument is non-null.
   */
  public LibraryMicroChildcareFlow2Binding(@NonNull ExRelativeLayout root,
      @NonNull ImageView hotBgImage, @NonNull ImageView timelineBgImage,
      @NonNull LinearLayout contentLayout, @NonNull ExLinearLayout childcareTitleLayout,
      @NonNull ExLinearLayout tabHotLayout, @NonNull ExLinearLayout tabTimelineLayout,
      @NonNull ExRelativeLayout rootRelative, @NonNull RollingViewSwitcher rollingSwitcher,
      @NonNull ExTextView moreText, @NonNull TextView tabHotText, @NonNull TextView tabTimelineText,
      @NonNull MicroCourseAudioTextView audioTextView0,
      @NonNull MicroCourseAudioTextView audioTextView1) {
    this.root = root;
    this.hotBgImage = hotBgImage;
    this.timelineBgImage = timelineBgImage;
    this.contentLayout = contentLayout;
    this.childcareTitleLayout = childcareTitleLayout;
    this.tabHotLayout = tabHotLayout;
    this.tabTimelineLayout = tabTimelineLayout;
    this.rootRelative = rootRelative;
    this.rollingSwitcher = rollingSwitcher;
    this.moreText = moreText;
    this.tabHotText = tabHotText;
    this.tabTimelineText = tabTimelineText;
    this.audioTextView0 = audioTextView0;
    this.audioTextView1 = audioTextView1;
  }

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LibraryMicroChildcareFlow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root that bind expects, while parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.library_micro_childcare_flow2, parent, false);
    // attachToParent true requires a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroChildcareFlow2Binding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it still holds the id of the view that
    // was missing.
    int id;
    // A break from this labeled block skips the return and reaches the exception; completing every
    // lookup returns from inside it.
    missingId: {
      id = R.id.iv_tab_hot_bg;
      ImageView hotBgImage = ViewBindings.findChildViewById(rootView, id);
      if (hotBgImage == null) {
        break missingId;
      }

      id = R.id.iv_tab_timeline_bg;
      ImageView timelineBgImage = ViewBindings.findChildViewById(rootView, id);
      if (timelineBgImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_micro_childcare_title;
      ExLinearLayout childcareTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (childcareTitleLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_hot;
      ExLinearLayout tabHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabHotLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_timeline;
      ExLinearLayout tabTimelineLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabTimelineLayout == null) {
        break missingId;
      }

      // Cast before the remaining six lookups, so a root that is not an ExRelativeLayout throws
      // ClassCastException before those views are checked, yet only after the first six lookups
      // have all succeeded.
      ExRelativeLayout rootRelative = (ExRelativeLayout) rootView;

      id = R.id.rolling_switcher;
      RollingViewSwitcher rollingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (rollingSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ExTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_tab_hot;
      TextView tabHotText = ViewBindings.findChildViewById(rootView, id);
      if (tabHotText == null) {
        break missingId;
      }

      id = R.id.tv_tab_timeline;
      TextView tabTimelineText = ViewBindings.findChildViewById(rootView, id);
      if (tabTimelineText == null) {
        break missingId;
      }

      // The two audio text views have separate ids and are checked in turn, view_audiotext_0
      // before view_audiotext_1.
      id = R.id.view_audiotext_0;
      MicroCourseAudioTextView audioTextView0 = ViewBindings.findChildViewById(rootView, id);
      if (audioTextView0 == null) {
        break missingId;
      }

      id = R.id.view_audiotext_1;
      MicroCourseAudioTextView audioTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (audioTextView1 == null) {
        break missingId;
      }

      return new LibraryMicroChildcareFlow2Binding((ExRelativeLayout) rootView, hotBgImage,
          timelineBgImage, contentLayout, childcareTitleLayout, tabHotLayout, tabTimelineLayout,
          rootRelative, rollingSwitcher, moreText, tabHotText, tabTimelineText, audioTextView0,
          audioTextView1);
    }
    // For example, if the first eleven views are found but view_audiotext_1 is not, id equals
    // R.id.view_audiotext_1 and the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
