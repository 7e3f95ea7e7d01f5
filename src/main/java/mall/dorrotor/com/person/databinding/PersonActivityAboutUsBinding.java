/*
 * Binds the about-us layout, person_activity_about_us, to typed references for its RelativeLayout
 * root and six child views. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id in a fixed order and hands them all to the constructor, which only
 * stores them in final fields. A missing id makes bind throw instead of returning a partly filled
 * object, so every field of an instance made by bind is non-null.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPersonAboutUsBack;

  @NonNull
  public final RelativeLayout rvPersonAboutUsIdInfo;

  @NonNull
  public final RelativeLayout rvPersonAboutUsUserAgreement;

  @NonNull
  public final RelativeLayout rvPersonAboutUsUserPrivacy;

  @NonNull
  public final TextView tvAppVersionCode;

  @NonNull
  public final TextView tvBeian;

  public PersonActivityAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPersonAboutUsBack, @NonNull RelativeLayout rvPersonAboutUsIdInfo,
      @NonNull RelativeLayout rvPersonAboutUsUserAgreement,
      @NonNull RelativeLayout rvPersonAboutUsUserPrivacy, @NonNull TextView tvAppVersionCode,
      @NonNull TextView tvBeian) {
    this.rootView = rootView;
    this.ivPersonAboutUsBack = ivPersonAboutUsBack;
    this.rvPersonAboutUsIdInfo = rvPersonAboutUsIdInfo;
    this.rvPersonAboutUsUserAgreement = rvPersonAboutUsUserAgreement;
    this.rvPersonAboutUsUserPrivacy = rvPersonAboutUsUserPrivacy;
    this.tvAppVersionCode = tvAppVersionCode;
    this.tvBeian = tvBeian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view bind received, cast to RelativeLayout, not a lookup result, so it is the
    // inflated layout's top view.
    return rootView;
  }

  @NonNull
  public static PersonActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the layout is inflated without parent layout
    // params and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root itself, not the
    // parent, and the view is attached separately below. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.person_activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming exactly the
    // view that was not found. If tv_beian is absent, the five earlier lookups pass and the block
    // exits with id holding tv_beian's id.
    missingId: {
      id = R.id.iv_person_about_us_back;
      ImageView ivPersonAboutUsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonAboutUsBack == null) {
        break missingId;
      }

      id = R.id.rv_person_about_us_id_info;
      RelativeLayout rvPersonAboutUsIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonAboutUsIdInfo == null) {
        break missingId;
      }

      id = R.id.rv_person_about_us_user_agreement;
      RelativeLayout rvPersonAboutUsUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonAboutUsUserAgreement == null) {
        break missingId;
      }

      id = R.id.rv_person_about_us_user_privacy;
      RelativeLayout rvPersonAboutUsUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonAboutUsUserPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_app_version_code;
      TextView tvAppVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionCode == null) {
        break missingId;
      }

      id = R.id.tv_beian;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups pass.
      return new PersonActivityAboutUsBinding((RelativeLayout) rootView, ivPersonAboutUsBack,
          rvPersonAboutUsIdInfo, rvPersonAboutUsUserAgreement, rvPersonAboutUsUserPrivacy,
          tvAppVersionCode, tvBeian);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name such
    // as package:id/tv_beian for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
