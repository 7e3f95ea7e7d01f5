/*
 * Binds the views of the mall_goods_category_banner_item layout. inflate builds the view tree and
 * passes its root to bind, which looks up the one required image child and wraps both in an
 * immutable holder. A missing child makes bind throw instead of returning a partial holder.
 */
package mall.dorrotor.com.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class MallGoodsCategoryBannerItemBinding implements ViewBinding {
  @NonNull
  public final ExFrameLayout rootView;

  @NonNull
  public final RatioCornerImageView bannerImage;

  public MallGoodsCategoryBannerItemBinding(@NonNull ExFrameLayout rootView,
      @NonNull RatioCornerImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsCategoryBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is the view bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.mall_goods_category_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallGoodsCategoryBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_banner;
      // The search covers views beneath rootView but not rootView itself, so the id must sit on a
      // descendant.
      RatioCornerImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      return new MallGoodsCategoryBannerItemBinding((ExFrameLayout) rootView, bannerImage);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
