/*
 * Wraps an existing LinearLayout that holds two price TextViews and exposes both as final fields.
 * bind looks up the two ids in order and throws with the name of the first one that is absent.
 * Otherwise it casts the root to LinearLayout. No inflate method is provided, so the layout must
 * already be built.
 */
package mall.dorrotor.com.content.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class ContentCourseDetailMemberTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buyMemberPrice;

  @NonNull
  public final TextView nonMemberNormalPrice;

  public ContentCourseDetailMemberTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyMemberPrice, @NonNull TextView nonMemberNormalPrice) {
    this.rootView = rootView;
    this.buyMemberPrice = buyMemberPrice;
    this.nonMemberNormalPrice = nonMemberNormalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCourseDetailMemberTagBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_course_detail_bottom_view_buy_member_price;
      TextView buyMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyMemberPrice == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_nomember_normal_price;
      TextView nonMemberNormalPrice = ViewBindings.findChildViewById(rootView, id);
      if (nonMemberNormalPrice == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new ContentCourseDetailMemberTagBinding((LinearLayout) rootView, buyMemberPrice,
          nonMemberNormalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
