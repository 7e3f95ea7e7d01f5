/*
 * Turns the library_micro_layout_coursestudy layout into a holder of typed view references.
 * inflate builds the tree and hands its root to bind. bind finds five required children by id and
 * wraps them with the root in an object whose fields never change. Any missing required id makes
 * bind throw instead of returning a partly filled holder.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutCoursestudyBinding implements ViewBinding {
  @NonNull
  public final ExFrameLayout rootView;

  @NonNull
  public final ImageView allIcon;

  @NonNull
  public final ExLinearLayout llBody;

  @NonNull
  public final ExRelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final TextView tvHead;

  public LibraryMicroLayoutCoursestudyBinding(@NonNull ExFrameLayout rootView,
      @NonNull ImageView allIcon, @NonNull ExLinearLayout llBody,
      @NonNull ExRelativeLayout rlHead, @NonNull RecyclerView rvRecyclerview,
      @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.allIcon = allIcon;
    this.llBody = llBody;
    this.rlHead = rlHead;
    this.rvRecyclerview = rvRecyclerview;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutCoursestudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout parameters
    // yet returns the root itself; attaching here would return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.library_micro_layout_coursestudy, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutCoursestudyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was missing;
    // lookups run in field order, so with both all_icon and tvHead absent the message names
    // all_icon.
    missingId: {
      id = R.id.all_icon;
      ImageView allIcon = ViewBindings.findChildViewById(rootView, id);
      if (allIcon == null) {
        break missingId;
      }

      id = R.id.llBody;
      ExLinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.rlHead;
      ExRelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not an ExFrameLayout, and only
      // after all five children were found.
      return new LibraryMicroLayoutCoursestudyBinding((ExFrameLayout) rootView, allIcon,
          llBody, rlHead, rvRecyclerview, tvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
