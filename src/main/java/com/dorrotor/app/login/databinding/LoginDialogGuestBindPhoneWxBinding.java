package com.dorrotor.app.login.databinding;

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

/**
 * View binding of layout login_dialog_guest_bind_phone_wx.
 */
public final class LoginDialogGuestBindPhoneWxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBindLoading;

  @NonNull
  public final LinearLayout llBindWechat;

  @NonNull
  public final TextView tvBindWx;

  @NonNull
  public final ImageView ivBindWxClose;

  @NonNull
  public final LinearLayout llBindSuccess;

  @NonNull
  public final ImageView ivBindSuccessClose;

  @NonNull
  public final ImageView ivBindSuccessHead;

  @NonNull
  public final TextView tvBindSuccessName;

  @NonNull
  public final FrameLayout flMergeGainIntegral;

  @NonNull
  public final TextView tvMergeGainIntegral;

  @NonNull
  public final FrameLayout flRelateGainIntegral;

  @NonNull
  public final TextView tvRelateGainIntegral;

  @NonNull
  public final TextView tvBindSuccessKnow;

  @NonNull
  public final LinearLayout llBindFail;

  @NonNull
  public final ImageView ivBindFailClose;

  @NonNull
  public final ImageView ivBindFailCurrent;

  @NonNull
  public final TextView tvBindFailCurrentName;

  @NonNull
  public final ImageView ivBindFailChange;

  @NonNull
  public final TextView tvBindFailChangeName;

  @NonNull
  public final TextView tvBindFailKnow;

  @NonNull
  public final TextView tvBindFailChangeAccount;

  @NonNull
  public final LinearLayout llResultFail;

  @NonNull
  public final ImageView ivResultFailClose;

  @NonNull
  public final TextView tvResultFailKnow;

  @NonNull
  public final LinearLayout layoutProcessing;

  @NonNull
  public final LinearLayout layoutWechatBinding;

  @NonNull
  public final TextView btnBindWechat;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final LinearLayout layoutBindPhone;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnAgreeAlt;

  @NonNull
  public final LinearLayout layoutMergeSuccess;

  @NonNull
  public final ImageView ivMasterAvatar;

  @NonNull
  public final TextView tvMasterNickname;

  @NonNull
  public final LinearLayout layoutMergeCredit;

  @NonNull
  public final TextView tvMergeCredit;

  @NonNull
  public final TextView btnMerge;

  @NonNull
  public final LinearLayout layoutRelateSuccess;

  @NonNull
  public final ImageView ivRelateFirstIcon;

  @NonNull
  public final TextView tvRelateFirstInfo;

  @NonNull
  public final ImageView ivRelateSecondIcon;

  @NonNull
  public final TextView tvRelateSecondInfo;

  @NonNull
  public final LinearLayout layoutRelateCredit;

  @NonNull
  public final TextView tvRelateCredit;

  @NonNull
  public final TextView btnRelate;

  @NonNull
  public final TextView btnSkipLogin;

  private LoginDialogGuestBindPhoneWxBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBindLoading, @NonNull LinearLayout llBindWechat, @NonNull TextView tvBindWx, @NonNull ImageView ivBindWxClose, @NonNull LinearLayout llBindSuccess, @NonNull ImageView ivBindSuccessClose, @NonNull ImageView ivBindSuccessHead, @NonNull TextView tvBindSuccessName, @NonNull FrameLayout flMergeGainIntegral, @NonNull TextView tvMergeGainIntegral, @NonNull FrameLayout flRelateGainIntegral, @NonNull TextView tvRelateGainIntegral, @NonNull TextView tvBindSuccessKnow, @NonNull LinearLayout llBindFail, @NonNull ImageView ivBindFailClose, @NonNull ImageView ivBindFailCurrent, @NonNull TextView tvBindFailCurrentName, @NonNull ImageView ivBindFailChange, @NonNull TextView tvBindFailChangeName, @NonNull TextView tvBindFailKnow, @NonNull TextView tvBindFailChangeAccount, @NonNull LinearLayout llResultFail, @NonNull ImageView ivResultFailClose, @NonNull TextView tvResultFailKnow, @NonNull LinearLayout layoutProcessing, @NonNull LinearLayout layoutWechatBinding, @NonNull TextView btnBindWechat, @NonNull TextView btnConfirm, @NonNull TextView btnLater, @NonNull TextView btnSkip, @NonNull LinearLayout layoutBindPhone, @NonNull TextView btnAgree, @NonNull TextView btnAgreeAlt, @NonNull LinearLayout layoutMergeSuccess, @NonNull ImageView ivMasterAvatar, @NonNull TextView tvMasterNickname, @NonNull LinearLayout layoutMergeCredit, @NonNull TextView tvMergeCredit, @NonNull TextView btnMerge, @NonNull LinearLayout layoutRelateSuccess, @NonNull ImageView ivRelateFirstIcon, @NonNull TextView tvRelateFirstInfo, @NonNull ImageView ivRelateSecondIcon, @NonNull TextView tvRelateSecondInfo, @NonNull LinearLayout layoutRelateCredit, @NonNull TextView tvRelateCredit, @NonNull TextView btnRelate, @NonNull TextView btnSkipLogin) {
    this.rootView = rootView;
    this.llBindLoading = llBindLoading;
    this.llBindWechat = llBindWechat;
    this.tvBindWx = tvBindWx;
    this.ivBindWxClose = ivBindWxClose;
    this.llBindSuccess = llBindSuccess;
    this.ivBindSuccessClose = ivBindSuccessClose;
    this.ivBindSuccessHead = ivBindSuccessHead;
    this.tvBindSuccessName = tvBindSuccessName;
    this.flMergeGainIntegral = flMergeGainIntegral;
    this.tvMergeGainIntegral = tvMergeGainIntegral;
    this.flRelateGainIntegral = flRelateGainIntegral;
    this.tvRelateGainIntegral = tvRelateGainIntegral;
    this.tvBindSuccessKnow = tvBindSuccessKnow;
    this.llBindFail = llBindFail;
    this.ivBindFailClose = ivBindFailClose;
    this.ivBindFailCurrent = ivBindFailCurrent;
    this.tvBindFailCurrentName = tvBindFailCurrentName;
    this.ivBindFailChange = ivBindFailChange;
    this.tvBindFailChangeName = tvBindFailChangeName;
    this.tvBindFailKnow = tvBindFailKnow;
    this.tvBindFailChangeAccount = tvBindFailChangeAccount;
    this.llResultFail = llResultFail;
    this.ivResultFailClose = ivResultFailClose;
    this.tvResultFailKnow = tvResultFailKnow;
    this.layoutProcessing = layoutProcessing;
    this.layoutWechatBinding = layoutWechatBinding;
    this.btnBindWechat = btnBindWechat;
    this.btnConfirm = btnConfirm;
    this.btnLater = btnLater;
    this.btnSkip = btnSkip;
    this.layoutBindPhone = layoutBindPhone;
    this.btnAgree = btnAgree;
    this.btnAgreeAlt = btnAgreeAlt;
    this.layoutMergeSuccess = layoutMergeSuccess;
    this.ivMasterAvatar = ivMasterAvatar;
    this.tvMasterNickname = tvMasterNickname;
    this.layoutMergeCredit = layoutMergeCredit;
    this.tvMergeCredit = tvMergeCredit;
    this.btnMerge = btnMerge;
    this.layoutRelateSuccess = layoutRelateSuccess;
    this.ivRelateFirstIcon = ivRelateFirstIcon;
    this.tvRelateFirstInfo = tvRelateFirstInfo;
    this.ivRelateSecondIcon = ivRelateSecondIcon;
    this.tvRelateSecondInfo = tvRelateSecondInfo;
    this.layoutRelateCredit = layoutRelateCredit;
    this.tvRelateCredit = tvRelateCredit;
    this.btnRelate = btnRelate;
    this.btnSkipLogin = btnSkipLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogGuestBindPhoneWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogGuestBindPhoneWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_dialog_guest_bind_phone_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogGuestBindPhoneWxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_bind_loading;
      LinearLayout llBindLoading = ViewBindings.findChildViewById(rootView, id);
      if (llBindLoading == null) {
        break missingId;
      }

      id = R.id.ll_bind_wechat;
      LinearLayout llBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (llBindWechat == null) {
        break missingId;
      }

      id = R.id.tv_bind_wx;
      TextView tvBindWx = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWx == null) {
        break missingId;
      }

      id = R.id.iv_bind_wx_close;
      ImageView ivBindWxClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBindWxClose == null) {
        break missingId;
      }

      id = R.id.ll_bind_success;
      LinearLayout llBindSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llBindSuccess == null) {
        break missingId;
      }

      id = R.id.iv_bind_success_close;
      ImageView ivBindSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBindSuccessClose == null) {
        break missingId;
      }

      id = R.id.iv_bind_success_head;
      ImageView ivBindSuccessHead = ViewBindings.findChildViewById(rootView, id);
      if (ivBindSuccessHead == null) {
        break missingId;
      }

      id = R.id.tv_bind_success_name;
      TextView tvBindSuccessName = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSuccessName == null) {
        break missingId;
      }

      id = R.id.fl_merge_gain_integral;
      FrameLayout flMergeGainIntegral = ViewBindings.findChildViewById(rootView, id);
      if (flMergeGainIntegral == null) {
        break missingId;
      }

      id = R.id.tv_merge_gain_integral;
      TextView tvMergeGainIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMergeGainIntegral == null) {
        break missingId;
      }

      id = R.id.fl_relate_gain_integral;
      FrameLayout flRelateGainIntegral = ViewBindings.findChildViewById(rootView, id);
      if (flRelateGainIntegral == null) {
        break missingId;
      }

      id = R.id.tv_relate_gain_integral;
      TextView tvRelateGainIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvRelateGainIntegral == null) {
        break missingId;
      }

      id = R.id.tv_bind_success_know;
      TextView tvBindSuccessKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSuccessKnow == null) {
        break missingId;
      }

      id = R.id.ll_bind_fail;
      LinearLayout llBindFail = ViewBindings.findChildViewById(rootView, id);
      if (llBindFail == null) {
        break missingId;
      }

      id = R.id.iv_bind_fail_close;
      ImageView ivBindFailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBindFailClose == null) {
        break missingId;
      }

      id = R.id.iv_bind_fail_current;
      ImageView ivBindFailCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivBindFailCurrent == null) {
        break missingId;
      }

      id = R.id.tv_bind_fail_current_name;
      TextView tvBindFailCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFailCurrentName == null) {
        break missingId;
      }

      id = R.id.iv_bind_fail_change;
      ImageView ivBindFailChange = ViewBindings.findChildViewById(rootView, id);
      if (ivBindFailChange == null) {
        break missingId;
      }

      id = R.id.tv_bind_fail_change_name;
      TextView tvBindFailChangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFailChangeName == null) {
        break missingId;
      }

      id = R.id.tv_bind_fail_know;
      TextView tvBindFailKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFailKnow == null) {
        break missingId;
      }

      id = R.id.tv_bind_fail_change_account;
      TextView tvBindFailChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFailChangeAccount == null) {
        break missingId;
      }

      id = R.id.ll_result_fail;
      LinearLayout llResultFail = ViewBindings.findChildViewById(rootView, id);
      if (llResultFail == null) {
        break missingId;
      }

      id = R.id.iv_result_fail_close;
      ImageView ivResultFailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivResultFailClose == null) {
        break missingId;
      }

      id = R.id.tv_result_fail_know;
      TextView tvResultFailKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvResultFailKnow == null) {
        break missingId;
      }

      id = R.id.layout_processing;
      LinearLayout layoutProcessing = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessing == null) {
        break missingId;
      }

      id = R.id.layout_wechat_binding;
      LinearLayout layoutWechatBinding = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechatBinding == null) {
        break missingId;
      }

      id = R.id.btn_bind_wechat;
      TextView btnBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnBindWechat == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_later;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.layout_bind_phone;
      LinearLayout layoutBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindPhone == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_agree_alt;
      TextView btnAgreeAlt = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeAlt == null) {
        break missingId;
      }

      id = R.id.layout_merge_success;
      LinearLayout layoutMergeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutMergeSuccess == null) {
        break missingId;
      }

      id = R.id.iv_master_avatar;
      ImageView ivMasterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterAvatar == null) {
        break missingId;
      }

      id = R.id.tv_master_nickname;
      TextView tvMasterNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterNickname == null) {
        break missingId;
      }

      id = R.id.layout_merge_credit;
      LinearLayout layoutMergeCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutMergeCredit == null) {
        break missingId;
      }

      id = R.id.tv_merge_credit;
      TextView tvMergeCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvMergeCredit == null) {
        break missingId;
      }

      id = R.id.btn_merge;
      TextView btnMerge = ViewBindings.findChildViewById(rootView, id);
      if (btnMerge == null) {
        break missingId;
      }

      id = R.id.layout_relate_success;
      LinearLayout layoutRelateSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelateSuccess == null) {
        break missingId;
      }

      id = R.id.iv_relate_first_icon;
      ImageView ivRelateFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRelateFirstIcon == null) {
        break missingId;
      }

      id = R.id.tv_relate_first_info;
      TextView tvRelateFirstInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRelateFirstInfo == null) {
        break missingId;
      }

      id = R.id.iv_relate_second_icon;
      ImageView ivRelateSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRelateSecondIcon == null) {
        break missingId;
      }

      id = R.id.tv_relate_second_info;
      TextView tvRelateSecondInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRelateSecondInfo == null) {
        break missingId;
      }

      id = R.id.layout_relate_credit;
      LinearLayout layoutRelateCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelateCredit == null) {
        break missingId;
      }

      id = R.id.tv_relate_credit;
      TextView tvRelateCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvRelateCredit == null) {
        break missingId;
      }

      id = R.id.btn_relate;
      TextView btnRelate = ViewBindings.findChildViewById(rootView, id);
      if (btnRelate == null) {
        break missingId;
      }

      id = R.id.btn_skip_login;
      TextView btnSkipLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipLogin == null) {
        break missingId;
      }

      return new LoginDialogGuestBindPhoneWxBinding((FrameLayout) rootView, llBindLoading, llBindWechat, tvBindWx, ivBindWxClose, llBindSuccess, ivBindSuccessClose, ivBindSuccessHead, tvBindSuccessName, flMergeGainIntegral, tvMergeGainIntegral, flRelateGainIntegral, tvRelateGainIntegral, tvBindSuccessKnow, llBindFail, ivBindFailClose, ivBindFailCurrent, tvBindFailCurrentName, ivBindFailChange, tvBindFailChangeName, tvBindFailKnow, tvBindFailChangeAccount, llResultFail, ivResultFailClose, tvResultFailKnow, layoutProcessing, layoutWechatBinding, btnBindWechat, btnConfirm, btnLater, btnSkip, layoutBindPhone, btnAgree, btnAgreeAlt, layoutMergeSuccess, ivMasterAvatar, tvMasterNickname, layoutMergeCredit, tvMergeCredit, btnMerge, layoutRelateSuccess, ivRelateFirstIcon, tvRelateFirstInfo, ivRelateSecondIcon, tvRelateSecondInfo, layoutRelateCredit, tvRelateCredit, btnRelate, btnSkipLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
