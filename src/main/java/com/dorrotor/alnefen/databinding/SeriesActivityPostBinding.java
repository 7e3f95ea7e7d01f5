/*
 * Gives typed access to the post screen layout: a text input and its count label, an image list, a
 * video preview with cover, icon and delete area, add buttons, and a title bar with publish and
 * close controls. inflate builds the layout and passes its root to bind. bind resolves all
 * fourteen children, checking each for null, and only then calls the constructor. The result is
 * that a holder exists only when every listed view is present. If any view is absent, construction
 * stops with an exception naming the first missing id.
 */
package com.dorrotor.alnefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.dorrotor.base_lib.widget.span.NgmmSpanEditText;
import com.ralvavan.niangaomama.R;

public final class SeriesActivityPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NgmmSpanEditText etContent;

  @NonNull
  public final TextView etCount;

  @NonNull
  public final RelativeLayout flVideo;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llAddVideo;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewVideoDelete;

  /**
   * Stores the views as given. bind reaches this only after confirming that every argument is
   * non-null, and it passes the cast root as the first argument.
   */
  public SeriesActivityPostBinding(@NonNull LinearLayout rootView, @NonNull NgmmSpanEditText etContent,
      @NonNull TextView etCount, @NonNull RelativeLayout flVideo, @NonNull RecyclerView imageRecycler,
      @NonNull ImageView ivClose, @NonNull ImageView ivVideoCover, @NonNull ImageView ivVideoIcon,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llAddImage, @NonNull LinearLayout llAddVideo,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvPublish, @NonNull TextView tvTitle,
      @NonNull FrameLayout viewVideoDelete) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etCount = etCount;
    this.flVideo = flVideo;
    this.imageRecycler = imageRecycler;
    this.ivClose = ivClose;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoIcon = ivVideoIcon;
    this.llAdd = llAdd;
    this.llAddImage = llAddImage;
    this.llAddVideo = llAddVideo;
    this.titleBar = titleBar;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
    this.viewVideoDelete = viewVideoDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesActivityPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs
    // to search. The parent still supplies layout params. With attachToParent true, a null parent
    // makes addView fail.
    View root = inflater.inflate(R.layout.series_activity_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesActivityPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the same order as the constructor parameters, and each one overwrites id
    // before it searches. That way, the value left in id after a break is always the view that was
    // not found.
    missingId: {
      id = R.id.etContent;
      // findChildViewById returns the generic type requested by the variable. A view with this id
      // but a different class would fail at this assignment, not at the null check.
      NgmmSpanEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etCount;
      TextView etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.flVideo;
      RelativeLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.imageRecycler;
      RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ivVideoIcon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llAddImage;
      LinearLayout llAddImage = ViewBindings.findChildViewById(rootView, id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.llAddVideo;
      LinearLayout llAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (llAddVideo == null) {
        break missingId;
      }

      // The layout id uses an underscore (title_bar), while the field is named titleBar. Renaming
      // either one must keep this lookup pointing at the layout's id.
      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last required view. Only when it is found does control reach the constructor
      // call below.
      id = R.id.view_video_delete;
      FrameLayout viewVideoDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoDelete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new SeriesActivityPostBinding((LinearLayout) rootView, etContent, etCount, flVideo,
          imageRecycler, ivClose, ivVideoCover, ivVideoIcon, llAdd, llAddImage, llAddVideo,
          titleBar, tvPublish, tvTitle, viewVideoDelete);
    }
    // Example: if only llAddVideo is missing, id holds R.id.llAddVideo. getResourceName turns it
    // into the full package:type/entry name, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
