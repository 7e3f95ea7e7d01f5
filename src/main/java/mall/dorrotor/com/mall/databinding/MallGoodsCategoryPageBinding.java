/*
 * Binds the mall_goods_category_page layout: a FrameLayout root holding a header with back, search
 * and cart controls, a refresh layout, three category RecyclerViews with a fill view under the
 * second, a popup container and a cart count label. inflate creates the tree and passes the root
 * to bind, which resolves sixteen children in a fixed order. A holder of final references is
 * returned only when every child is found. The first missing id ends the lookups and is reported
 * by resource name in a NullPointerException, so bind never yields a holder with null fields.
 */
package mall.dorrotor.com.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Every field except rootView is a descendant found by id under rootView; none is null when the
 * holder comes from bind.
 */
public final class MallGoodsCategoryPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EmojiconTextView headerSearchHint;

  @NonNull
  public final ExLinearLayout headerSearchRoot;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView shopCarIcon;

  @NonNull
  public final LinearLayout popupLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView firstCategoryList;

  @NonNull
  public final RecyclerView secondCategoryList;

  @NonNull
  public final View secondCategoryBottomFill;

  @NonNull
  public final RecyclerView thirdCategoryList;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ExRelativeLayout shopCartView;

  @NonNull
  public final TextView shopCountText;

  /**
   * The constructor stores its arguments without checks; bind is the path that guarantees they are
   * non-null.
   */
  public MallGoodsCategoryPageBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EmojiconTextView headerSearchHint,
      @NonNull ExLinearLayout headerSearchRoot, @NonNull ImageView backIcon,
      @NonNull ImageView bgImage, @NonNull ImageView searchIcon, @NonNull ImageView shopCarIcon,
      @NonNull LinearLayout popupLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView firstCategoryList, @NonNull RecyclerView secondCategoryList,
      @NonNull View secondCategoryBottomFill, @NonNull RecyclerView thirdCategoryList,
      @NonNull LinearLayout searchBar, @NonNull ExRelativeLayout shopCartView,
      @NonNull TextView shopCountText) {
    this.rootView = rootView;
    this.container = container;
    this.headerSearchHint = headerSearchHint;
    this.headerSearchRoot = headerSearchRoot;
    this.backIcon = backIcon;
    this.bgImage = bgImage;
    this.searchIcon = searchIcon;
    this.shopCarIcon = shopCarIcon;
    this.popupLayout = popupLayout;
    this.refreshLayout = refreshLayout;
    this.firstCategoryList = firstCategoryList;
    this.secondCategoryList = secondCategoryList;
    this.secondCategoryBottomFill = secondCategoryBottomFill;
    this.thirdCategoryList = thirdCategoryList;
    this.searchBar = searchBar;
    this.shopCartView = shopCartView;
    this.shopCountText = shopCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsCategoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the page's FrameLayout; with true the inflater would
    // return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.mall_goods_category_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallGoodsCategoryPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error path below while id
    // remembers which lookup failed. The search order therefore decides which id is reported when
    // several are absent: a layout lacking both iv_back and search_bar reports iv_back.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_search_hint;
      // The lookup's generic return type is inferred from this declaration, so a view of another
      // class under this id fails with ClassCastException rather than reaching the error path.
      EmojiconTextView headerSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (headerSearchHint == null) {
        break missingId;
      }

      id = R.id.header_search_root;
      ExLinearLayout headerSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerSearchRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.iv_shopcar;
      ImageView shopCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopCarIcon == null) {
        break missingId;
      }

      id = R.id.popup_lay;
      LinearLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Lookups search the whole tree under rootView but skip rootView itself, so these views may
      // be nested at any depth, for example inside container.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_category_first;
      RecyclerView firstCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (firstCategoryList == null) {
        break missingId;
      }

      id = R.id.rv_category_second;
      RecyclerView secondCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (secondCategoryList == null) {
        break missingId;
      }

      id = R.id.rv_category_second_bottom_fill;
      // Typed as plain View, so this lookup can fail only on absence, not on the widget class.
      View secondCategoryBottomFill = ViewBindings.findChildViewById(rootView, id);
      if (secondCategoryBottomFill == null) {
        break missingId;
      }

      id = R.id.rv_category_third;
      RecyclerView thirdCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (thirdCategoryList == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.shop_cart_view;
      ExRelativeLayout shopCartView = ViewBindings.findChildViewById(rootView, id);
      if (shopCartView == null) {
        break missingId;
      }

      id = R.id.tv_shop_count;
      TextView shopCountText = ViewBindings.findChildViewById(rootView, id);
      if (shopCountText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast throws ClassCastException
      // if the layout's top view is not a FrameLayout.
      return new MallGoodsCategoryPageBinding((FrameLayout) rootView, container, headerSearchHint,
          headerSearchRoot, backIcon, bgImage, searchIcon, shopCarIcon, popupLayout, refreshLayout,
          firstCategoryList, secondCategoryList, secondCategoryBottomFill, thirdCategoryList,
          searchBar, shopCartView, shopCountText);
    }
    // getResourceName turns the failed int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
