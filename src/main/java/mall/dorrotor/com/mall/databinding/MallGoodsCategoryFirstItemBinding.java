/*
 * Wraps the mall_goods_category_first_item layout: an ExConstraintLayout root with a corner image,
 * a plain View named as a cover, and a text label. inflate delegates to bind, which resolves the
 * three children in order and either builds the holder or throws for the first id not found.
 */
package mall.dorrotor.com.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class MallGoodsCategoryFirstItemBinding implements ViewBinding {
  @NonNull
  public final ExConstraintLayout rootView;

  @NonNull
  public final RCImageView categoryImage;

  @NonNull
  public final View categoryCover;

  @NonNull
  public final TextView categoryName;

  public MallGoodsCategoryFirstItemBinding(@NonNull ExConstraintLayout rootView,
      @NonNull RCImageView categoryImage, @NonNull View categoryCover,
      @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryCover = categoryCover;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsCategoryFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so layout parameters can be generated from it, but not attach,
    // so root is the item itself; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.mall_goods_category_first_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallGoodsCategoryFirstItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_category;
      RCImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.iv_category_cover;
      // Typed only as View, so any widget carrying this id satisfies the lookup.
      View categoryCover = ViewBindings.findChildViewById(rootView, id);
      if (categoryCover == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      return new MallGoodsCategoryFirstItemBinding((ExConstraintLayout) rootView, categoryImage,
          categoryCover, categoryName);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
