/*
 * View binding for a goods item whose root is an ExConstraintLayout. bind looks up nine child
 * views by id in a fixed order and builds the binding, or throws a NullPointerException naming the
 * first id not found. The root is exposed twice, as rootView and as contentLayout, which are the
 * same object.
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
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class MallCategoryGoodsNromalItemBinding implements ViewBinding {
  @NonNull
  public final ExConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView buyIcon;

  @NonNull
  public final RatioCornerImageView goodsImage;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ExConstraintLayout contentLayout;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView salePoint;

  @NonNull
  public final DinBoldTextView normalPrice;

  @NonNull
  public final DinBoldTextView predictPrice;

  @NonNull
  public final DinBoldTextView predictPriceUnit;

  public MallCategoryGoodsNromalItemBinding(@NonNull ExConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView buyIcon, @NonNull RatioCornerImageView goodsImage,
      @NonNull ImageView vipIcon, @NonNull ExConstraintLayout contentLayout,
      @NonNull TextView goodsName, @NonNull TextView salePoint, @NonNull DinBoldTextView normalPrice,
      @NonNull DinBoldTextView predictPrice, @NonNull DinBoldTextView predictPriceUnit) {
    this.rootView = rootView;
    this.divider = divider;
    this.buyIcon = buyIcon;
    this.goodsImage = goodsImage;
    this.vipIcon = vipIcon;
    this.contentLayout = contentLayout;
    this.goodsName = goodsName;
    this.salePoint = salePoint;
    this.normalPrice = normalPrice;
    this.predictPrice = predictPrice;
    this.predictPriceUnit = predictPriceUnit;
  }

  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallCategoryGoodsNromalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added to parent here, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.mall_category_goods_nromal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCategoryGoodsNromalItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves the block it holds the id that
    // failed. For example, with tv_normal_price absent, the first six lookups succeed, id is
    // R.id.tv_normal_price at the break, and the exception message carries its resource name;
    // tv_predict_price and tv_predict_price_unit are never searched for.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      ImageView buyIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RatioCornerImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The root cast sits between the vip and name lookups, so a root of another type throws
      // ClassCastException after the first four views are found and before the rest are searched
      // for.
      ExConstraintLayout contentLayout = (ExConstraintLayout) rootView;

      id = R.id.tv_goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_sale_point;
      TextView salePoint = ViewBindings.findChildViewById(rootView, id);
      if (salePoint == null) {
        break missingId;
      }

      id = R.id.tv_normal_price;
      DinBoldTextView normalPrice = ViewBindings.findChildViewById(rootView, id);
      if (normalPrice == null) {
        break missingId;
      }

      id = R.id.tv_predict_price;
      DinBoldTextView predictPrice = ViewBindings.findChildViewById(rootView, id);
      if (predictPrice == null) {
        break missingId;
      }

      id = R.id.tv_predict_price_unit;
      DinBoldTextView predictPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (predictPriceUnit == null) {
        break missingId;
      }

      // contentLayout is passed twice, filling both rootView and contentLayout.
      return new MallCategoryGoodsNromalItemBinding(contentLayout, divider, buyIcon,
          goodsImage, vipIcon, contentLayout, goodsName, salePoint, normalPrice,
          predictPrice, predictPriceUnit);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
