/*
 * Binds the mall_goods_category_popup_item layout to a holder with three children under an
 * ExConstraintLayout root: a corner image, a cover View and a name label. bind resolves them in
 * image, cover, name order and throws for the first one missing. inflate feeds it the freshly
 * inflated root.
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

public final class MallGoodsCategoryPopupItemBinding implements ViewBinding {
  @NonNull
  public final ExConstraintLayout rootView;

  @NonNull
  public final RCImageView categoryImage;

  @NonNull
  public final View categoryCover;

  @NonNull
  public final TextView categoryName;

  public MallGoodsCategoryPopupItemBinding(@NonNull ExConstraintLayout rootView,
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
  public static MallGoodsCategoryPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call so that root stays the item view; the caller's
    // flag is honored by addView instead.
    View root = inflater.inflate(R.layout.mall_goods_category_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallGoodsCategoryPopupItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id already naming that view, which the code after the block
    // reports.
    missingId: {
      id = R.id.iv_category;
      RCImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.iv_category_cover;
      View categoryCover = ViewBindings.findChildViewById(rootView, id);
      if (categoryCover == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The root must be an ExConstraintLayout or this cast throws.
      return new MallGoodsCategoryPopupItemBinding((ExConstraintLayout) rootView, categoryImage,
          categoryCover, categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
