/*
 * Chooses at most one ad popup, a placement paired with one of its materials, for a given
 * terminal, and keeps a local show history so repeat limits can be enforced. getResource wraps
 * getResourceDataFromServer in an Observable. That method fetches placements through
 * AdResourceModel, keeps materials whose time window holds the current value via
 * extractResourceData, and emits the first pair that checkAdNeedShow accepts, or an error if none
 * does. The caller reports an actual display through recordResourceShow, and that row later feeds
 * checkAdNeedShow. clearUpResourceShowHistory removes expired rows once the server stream
 * completes, and every database call shares the one lazily built database held by the singleton.
 */
package com.dorrotor.base_lib.resource;

import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.room.Room;

import com.didiglobal.booster.instrument.ShadowExecutors;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.model.AdResourceModel;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.resource.dao.ResourceShowHistoryDao;
import com.dorrotor.base_lib.resource.database.ResourceDatabase;
import com.dorrotor.base_lib.resource.entity.ResourceShowHistoryEntity;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 资源统一管理类
 */
public class ResourceManager {

    public static final String TAG = "ResourceManager";

    /**
     * The single shared instance returned by newInstance, so the database and thread pool below
     * exist only once.
     */
    private static ResourceManager resourceManager;

    private ResourceManager() {
    }

    /**
     * Returns the shared instance and creates it on the first call; the lock with a second null
     * check keeps two first callers from each building one.
     */
    public static ResourceManager newInstance() {
        if (resourceManager == null) {
            synchronized (ResourceManager.class) {
                if (resourceManager == null) {
                    resourceManager = new ResourceManager();
                }
            }
        }
        return resourceManager;
    }

    /**
     * Used only by recordResourceShow, to move history inserts off the main thread.
     */
    private final ExecutorService executorService = ShadowExecutors.newOptimizedCachedThreadPool("\u200bcom.dorrotor.base_lib.resource.ResourceManager");

    private ResourceDatabase resourceDatabase;

    /**
     * Builds the Room database on first use and returns its DAO. It is synchronized because both
     * calling threads and pool threads reach here, and two unsynchronized first calls could each
     * build a database. allowMainThreadQueries lets the checks and the cleanup run on the main
     * thread. fallbackToDestructiveMigration means a schema version change drops all show history,
     * so every frequency limit starts over.
     */
    private synchronized ResourceShowHistoryDao getResourceHistoryDAO() {
        if (resourceDatabase == null) {
            resourceDatabase = Room.databaseBuilder(BaseApplication.get().getApplicationContext(),
                            ResourceDatabase.class, "RESOURCE_BANNER")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration().build();
        }

        return resourceDatabase.getResourceShowHistoryDao();
    }

    /**
     * 从服务器获取资源信息
     *
     * @param terminal
     * @param emitter
     */
    private void getResourceDataFromServer(String terminal, ObservableEmitter<Pair<AdPopupHo, AdPopupDetailHo>> emitter) {

        // Each call starts a new request; results arrive in onNext and the end of the stream in
        // onComplete, and this observer forwards both to the emitter.
        AdResourceModel.getInstance().getOriginChannelBannerData(true, terminal).subscribe(new Observer<List<AdPopupHo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AdPopupHo> adPopupThrowInList) {

                // Maps each placement to its chosen in-window material; an empty list, or one with
                // nothing in its window, gives an empty map and ends in the error below.
                HashMap<AdPopupHo, AdPopupDetailHo> materialDataHashMap = extractResourceData(adPopupThrowInList);

                NLog.info(TAG, "找到了当日要投放的数据");

                // Keys are visited in HashMap order, not the server's list order, so when several
                // placements are eligible the one emitted is not necessarily the first one listed.
                for (AdPopupHo adAdPopupHo : materialDataHashMap.keySet()) {
                    AdPopupDetailHo adAdPopupDetailHo = materialDataHashMap.get(adAdPopupHo);

                    boolean satisfied = false;
                    // A null material cannot be checked and is never shown.
                    if (adAdPopupDetailHo != null) {
                        satisfied = checkAdNeedShow(terminal, adAdPopupHo, adAdPopupDetailHo);
                    }

                    if (satisfied) {
                        // Only one pair is emitted per request; returning here skips the error,
                        // and completion still comes from the upstream onComplete.
                        emitter.onNext(new Pair<>(adAdPopupHo, adAdPopupDetailHo));
                        return;
                    }
                }

                NLog.info(TAG, "未成功投放");
                // Reached both when nothing is inside its time window and when every candidate is
                // still inside its repeat interval.
                emitter.onError(new Throwable("没有数据&展示次数已达标"));
            }

            @Override
            public void onError(Throwable e) {
                Throwable throwable = e;
                // A failure whose message is exactly timeout is replaced by a user-facing network
                // error; any other failure passes through unchanged.
                if ("timeout".equals(e.getMessage())) {
                    throwable = new Throwable("网络异常，请稍后再试");
                }
                emitter.onError(throwable);
            }

            @Override
            public void onComplete() {
                // Cleanup runs after the emitter completes, on whatever thread the upstream uses.
                // It also runs after onNext ended in the error above, as long as upstream then
                // completes.
                emitter.onComplete();

                clearUpResourceShowHistory();
            }
        });
    }

    /**
     * 清除过期的资源位展示记录
     */
    public void clearUpResourceShowHistory() {
        ResourceShowHistoryDao resourceShowHistoryDao = getResourceHistoryDAO();

        // Loads every row and deletes the expired ones one at a time; each delete is its own
        // transaction.
        List<ResourceShowHistoryEntity> resourceShowHistoryEntities = resourceShowHistoryDao.getAll();

        for (ResourceShowHistoryEntity resourceShowHistoryEntity : resourceShowHistoryEntities) {
            long dueTime = resourceShowHistoryEntity.dueTime;

            // The comparison is strict, so a row whose dueTime equals the current millisecond is
            // kept. Rows saved without a placement end time carry their save time as dueTime, so
            // the first cleanup after that removes them.
            if (System.currentTimeMillis() > dueTime) {
                resourceShowHistoryDao.delete(resourceShowHistoryEntity);
            }
        }
    }

    /**
     * 提取接口广告资料
     *
     * @param adPopupThrowInList
     * @return
     */
    public HashMap<AdPopupHo, AdPopupDetailHo> extractResourceData(List<AdPopupHo> adPopupThrowInList) {

        // Every material of every placement is tested. Within one placement a later in-window
        // material overwrites an earlier one, so at most one material per placement survives.
        HashMap<AdPopupHo, AdPopupDetailHo> materialDataHashMap = new HashMap<>();

        //1、当前广告位下的资料
        for (AdPopupHo adAdPopupHo : adPopupThrowInList) {
            List<AdPopupDetailHo> allMaterialData = adAdPopupHo.getPublicPopUpDetailVO();
            // Placements without a material list are skipped rather than failing.
            if (allMaterialData == null) {
                continue;
            }

            //2、当前广告位下的资料满足展示要求
            for (AdPopupDetailHo adAdPopupDetailHo : allMaterialData) {
                //1、 时间要求：资料属于当日
                long timestamp = TimeFormatterUtils.getTimestampHHMMSS(System.currentTimeMillis());
                long startTime = adAdPopupDetailHo.getStartTime();
                long endTime = adAdPopupDetailHo.getEndTime();
                // Both bounds are inclusive: with start 100 and end 200, a timestamp of 100 or 200
                // passes and 201 fails.
                boolean isTimeOk = timestamp >= startTime && timestamp <= endTime;


                NLog.info(TAG, "timestamp = " + timestamp + ",startTime = " + startTime + ",endTime = " + endTime
                        + ",isTimeOk = " + isTimeOk);

                //4.满足展示要求
                if (isTimeOk) {
                    NLog.info(TAG, "是时候投放了");
                    materialDataHashMap.put(adAdPopupHo, adAdPopupDetailHo);
                }
            }
        }


        return materialDataHashMap;
    }

    /**
     * 获取资源位资源
     *
     * @param terminal
     * @return
     */
    public Observable<Pair<AdPopupHo, AdPopupDetailHo>> getResource(String terminal) {
        NLog.info(TAG, "getResource , " + terminal);

        // The Observable is cold: nothing is requested until subscription, and each new subscriber
        // triggers its own server request and history check. The doOn hooks only log.
        return Observable.create(new ObservableOnSubscribe<Pair<AdPopupHo, AdPopupDetailHo>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Pair<AdPopupHo, AdPopupDetailHo>> emitter) throws Exception {
                getResourceDataFromServer(terminal, emitter);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                NLog.info(TAG, "doOnError = " + throwable.toString());
            }
        }).doOnNext(new Consumer<Pair<AdPopupHo, AdPopupDetailHo>>() {
            @Override
            public void accept(Pair<AdPopupHo, AdPopupDetailHo> adAdPopupDetailHoAdPopupDetailHoPair) throws Exception {
                // second is non-null here because getResourceDataFromServer emits only pairs whose
                // material passed a null check.
                NLog.info(TAG, "doOnNext = " + adAdPopupDetailHoAdPopupDetailHoPair.second.toString());
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                NLog.info(TAG, "doOnComplete ");
            }
        });
    }

    /**
     * 检查接口返回的广告资料能否满足展示需求
     *
     * @param adThrowInData
     * @param adMaterialData
     * @return
     */
    public boolean checkAdNeedShow(String terminal, AdPopupHo adThrowInData, AdPopupDetailHo adMaterialData) {

        NLog.info(TAG, "检查是否需要投放 , " + terminal);

        ResourceShowHistoryDao resourceHistoryDao = getResourceHistoryDAO();

        long showThrowInId = adThrowInData.getId();
        long showMaterialId = adMaterialData.getId();

        //1、时间间隔 upcount , 天单位
        int upcount = adMaterialData.getUpcount();

        //2、根据投放设定，判断是否展示
        if (upcount == 0) {
            return true;
        }

        //3、当前素材上一次投放的时间
        ResourceShowHistoryEntity resourceShowHistory = resourceHistoryDao.getRecentResourceHistory(showThrowInId, showMaterialId, terminal);

        if (resourceShowHistory != null) {
            long lastTime = resourceShowHistory.showTime;
            // The long literal keeps the product from overflowing int; upcount 3 gives 3 ×
            // 86,400,000 = 259,200,000 ms.
            long timeInterval = upcount * 24L * 60 * 60 * 1000;
            long currentTime = System.currentTimeMillis();

            NLog.info(TAG, "广告上一次显示:" + lastTime + ",当前时间为:" + currentTime + ",时间间隔为:" + timeInterval);

            NLog.info(TAG, "距离上一次投放，有没有过了指定时间:" + (currentTime - timeInterval));

            // The test is strict: with upcount 1 and a last show at time T, showing resumes only
            // once now exceeds T + 86,400,000.
            if (currentTime - timeInterval > lastTime) {
                NLog.info(TAG, "合理投放范围");
                return true;
            }

            return false;
        }

        // The material was never shown on this terminal, or its row was already cleaned up, so it
        // may show.
        NLog.info(TAG, "本地没有相关的资源记录");
        return true;
    }

    /**
     * 保存资源展示历史
     *
     * @param terminal
     * @param resourceData
     */
    private void saveResourceHistory(String terminal, Pair<AdPopupHo, AdPopupDetailHo> resourceData) {

        AdPopupHo adPopupHo = resourceData.first;
        AdPopupDetailHo adPopupDetailHo = resourceData.second;

        // A pair that is missing either half is silently not recorded.
        if (adPopupHo != null && adPopupDetailHo != null) {
            ResourceShowHistoryDao resourceHistoryDAO = getResourceHistoryDAO();

            ResourceShowHistoryEntity resourceShowHistoryEntity = new ResourceShowHistoryEntity();
            resourceShowHistoryEntity.throwInId = adPopupHo.getId();
            resourceShowHistoryEntity.materialId = adPopupDetailHo.getId();
            resourceShowHistoryEntity.showTime = System.currentTimeMillis();
            resourceShowHistoryEntity.terminal = terminal;
            // Expiry follows the placement's end time, not the material's. A non-positive end time
            // makes the row expire at once, so cleanup removes it and the next check finds no
            // history.
            resourceShowHistoryEntity.dueTime = adPopupHo.getEndTime() > 0 ? adPopupHo.getEndTime() : System.currentTimeMillis();

            resourceHistoryDAO.insertAll(resourceShowHistoryEntity);
        }
    }

    /**
     * 记录当前资源展示
     *
     * @param terminal
     * @param resourceData
     */
    public void recordResourceShow(String terminal, Pair<AdPopupHo, AdPopupDetailHo> resourceData) {

        // On the main thread the insert is queued on the pool and this method returns before it is
        // written, so an immediate checkAdNeedShow may not see it yet. On any other thread the
        // write finishes before the method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executorService.execute(() -> {
                saveResourceHistory(terminal, resourceData);
            });
        } else {
            saveResourceHistory(terminal, resourceData);
        }
    }

    public String getResourceUrl(AdPopupDetailHo materialData) {
        String url = materialData.getUrl();

        // Prefers the address built by MicroProgramUtil.generateMicroUrl from the material's lite
        // URL and app id, and falls back to the plain url only when that is null or empty.
        String microUrl = MicroProgramUtil.generateMicroUrl(materialData.getLiteUrl(), materialData.getWxAppId());

        if (TextUtils.isEmpty(microUrl)) {
            return url;
        } else {
            return microUrl;
        }

    }
}
