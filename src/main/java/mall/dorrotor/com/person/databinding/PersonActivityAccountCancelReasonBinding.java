/*
 * Binds the cancellation reason layout, person_activity_account_cancel_reason, to its
 * RelativeLayout root and eleven typed views, among them an EditText and a RecyclerView. inflate
 * builds the tree and calls bind. bind looks up ten children by id in a fixed order, takes
 * rootContainer from the root itself, and then constructs the binding. bind throws a
 * NullPointerException naming the first id it cannot find, so callers get either a full binding or
 * an exception.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonActivityAccountCancelReasonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancelContainer;

  @NonNull
  public final TextView cancelTitle;

  /**
   * Refers to the same RelativeLayout as rootView, because bind assigns it from the root by a
   * cast.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final TextView editNumber;

  @NonNull
  public final EditText editView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivNext;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleContainer;

  public PersonActivityAccountCancelReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelContainer, @NonNull TextView cancelTitle,
      @NonNull RelativeLayout rootContainer, @NonNull FrameLayout editContainer,
      @NonNull TextView editNumber, @NonNull EditText editView, @NonNull ImageView ivClose,
      @NonNull TextView ivNext, @NonNull RecyclerView rv, @NonNull TextView title,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.cancelContainer = cancelContainer;
    this.cancelTitle = cancelTitle;
    this.rootContainer = rootContainer;
    this.editContainer = editContainer;
    this.editNumber = editNumber;
    this.editView = editView;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.rv = rv;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityAccountCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityAccountCancelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root instead of the parent.
    // Attaching happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.person_activity_account_cancel_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityAccountCancelReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups start before the root is cast, so a missing cancel_container or cancel_title is
      // reported even when the root type is wrong.
      id = R.id.cancel_container;
      LinearLayout cancelContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelContainer == null) {
        break missingId;
      }

      id = R.id.cancel_title;
      TextView cancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitle == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once cancel_container and cancel_title are found.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.edit_container;
      FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_number;
      TextView editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.edit_view;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The iv_next view is stored as a TextView. The layout must provide a TextView or subclass
      // for this id, or the assignment throws ClassCastException.
      id = R.id.iv_next;
      TextView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new PersonActivityAccountCancelReasonBinding((RelativeLayout) rootView, cancelContainer,
          cancelTitle, rootContainer, editContainer, editNumber, editView, ivClose, ivNext, rv,
          title, titleContainer);
    }
    // With edit_view missing, for instance, id holds edit_view's id here and the message ends with
    // its resource name in package:id/edit_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
