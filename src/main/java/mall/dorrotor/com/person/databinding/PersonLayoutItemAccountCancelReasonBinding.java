/*
 * Binds a list item whose root LinearLayout holds a select icon and an info text. inflate builds
 * it without attaching it, attaches it with addView if asked, and passes the root to bind. bind
 * checks both children by ID and throws, naming the first one missing, if either is absent.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonLayoutItemAccountCancelReasonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView infoText;

  public PersonLayoutItemAccountCancelReasonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reasonLayout, @NonNull ImageView selectIcon,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.reasonLayout = reasonLayout;
    this.selectIcon = selectIcon;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutItemAccountCancelReasonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root. Attaching is done later with
    // addView, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.person_layout_item_account_cancel_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutItemAccountCancelReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // reasonLayout is the root itself, cast before any lookup, so rootView and reasonLayout are
      // one object, and a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout reasonLayout = (LinearLayout) rootView;

      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new PersonLayoutItemAccountCancelReasonBinding((LinearLayout) rootView, reasonLayout,
          selectIcon, infoText);
    }
    // Reached only after a break. id holds R.id.iv_select or R.id.tv_info, whichever lookup failed
    // first, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
