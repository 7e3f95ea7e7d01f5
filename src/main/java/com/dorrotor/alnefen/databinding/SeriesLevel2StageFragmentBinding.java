/*
 * Binds the stage fragment layout to a custom content seek bar, two RecyclerViews and the
 * container. The container is the root view itself. inflate creates the layout and passes its root
 * to bind. bind resolves the seek bar and both lists, checking each for null. It takes the
 * container by casting the root rather than by lookup, so rootView and rootContainer refer to the
 * same FrameLayout.
 */
package com.dorrotor.alnefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.alnefen.learn.widget.SeriesLevel2ContentSeekBar;
import com.ralvavan.niangaomama.R;

public final class SeriesLevel2StageFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SeriesLevel2ContentSeekBar contentSeekBar;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * rootView and rootContainer arrive as the same object from bind, so changes made through either
   * field affect one view.
   */
  public SeriesLevel2StageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SeriesLevel2ContentSeekBar contentSeekBar, @NonNull FrameLayout rootContainer,
      @NonNull RecyclerView rvBg, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.contentSeekBar = contentSeekBar;
    this.rootContainer = rootContainer;
    this.rvBg = rvBg;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesLevel2StageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind both searches and stores as the
    // container. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.series_level2_stage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesLevel2StageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The existing note applies to the three looked-up views only; the container step inside this
    // block cannot break out.
    missingId: {
      id = R.id.content_seek_bar;
      SeriesLevel2ContentSeekBar contentSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (contentSeekBar == null) {
        break missingId;
      }

      // findChildViewById searches below the given view, so the root cannot be found by its own
      // id. The cast makes the root serve as the container, and it needs the root to be a
      // FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.rv_bg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      // Example: if rv_bg is present but rv_content is missing, id holds R.id.rv_content when the
      // block exits, and the exception names it.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The same root is passed twice, once as the binding root and once as the container field.
      return new SeriesLevel2StageFragmentBinding((FrameLayout) rootView, contentSeekBar,
          rootContainer, rvBg, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
