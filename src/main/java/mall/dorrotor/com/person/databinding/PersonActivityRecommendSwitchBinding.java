/*
 * Turns layout person_activity_recommend_switch into views and holds direct references to its
 * switch image and four texts. Both inflate forms pass the layout's root to bind, which looks up
 * each required child by id and builds the holder only when all five are found. The root must be a
 * LinearLayout, because bind casts it and getRoot returns it as one.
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

/**
 * View binding of layout person_activity_recommend_switch.
 */
public final class PersonActivityRecommendSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescDetail;

  @NonNull
  public final TextView tvLink;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private PersonActivityRecommendSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSwitch, @NonNull TextView tvStatus, @NonNull TextView tvDesc, @NonNull TextView tvDescDetail, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.tvStatus = tvStatus;
    this.tvDesc = tvDesc;
    this.tvDescDetail = tvDescDetail;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityRecommendSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityRecommendSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout's root. The root is added by hand afterwards, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_activity_recommend_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityRecommendSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the view that was
    // missing, and the code after the block reports exactly that one.
    missingId: {
      id = R.id.btn_switch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_detail;
      TextView tvDescDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDetail == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // Reached only when all five views exist; a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new PersonActivityRecommendSwitchBinding((LinearLayout) rootView, btnSwitch, tvStatus, tvDesc, tvDescDetail, tvLink);
    }
    // The id is turned into its resource name so the message says which view is absent rather than
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
