/*
 * Binds the clipboard dialog layout, person_activity_clipboard_dialog, to its FrameLayout root,
 * two buttons and a title text view. inflate builds the tree and passes it to bind. bind finds
 * btn_not_close, btn_still_close and tv_title in that order and returns a binding holding all
 * three. If bind cannot find an id, it names that id in a NullPointerException instead of
 * returning a binding.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonActivityClipboardDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnNotClose;

  @NonNull
  public final Button btnStillClose;

  @NonNull
  public final TextView tvTitle;

  public PersonActivityClipboardDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnNotClose, @NonNull Button btnStillClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNotClose = btnNotClose;
    this.btnStillClose = btnStillClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityClipboardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityClipboardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the returned root is the dialog layout itself. When
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.person_activity_clipboard_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityClipboardDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If btn_still_close is absent, btn_not_close is found, id is then set to btn_still_close's
      // id, and the break sends that id to the message below.
      id = R.id.btn_not_close;
      Button btnNotClose = ViewBindings.findChildViewById(rootView, id);
      if (btnNotClose == null) {
        break missingId;
      }

      id = R.id.btn_still_close;
      Button btnStillClose = ViewBindings.findChildViewById(rootView, id);
      if (btnStillClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-FrameLayout root throws
      // ClassCastException rather than the missing-view exception.
      return new PersonActivityClipboardDialogBinding((FrameLayout) rootView, btnNotClose,
          btnStillClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
