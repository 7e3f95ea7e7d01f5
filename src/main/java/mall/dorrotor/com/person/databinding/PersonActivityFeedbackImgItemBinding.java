/*
 * Binds a feedback image item whose FrameLayout root holds two RCImageViews, iv_close and iv_img,
 * and two ImageViews, iv_error and iv_load. The only entry point besides bind is the
 * three-argument inflate, which builds the tree and passes its root to bind. bind resolves the
 * four children in order and throws on the first missing id.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class PersonActivityFeedbackImgItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The lookup result is cast to RCImageView, so the layout view with this id must be an
   * RCImageView rather than a plain ImageView; the same holds for ivImg.
   */
  @NonNull
  public final RCImageView ivClose;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RCImageView ivImg;

  @NonNull
  public final ImageView ivLoad;

  public PersonActivityFeedbackImgItemBinding(@NonNull FrameLayout rootView,
      @NonNull RCImageView ivClose, @NonNull ImageView ivError, @NonNull RCImageView ivImg,
      @NonNull ImageView ivLoad) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivError = ivError;
    this.ivImg = ivImg;
    this.ivLoad = ivLoad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityFeedbackImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; addView below attaches the view when asked, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.person_activity_feedback_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityFeedbackImgItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      RCImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RCImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      // All four lookups have passed at this point; the FrameLayout cast requires that exact root
      // type.
      return new PersonActivityFeedbackImgItemBinding((FrameLayout) rootView, ivClose, ivError,
          ivImg, ivLoad);
    }
    // Example: if iv_close and iv_error exist but iv_img does not, the message names iv_img and
    // iv_load is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
