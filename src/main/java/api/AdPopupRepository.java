/*
 * Fetches ad popup configurations from the ad popup API and filters them on the client. A popup is
 * dropped when its flag equals DefaultEnvConfig.defaultEnvIndex, or, when a time check is asked
 * for, when the current epoch time lies outside its start and end. Its detail entries are checked
 * against DateTimeUtils.millisSinceEightAm instead of the absolute clock. The three public filter
 * methods return null for empty input, and private wrappers turn those nulls into empty values
 * before they enter an RxJava stream.
 */
package api;

import app.ServiceManager;
import app.config.DefaultEnvConfig;
import app.api.AdPopupApi;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.AdReq;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AdPopupRepository {
    public static AdPopupRepository getInstance() {
        return AdPopupHolder.getInstance();
    }

    /**
     * RxJava 2 does not accept null items from map, so a null from extractPopupDetails becomes a
     * new empty list.
     */
    private List extractPopupDetailList(boolean checkTimeRange,
                                        List<AdPopupHo> adPopupHoLst) throws Exception {
        List<AdPopupDetailHo> result = extractPopupDetails(checkTimeRange, adPopupHoLst);
        return result == null ? new ArrayList<>() : result;
    }

    /**
     * Emits an empty AdPopupDetailHo instead of null, since Observable.just rejects null. An empty
     * detail here means no match was found.
     */
    private ObservableSource firstPopupDetailObservable(boolean checkTimeRange,
                                                        List<AdPopupHo> adPopupHoLst) throws Exception {
        AdPopupDetailHo result = firstPopupDetail(checkTimeRange, adPopupHoLst);
        return Observable.just(result == null ? new AdPopupDetailHo() : result);
    }

    private List filterPopupsOrEmpty(boolean checkTimeRange,
                                     List<AdPopupHo> adPopupHoLst) throws Exception {
        List<AdPopupHo> result = filterValidPopups(checkTimeRange, adPopupHoLst);
        return result == null ? new ArrayList<>() : result;
    }

    /**
     * Collects every passing detail of every kept popup, in list order. Returns null for null or
     * empty input, and also when nothing passes, because the list is only allocated on the first
     * match.
     */
    public final List<AdPopupDetailHo> extractPopupDetails(boolean checkTimeRange, List<AdPopupHo> adPopupHoLst) {
        if (CollectionUtils.isCollectionEmpty(adPopupHoLst)) {
            return null;
        }
        List<AdPopupDetailHo> adPopupDetailHoLst = null;
        // Read once before the loop, so every detail is compared against the same value. Popup
        // bounds instead read the clock once per popup.
        long millisSince8AM = DateTimeUtils.millisSinceEightAm(System.currentTimeMillis());
        for (AdPopupHo adPopupHo : adPopupHoLst) {
            if (adPopupHo.getFlag() == DefaultEnvConfig.defaultEnvIndex) {
                continue;
            }
            if (checkTimeRange) {
                long now = System.currentTimeMillis();
                // Both bounds are inclusive: a popup with start 1000 and end 2000 is kept for now
                // = 1000 or 2000 and skipped at 2001.
                if (!(adPopupHo.getStartTime() <= now && now <= adPopupHo.getEndTime())) {
                    continue;
                }
            }
            List<AdPopupDetailHo> adPopupDetailHoList = adPopupHo.getPublicPopUpDetailVO();
            if (CollectionUtils.isCollectionEmpty(adPopupDetailHoList)) {
                continue;
            }
            for (AdPopupDetailHo adPopupDetailHo : adPopupDetailHoList) {
                if (checkTimeRange) {
                    // Detail bounds are compared with the millisSinceEightAm value, not epoch
                    // time. With start 0 and end 3600000, a detail is kept only while that value
                    // lies between them, inclusive.
                    if (!(millisSince8AM >= adPopupDetailHo.getStartTime()
                            && millisSince8AM <= adPopupDetailHo.getEndTime())) {
                        continue;
                    }
                }
                if (adPopupDetailHoLst == null) {
                    adPopupDetailHoLst = new ArrayList<>(4);
                }
                adPopupDetailHoLst.add(adPopupDetailHo);
            }
        }
        return adPopupDetailHoLst;
    }

    /**
     * Applies the same filters as extractPopupDetails but stops at the first detail that passes,
     * taking popups and then their details in list order. Returns null when none passes.
     */
    public final AdPopupDetailHo firstPopupDetail(boolean checkTimeRange, List<AdPopupHo> adPopupHoLst) {
        if (CollectionUtils.isCollectionEmpty(adPopupHoLst)) {
            return null;
        }
        AdPopupDetailHo result = null;
        long millisSince8AM = DateTimeUtils.millisSinceEightAm(System.currentTimeMillis());
        for (AdPopupHo adPopupHo : adPopupHoLst) {
            if (adPopupHo.getFlag() == DefaultEnvConfig.defaultEnvIndex) {
                continue;
            }
            if (checkTimeRange) {
                long now = System.currentTimeMillis();
                if (!(adPopupHo.getStartTime() <= now && now <= adPopupHo.getEndTime())) {
                    continue;
                }
            }
            List<AdPopupDetailHo> adPopupDetailHoList = adPopupHo.getPublicPopUpDetailVO();
            if (CollectionUtils.isCollectionEmpty(adPopupDetailHoList)) {
                continue;
            }
            for (AdPopupDetailHo adPopupDetailHo : adPopupDetailHoList) {
                if (checkTimeRange) {
                    if (!(millisSince8AM >= adPopupDetailHo.getStartTime()
                            && millisSince8AM <= adPopupDetailHo.getEndTime())) {
                        continue;
                    }
                }
                result = adPopupDetailHo;
                break;
            }
            // Leaves the outer loop as well once the inner loop has found a match.
            if (result != null) {
                break;
            }
        }
        return result;
    }

    /**
     * Applies only the popup-level filters and never looks at details. Unlike extractPopupDetails,
     * it returns an empty list, not null, when the input is non-empty but nothing passes.
     */
    public final List<AdPopupHo> filterValidPopups(boolean checkTimeRange, List<AdPopupHo> adPopupHoLst) {
        if (CollectionUtils.isCollectionEmpty(adPopupHoLst)) {
            return null;
        }
        List<AdPopupHo> resultHoLst = new ArrayList<>();
        for (AdPopupHo adPopupHo : adPopupHoLst) {
            if (adPopupHo.getFlag() == DefaultEnvConfig.defaultEnvIndex) {
                continue;
            }
            if (checkTimeRange) {
                long now = System.currentTimeMillis();
                if (!(adPopupHo.getStartTime() <= now && now <= adPopupHo.getEndTime())) {
                    continue;
                }
            }
            resultHoLst.add(adPopupHo);
        }
        return resultHoLst;
    }

    /**
     * With featTime, the list comes from queryAdList with "APP" outside the nicobox variant.
     * Otherwise checkPopUpConfig is called, with a different from value outside that variant.
     * Neither branch filters the result.
     */
    public Observable<List<AdPopupHo>> getPopups(boolean featTime) {
        AdPopupApi adPopupApi = ServiceManager.getInstance().getAdPopupApi();
        if (featTime) {
            AdReq adReq = new AdReq(1,
                    AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext()) ?
                            "NICO_BOX" : "APP");
            return adPopupApi.queryAdList(adReq).compose(RxHelper.unwrapResult());
        }
        AdReq adReq = new AdReq(1,
                AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext()) ?
                        "NICO_BOX" : "");
        return adPopupApi.checkPopUpConfig(adReq).compose(RxHelper.unwrapResult());
    }

    /**
     * Requests type 4 and emits the filtered details, never null. No scheduler is composed here,
     * unlike in getFirstPopupDetail.
     */
    public Observable<List<AdPopupDetailHo>> getPopupDetails(boolean checkTimeRange, String from) {
        return ServiceManager.getInstance().getAdPopupApi().
                queryAdList(new AdReq(4, from)).compose(RxHelper.unwrapResult())
                .map(adPopupHoLst -> extractPopupDetailList(checkTimeRange, adPopupHoLst));
    }

    /**
     * The caller chooses the request type. flatMap emits the first matching detail or an empty
     * one, and applySchedulers is composed after it.
     */
    public Observable<AdPopupDetailHo> getFirstPopupDetail(boolean checkTimeRange,
                                                           int type, String from) {
        return ServiceManager.getInstance().getAdPopupApi()
                .queryAdList(new AdReq(type, from)).compose(RxHelper.unwrapResult())
                .flatMap(adPopupHoLst -> firstPopupDetailObservable(checkTimeRange, adPopupHoLst))
                .compose(RxHelper.applySchedulers());
    }

    public Observable<List<AdPopupHo>> getPopupList(String from) {
        return ServiceManager.getInstance().getAdPopupApi()
                .queryAdList(new AdReq(2, from))
                .compose(RxHelper.unwrapResult());
    }

    /**
     * The request is subscribed on the IO scheduler. Results are filtered at popup level only and
     * are never null.
     */
    public Observable<List<AdPopupHo>> getPopupListAsync(boolean checkTimeRange, String from) {
        return ServiceManager.getInstance().getAdPopupApi()
                .queryAdList(new AdReq(4, from))
                .subscribeOn(Schedulers.io())
                .compose(RxHelper.unwrapResult())
                .map(adPopupHoLst -> filterPopupsOrEmpty(checkTimeRange, adPopupHoLst));
    }

    /**
     * Holds the shared instance, created when this holder class is first initialized.
     */
    public static class AdPopupHolder {
        public static final AdPopupRepository instance = new AdPopupRepository();

        public static AdPopupRepository getInstance() {
            return AdPopupHolder.instance;
        }
    }
}
