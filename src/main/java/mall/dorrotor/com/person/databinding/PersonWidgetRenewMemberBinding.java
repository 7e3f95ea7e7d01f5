/*
 * Binds the renew-member widget layout to typed references for its root and eleven child views.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks up
 * each required child by ID and returns a holder only when every child is found. If any child is
 * missing, bind throws instead of returning a partial binding. All references are final and set
 * once in the constructor, so a binding never changes after bind returns.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonWidgetRenewMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout containerMemberNotExpire;

  @NonNull
  public final LinearLayout containerSave;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final TextView memberExpire;

  @NonNull
  public final TextView renewNumber;

  @NonNull
  public final TextView saveAmount;

  @NonNull
  public final TextView saveBeforeTip;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRenewTip;

  public PersonWidgetRenewMemberBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout containerMemberNotExpire, @NonNull LinearLayout containerSave,
      @NonNull FrameLayout content, @NonNull ImageView ivClose, @NonNull LinearLayout left,
      @NonNull TextView memberExpire, @NonNull TextView renewNumber, @NonNull TextView saveAmount,
      @NonNull TextView saveBeforeTip, @NonNull TextView tvRenew, @NonNull TextView tvRenewTip) {
    this.root = root;
    this.containerMemberNotExpire = containerMemberNotExpire;
    this.containerSave = containerSave;
    this.content = content;
    this.ivClose = ivClose;
    this.left = left;
    this.memberExpire = memberExpire;
    this.renewNumber = renewNumber;
    this.saveAmount = saveAmount;
    this.saveBeforeTip = saveBeforeTip;
    this.tvRenew = tvRenew;
    this.tvRenewTip = tvRenewTip;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its rootView argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonWidgetRenewMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the call returns the layout's own
    // root rather than the parent. The root is then added by hand when requested, which means
    // passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.person_widget_renew_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths go through bind, so an inflated layout that lacks a required child fails here as
    // well.
    return bind(root);
  }

  @NonNull
  public static PersonWidgetRenewMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that failed.
    // For example, if container_save is absent, the break happens right after id was set to
    // R.id.container_save, and the views already found are dropped. Only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.container_member_not_expire;
      LinearLayout containerMemberNotExpire = ViewBindings.findChildViewById(rootView, id);
      if (containerMemberNotExpire == null) {
        break missingId;
      }

      id = R.id.container_save;
      LinearLayout containerSave = ViewBindings.findChildViewById(rootView, id);
      if (containerSave == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.member_expire;
      TextView memberExpire = ViewBindings.findChildViewById(rootView, id);
      if (memberExpire == null) {
        break missingId;
      }

      id = R.id.renew_number;
      TextView renewNumber = ViewBindings.findChildViewById(rootView, id);
      if (renewNumber == null) {
        break missingId;
      }

      id = R.id.save_amount;
      TextView saveAmount = ViewBindings.findChildViewById(rootView, id);
      if (saveAmount == null) {
        break missingId;
      }

      id = R.id.save_before_tip;
      TextView saveBeforeTip = ViewBindings.findChildViewById(rootView, id);
      if (saveBeforeTip == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_renew_tip;
      TextView tvRenewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTip == null) {
        break missingId;
      }

      // The cast requires the root view passed in to be a ConstraintLayout. Calling bind on a view
      // of any other type throws ClassCastException even when all children are present.
      return new PersonWidgetRenewMemberBinding((ConstraintLayout) rootView,
          containerMemberNotExpire, containerSave, content, ivClose, left, memberExpire,
          renewNumber, saveAmount, saveBeforeTip, tvRenew, tvRenewTip);
    }
    // Turns the numeric ID left by the break into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
