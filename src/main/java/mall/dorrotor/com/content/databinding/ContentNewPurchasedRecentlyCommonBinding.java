/*
 * Wraps the recently-common layout in a typed holder of ten views plus its LinearLayout root.
 * inflate builds the tree from its resource and calls bind. bind resolves nine children by id in a
 * fixed order and takes the root itself as container. The first child not found cancels the rest
 * and throws with that view's resource name; otherwise the constructor receives every view and
 * stores each in a final field.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class ContentNewPurchasedRecentlyCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View das;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout enterContainer;

  @NonNull
  public final TextView enterContent;

  @NonNull
  public final ImageView enterIcon;

  /**
   * Typed as RCImageView, so the icon child in the layout must be of that class for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final RCImageView icon;

  /**
   * bind sets this to the root view, so container and rootView are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView studyInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  public ContentNewPurchasedRecentlyCommonBinding(@NonNull LinearLayout rootView,
      @NonNull View das, @NonNull TextView desc, @NonNull RelativeLayout enterContainer,
      @NonNull TextView enterContent, @NonNull ImageView enterIcon, @NonNull RCImageView icon,
      @NonNull LinearLayout container, @NonNull TextView studyInfo, @NonNull TextView title,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.das = das;
    this.desc = desc;
    this.enterContainer = enterContainer;
    this.enterContent = enterContent;
    this.enterIcon = enterIcon;
    this.icon = icon;
    this.container = container;
    this.studyInfo = studyInfo;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNewPurchasedRecentlyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it generate layout params without adding the
    // view. addView below then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_new_purchased_recently_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewPurchasedRecentlyCommonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id left at the view that failed.
    missingId: {
      id = R.id.content_new_purchased_recently_common_das;
      View das = ViewBindings.findChildViewById(rootView, id);
      if (das == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_recently_common_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_recently_common_enter_container;
      RelativeLayout enterContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterContainer == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_recently_common_enter_content;
      TextView enterContent = ViewBindings.findChildViewById(rootView, id);
      if (enterContent == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_recently_common_enter_icon;
      ImageView enterIcon = ViewBindings.findChildViewById(rootView, id);
      if (enterIcon == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_recently_common_icon;
      RCImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Obtained by a cast rather than a lookup, so it needs no id and cannot trigger the
      // missing-view path. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.content_new_purchased_recently_common_study_info;
      TextView studyInfo = ViewBindings.findChildViewById(rootView, id);
      if (studyInfo == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_recently_common_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_recently_common_title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ContentNewPurchasedRecentlyCommonBinding((LinearLayout) rootView, das, desc,
          enterContainer, enterContent, enterIcon, icon, container, studyInfo, title,
          titleContainer);
    }
    // getResourceName turns the failed id into a readable name. For example, a layout lacking only
    // the title_container child gets past eight lookups and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
