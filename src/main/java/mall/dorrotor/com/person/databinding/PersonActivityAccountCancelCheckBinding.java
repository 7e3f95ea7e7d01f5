/*
 * Binds the account cancellation check layout, person_activity_account_cancel_check, to its root
 * and six child views. inflate builds the tree and passes it to bind. bind casts the root to
 * ConstraintLayout, then looks up iv_check, iv_close, title, title_container, tv_tip and tv_tip1
 * in that order before building the binding. A missing view ends bind with a NullPointerException
 * that names it.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonActivityAccountCancelCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root, because the child lookup never matches the
   * root view itself.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  public PersonActivityAccountCancelCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView ivCheck,
      @NonNull ImageView ivClose, @NonNull TextView title,
      @NonNull FrameLayout titleContainer, @NonNull TextView tvTip, @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.title = title;
    this.titleContainer = titleContainer;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityAccountCancelCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityAccountCancelCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. The addView step below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.person_activity_account_cancel_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityAccountCancelCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // child is looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Each id is written to id before its lookup so that a break carries the id of the missing
      // view. If tv_tip is missing, iv_check through title_container succeed and the exception
      // names tv_tip.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      return new PersonActivityAccountCancelCheckBinding((ConstraintLayout) rootView,
          rootContainer, ivCheck, ivClose, title, titleContainer, tvTip, tvTip1);
    }
    // Only reachable by a break out of the labeled block, since a complete lookup returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
