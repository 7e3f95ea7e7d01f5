/*
 * Binds the account cancellation layout, person_activity_account_cancel, to eighteen typed views
 * plus its root. inflate creates the view tree and hands it to bind. bind casts the root, looks up
 * seventeen children in a fixed order and passes them all to the constructor. The first id not
 * found stops the search and becomes the message of a NullPointerException, so a binding returned
 * by bind never holds a null field. rootContainer and rootView both refer to the layout's top
 * LinearLayout.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonActivityAccountCancelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView. bind fills it by casting the root rather than by a lookup,
   * because findChildViewById skips the view it is given.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView info11;

  @NonNull
  public final TextView info12;

  @NonNull
  public final TextView info13;

  @NonNull
  public final TextView info14;

  @NonNull
  public final TextView info21;

  @NonNull
  public final TextView info22;

  @NonNull
  public final TextView info23;

  @NonNull
  public final TextView info24;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind assigns the iv_confirm lookup to a TextView, so that id must belong to a TextView or a
   * subclass in the layout, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView ivConfirm;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvAgreement;

  public PersonActivityAccountCancelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull TextView info11, @NonNull TextView info12,
      @NonNull TextView info13, @NonNull TextView info14, @NonNull TextView info21,
      @NonNull TextView info22, @NonNull TextView info23, @NonNull TextView info24,
      @NonNull LinearLayout infoContainer, @NonNull ImageView ivClose,
      @NonNull TextView ivConfirm, @NonNull ImageView ivSelect, @NonNull TextView title,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull FrameLayout titleContainer,
      @NonNull TextView tvAgreement) {
    // Only stores references, with no lookup or null check here, so direct callers must pass views
    // that already meet the NonNull annotations.
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.info11 = info11;
    this.info12 = info12;
    this.info13 = info13;
    this.info14 = info14;
    this.info21 = info21;
    this.info22 = info22;
    this.info23 = info23;
    this.info24 = info24;
    this.infoContainer = infoContainer;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivSelect = ivSelect;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.titleContainer = titleContainer;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree detached, so getRoot() has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done by the addView below,
    // so the return value stays the inflated root. A non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_activity_account_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityAccountCancelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // Lookups run in this fixed order, and when several ids are missing only the first in this
      // order is reported. For example, with info13 and title2 both absent, the block exits at
      // info13 and the message names info13.
      id = R.id.info11;
      TextView info11 = ViewBindings.findChildViewById(rootView, id);
      if (info11 == null) {
        break missingId;
      }

      id = R.id.info12;
      TextView info12 = ViewBindings.findChildViewById(rootView, id);
      if (info12 == null) {
        break missingId;
      }

      id = R.id.info13;
      TextView info13 = ViewBindings.findChildViewById(rootView, id);
      if (info13 == null) {
        break missingId;
      }

      id = R.id.info14;
      TextView info14 = ViewBindings.findChildViewById(rootView, id);
      if (info14 == null) {
        break missingId;
      }

      id = R.id.info21;
      TextView info21 = ViewBindings.findChildViewById(rootView, id);
      if (info21 == null) {
        break missingId;
      }

      id = R.id.info22;
      TextView info22 = ViewBindings.findChildViewById(rootView, id);
      if (info22 == null) {
        break missingId;
      }

      id = R.id.info23;
      TextView info23 = ViewBindings.findChildViewById(rootView, id);
      if (info23 == null) {
        break missingId;
      }

      id = R.id.info24;
      TextView info24 = ViewBindings.findChildViewById(rootView, id);
      if (info24 == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      TextView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new PersonActivityAccountCancelBinding((LinearLayout) rootView, rootContainer, info11,
          info12, info13, info14, info21, info22, info23, info24, infoContainer, ivClose,
          ivConfirm, ivSelect, title, title1, title2, titleContainer, tvAgreement);
    }
    // Converts the last id assigned before the break into its resource name, for example
    // package:id/iv_close when that view is absent. The thrown type is NullPointerException, not
    // an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
