/*
 * Binds the mall_goods_category_second_item layout: an ExConstraintLayout root with a background
 * View, a category image, a selection marker View and a name label. inflate hands the root to
 * bind, which resolves the four children in that order. bind either returns a holder of final
 * references or throws naming the first missing id.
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

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;
import com.ralvavan.niangaomama.R;

public final class MallGoodsCategorySecondItemBinding implements ViewBinding {
  @NonNull
  public final ExConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final View selectStick;

  @NonNull
  public final TextView categoryName;

  public MallGoodsCategorySecondItemBinding(@NonNull ExConstraintLayout rootView,
      @NonNull View background, @NonNull ImageView categoryImage, @NonNull View selectStick,
      @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.background = background;
    this.categoryImage = categoryImage;
    this.selectStick = selectStick;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsCategorySecondItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the item itself; passing the parent still
    // lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.mall_goods_category_second_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallGoodsCategorySecondItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      // Both background and selectStick are plain View lookups, so only their absence, not their
      // class, can fail.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.select_stick;
      View selectStick = ViewBindings.findChildViewById(rootView, id);
      if (selectStick == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Only reached after all four lookups returned non-null; the cast requires an
      // ExConstraintLayout root.
      return new MallGoodsCategorySecondItemBinding((ExConstraintLayout) rootView, background,
          categoryImage, selectStick, categoryName);
    }
    // id was last set to the lookup that failed, for example select_stick when bg and iv_category
    // exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
