/*
 * Inflates or wraps the purchased-detail screen layout, which is rooted at a CoordinatorLayout,
 * and exposes its 21 required descendants as typed final fields. These are app bar and toolbar
 * parts, an indicator with a ViewPager, several info and title texts, a bottom audio player, a
 * ViewStub and the study report views. inflate creates the layout, optionally attaches it and
 * always finishes through bind. bind checks each id in a fixed order and throws with the resource
 * name of the first absent one. Otherwise it casts the root and calls the constructor, so a
 * returned binding has every field filled.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ContentFragmentBaseNewPurchasedDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, held under its concrete CoordinatorLayout type; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AudioListPlayerView bottomAudioPlayer;

  /**
   * Holds the ViewStub object itself. Inflating a ViewStub removes it from its parent, so after
   * that this field points at a detached stub, and the inflated content has to be reached through
   * the view that inflate returns.
   */
  @NonNull
  public final ViewStub bottomBanner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView info11;

  @NonNull
  public final TextView info13;

  @NonNull
  public final TextView info2;

  @NonNull
  public final TextView infoDays;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final FrameLayout topMask;

  @NonNull
  public final ImageView topTimeBack;

  @NonNull
  public final RelativeLayout topTimeTitle;

  @NonNull
  public final LinearLayout topTimeZone;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout studyReportLayout;

  @NonNull
  public final TextView studyReportText;

  @NonNull
  public final TextView titleText;

  public ContentFragmentBaseNewPurchasedDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AudioListPlayerView bottomAudioPlayer,
      @NonNull ViewStub bottomBanner, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MagicIndicator indicator, @NonNull TextView info11, @NonNull TextView info13,
      @NonNull TextView info2, @NonNull TextView infoDays, @NonNull TextView title,
      @NonNull ImageView titleBack, @NonNull Toolbar toolbar, @NonNull RelativeLayout top,
      @NonNull FrameLayout topMask, @NonNull ImageView topTimeBack,
      @NonNull RelativeLayout topTimeTitle, @NonNull LinearLayout topTimeZone,
      @NonNull ViewPager viewPager, @NonNull LinearLayout studyReportLayout,
      @NonNull TextView studyReportText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomAudioPlayer = bottomAudioPlayer;
    this.bottomBanner = bottomBanner;
    this.collapsingToolbar = collapsingToolbar;
    this.indicator = indicator;
    this.info11 = info11;
    this.info13 = info13;
    this.info2 = info2;
    this.infoDays = infoDays;
    this.title = title;
    this.titleBack = titleBack;
    this.toolbar = toolbar;
    this.top = top;
    this.topMask = topMask;
    this.topTimeBack = topTimeBack;
    this.topTimeTitle = topTimeTitle;
    this.topTimeZone = topTimeZone;
    this.viewPager = viewPager;
    this.studyReportLayout = studyReportLayout;
    this.studyReportText = studyReportText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFragmentBaseNewPurchasedDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the new root rather than the parent, while a
    // non-null parent still supplies layout params for that root. This way bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.content_fragment_base_new_purchased_detail, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already built from this layout. The ids are searched below rootView, not on
   * rootView itself.
   */
  @NonNull
  public static ContentFragmentBaseNewPurchasedDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step below sets id before its lookup. When a lookup returns null, the break leaves id
    // naming that view and skips every later lookup as well as the return.
    missingId: {
      id = R.id.content_fragment_base_new_purchased_detail_appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_bottom_audio_player;
      AudioListPlayerView bottomAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomAudioPlayer == null) {
        break missingId;
      }

      // bind must run while the stub is still in the hierarchy. Once it has been inflated it is no
      // longer a child here, and this lookup cannot find it.
      id = R.id.content_fragment_base_new_purchased_detail_bottom_banner;
      ViewStub bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_collapsingTool;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_info_11;
      TextView info11 = ViewBindings.findChildViewById(rootView, id);
      if (info11 == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_info_13;
      TextView info13 = ViewBindings.findChildViewById(rootView, id);
      if (info13 == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_info_2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_info_days;
      TextView infoDays = ViewBindings.findChildViewById(rootView, id);
      if (infoDays == null) {
        break missingId;
      }

      // This title and titleText further down are different views: this one uses the
      // screen-prefixed id, while titleText uses tv_title.
      id = R.id.content_fragment_base_new_purchased_detail_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_top_mask;
      FrameLayout topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_top_time_back;
      ImageView topTimeBack = ViewBindings.findChildViewById(rootView, id);
      if (topTimeBack == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_top_time_title;
      RelativeLayout topTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTimeTitle == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_top_time_zone;
      LinearLayout topTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (topTimeZone == null) {
        break missingId;
      }

      id = R.id.content_fragment_base_new_purchased_detail_viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The last three ids do not carry the screen prefix used above, but they are just as
      // required. A layout without llStudyReport, tvStudyReport or tv_title fails bind.
      id = R.id.llStudyReport;
      LinearLayout studyReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (studyReportLayout == null) {
        break missingId;
      }

      id = R.id.tvStudyReport;
      TextView studyReportText = ViewBindings.findChildViewById(rootView, id);
      if (studyReportText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every lookup has succeeded by now. The only remaining failure is a ClassCastException if
      // the layout's root is not a CoordinatorLayout.
      return new ContentFragmentBaseNewPurchasedDetailBinding((CoordinatorLayout) rootView, appBar,
          bottomAudioPlayer, bottomBanner, collapsingToolbar, indicator, info11, info13, info2,
          infoDays, title, titleBack, toolbar, top, topMask, topTimeBack, topTimeTitle, topTimeZone,
          viewPager, studyReportLayout, studyReportText, titleText);
    }
    // Example: in a layout that lacks only the toolbar, the eleven lookups before it succeed and
    // id holds content_fragment_base_new_purchased_detail_toolbar. The message then ends with that
    // name in package:id/name form, and the nine later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
