/*
 * Gives typed access to the views of a layout built around an app bar, two toolbars, a tab
 * indicator, a lazy view pager and an audio list player. A caller gets an instance from inflate,
 * which inflates the layout and passes its root to bind, or from bind alone on a tree that is
 * already inflated. bind looks up every required child by id in a fixed order and builds the
 * object only when all of them are found. The first absent view ends the search with an exception
 * naming its id. The included bottom section is wrapped in a nested binding of its own.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyViewPager;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is final and set once by the constructor, and bind calls the constructor only after
 * every lookup has returned a view.
 */
public final class ContentReadAfterCategoryDetailActivityBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind passes the same cast rootView here and to
   * coordinatorLayout, so the two fields refer to one object.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AudioListPlayerView audioListPlayerView;

  /**
   * Not a separate child view: bind assigns rootView itself here, so this aliases rootLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final LinearLayout behaviorLayout;

  @NonNull
  public final LinearLayout customerServiceLayout;

  @NonNull
  public final LinearLayout goAlbumLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * A nested binding over the included bottom view, so that section's own children are reached
   * through it rather than through fields of this class.
   */
  @NonNull
  public final ContentCourseDetailBottomViewBinding bottomBinding;

  @NonNull
  public final FrameLayout magicIndicatorContainer;

  @NonNull
  public final BaseToolBar titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView albumTitleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final TextView title1Text;

  @NonNull
  public final TextView title2Text;

  @NonNull
  public final View spaceContainer;

  @NonNull
  public final LazyViewPager viewPager;

  /**
   * Stores the arguments without checks. The non-null guarantee comes from bind, which rejects any
   * null lookup before it calls this constructor.
   */
  public ContentReadAfterCategoryDetailActivityBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull AudioListPlayerView audioListPlayerView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView headImage,
      @NonNull ImageView categoryImage, @NonNull LinearLayout behaviorLayout,
      @NonNull LinearLayout customerServiceLayout, @NonNull LinearLayout goAlbumLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ContentCourseDetailBottomViewBinding bottomBinding,
      @NonNull FrameLayout magicIndicatorContainer, @NonNull BaseToolBar titleBar,
      @NonNull Toolbar toolbar, @NonNull TextView albumTitleText, @NonNull TextView descText,
      @NonNull TextView mineText, @NonNull TextView title1Text, @NonNull TextView title2Text,
      @NonNull View spaceContainer, @NonNull LazyViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.audioListPlayerView = audioListPlayerView;
    this.coordinatorLayout = coordinatorLayout;
    this.headImage = headImage;
    this.categoryImage = categoryImage;
    this.behaviorLayout = behaviorLayout;
    this.customerServiceLayout = customerServiceLayout;
    this.goAlbumLayout = goAlbumLayout;
    this.magicIndicator = magicIndicator;
    this.bottomBinding = bottomBinding;
    this.magicIndicatorContainer = magicIndicatorContainer;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.albumTitleText = albumTitleText;
    this.descText = descText;
    this.mineText = mineText;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
    this.spaceContainer = spaceContainer;
    this.viewPager = viewPager;
  }

  /**
   * Returns the top view, which is the view a caller places on screen.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; the caller must add it itself.
   */
  @NonNull
  public static ContentReadAfterCategoryDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching, so parent only supplies
   * the root's LayoutParams and the view is then added with addView. Passing attachToParent true
   * requires a non-null parent, because addView is called on it. bind runs after the add, so if a
   * view is missing the exception comes after the root has already been added to parent.
   */
  @NonNull
  public static ContentReadAfterCategoryDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_read_after_category_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout because it is cast without a check, and a
   * ClassCastException follows otherwise. Lookups run in order of id name, and the first absent
   * view stops all later ones, so one call reports only one missing id. For example, if both the
   * toolbar and the view pager are absent, the message names only the toolbar's id.
   */
  @NonNull
  public static ContentReadAfterCategoryDetailActivityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break missingId jumps past the return to the lookup of the name and the throw below.
    // Control only leaves the block normally through its final return.
    missingId: {
      id = R.id.ab_read_after_category_appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.alpv_read_after_audioplayerview;
      AudioListPlayerView audioListPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (audioListPlayerView == null) {
        break missingId;
      }

      // The root itself, taken without a lookup. This cast is where a root that is not a
      // CoordinatorLayout fails.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.iv_read_after_category_headimg;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_read_after_category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.ll_read_after_behavior;
      LinearLayout behaviorLayout = ViewBindings.findChildViewById(rootView, id);
      if (behaviorLayout == null) {
        break missingId;
      }

      id = R.id.ll_read_after_category_customer_service;
      LinearLayout customerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLayout == null) {
        break missingId;
      }

      id = R.id.ll_read_after_goalbum;
      LinearLayout goAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (goAlbumLayout == null) {
        break missingId;
      }

      id = R.id.mi_read_after_category_magicindicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The included bottom section is fetched as a plain View, because it is handed whole to its
      // own binding.
      id = R.id.read_after_detail_activity_new_bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The nested bind checks that section's children and can throw for one of them, naming an id
      // from the included layout rather than one from this list.
      ContentCourseDetailBottomViewBinding bottomBinding = ContentCourseDetailBottomViewBinding.bind(bottom);

      id = R.id.rl_read_after_category_magicindicator;
      FrameLayout magicIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.tb_read_after_category_titlebar;
      BaseToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tb_read_after_category_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_read_after_category_album_title;
      TextView albumTitleText = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleText == null) {
        break missingId;
      }

      id = R.id.tv_read_after_category_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_read_after_category_mine;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.tv_read_after_category_title1;
      TextView title1Text = ViewBindings.findChildViewById(rootView, id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.tv_read_after_category_title2;
      TextView title2Text = ViewBindings.findChildViewById(rootView, id);
      if (title2Text == null) {
        break missingId;
      }

      id = R.id.view_space_container;
      View spaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaceContainer == null) {
        break missingId;
      }

      id = R.id.vp_math_read_after_category_viewpager;
      LazyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, so rootLayout and coordinatorLayout end up as the
      // same object.
      return new ContentReadAfterCategoryDetailActivityBinding((CoordinatorLayout) rootView,
          appBarLayout, audioListPlayerView, coordinatorLayout, headImage, categoryImage,
          behaviorLayout, customerServiceLayout, goAlbumLayout, magicIndicator, bottomBinding,
          magicIndicatorContainer, titleBar, toolbar, albumTitleText, descText, mineText,
          title1Text, title2Text, spaceContainer, viewPager);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception means the inflated layout lacks a view this class requires, for example after
    // an id is removed from or renamed in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
