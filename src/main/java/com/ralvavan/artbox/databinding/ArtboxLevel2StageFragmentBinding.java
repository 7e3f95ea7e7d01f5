/*
 * Binds the stage fragment layout to typed view references: a content seek bar, two RecyclerViews,
 * and the root FrameLayout, which also serves as container. inflate builds the view tree from the
 * layout and hands it to bind. bind looks up each required child by id and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.ralvavan.artbox.databinding;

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

public final class ArtboxLevel2StageFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SeriesLevel2ContentSeekBar contentSeekBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvContent;

  public ArtboxLevel2StageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SeriesLevel2ContentSeekBar contentSeekBar, @NonNull FrameLayout container,
      @NonNull RecyclerView rvBg, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.contentSeekBar = contentSeekBar;
    this.container = container;
    this.rvBg = rvBg;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtboxLevel2StageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true, the root is
    // added afterwards, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.artbox_level2_stage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtboxLevel2StageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id being
    // searched for, so the code after the block can report it. Lookups run in this order: seek
    // bar, rv_bg, rv_content.
    missingId: {
      id = R.id.content_seek_bar;
      SeriesLevel2ContentSeekBar contentSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (contentSeekBar == null) {
        break missingId;
      }

      // container is not looked up by id; it is the root view itself, so rootView must be a
      // FrameLayout or this cast throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.rv_bg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new ArtboxLevel2StageFragmentBinding((FrameLayout) rootView, contentSeekBar,
          container, rvBg, rvContent);
    }
    // The failing id is turned into its full resource name for the message, so a missing rv_bg is
    // reported by the resource name of R.id.rv_bg rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
