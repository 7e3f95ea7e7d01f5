/*
 * Binds a subscribe view layout to typed references. inflate builds it from its layout resource,
 * and bind collects three child views by id. The root ConstraintLayout is stored twice, as
 * rootView and as container, so both fields name the same object. A missing child stops binding
 * with a NullPointerException that names its resource.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class ContentViewBookShelfSubscribe1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView subscribeBg;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView subscribeNumber;

  public ContentViewBookShelfSubscribe1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView subscribeBg,
      @NonNull TextView subscribe, @NonNull TextView subscribeNumber) {
    this.rootView = rootView;
    this.container = container;
    this.subscribeBg = subscribeBg;
    this.subscribe = subscribe;
    this.subscribeNumber = subscribeNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentViewBookShelfSubscribe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and attaching happens only through addView below. parent
    // must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_view_book_shelf_subscribe1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentViewBookShelfSubscribe1Binding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even if every child exists.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order background, label, number. The first one that returns null breaks
    // out with id still set to that view's id.
    missingId: {
      id = R.id.subscribe_bg;
      ImageView subscribeBg = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBg == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_number;
      TextView subscribeNumber = ViewBindings.findChildViewById(rootView, id);
      if (subscribeNumber == null) {
        break missingId;
      }

      return new ContentViewBookShelfSubscribe1Binding((ConstraintLayout) rootView, container,
          subscribeBg, subscribe, subscribeNumber);
    }
    // Reached only by a break. The failing id is turned into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
