/*
 * Maps the guess-content item layout onto typed view fields. inflate builds the tree from its
 * layout resource and passes it to bind. bind then looks up each child by id in a fixed order. The
 * root serves both as rootView and as exposureLayout. The first absent child stops the search and
 * raises an exception, so a returned binding has every field set.
 */
package mall.dorrotor.com.content.databinding;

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

public final class ContentNewPurchasedGuessContentItemBinding implements ViewBinding {
  @NonNull
  public final ExLinearLayout rootView;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ExLinearLayout exposureLayout;

  @NonNull
  public final View das;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public ContentNewPurchasedGuessContentItemBinding(@NonNull ExLinearLayout rootView,
      @NonNull ExLinearLayout exposureLayout, @NonNull View das, @NonNull TextView desc,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.exposureLayout = exposureLayout;
    this.das = das;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNewPurchasedGuessContentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. Attaching happens
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_new_purchased_guess_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewPurchasedGuessContentItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting the root comes before any lookup, so a root that is not an ExLinearLayout fails at
      // once with ClassCastException.
      ExLinearLayout exposureLayout = (ExLinearLayout) rootView;

      id = R.id.content_new_purchased_guess_content_item_das;
      View das = ViewBindings.findChildViewById(rootView, id);
      if (das == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_guess_content_item_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_guess_content_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_guess_content_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentNewPurchasedGuessContentItemBinding((ExLinearLayout) rootView,
          exposureLayout, das, desc, icon, title);
    }
    // This is reached only through a break, and id then holds the failing lookup. For example, if
    // das is found but desc is not, the message names the desc id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
