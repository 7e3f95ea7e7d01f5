/*
 * Holds an item layout whose root is a DayDescItem view in a public field and returns it through
 * ViewBinding's getRoot.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.parenting.need.widget.DayDescItem;

public final class ParentingParentingNeedDayItemBinding implements ViewBinding {
  @NonNull
  public DayDescItem rootView;

  @Override
  @NonNull
  public DayDescItem getRoot() {
    return rootView;
  }
}
