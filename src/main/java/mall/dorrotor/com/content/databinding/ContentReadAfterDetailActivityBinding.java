/*
 * Gives typed access to the views of a layout built around an app bar, two toolbars, a tab
 * indicator, a lazy view pager, a recycler list, a comment input and an audio list player. inflate
 * creates the layout and passes its root to bind, and bind can also be called directly on a tree
 * that is already inflated. bind resolves each required child by id, one after another, and
 * constructs the object only when none of the lookups returns null. If a lookup returns null, the
 * remaining lookups are skipped and an exception names that view's id. The included bottom section
 * is exposed through a nested binding.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.widget.inputcomment.InputCommentView;
import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyViewPager;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * An instance exists only once every field holds a view, because bind is the only path shown that
 * calls the constructor, and it does so after every null check has passed.
 */
public final class ContentReadAfterDetailActivityBinding implements ViewBinding {
  /**
   * The top view returned by getRoot. It is the same object that bind stores in coordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AudioListPlayerView audioListPlayerView;

  /**
   * Holds rootView itself rather than a looked-up child, so it aliases rootLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A frame found by its own id; it is separate from the included bottom section held by
   * bottomBinding.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout behaviorLayout;

  @NonNull
  public final LinearLayout customerServiceLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Wraps the included bottom section, whose children are checked by that binding's own bind when
   * this one is built.
   */
  @NonNull
  public final ContentCourseDetailBottomViewBinding bottomBinding;

  @NonNull
  public final RelativeLayout magicIndicatorContainer;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final BaseToolBar titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final TextView title1Text;

  @NonNull
  public final TextView title2Text;

  @NonNull
  public final InputCommentView inputView;

  @NonNull
  public final View spaceContainer;

  @NonNull
  public final LazyViewPager viewPager;

  /**
   * Assigns the arguments as given. Null checks happen earlier, in bind.
   */
  public ContentReadAfterDetailActivityBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull AudioListPlayerView audioListPlayerView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout bottomContainer,
      @NonNull ImageView headImage, @NonNull LinearLayout behaviorLayout,
      @NonNull LinearLayout customerServiceLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull ContentCourseDetailBottomViewBinding bottomBinding,
      @NonNull RelativeLayout magicIndicatorContainer, @NonNull RecyclerView listRecyclerView,
      @NonNull BaseToolBar titleBar, @NonNull Toolbar toolbar, @NonNull TextView descText,
      @NonNull TextView mineText, @NonNull TextView title1Text, @NonNull TextView title2Text,
      @NonNull InputCommentView inputView, @NonNull View spaceContainer,
      @NonNull LazyViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.audioListPlayerView = audioListPlayerView;
    this.coordinatorLayout = coordinatorLayout;
    this.bottomContainer = bottomContainer;
    this.headImage = headImage;
    this.behaviorLayout = behaviorLayout;
    this.customerServiceLayout = customerServiceLayout;
    this.magicIndicator = magicIndicator;
    this.bottomBinding = bottomBinding;
    this.magicIndicatorContainer = magicIndicatorContainer;
    this.listRecyclerView = listRecyclerView;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.descText = descText;
    this.mineText = mineText;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
    this.inputView = inputView;
    this.spaceContainer = spaceContainer;
    this.viewPager = viewPager;
  }

  /**
   * Exposes the top view so a caller can place the whole layout on screen.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut with no parent: the root is neither attached nor given LayoutParams by a container.
   */
  @NonNull
  public static ContentReadAfterDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only consulted for LayoutParams during inflation because attachToRoot is false. The
   * root is attached afterwards with addView, which requires a non-null parent whenever
   * attachToParent is true. Since bind comes after the add, a missing view is reported after the
   * root has already been attached.
   */
  @NonNull
  public static ContentReadAfterDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_read_after_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The unchecked cast requires rootView to be a CoordinatorLayout. Ids are looked up in order of
   * name, and only the first absent one is reported. For example, if the recycler view and the
   * input view are both absent, the message names the recycler view's id, because its lookup comes
   * first.
   */
  @NonNull
  public static ContentReadAfterDetailActivityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the code after it. The block can only
    // end otherwise by returning the new binding.
    missingId: {
      id = R.id.ab_read_after_appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.alpv_read_after_audioplayerview;
      AudioListPlayerView audioListPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (audioListPlayerView == null) {
        break missingId;
      }

      // Taken straight from rootView; this is where a root of any other type fails with a
      // ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fl_bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_read_after_headimg;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.ll_read_after_behavior;
      LinearLayout behaviorLayout = ViewBindings.findChildViewById(rootView, id);
      if (behaviorLayout == null) {
        break missingId;
      }

      id = R.id.ll_read_after_customer_service;
      LinearLayout customerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLayout == null) {
        break missingId;
      }

      id = R.id.mi_read_after_magicindicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The bottom section is fetched as a plain View because it is bound as a whole by its own
      // binding.
      id = R.id.read_after_detail_activity_new_bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The nested bind can throw for one of the bottom section's own children, so the reported id
      // may belong to the included layout.
      ContentCourseDetailBottomViewBinding bottomBinding = ContentCourseDetailBottomViewBinding.bind(bottom);

      id = R.id.rl_read_after_magicindicator;
      RelativeLayout magicIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.rv_read_after_list;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.tb_read_after_titlebar;
      BaseToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tb_read_after_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_read_after_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_read_after_mine;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.tv_read_after_title1;
      TextView title1Text = ViewBindings.findChildViewById(rootView, id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.tv_read_after_title2;
      TextView title2Text = ViewBindings.findChildViewById(rootView, id);
      if (title2Text == null) {
        break missingId;
      }

      id = R.id.view_input_view;
      InputCommentView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.view_space_container;
      View spaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaceContainer == null) {
        break missingId;
      }

      id = R.id.vp_read_after_viewpager;
      LazyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The second cast of rootView fills rootLayout, making it the same object as
      // coordinatorLayout.
      return new ContentReadAfterDetailActivityBinding((CoordinatorLayout) rootView, appBarLayout,
          audioListPlayerView, coordinatorLayout, bottomContainer, headImage, behaviorLayout,
          customerServiceLayout, magicIndicator, bottomBinding, magicIndicatorContainer,
          listRecyclerView, titleBar, toolbar, descText, mineText, title1Text, title2Text,
          inputView, spaceContainer, viewPager);
    }
    // Converts the id of the failed lookup into its resource name. getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when the inflated tree does not match what this class expects, for example after a
    // view is removed from the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
