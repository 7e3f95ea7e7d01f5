/*
 * Binds the mall_goods_category_popup_window layout, whose ConstraintLayout root holds a tab
 * RecyclerView, close controls, an arrow icon, a top label, a transparent view and a white
 * background view. bind looks up the children in a fixed order and returns a holder only when all
 * are present. inflate creates the tree and passes its root to bind. The root is stored twice, as
 * rootView and as container, so both fields refer to the same object.
 */
package mall.dorrotor.com.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class MallGoodsCategoryPopupWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final View transparentView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView topText;

  @NonNull
  public final View whiteBackground;

  public MallGoodsCategoryPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout closeLayout, @NonNull View transparentView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView tabList,
      @NonNull ImageView arrowIcon, @NonNull TextView closeText, @NonNull TextView topText,
      @NonNull View whiteBackground) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.transparentView = transparentView;
    this.container = container;
    this.tabList = tabList;
    this.arrowIcon = arrowIcon;
    this.closeText = closeText;
    this.topText = topText;
    this.whiteBackground = whiteBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsCategoryPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root the popup's own view, which bind later casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.mall_goods_category_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallGoodsCategoryPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // A missing child leaves this block with id set to that child's resource: for example rv_tab,
    // when close_lay and iv_transparent_view were both found.
    missingId: {
      id = R.id.close_lay;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.iv_transparent_view;
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // The root layout is also exposed as the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The container cast above runs before the remaining lookups, so a root of another type
      // throws ClassCastException even if later children would be missing.
      id = R.id.rv_tab;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      // This child is assigned to an ImageView, so a view of another class under this id throws
      // ClassCastException instead of reaching the error path.
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.view_white_bg;
      View whiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackground == null) {
        break missingId;
      }

      // rootView and container receive the same object here, so a change made through one field
      // shows through the other.
      return new MallGoodsCategoryPopupWindowBinding((ConstraintLayout) rootView, closeLayout,
          transparentView, container, tabList, arrowIcon, closeText, topText, whiteBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
