/*
 * Holds the current user id and baby info as LiveData, each created lazily on first access and
 * seeded from UserPrefs. A save writes the new value to the LiveData first and then to UserPrefs,
 * while clearLiveData resets only the in-memory values. Writes use setValue on the main thread and
 * postValue on any other thread, because setValue must run on the main thread. Each holder gets a
 * permanent observer, registered through a main-looper handler because observeForever must also be
 * called on the main thread.
 */
package baby.profile;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dorrotor.base_lib.base.CommonBabyInfoObserver;
import com.dorrotor.base_lib.base.CommonUserInfoObserver;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.base_lib.utils.UserPrefs;

public class BabyInfoRepository {
    /**
     * Volatile so that a thread skipping the lock in the getters still sees a fully built
     * LiveData; stays null until the first getter call.
     */
    public volatile MutableLiveData<Long> userIdLiveData;
    public volatile MutableLiveData<BabyInfo> babyInfoLiveData;
    public final Context appContext;
    public final SafeHandler mainHandler;
    public BabyInfoRepository(Context context) {
        this.appContext = context;
        this.mainHandler = new SafeHandler(Looper.getMainLooper());
    }
    /**
     *注册BabyInfo
     */
    private void registerBabyObserver() {
        babyInfoLiveData.observeForever(CommonBabyInfoObserver.INSTANCE);
    }
    /**
     *  注册用户
     */
    private void registerUserObserver() {
        userIdLiveData.observeForever(CommonUserInfoObserver.INSTANCE);
    }
    /**
     * 清空内存数据
     */
    public void clearLiveData() {
        // Only holders that already exist are reset. A null one is left null rather than created,
        // so a later getter reads UserPrefs again.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (userIdLiveData != null) {
                // The id becomes -1 in memory only; the value stored in UserPrefs is not touched
                // here.
                userIdLiveData.setValue(-1L);
            }
            if (babyInfoLiveData != null) {
                babyInfoLiveData.setValue(null);
            }
        } else {
            if (userIdLiveData != null) {
                userIdLiveData.postValue(-1L);
            }
            if (babyInfoLiveData != null) {
                babyInfoLiveData.postValue(null);
            }
        }
    }
    /**
     *  LiveData
     * Double-Checked Locking 懒加载
     */
    @NonNull
    public MutableLiveData<BabyInfo> getBabyInfoLiveData() {
        if (babyInfoLiveData == null) {
            synchronized (this) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a holder and each registering an observer.
                if (babyInfoLiveData == null) {
                    // Seeded by the constructor on any thread, so no queued postValue can
                    // overwrite a later save or clear.
                    babyInfoLiveData = new MutableLiveData<>(UserPrefs.getBabyInfo(appContext));
                    if (mainHandler != null) {
                        mainHandler.post(() -> registerBabyObserver());
                    }
                }
            }
        }
        return babyInfoLiveData;
    }
    /**
     *  UserId
     * Double-Checked Locking 懒加载
     */
    @NonNull
    public MutableLiveData<Long> getUserIdLiveData() {
        if (userIdLiveData == null) {
            synchronized (this) {
                if (userIdLiveData == null) {
                    userIdLiveData = new MutableLiveData<>(UserPrefs.getUserId());
                    if (mainHandler != null) {
                        mainHandler.post(() -> registerUserObserver());
                    }
                }
            }
        }
        return userIdLiveData;
    }
    /**
     * 保存BabyInfo到内存和本地
     */
    public synchronized void saveBabyInfo(BabyInfo babyInfo) {
        // Uses the same lock as the getters, so a save cannot interleave with lazy creation; the
        // LiveData is updated before UserPrefs is written.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getBabyInfoLiveData().setValue(babyInfo);
        } else {
            getBabyInfoLiveData().postValue(babyInfo);
        }
        UserPrefs.setBabyInfo(appContext, babyInfo);
    }
    /**
     * 保存UserId到内存和本地
     */
    public synchronized void saveUserId(long userId) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getUserIdLiveData().setValue(userId);
        } else {
            getUserIdLiveData().postValue(userId);
        }
        UserPrefs.setUserId(userId);
    }

}
