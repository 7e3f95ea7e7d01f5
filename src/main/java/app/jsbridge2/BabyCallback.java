/*
 * Listener for baby events: fetching, selecting or removing by id, loading, updating a BabyInfo,
 * plus finish, skip and edit.
 */
package app.jsbridge2;

import com.dorrotor.base_lib.net.myBean.BabyInfo;

// Baby回调接口
public interface BabyCallback {
    void onFetch();
    void onSelectBaby(long babyId);
    void onLoadBabies();
    void onFinish();
    void onSkip();
    void onRemoveBaby(long babyId);
    void onBabyUpdate(BabyInfo babyInfo);
    void onEdit();
}
