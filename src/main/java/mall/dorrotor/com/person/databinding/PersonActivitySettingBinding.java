/*
 * Wraps the settings screen layout. inflate loads the layout resource and hands its root to bind.
 * bind looks up 31 child views by id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. When every lookup succeeds, it passes the
 * views and the root, cast to ConstraintLayout, to the constructor. The fields are public and
 * final, so callers read the views directly and the binding never searches the hierarchy again.
 * The title bar is kept as a nested BaseWidgetViewTitleBinding instead of a plain view.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.databinding.BaseWidgetViewTitleBinding;
import com.ralvavan.niangaomama.R;

public final class PersonActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, and the view that getRoot returns. bind casts the view it is
   * given to ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSwitchLearnOldVersion;

  @NonNull
  public final Button btnSwitchPersonNightMode;

  @NonNull
  public final ImageView ivPersonPhoneBindStatus;

  @NonNull
  public final ImageView ivPersonWechatBindStatus;

  /**
   * Typed as TextView, so the view under iv_setting_cash_size must be a TextView or a subclass.
   * Any other class fails the cast when bind assigns the lookup result.
   */
  @NonNull
  public final TextView ivSettingCashSize;

  @NonNull
  public final ImageView ivSettingCleanCash;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llPersonLogout;

  @NonNull
  public final LinearLayout llQuestionnaire;

  @NonNull
  public final LinearLayout llSwitchRecommend;

  @NonNull
  public final LinearLayout llSystemPermission;

  @NonNull
  public final LinearLayout llUserTerminate;

  @NonNull
  public final RelativeLayout rlDebugTools;

  @NonNull
  public final RelativeLayout rlLearnOldVersion;

  @NonNull
  public final RelativeLayout rlLiveList;

  @NonNull
  public final RelativeLayout rlPersonAboutUs;

  @NonNull
  public final RelativeLayout rlPersonAddressManager;

  @NonNull
  public final RelativeLayout rlPersonBindType;

  @NonNull
  public final RelativeLayout rlPersonCleanCash;

  @NonNull
  public final RelativeLayout rlPersonCollectList;

  @NonNull
  public final RelativeLayout rlPersonEditInfo;

  @NonNull
  public final RelativeLayout rlPersonMyCollect;

  @NonNull
  public final RelativeLayout rlPersonNightMode;

  @NonNull
  public final RelativeLayout rlPersonPermissionList;

  @NonNull
  public final RelativeLayout rlPersonRealName;

  @NonNull
  public final RelativeLayout rlPersonShareList;

  @NonNull
  public final RelativeLayout rlPrivacySimple;

  /**
   * Holds the binding that BaseWidgetViewTitleBinding.bind builds from the title bar view, not the
   * view itself.
   */
  @NonNull
  public final BaseWidgetViewTitleBinding tbPersonSettingTitle;

  @NonNull
  public final TextView tvCopyUserId;

  @NonNull
  public final TextView tvUserId;

  /**
   * Only stores the references it is given and does no lookups or null checks. Code that calls it
   * directly does not get the missing-view check that bind performs.
   */
  public PersonActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSwitchLearnOldVersion, @NonNull Button btnSwitchPersonNightMode,
      @NonNull ImageView ivPersonPhoneBindStatus, @NonNull ImageView ivPersonWechatBindStatus,
      @NonNull TextView ivSettingCashSize, @NonNull ImageView ivSettingCleanCash,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llNotification,
      @NonNull LinearLayout llPersonLogout, @NonNull LinearLayout llQuestionnaire,
      @NonNull LinearLayout llSwitchRecommend, @NonNull LinearLayout llSystemPermission,
      @NonNull LinearLayout llUserTerminate, @NonNull RelativeLayout rlDebugTools,
      @NonNull RelativeLayout rlLearnOldVersion, @NonNull RelativeLayout rlLiveList,
      @NonNull RelativeLayout rlPersonAboutUs, @NonNull RelativeLayout rlPersonAddressManager,
      @NonNull RelativeLayout rlPersonBindType, @NonNull RelativeLayout rlPersonCleanCash,
      @NonNull RelativeLayout rlPersonCollectList, @NonNull RelativeLayout rlPersonEditInfo,
      @NonNull RelativeLayout rlPersonMyCollect, @NonNull RelativeLayout rlPersonNightMode,
      @NonNull RelativeLayout rlPersonPermissionList, @NonNull RelativeLayout rlPersonRealName,
      @NonNull RelativeLayout rlPersonShareList, @NonNull RelativeLayout rlPrivacySimple,
      @NonNull BaseWidgetViewTitleBinding tbPersonSettingTitle, @NonNull TextView tvCopyUserId,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnSwitchLearnOldVersion = btnSwitchLearnOldVersion;
    this.btnSwitchPersonNightMode = btnSwitchPersonNightMode;
    this.ivPersonPhoneBindStatus = ivPersonPhoneBindStatus;
    this.ivPersonWechatBindStatus = ivPersonWechatBindStatus;
    this.ivSettingCashSize = ivSettingCashSize;
    this.ivSettingCleanCash = ivSettingCleanCash;
    this.llFeedback = llFeedback;
    this.llNotification = llNotification;
    this.llPersonLogout = llPersonLogout;
    this.llQuestionnaire = llQuestionnaire;
    this.llSwitchRecommend = llSwitchRecommend;
    this.llSystemPermission = llSystemPermission;
    this.llUserTerminate = llUserTerminate;
    this.rlDebugTools = rlDebugTools;
    this.rlLearnOldVersion = rlLearnOldVersion;
    this.rlLiveList = rlLiveList;
    this.rlPersonAboutUs = rlPersonAboutUs;
    this.rlPersonAddressManager = rlPersonAddressManager;
    this.rlPersonBindType = rlPersonBindType;
    this.rlPersonCleanCash = rlPersonCleanCash;
    this.rlPersonCollectList = rlPersonCollectList;
    this.rlPersonEditInfo = rlPersonEditInfo;
    this.rlPersonMyCollect = rlPersonMyCollect;
    this.rlPersonNightMode = rlPersonNightMode;
    this.rlPersonPermissionList = rlPersonPermissionList;
    this.rlPersonRealName = rlPersonRealName;
    this.rlPersonShareList = rlPersonShareList;
    this.rlPrivacySimple = rlPrivacySimple;
    this.tbPersonSettingTitle = tbPersonSettingTitle;
    this.tvCopyUserId = tvCopyUserId;
    this.tvUserId = tvUserId;
  }

  /**
   * Returns the same root that bind received, so the whole layout can be attached through this one
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to generate layout parameters for the
   * root, so layout_ attributes on the root element take no effect until the view is added to a
   * parent.
   */
  @NonNull
  public static PersonActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout's
    // own root and not the parent. bind needs that root, and the parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.person_activity_setting, parent, false);
    // The view is added before bind runs, so it stays in the parent even if bind then throws for a
    // missing child. parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so when a search returns null the break
   * leaves id pointing at exactly that view. For example, if only ll_feedback is absent, the six
   * lookups before it succeed, id holds R.id.ll_feedback at the break, and the exception names
   * that resource.
   */
  @NonNull
  public static PersonActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in this order, so when several are absent only the first in this sequence
    // is reported. The binding is returned from inside the block, so reaching the code after it
    // means some lookup failed.
    missingId: {
      id = R.id.btn_switch_learn_old_version;
      // The generic result of findChildViewById is cast to the declared local type on assignment,
      // here and in every lookup below. A view of the wrong class under an id raises
      // ClassCastException at that point, not the missing-view error.
      Button btnSwitchLearnOldVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchLearnOldVersion == null) {
        break missingId;
      }

      id = R.id.btn_switch_person_night_mode;
      Button btnSwitchPersonNightMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchPersonNightMode == null) {
        break missingId;
      }

      id = R.id.iv_person_fragment_me_component_phone_bind_status;
      ImageView ivPersonPhoneBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonPhoneBindStatus == null) {
        break missingId;
      }

      id = R.id.iv_person_fragment_me_component_wechat_bind_status;
      ImageView ivPersonWechatBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonWechatBindStatus == null) {
        break missingId;
      }

      id = R.id.iv_setting_cash_size;
      TextView ivSettingCashSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingCashSize == null) {
        break missingId;
      }

      id = R.id.iv_setting_clean_cash;
      ImageView ivSettingCleanCash = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingCleanCash == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_person_logout;
      LinearLayout llPersonLogout = ViewBindings.findChildViewById(rootView, id);
      if (llPersonLogout == null) {
        break missingId;
      }

      id = R.id.ll_questionnaire;
      LinearLayout llQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionnaire == null) {
        break missingId;
      }

      id = R.id.ll_switch_recommend;
      LinearLayout llSwitchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchRecommend == null) {
        break missingId;
      }

      id = R.id.ll_system_permission;
      LinearLayout llSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSystemPermission == null) {
        break missingId;
      }

      id = R.id.ll_user_terminate;
      LinearLayout llUserTerminate = ViewBindings.findChildViewById(rootView, id);
      if (llUserTerminate == null) {
        break missingId;
      }

      id = R.id.rl_debug_tools;
      RelativeLayout rlDebugTools = ViewBindings.findChildViewById(rootView, id);
      if (rlDebugTools == null) {
        break missingId;
      }

      id = R.id.rl_learn_old_version;
      RelativeLayout rlLearnOldVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlLearnOldVersion == null) {
        break missingId;
      }

      id = R.id.rl_live_list;
      RelativeLayout rlLiveList = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveList == null) {
        break missingId;
      }

      id = R.id.rl_person_about_us;
      RelativeLayout rlPersonAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_person_address_manager;
      RelativeLayout rlPersonAddressManager = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonAddressManager == null) {
        break missingId;
      }

      id = R.id.rl_person_bind_type;
      RelativeLayout rlPersonBindType = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonBindType == null) {
        break missingId;
      }

      id = R.id.rl_person_clean_cash;
      RelativeLayout rlPersonCleanCash = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonCleanCash == null) {
        break missingId;
      }

      id = R.id.rl_person_collect_list;
      RelativeLayout rlPersonCollectList = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonCollectList == null) {
        break missingId;
      }

      id = R.id.rl_person_edit_info;
      RelativeLayout rlPersonEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonEditInfo == null) {
        break missingId;
      }

      id = R.id.rl_person_my_collect;
      RelativeLayout rlPersonMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonMyCollect == null) {
        break missingId;
      }

      id = R.id.rl_person_night_mode;
      RelativeLayout rlPersonNightMode = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonNightMode == null) {
        break missingId;
      }

      id = R.id.rl_person_permission_list;
      RelativeLayout rlPersonPermissionList = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonPermissionList == null) {
        break missingId;
      }

      id = R.id.rl_person_real_name;
      RelativeLayout rlPersonRealName = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonRealName == null) {
        break missingId;
      }

      id = R.id.rl_person_share_list;
      RelativeLayout rlPersonShareList = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonShareList == null) {
        break missingId;
      }

      id = R.id.rl_privacy_simple;
      RelativeLayout rlPrivacySimple = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacySimple == null) {
        break missingId;
      }

      id = R.id.tb_person_setting_title;
      // Looked up as a plain View because only its presence is checked here; the typed wrapper is
      // built in the next step.
      View tbPersonSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbPersonSettingTitle == null) {
        break missingId;
      }
      // Built only after the null check, so BaseWidgetViewTitleBinding.bind receives a non-null
      // view. Any exception it throws is not caught here and leaves this bind unchanged.
      BaseWidgetViewTitleBinding binding_tbPersonSettingTitle = BaseWidgetViewTitleBinding.bind(tbPersonSettingTitle);

      id = R.id.tv_copy_user_id;
      TextView tvCopyUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, and it does so only after all 31 child lookups have succeeded.
      return new PersonActivitySettingBinding((ConstraintLayout) rootView, btnSwitchLearnOldVersion,
          btnSwitchPersonNightMode, ivPersonPhoneBindStatus, ivPersonWechatBindStatus,
          ivSettingCashSize, ivSettingCleanCash, llFeedback, llNotification, llPersonLogout,
          llQuestionnaire, llSwitchRecommend, llSystemPermission, llUserTerminate, rlDebugTools,
          rlLearnOldVersion, rlLiveList, rlPersonAboutUs, rlPersonAddressManager,
          rlPersonBindType, rlPersonCleanCash, rlPersonCollectList, rlPersonEditInfo,
          rlPersonMyCollect, rlPersonNightMode, rlPersonPermissionList, rlPersonRealName,
          rlPersonShareList, rlPrivacySimple, binding_tbPersonSettingTitle, tvCopyUserId, tvUserId);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example one
    // ending in id/ll_feedback, so the message is readable. It throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a binding built from all of
    // its lookups or an exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
