/*
 * View binding for a layout whose root is itself the no-more text view, so rootView and noMoreView
 * are the same ExTextView.
 */
package mall.dorrotor.com.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExTextView;
import com.ralvavan.niangaomama.R;

public final class MallCategoryGoodsNoMoreItemBinding implements ViewBinding {
  @NonNull
  public final ExTextView rootView;

  @NonNull
  public final ExTextView noMoreView;

  public MallCategoryGoodsNoMoreItemBinding(@NonNull ExTextView rootView,
      @NonNull ExTextView noMoreView) {
    this.rootView = rootView;
    this.noMoreView = noMoreView;
  }

  @Override
  @NonNull
  public ExTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallCategoryGoodsNoMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_category_goods_no_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCategoryGoodsNoMoreItemBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView for a null argument, before the cast.
    // No child lookup is needed because the root is the only view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ExTextView.
    ExTextView noMoreView = (ExTextView) rootView;

    return new MallCategoryGoodsNoMoreItemBinding((ExTextView) rootView, noMoreView);
  }
}
