package com.dorrotor.alnefen.databinding;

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
import dyp.com.library.nico.view.NicoVideoView;

/**
 * Binds series_level3_course_video_fragment: the lesson video, the buy button and its marketing tag.
 */
public final class SeriesLevel3CourseVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NicoVideoView videoView;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView tvMarketingTag;

  private SeriesLevel3CourseVideoFragmentBinding(@NonNull FrameLayout rootView, @NonNull NicoVideoView videoView, @NonNull TextView buyButton, @NonNull TextView tvMarketingTag) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.buyButton = buyButton;
    this.tvMarketingTag = tvMarketingTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesLevel3CourseVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesLevel3CourseVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.series_level3_course_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesLevel3CourseVideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_view;
      NicoVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.tv_marketing_tag;
      TextView tvMarketingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingTag == null) {
        break missingId;
      }

      return new SeriesLevel3CourseVideoFragmentBinding((FrameLayout) rootView, videoView, buyButton, tvMarketingTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
