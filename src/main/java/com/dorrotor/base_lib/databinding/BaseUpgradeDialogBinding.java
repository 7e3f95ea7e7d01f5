/*
 * Binds the base_upgrade_dialog layout to typed fields. inflate creates the view tree, then bind
 * finds the image and four text views by id and passes them to the private constructor. If any of
 * the five is missing, bind throws a NullPointerException naming that id's resource, so callers
 * never get a binding with null fields. The root must be a LinearLayout.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class BaseUpgradeDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final TextView tvHomeUpgradeDialogFindUpgrade;

  public final TextView tvHomeUpgradeDialogFirstChange;

  public final TextView tvHomeUpgradeDialogSecondChange;

  public final TextView tvHomeUpgradeDialogUpgrade;

  private BaseUpgradeDialogBinding(LinearLayout rootView, ImageView imageView,
      TextView tvHomeUpgradeDialogFindUpgrade, TextView tvHomeUpgradeDialogFirstChange,
      TextView tvHomeUpgradeDialogSecondChange, TextView tvHomeUpgradeDialogUpgrade) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvHomeUpgradeDialogFindUpgrade = tvHomeUpgradeDialogFindUpgrade;
    this.tvHomeUpgradeDialogFirstChange = tvHomeUpgradeDialogFirstChange;
    this.tvHomeUpgradeDialogSecondChange = tvHomeUpgradeDialogSecondChange;
    this.tvHomeUpgradeDialogUpgrade = tvHomeUpgradeDialogUpgrade;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BaseUpgradeDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  public static BaseUpgradeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate itself never attaches the view; when attachToParent is true the root is added here,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseUpgradeDialogBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this block with id still set, and success returns inside
    // it, so the lines after the block run only when a view is missing.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_home_upgrade_dialog_find_upgrade;
      TextView tvHomeUpgradeDialogFindUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUpgradeDialogFindUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_home_upgrade_dialog_first_change;
      TextView tvHomeUpgradeDialogFirstChange = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUpgradeDialogFirstChange == null) {
        break missingId;
      }

      id = R.id.tv_home_upgrade_dialog_second_change;
      TextView tvHomeUpgradeDialogSecondChange = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUpgradeDialogSecondChange == null) {
        break missingId;
      }

      id = R.id.tv_home_upgrade_dialog_upgrade;
      TextView tvHomeUpgradeDialogUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUpgradeDialogUpgrade == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root throws
      // ClassCastException.
      return new BaseUpgradeDialogBinding((LinearLayout) rootView, imageView,
          tvHomeUpgradeDialogFindUpgrade, tvHomeUpgradeDialogFirstChange,
          tvHomeUpgradeDialogSecondChange, tvHomeUpgradeDialogUpgrade);
    }
    // getResourceName gives the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
