/*
 * Holds two app-wide observable values, the user id and the baby profile. Each is loaded from
 * LoginUtils storage on first access and written back to it on every set. Each getter creates its
 * LiveData only once, using double-checked locking on a volatile field. Values are set directly on
 * the main thread and posted from any other thread. After creation, a permanent observer is
 * attached through a main-looper handler, because LiveData.observeForever must run on the main
 * thread.
 */
package com.dorrotor.base_lib.base;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.WeakHandler;

public class ShareInfo {

  private final Context context;
  /**
   * The fields are volatile so that the unlocked null check in each getter sees a fully published
   * reference.
   */
  private volatile MutableLiveData<Long> userIdData;
  private volatile MutableLiveData<BabyInfo> babyInfo;
  private final WeakHandler mainHandler;

  public ShareInfo(Context context) {
    this.context = context;
    this.mainHandler = new WeakHandler(Looper.getMainLooper());
  }

  public MutableLiveData<Long> getUserIdLiveData() {
    if (userIdData == null) {
      synchronized (this) {
        if (userIdData == null) {
          userIdData = new MutableLiveData<>();
          long userId = LoginUtils.getUserId();
          // setValue is only legal on the main thread. A first call from a background thread
          // returns a LiveData whose initial value arrives later, via postValue.
          if (Looper.myLooper() == Looper.getMainLooper()) {
            userIdData.setValue(userId);
          } else {
            userIdData.postValue(userId);
          }

          if (mainHandler != null) {
            // The post happens even when already on the main thread, so the observer attaches on a
            // later loop pass rather than inside this call.
            mainHandler.post(() -> {
              userIdData.observeForever(CommonUserInfoObserver.INSTANCE);
            });
          }

        }
      }
    }

    return userIdData;
  }

  /**
   * Going through the getter makes the lazy load from storage happen before the new id replaces
   * it. The id is then saved through LoginUtils.
   */
  public synchronized void setUserIdLiveData(long userId) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      getUserIdLiveData().setValue(userId);
    } else {
      getUserIdLiveData().postValue(userId);
    }
    LoginUtils.saveUserId(userId);
  }

  public MutableLiveData<BabyInfo> getBabyInfo() {
    if (babyInfo == null) {
      synchronized (this) {
        if (babyInfo == null) {
          babyInfo = new MutableLiveData<>();
          BabyInfo info = LoginUtils.getBabyInfo(context);
          if (Looper.myLooper() == Looper.getMainLooper()) {
            babyInfo.setValue(info);
          } else {
            babyInfo.postValue(info);
          }

          if(mainHandler != null) {
            mainHandler.post(() -> babyInfo.observeForever(CommonBabyInfoObserver.INSTANCE));
          }
        }
      }
    }

    return babyInfo;
  }

  public synchronized void setBabyInfo(BabyInfo babyInfo) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      getBabyInfo().setValue(babyInfo);
    } else {
      getBabyInfo().postValue(babyInfo);
    }

    LoginUtils.saveBabyInfo(context, babyInfo);
  }

  /**
   * This method is not synchronized and never creates a missing LiveData, so an unread value stays
   * untouched. Only in-memory values are reset here, to -1 for the user id and null for the baby
   * profile; nothing is written to LoginUtils.
   */
  public void clearAllData() {

    if (Looper.myLooper() == Looper.getMainLooper()) {
      if(userIdData != null) {
        userIdData.setValue(-1L);
      }
      if(babyInfo != null) {
        babyInfo.setValue(null);
      }
    } else {
      if(userIdData != null) {
        userIdData.postValue(-1L);
      }
      if(babyInfo != null) {
        babyInfo.postValue(null);
      }
    }
  }

}
