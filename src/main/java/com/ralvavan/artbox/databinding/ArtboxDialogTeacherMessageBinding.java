/*
 * Typed view holder for the artbox_dialog_teacher_message layout. inflate builds the layout and
 * passes its root to bind. bind finds the avatar and three text views by id, in order, and returns
 * a binding only when all four exist. A missing view breaks out of the labeled block with id set
 * to that view's id, and a NullPointerException naming that resource is thrown.
 */
package com.ralvavan.artbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ArtboxDialogTeacherMessageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvTip;

  public ArtboxDialogTeacherMessageBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvBabyName, @NonNull TextView tvCheck,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvBabyName = tvBabyName;
    this.tvCheck = tvCheck;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtboxDialogTeacherMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtboxDialogTeacherMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.artbox_dialog_teacher_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtboxDialogTeacherMessageBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing: iv_avatar is checked
    // first and tv_tip last.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is a different class throws
      // ClassCastException.
      return new ArtboxDialogTeacherMessageBinding((FrameLayout) rootView, ivAvatar, tvBabyName,
          tvCheck, tvTip);
    }
    // Converts the id left by the failed lookup into its resource name, e.g. a missing tv_check
    // gives a message ending in "id/tv_check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
