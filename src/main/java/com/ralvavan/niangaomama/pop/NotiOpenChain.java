/*
 * Popup-chain link that prompts the user to turn on notifications, at most once per seven days. It
 * passes control on when notifications are already enabled or the interval has not yet passed.
 */
package com.ralvavan.niangaomama.pop;

import android.app.Activity;

import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.ralvavan.niangaomama.message.NotificationGuideDialog;

/**
 *  通知打开
 *
 */
public class NotiOpenChain extends AbstractPopChain {

  private  Activity activity;

  public NotiOpenChain(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void checkPop() {
    showNotiGuide();
  }

  private void showNotiGuide() {
    if (AppUtils.isNotificationEnabled() || !isTimeEnough()) {
      executeNext();
      return;
    }

    //如果超过了 时间
    SharePreferenceUtils.setMainHomeNotificationTime(System.currentTimeMillis());
    if (!ActivityUtils.isDestroy(activity)) {
      new NotificationGuideDialog(activity).show();
    }
  }

  private boolean isTimeEnough() {
    long notiOpenTime = SharePreferenceUtils.getMainHomeNotificationTime();
    long sub = System.currentTimeMillis() - notiOpenTime;
    // 7*24*60*60*1000 is 604800000 ms, which still fits in an int.
    return sub >= 7*24*60*60*1000;//七天时间
  }
}
