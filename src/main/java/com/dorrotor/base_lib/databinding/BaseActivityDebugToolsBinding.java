/*
 * Binds the base_activity_debug_tools layout to a holder of seventeen required children plus its
 * RelativeLayout root. inflate creates the tree and forwards it to bind, which finds each child by
 * id in a fixed order and builds the holder through the constructor. The included title bar is not
 * stored as a raw view; it is wrapped in its own BaseWidgetViewTitleBinding. The first child that
 * cannot be found ends the search, and its resource name is reported in a NullPointerException, so
 * later children are not examined.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class BaseActivityDebugToolsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnFetchIpConfirm;

  @NonNull
  public final Button btnJumpSyneTro;

  @NonNull
  public final CheckBox cbArouterLog;

  @NonNull
  public final CheckBox cbOkhttpLog;

  @NonNull
  public final CheckBox cbSensorsDataLog;

  @NonNull
  public final Button clearRenewDialog;

  @NonNull
  public final EditText editCourseId;

  @NonNull
  public final EditText etFetchIp;

  @NonNull
  public final EditText etJumpSyneTro;

  @NonNull
  public final RelativeLayout rlEnv;

  @NonNull
  public final RelativeLayout rlFetchIp;

  @NonNull
  public final RelativeLayout rlUserId;

  /**
   * Binding for the included title layout, built in bind from the view found under
   * tb_person_setting_title rather than held as that view.
   */
  @NonNull
  public final BaseWidgetViewTitleBinding tbPersonSettingTitle;

  @NonNull
  public final TextView tvEnv;

  @NonNull
  public final TextView tvFetchIpTitle;

  @NonNull
  public final TextView tvJumpSyneTro;

  @NonNull
  public final TextView tvUserId;

  /**
   * Stores the given references without checks; bind is the path that ensures each one was found
   * in the inflated tree.
   */
  public BaseActivityDebugToolsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFetchIpConfirm, @NonNull Button btnJumpSyneTro,
      @NonNull CheckBox cbArouterLog, @NonNull CheckBox cbOkhttpLog,
      @NonNull CheckBox cbSensorsDataLog, @NonNull Button clearRenewDialog,
      @NonNull EditText editCourseId, @NonNull EditText etFetchIp, @NonNull EditText etJumpSyneTro,
      @NonNull RelativeLayout rlEnv, @NonNull RelativeLayout rlFetchIp,
      @NonNull RelativeLayout rlUserId, @NonNull BaseWidgetViewTitleBinding tbPersonSettingTitle,
      @NonNull TextView tvEnv, @NonNull TextView tvFetchIpTitle, @NonNull TextView tvJumpSyneTro,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnFetchIpConfirm = btnFetchIpConfirm;
    this.btnJumpSyneTro = btnJumpSyneTro;
    this.cbArouterLog = cbArouterLog;
    this.cbOkhttpLog = cbOkhttpLog;
    this.cbSensorsDataLog = cbSensorsDataLog;
    this.clearRenewDialog = clearRenewDialog;
    this.editCourseId = editCourseId;
    this.etFetchIp = etFetchIp;
    this.etJumpSyneTro = etJumpSyneTro;
    this.rlEnv = rlEnv;
    this.rlFetchIp = rlFetchIp;
    this.rlUserId = rlUserId;
    this.tbPersonSettingTitle = tbPersonSettingTitle;
    this.tvEnv = tvEnv;
    this.tvFetchIpTitle = tvFetchIpTitle;
    this.tvJumpSyneTro = tvJumpSyneTro;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityDebugToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityDebugToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than parent, while parent
    // still supplies layout params. The root is attached afterwards only on request, so a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.base_activity_debug_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityDebugToolsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break out of this labeled block it still
    // holds the id that was not found.
    missingId: {
      id = R.id.btn_fetch_ip_confirm;
      Button btnFetchIpConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnFetchIpConfirm == null) {
        break missingId;
      }

      // Field btnJumpSyneTro comes from id btn_jump_micro_page. The same naming split applies to
      // etJumpSyneTro and tvJumpSyneTro below, so search by id when tracing these views in the
      // layout.
      id = R.id.btn_jump_micro_page;
      Button btnJumpSyneTro = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpSyneTro == null) {
        break missingId;
      }

      id = R.id.cb_arouter_log;
      CheckBox cbArouterLog = ViewBindings.findChildViewById(rootView, id);
      if (cbArouterLog == null) {
        break missingId;
      }

      id = R.id.cb_okhttp_log;
      CheckBox cbOkhttpLog = ViewBindings.findChildViewById(rootView, id);
      if (cbOkhttpLog == null) {
        break missingId;
      }

      id = R.id.cb_sensors_data_log;
      CheckBox cbSensorsDataLog = ViewBindings.findChildViewById(rootView, id);
      if (cbSensorsDataLog == null) {
        break missingId;
      }

      id = R.id.clear_renew_dialog;
      Button clearRenewDialog = ViewBindings.findChildViewById(rootView, id);
      if (clearRenewDialog == null) {
        break missingId;
      }

      id = R.id.edit_courseId;
      EditText editCourseId = ViewBindings.findChildViewById(rootView, id);
      if (editCourseId == null) {
        break missingId;
      }

      id = R.id.et_fetch_ip;
      EditText etFetchIp = ViewBindings.findChildViewById(rootView, id);
      if (etFetchIp == null) {
        break missingId;
      }

      id = R.id.et_jump_micro_page;
      EditText etJumpSyneTro = ViewBindings.findChildViewById(rootView, id);
      if (etJumpSyneTro == null) {
        break missingId;
      }

      id = R.id.rl_env;
      RelativeLayout rlEnv = ViewBindings.findChildViewById(rootView, id);
      if (rlEnv == null) {
        break missingId;
      }

      id = R.id.rl_fetch_ip;
      RelativeLayout rlFetchIp = ViewBindings.findChildViewById(rootView, id);
      if (rlFetchIp == null) {
        break missingId;
      }

      id = R.id.rl_user_id;
      RelativeLayout rlUserId = ViewBindings.findChildViewById(rootView, id);
      if (rlUserId == null) {
        break missingId;
      }

      // Found as a plain View because only its own binding is kept; if absent, the missing-id path
      // reports tb_person_setting_title.
      id = R.id.tb_person_setting_title;
      View tbPersonSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbPersonSettingTitle == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups; any exception thrown there propagates out of this
      // method directly rather than through the message below.
      BaseWidgetViewTitleBinding binding_tbPersonSettingTitle = BaseWidgetViewTitleBinding.bind(tbPersonSettingTitle);

      id = R.id.tv_env;
      TextView tvEnv = ViewBindings.findChildViewById(rootView, id);
      if (tvEnv == null) {
        break missingId;
      }

      id = R.id.tv_fetch_ip_title;
      TextView tvFetchIpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchIpTitle == null) {
        break missingId;
      }

      id = R.id.tv_jump_micro_page;
      TextView tvJumpSyneTro = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpSyneTro == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast requires the layout root itself
      // to be a RelativeLayout.
      return new BaseActivityDebugToolsBinding((RelativeLayout) rootView, btnFetchIpConfirm,
          btnJumpSyneTro, cbArouterLog, cbOkhttpLog, cbSensorsDataLog, clearRenewDialog,
          editCourseId, etFetchIp, etJumpSyneTro, rlEnv, rlFetchIp, rlUserId,
          binding_tbPersonSettingTitle, tvEnv, tvFetchIpTitle, tvJumpSyneTro, tvUserId);
    }
    // Turns the numeric id into its package:type/entry resource name; for example, a missing
    // tv_env produces a message ending in id/tv_env.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
