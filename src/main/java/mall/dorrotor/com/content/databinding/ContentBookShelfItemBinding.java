/*
 * Wraps a BookshelfItemView root as a ViewBinding, so getRoot yields that custom item type
 * directly, taken from the public, reassignable rootView field.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.freecourse.books.shelf.adapter.BookshelfItemView;

public final class ContentBookShelfItemBinding implements ViewBinding {
  @NonNull
  public BookshelfItemView rootView;

  @NonNull
  @Override
  public BookshelfItemView getRoot() {
    return rootView;
  }
}
