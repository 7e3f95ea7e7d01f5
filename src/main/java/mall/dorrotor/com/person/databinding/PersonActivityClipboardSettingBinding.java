/*
 * Binds the clipboard-setting layout. inflate builds the view tree from its layout resource and
 * passes the root to bind. bind finds five required children by id and stores them in the final
 * fields of a new binding. Both routes end in bind, so a missing id fails the same way whichever
 * way the binding was made.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonActivityClipboardSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final TextView tvClipboardHint;

  /**
   * Only stores views that bind has already resolved; it does no lookups or null checks of its
   * own.
   */
  public PersonActivityClipboardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSwitch, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull LinearLayout llSwitch, @NonNull TextView tvClipboardHint) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.llSwitch = llSwitch;
    this.tvClipboardHint = tvClipboardHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityClipboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityClipboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so its layout params apply to the root. Attaching happens
    // separately below, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.person_activity_clipboard_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityClipboardSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.tv_clipboard_hint;
      TextView tvClipboardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboardHint == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws a ClassCastException
      // here, after every lookup has passed.
      return new PersonActivityClipboardSettingBinding((LinearLayout) rootView, btnSwitch, flTitle,
          ivBack, llSwitch, tvClipboardHint);
    }
    // Example: if btn_switch and fl_title are found but iv_back is not, id still holds
    // R.id.iv_back here, so the message names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
