/*
 * Binds the baby item layout: inflate builds the view tree, and bind looks up each required child
 * by id and wraps them all in one object. A missing child stops binding with an exception that
 * names its id, so the layout and this class must keep the same ids.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

/**
 * View binding of layout person_activity_my_conceive_item_baby.
 */
public final class PersonActivityMyConceiveItemBabyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot, because the layout's root carries
   * this id. It is not a separate child view.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView selectedMark;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView checkText;

  private PersonActivityMyConceiveItemBabyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull TextView ageText, @NonNull TextView labelText, @NonNull ImageView selectedMark, @NonNull TextView selectText, @NonNull TextView checkText) {
    this.rootView = rootView;
    this.itemLayout = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.ageText = ageText;
    this.labelText = labelText;
    this.selectedMark = selectedMark;
    this.selectText = selectText;
    this.checkText = checkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityMyConceiveItemBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityMyConceiveItemBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still gives the root layout params from that
    // parent. The root is added by hand only when asked.
    View root = inflater.inflate(R.layout.person_activity_my_conceive_item_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the children, so a view inflated here fails the same way as one bound directly.
    return bind(root);
  }

  @NonNull
  public static PersonActivityMyConceiveItemBabyBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so when a lookup fails the exception names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block. Reaching its end means every child was
    // found.
    missingId: {
      id = R.id.avatar_image;
      // ViewBindings.findChildViewById searches below rootView, so the ids must belong to
      // children, not to the root itself.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      ImageView selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.check_text;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PersonActivityMyConceiveItemBabyBinding((RelativeLayout) rootView, avatarImage, nameText, ageText, labelText, selectedMark, selectText, checkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without a check_text view fails here with a message ending in that
    // id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
