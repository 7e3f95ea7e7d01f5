/*
 * Popup-chain link for the user privacy agreement dialog; the dialog helper decides whether to
 * show it and reports back through the listener.
 */
package com.ralvavan.niangaomama.pop;

import android.content.Context;

import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.widget.dialog.UserPrivacyDialog;

/**
 *  用户隐私协议弹窗
 *
 */
public class UserPrivacyPopChain extends AbstractPopChain {
  private Context mContext;
  public UserPrivacyPopChain(Context mContext) {
    this.mContext = mContext;
  }


  @Override
  public void checkPop() {
    UserPrivacyDialog.Companion.checkShowPrivacyDialog(mContext, new UserPrivacyDialog.OnAgreementAgreeListener() {
      @Override public void onAgreementAgree() {
        // Agreeing only records the contract check, and only onCheckNotShow advances the chain.
        LoginUtils.setLoginContractChecked(true);
      }

      @Override public void onCheckNotShow() {
         executeNext();
      }
    });

  }
}
