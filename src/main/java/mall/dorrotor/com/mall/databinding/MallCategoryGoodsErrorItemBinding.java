/*
 * View binding for an error item. inflate builds the layout, and bind looks up the empty image,
 * the description text and the reload text by id, failing on the first one it cannot find. The
 * root is cast to ExLinearLayout and kept as rootView.
 */
package mall.dorrotor.com.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;

public final class MallCategoryGoodsErrorItemBinding implements ViewBinding {
  @NonNull
  public final ExLinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyDescView;

  @NonNull
  public final TextView reloadView;

  public MallCategoryGoodsErrorItemBinding(@NonNull ExLinearLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyDescView,
      @NonNull TextView reloadView) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyDescView = emptyDescView;
    this.reloadView = reloadView;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallCategoryGoodsErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it is added here instead; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mall_category_goods_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCategoryGoodsErrorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so after a break, id names the first view not
    // found and the later lookups are skipped. For example, if tv_empty_desc is absent, the
    // exception names that id and tv_reload is never searched for.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView emptyDescView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescView == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView reloadView = ViewBindings.findChildViewById(rootView, id);
      if (reloadView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not an ExLinearLayout.
      return new MallCategoryGoodsErrorItemBinding((ExLinearLayout) rootView, emptyImage,
          emptyDescView, reloadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
