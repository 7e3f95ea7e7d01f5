/*
 * Wraps a layout whose root view is itself a MagicIndicator, exposing it through two fields that
 * bind fills with the same object; the layout has no child views to look up, so bind only checks
 * and casts the root.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LibraryLayoutMemberRightsStickyBinding implements ViewBinding {
  @NonNull
  public final MagicIndicator rootIndicator;

  @NonNull
  public final MagicIndicator stickyIndicator;

  public LibraryLayoutMemberRightsStickyBinding(@NonNull MagicIndicator rootIndicator,
      @NonNull MagicIndicator stickyIndicator) {
    this.rootIndicator = rootIndicator;
    this.stickyIndicator = stickyIndicator;
  }

  @Override
  @NonNull
  public MagicIndicator getRoot() {
    return rootIndicator;
  }

  @NonNull
  public static LibraryLayoutMemberRightsStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the indicator itself; attachToParent true then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.library_layout_member_rights_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryLayoutMemberRightsStickyBinding bind(@NonNull View rootView) {
    // Fails with the parameter name when given null, before either cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MagicIndicator stickyIndicator = (MagicIndicator) rootView;
    MagicIndicator rootIndicator = (MagicIndicator) rootView;

    return new LibraryLayoutMemberRightsStickyBinding(rootIndicator, stickyIndicator);
  }
}
