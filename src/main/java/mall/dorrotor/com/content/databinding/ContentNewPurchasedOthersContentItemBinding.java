/*
 * Holds typed references to the views of the others-content item layout. inflate creates the tree
 * from its layout resource without attaching it and passes it to bind. bind finds seven children
 * by id in a fixed order and reuses the root itself as exposureLayout. Any absent child ends the
 * search and raises an exception naming that id, so a returned binding has every field set.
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

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;

public final class ContentNewPurchasedOthersContentItemBinding implements ViewBinding {
  @NonNull
  public final ExLinearLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Not a child view: bind fills it with the root view, so it is the same object as rootView.
   */
  @NonNull
  public final ExLinearLayout exposureLayout;

  @NonNull
  public final ImageView yin;

  public ContentNewPurchasedOthersContentItemBinding(@NonNull ExLinearLayout rootView,
      @NonNull TextView comment, @NonNull RelativeLayout commentContainer,
      @NonNull LinearLayout content, @NonNull TextView desc, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull ExLinearLayout exposureLayout, @NonNull ImageView yin) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentContainer = commentContainer;
    this.content = content;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
    this.exposureLayout = exposureLayout;
    this.yin = yin;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNewPurchasedOthersContentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves here only as a source of layout params. The explicit addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_new_purchased_others_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewPurchasedOthersContentItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup first stores its id in id, then breaks out of this block on null. The code after
    // the block can therefore tell which view was missing.
    missingId: {
      id = R.id.content_new_purchased_others_content_item_comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_others_content_item_comment_container;
      RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_others_content_item_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_others_content_item_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_others_content_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content_new_purchased_others_content_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast sits after six lookups, so a root of the wrong type shows up as
      // ClassCastException only once comment through title are all found.
      ExLinearLayout exposureLayout = (ExLinearLayout) rootView;

      id = R.id.content_new_purchased_others_content_item_yin;
      ImageView yin = ViewBindings.findChildViewById(rootView, id);
      if (yin == null) {
        break missingId;
      }

      return new ContentNewPurchasedOthersContentItemBinding((ExLinearLayout) rootView, comment,
          commentContainer, content, desc, icon, title, exposureLayout, yin);
    }
    // For example, if comment and commentContainer exist but content does not, id still holds the
    // content id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
