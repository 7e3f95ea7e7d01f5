/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout and which
 * contains an app bar, a refresh layout, a placeholder, a banner, text views and two view stubs.
 * bind takes an already inflated view, looks up thirteen descendants by id, and only when every
 * one is present calls the constructor, which stores them in final fields. An absent view ends
 * binding with an exception instead of a partly filled object.
 */
package mall.dorrotor.com.content.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.resource.ResourceBannerView;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import mall.dorrotor.com.freecourse.books.shelf.widget.BookShelfHeadView;
import mall.dorrotor.com.freecourse.books.shelf.widget.CourseSubscribeView;

public final class ContentFragmentBookShelfBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; bind casts the view it was given to RelativeLayout
   * to fill this field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CourseSubscribeView bookShelfSubscribe;

  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final PlaceHolderView placeHolderView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbarContainer;

  @NonNull
  public final BookShelfHeadView topBar;

  @NonNull
  public final TextView tvSubscribeNumber;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ResourceBannerView viewContentBookBannerBottomFreecourse;

  /**
   * Both stub fields hold the ViewStub objects, not the views they inflate; a ViewStub removes
   * itself from its parent when inflated, so inflated content has to be taken from the value
   * inflate() returns.
   */
  @NonNull
  public final ViewStub vsAudioplayer;

  @NonNull
  public final ViewStub vsGroupBuyBarrage;

  /**
   * Assigns each argument to its final field without checks; bind passes views in this positional
   * order, so a new child needs both a parameter here and a matching argument in bind's call.
   */
  public ContentFragmentBookShelfBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CourseSubscribeView bookShelfSubscribe,
      @NonNull CoordinatorLayout coordLayout, @NonNull LinearLayout linTop,
      @NonNull PlaceHolderView placeHolderView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbarContainer, @NonNull BookShelfHeadView topBar,
      @NonNull TextView tvSubscribeNumber, @NonNull TextView tvSubtitle,
      @NonNull ResourceBannerView viewContentBookBannerBottomFreecourse,
      @NonNull ViewStub vsAudioplayer, @NonNull ViewStub vsGroupBuyBarrage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bookShelfSubscribe = bookShelfSubscribe;
    this.coordLayout = coordLayout;
    this.linTop = linTop;
    this.placeHolderView = placeHolderView;
    this.refreshLayout = refreshLayout;
    this.toolbarContainer = toolbarContainer;
    this.topBar = topBar;
    this.tvSubscribeNumber = tvSubscribeNumber;
    this.tvSubtitle = tvSubtitle;
    this.viewContentBookBannerBottomFreecourse = viewContentBookBannerBottomFreecourse;
    this.vsAudioplayer = vsAudioplayer;
    this.vsGroupBuyBarrage = vsGroupBuyBarrage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Does not inflate anything. findChildViewById returns a generic type, so a view found under the
   * right id but of another class fails with ClassCastException at its assignment, not with the
   * missing-view message.
   */
  @NonNull
  public static ContentFragmentBookShelfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error code below, with id
    // still holding the id that failed; success returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.book_shelf_subscribe;
      CourseSubscribeView bookShelfSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (bookShelfSubscribe == null) {
        break missingId;
      }

      id = R.id.coord_layout;
      CoordinatorLayout coordLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordLayout == null) {
        break missingId;
      }

      id = R.id.lin_top;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      PlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // For example, if top_bar is absent the break leaves id as R.id.top_bar, the seven views
      // already found are dropped, and the later lookups never run.
      id = R.id.top_bar;
      BookShelfHeadView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_number;
      TextView tvSubscribeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeNumber == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.view_content_book_banner_bottom_freecourse;
      ResourceBannerView viewContentBookBannerBottomFreecourse = ViewBindings.findChildViewById(rootView, id);
      if (viewContentBookBannerBottomFreecourse == null) {
        break missingId;
      }

      id = R.id.vs_audioplayer;
      ViewStub vsAudioplayer = ViewBindings.findChildViewById(rootView, id);
      if (vsAudioplayer == null) {
        break missingId;
      }

      id = R.id.vs_group_buy_barrage;
      ViewStub vsGroupBuyBarrage = ViewBindings.findChildViewById(rootView, id);
      if (vsGroupBuyBarrage == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed, so a root of another class raises
      // ClassCastException here instead of the missing-view exception.
      return new ContentFragmentBookShelfBinding((RelativeLayout) rootView, appBarLayout,
          bookShelfSubscribe, coordLayout, linTop, placeHolderView, refreshLayout,
          toolbarContainer, topBar, tvSubscribeNumber, tvSubtitle,
          viewContentBookBannerBottomFreecourse, vsAudioplayer, vsGroupBuyBarrage);
    }
    // getResourceName gives the package:id/entry form of the failing id for the message; the
    // unchecked NullPointerException goes to whoever called bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
