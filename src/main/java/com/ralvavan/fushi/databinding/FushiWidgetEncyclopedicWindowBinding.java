/*
 * Typed view holder for the fushi_widget_encyclopedic_window layout, whose RelativeLayout root
 * holds one required TextView. inflate loads the layout, and bind either finds that view or throws
 * a NullPointerException naming the missing id.
 */
package com.ralvavan.fushi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class FushiWidgetEncyclopedicWindowBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView btnDescTips;

  private FushiWidgetEncyclopedicWindowBinding(RelativeLayout rootView,
      TextView btnDescTips) {
    this.rootView = rootView;
    this.btnDescTips = btnDescTips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FushiWidgetEncyclopedicWindowBinding inflate(LayoutInflater inflater) {
    // The one-argument inflate passes a null parent and false, so the view is not attached and
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static FushiWidgetEncyclopedicWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fushi_widget_encyclopedic_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FushiWidgetEncyclopedicWindowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_desc_tips;
      TextView btnDescTips = ViewBindings.findChildViewById(rootView, id);
      if (btnDescTips == null) {
        break missingId;
      }

      return new FushiWidgetEncyclopedicWindowBinding((RelativeLayout) rootView, btnDescTips);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the name
    // of btn_desc_tips and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
