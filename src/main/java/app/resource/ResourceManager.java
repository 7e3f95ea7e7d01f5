/*
 * Chooses which ad popup to show for a screen position and keeps a local show history that limits
 * how often each one reappears. getResource wraps requestPopups in an Observable. The popup list
 * is fetched, filterActivePopups keeps details whose time window holds the converted current time,
 * and checkCanShowPopup checks each against its stored history, emitting the first that passes or
 * else an error. recordShow writes a history row, off the main thread when called on it, and
 * cleanExpiredRecords purges past-due rows once the fetch completes. All database access goes
 * through getDao's lazily built Room database.
 */
package app.resource;

import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.room.Room;

import api.AdPopupRepository;
import com.dorrotor.base_lib.resource.entity.ResourceShowHistoryEntity;
import app.miniprogram.MiniProgramLinks;
import com.dorrotor.base_lib.resource.dao.ResourceShowHistoryDao;
import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.resource.database.ResourceDatabase;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResourceManager {

    private static final String TAG = "ResourceManager";

    /** 异步写入展示记录 */
    public final ExecutorService executor =
            new ShadowThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<>(32),
                    new ThreadPoolExecutor.CallerRunsPolicy(),
                    "\u200bcom.dorrotor.base_lib.resource.ResourceManager", true
            );

    /**
     * Built on the first getDao() call and reused afterwards.
     */
    public ResourceDatabase database;

    /**
     * The holder's static field is initialised when getInstance first runs, and class
     * initialisation makes that happen once.
     */
    public static ResourceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ResourceManager INSTANCE = new ResourceManager();
    }

    public ResourceManager() {
    }

    /**
     * 获取广告
     */
    public Observable<Pair<AdPopupHo, AdPopupDetailHo>> getResource(String position) {
        NLog.info(TAG, "getResource , " + position);
        // Each subscription starts a new fetch; for each list the repository delivers, one pair or
        // an error is emitted.
        return Observable.<Pair<AdPopupHo, AdPopupDetailHo>>create(emitter ->
                requestPopups(position, emitter))
                .doOnError(throwable ->
                        NLog.info(TAG, "doOnError = " + throwable.toString()))
                .doOnNext(pair ->
                        NLog.info(TAG, "doOnNext = " + pair.second.toString()))
                .doOnComplete(() ->
                        NLog.info(TAG, "doOnComplete "));
    }

    //============================================================
    // 内部流程拆分
    //============================================================

    /**
     * 请求弹窗列表并筛选符合条件的项
     */
    public final void requestPopups(String position,
                               ObservableEmitter<Pair<AdPopupHo, AdPopupDetailHo>> emitter) {
        AdPopupRepository.getInstance()
                .getPopupListAsync(true,position)
                      .subscribe(new Observer<List<AdPopupHo>>() {
                         @Override
                         public void onSubscribe(Disposable d) {
                         }
                         @Override
                         public void onNext(List<AdPopupHo> result) {
                              HashMap<AdPopupHo, AdPopupDetailHo> popups =
                                      filterActivePopups(result);

                              NLog.info(TAG,"找到了当日要投放的数据");
                              // HashMap iteration order is unspecified, so when several popups
                              // qualify, the one emitted does not follow the server's list order.
                              for (AdPopupHo popup : popups.keySet()) {
                                  AdPopupDetailHo detail = popups.get(popup);
                                  if (detail == null) continue;
                                  boolean canShow = checkCanShowPopup(position,popup, detail);
                                  if (canShow ) {
                                      emitter.onNext(
                                          new Pair<>(popup,detail));
                                       // Stops at the first popup allowed to show; the error below
                                       // is reached only when none is.
                                       return;
                                  }
                              }
                              NLog.info(TAG,"未成功投放");
                              //未成功投放
                              emitter.onError(new Throwable("没有数据&展示次数已达标"));
                          }
                          @Override
                          public void onError(Throwable e) {
                              NLog.e(e);
                              Throwable error;
                              // Only a failure whose message is exactly "timeout" is swapped for a
                              // user-facing network message; others pass through unchanged.
                              if ("timeout".equals(e.getMessage())) {
                                  error = new Throwable("网络异常，请稍后再试");
                              } else {
                                  error = e;
                              }
                              emitter.onError(error);
                          }
                          @Override
                          public void onComplete() {
                              // Completion is passed on first, then the purge runs synchronously
                              // on whatever thread the repository completes on.
                              emitter.onComplete();
                             //清理一遍本地已过期的缓存记录
                              cleanExpiredRecords();
                          }
                     });
    }

    /**
     * 清理过期展示记录
     */
    public final void cleanExpiredRecords() {
        // Deletes each record whose dueTime has passed. saveShowRecord sets dueTime to the popup's
        // end time, or to the write time when none is set, so such a record goes at the first
        // purge after it is written.
        ResourceShowHistoryDao dao = getDao();
        List<ResourceShowHistoryEntity> allData = dao.getAll();
        for (ResourceShowHistoryEntity entity : allData) {
            long expireTime = entity.dueTime;
            long now = System.currentTimeMillis();
            if (now > expireTime) {
                dao.delete(entity);
            }
        }
    }

    /**
     * 过滤当前时间有效的广告项
     */
    public final HashMap<AdPopupHo, AdPopupDetailHo> filterActivePopups(List<AdPopupHo> list) {
        // A popup with several current details keeps only the last one, since put replaces the
        // value stored under the same key.
        HashMap<AdPopupHo, AdPopupDetailHo> popups = new HashMap<>();
        for (AdPopupHo ho : list) {
            List<AdPopupDetailHo> details = ho.getPublicPopUpDetailVO();
            // Popups without a detail list are skipped.
            if (details == null) continue;
            for (AdPopupDetailHo detail : details) {
                // The current time is passed through DateTimeUtils.millisSinceEightAm before the
                // check; both bounds are inclusive, so a value equal to startTime or endTime
                // counts as active.
                long currentTime = DateTimeUtils.millisSinceEightAm(System.currentTimeMillis());
                long startTime = detail.getStartTime();
                long endTime = detail.getEndTime();
                boolean show = currentTime >= startTime && currentTime <= endTime;
                NLog.info(TAG,"timestamp = "+ currentTime +",startTime = "+ startTime
                        +",endTime = "+ endTime +",isTimeOk = "+ show);
                if (show) {
                    NLog.info(TAG,"是时候投放了");
                    popups.put(ho, detail);
             }
          }
       }
        return popups;
    }

    /**
     * 判断这条内容是否符合当前的投放规则
     */
    public final boolean checkCanShowPopup(  String position,
                                       AdPopupHo popup,
                                       AdPopupDetailHo detail) {
        NLog.info(TAG,"检查是否需要投放 , "+ position);
        ResourceShowHistoryDao dao = getDao();
        long id = popup.getId();
        long detailId = detail.getId();
        // upcount is the minimum number of days between shows: e.g. 3 gives an interval of
        // 259,200,000 ms. A popup last shown 2 days ago is refused, and one last shown 4 days ago
        // is allowed.
        int upcount = detail.getUpcount();
        //如果生命值是0 就是始终显示
        if(upcount == 0){
            return true;
        }
        // Looked up by popup id, detail id and position, the same keys saveShowRecord writes; null
        // means no record, so the popup is shown.
        ResourceShowHistoryEntity entity =
                dao.getRecentResourceHistory(id, detailId ,position);
        if (entity != null) {
            long showTime = entity.showTime;
            long interval = upcount * 24 * 60 * 60 * 1000L;
            long nowTime = System.currentTimeMillis();
            NLog.info(TAG,"广告上一次显示:"+showTime+",当前时间为:"+nowTime+",时间间隔为:"+interval);
            long thresholdTime = nowTime - interval;
            NLog.info(TAG,"距离上一次投放，有没有过了指定时间:"+thresholdTime);
            // Strictly greater: a show exactly one interval ago is still refused.
            if (thresholdTime > showTime) {
                NLog.info(TAG,"合理投放范围");
                return true;
            } else {
                return false;
            }
        }
        NLog.info(TAG,"本地没有相关的资源记录");
        //找不到对应的记录 说明没有投放过直接展示
        return true;
    }


    /**
     * Synchronized so that concurrent first calls, from the executor and a fetch callback, build
     * only one database. allowMainThreadQueries lets the DAO run on the main thread, and a schema
     * change without a migration drops the stored history.
     */
    public final synchronized ResourceShowHistoryDao getDao() {
        if (database == null) {
            database = Room.databaseBuilder(
                            BaseApplication.getInstance().getApplicationContext(),
                            ResourceDatabase.class,
                            "RESOURCE_BANNER"
                    )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return database.getResourceShowHistoryDao();
    }

    /**
     * Same target rule as the tracking builders: the mini-program link when non-empty, else the
     * detail URL.
     */
    public String resolveJumpUrl(AdPopupDetailHo detail) {
        String defaultUrl = detail.getUrl();
        String miniProgramUrl =
                MiniProgramLinks.buildMiniProgramUrl(detail.getLiteUrl(), detail.getWxAppId());
        if (TextUtils.isEmpty(miniProgramUrl)) {
            return defaultUrl;
        }
        return miniProgramUrl;
    }

    /**
     * 记录展示记录
     */
    public void recordShow(String position, Pair<AdPopupHo, AdPopupDetailHo> data) {
        // Main-thread calls go to the executor; when its 4 threads and 32 queue slots are all
        // busy, CallerRunsPolicy runs the write on the caller anyway.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 从主线程调用 → 自动异步，避免阻塞
            executor.execute(() -> saveShowRecord(position, data));
        } else {
            // 已在后台线程 → 直接执行
            saveShowRecord(position, data);
        }
    }

    /**
     * 实际写入数据库
     */
    public final void saveShowRecord(String position, Pair<AdPopupHo, AdPopupDetailHo> data) {
        AdPopupHo popup = data.first;
        AdPopupDetailHo content = data.second;
        // Nothing is written when either half of the pair is null.
        if (null == popup || null == content) return;
        ResourceShowHistoryDao dao = getDao();

        ResourceShowHistoryEntity entity = new ResourceShowHistoryEntity();
        // throwInId, materialId and terminal mirror the keys checkCanShowPopup looks up by, and
        // showTime is the value it compares against.
        entity.throwInId = popup.getId();
        entity.materialId = content.getId();
        entity.showTime = System.currentTimeMillis();
        entity.terminal = position;
        //未设置结束时间时以当前时间作为过期时间
        long endTime = popup.getEndTime();
        if(endTime<=0){
            endTime = System.currentTimeMillis();
        }
        entity.dueTime = endTime;

        dao.insertAll(entity);
    }
}
