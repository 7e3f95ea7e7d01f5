/*
 * Holds the four filter controls of the mall_goods_category_filter_item layout, one icon and three
 * text views, under an ExConstraintLayout root. inflate creates the tree and defers to bind, which
 * looks up each child by id in a fixed order. bind either returns a holder with all four or throws
 * naming the first id it could not find. The fields are final, so a holder keeps the views it was
 * bound with.
 */
package mall.dorrotor.com.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;
import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.dorrotor.base_lib.exposure.view.ExTextView;
import com.ralvavan.niangaomama.R;

public final class MallGoodsCategoryFilterItemBinding implements ViewBinding {
  @NonNull
  public final ExConstraintLayout rootView;

  @NonNull
  public final ExImageView priceFilterIcon;

  @NonNull
  public final ExTextView comprehensiveFilter;

  @NonNull
  public final ExTextView priceFilter;

  @NonNull
  public final ExTextView salesFilter;

  public MallGoodsCategoryFilterItemBinding(@NonNull ExConstraintLayout rootView,
      @NonNull ExImageView priceFilterIcon, @NonNull ExTextView comprehensiveFilter,
      @NonNull ExTextView priceFilter, @NonNull ExTextView salesFilter) {
    this.rootView = rootView;
    this.priceFilterIcon = priceFilterIcon;
    this.comprehensiveFilter = comprehensiveFilter;
    this.priceFilter = priceFilter;
    this.salesFilter = salesFilter;
  }

  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsCategoryFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the inflated root; with true it would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.mall_goods_category_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallGoodsCategoryFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, and any miss breaks out of this block.
    // For example, if tv_price_filter is absent, the two earlier lookups succeed and the exception
    // names tv_price_filter.
    missingId: {
      id = R.id.iv_price_filter;
      ExImageView priceFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceFilterIcon == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_filter;
      ExTextView comprehensiveFilter = ViewBindings.findChildViewById(rootView, id);
      if (comprehensiveFilter == null) {
        break missingId;
      }

      id = R.id.tv_price_filter;
      ExTextView priceFilter = ViewBindings.findChildViewById(rootView, id);
      if (priceFilter == null) {
        break missingId;
      }

      id = R.id.tv_sales_filter;
      ExTextView salesFilter = ViewBindings.findChildViewById(rootView, id);
      if (salesFilter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an ExConstraintLayout.
      return new MallGoodsCategoryFilterItemBinding((ExConstraintLayout) rootView, priceFilterIcon,
          comprehensiveFilter, priceFilter, salesFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
