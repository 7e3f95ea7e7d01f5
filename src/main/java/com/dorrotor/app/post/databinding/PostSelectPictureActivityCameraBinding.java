/*
 * Binds the views of the camera layout to typed fields so callers reach each child without
 * repeated lookups. inflate turns the layout resource into a view tree and hands it to bind. bind
 * looks up sixteen child views by id in a fixed order, then wraps them, together with the root
 * cast to ConstraintLayout, in one immutable binding. getRoot returns that root for use as a
 * screen or container content. If any child is absent, bind stops at the first missing one and
 * throws a NullPointerException naming its resource.
 */
package com.dorrotor.app.post.databinding;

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

import com.dorrotor.app.post.gallery.camera.CameraPreviewWrapper;
import com.ralvavan.niangaomama.R;

public final class PostSelectPictureActivityCameraBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind obtains it by casting the view it was given, and getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up under R.id.camera, an id that does not match the field name.
   */
  @NonNull
  public final CameraPreviewWrapper cameraPreview;

  @NonNull
  public final FrameLayout coverCameraBottomView;

  @NonNull
  public final FrameLayout coverCameraTopView;

  @NonNull
  public final ImageView lastImage;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final ImageView switchFlashMode;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final LinearLayout previewArea;

  @NonNull
  public final LinearLayout takeArea;

  @NonNull
  public final FrameLayout takeMenuArea;

  @NonNull
  public final TextView closeCameraText;

  @NonNull
  public final TextView previewRetakeText;

  @NonNull
  public final TextView previewSureText;

  @NonNull
  public final TextView ratio11Text;

  @NonNull
  public final TextView ratioNormalText;

  /**
   * Stores views that were already found as final fields and does no lookup or checking itself;
   * bind is the path that ensures every argument is non-null.
   */
  public PostSelectPictureActivityCameraBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CameraPreviewWrapper cameraPreview,
      @NonNull FrameLayout coverCameraBottomView, @NonNull FrameLayout coverCameraTopView,
      @NonNull ImageView lastImage, @NonNull ImageView switchCamera,
      @NonNull ImageView switchFlashMode, @NonNull ImageView takePhoto,
      @NonNull LinearLayout operationLayout, @NonNull LinearLayout previewArea,
      @NonNull LinearLayout takeArea, @NonNull FrameLayout takeMenuArea,
      @NonNull TextView closeCameraText, @NonNull TextView previewRetakeText,
      @NonNull TextView previewSureText, @NonNull TextView ratio11Text,
      @NonNull TextView ratioNormalText) {
    this.rootLayout = rootLayout;
    this.cameraPreview = cameraPreview;
    this.coverCameraBottomView = coverCameraBottomView;
    this.coverCameraTopView = coverCameraTopView;
    this.lastImage = lastImage;
    this.switchCamera = switchCamera;
    this.switchFlashMode = switchFlashMode;
    this.takePhoto = takePhoto;
    this.operationLayout = operationLayout;
    this.previewArea = previewArea;
    this.takeArea = takeArea;
    this.takeMenuArea = takeMenuArea;
    this.closeCameraText = closeCameraText;
    this.previewRetakeText = previewRetakeText;
    this.previewSureText = previewSureText;
    this.ratio11Text = ratio11Text;
    this.ratioNormalText = ratioNormalText;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the view to attach to a
   * window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PostSelectPictureActivityCameraBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, so a missing required child surfaces as the
   * NullPointerException thrown by bind.
   */
  @NonNull
  public static PostSelectPictureActivityCameraBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so attaching happens below through addView while the
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.post_select_picture_activity_camera, parent, false);
    // When attachToParent is true, the root is appended as the parent's last child before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the children in declaration order. For example, if tv_close_camera is absent, the eleven
   * earlier lookups succeed, the twelfth breaks out, and the thrown message names that id.
   */
  @NonNull
  public static PostSelectPictureActivityCameraBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it identifies exactly the view that was
    // missing.
    int id;
    // A break leaves this labeled block for the error path below, while a complete set of views
    // returns from inside it.
    missingId: {
      id = R.id.camera;
      CameraPreviewWrapper cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cover_camera_bottom_view;
      FrameLayout coverCameraBottomView = ViewBindings.findChildViewById(rootView, id);
      if (coverCameraBottomView == null) {
        break missingId;
      }

      id = R.id.cover_camera_top_view;
      FrameLayout coverCameraTopView = ViewBindings.findChildViewById(rootView, id);
      if (coverCameraTopView == null) {
        break missingId;
      }

      id = R.id.iv_last_image;
      ImageView lastImage = ViewBindings.findChildViewById(rootView, id);
      if (lastImage == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.iv_switch_flash_mode;
      ImageView switchFlashMode = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashMode == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.ll_preview_area;
      LinearLayout previewArea = ViewBindings.findChildViewById(rootView, id);
      if (previewArea == null) {
        break missingId;
      }

      id = R.id.ll_take_area;
      LinearLayout takeArea = ViewBindings.findChildViewById(rootView, id);
      if (takeArea == null) {
        break missingId;
      }

      id = R.id.ll_take_menu_area;
      FrameLayout takeMenuArea = ViewBindings.findChildViewById(rootView, id);
      if (takeMenuArea == null) {
        break missingId;
      }

      id = R.id.tv_close_camera;
      TextView closeCameraText = ViewBindings.findChildViewById(rootView, id);
      if (closeCameraText == null) {
        break missingId;
      }

      id = R.id.tv_preview_retake;
      TextView previewRetakeText = ViewBindings.findChildViewById(rootView, id);
      if (previewRetakeText == null) {
        break missingId;
      }

      id = R.id.tv_preview_sure;
      TextView previewSureText = ViewBindings.findChildViewById(rootView, id);
      if (previewSureText == null) {
        break missingId;
      }

      id = R.id.tv_ratio_11;
      TextView ratio11Text = ViewBindings.findChildViewById(rootView, id);
      if (ratio11Text == null) {
        break missingId;
      }

      id = R.id.tv_ratio_normal;
      TextView ratioNormalText = ViewBindings.findChildViewById(rootView, id);
      if (ratioNormalText == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PostSelectPictureActivityCameraBinding((ConstraintLayout) rootView, cameraPreview,
          coverCameraBottomView, coverCameraTopView, lastImage, switchCamera, switchFlashMode,
          takePhoto, operationLayout, previewArea, takeArea, takeMenuArea, closeCameraText,
          previewRetakeText, previewSureText, ratio11Text, ratioNormalText);
    }
    // Reached only when one of the required child views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name of the missing id, so the message points to
    // the layout child rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
