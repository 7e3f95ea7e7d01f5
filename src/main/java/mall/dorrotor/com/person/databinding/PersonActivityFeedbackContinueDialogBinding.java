/*
 * Binds the feedback continue dialog layout: a ConstraintLayout holding two buttons, btn_cancel
 * and btn_confirm, and a tv_content text. Either inflate overload builds the tree and passes its
 * root to bind. bind finds the three views in order and returns the binding, or throws naming the
 * first id that is absent.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonActivityFeedbackContinueDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvContent;

  public PersonActivityFeedbackContinueDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityFeedbackContinueDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityFeedbackContinueDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for its layout params, and the view is attached by hand, so
    // attaching stays under the flag. A null parent with a true flag fails on addView.
    View root = inflater.inflate(R.layout.person_activity_feedback_continue_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityFeedbackContinueDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new PersonActivityFeedbackContinueDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, tvContent);
    }
    // Example: with btn_cancel present and btn_confirm missing, id holds R.id.btn_confirm here and
    // tv_content is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
