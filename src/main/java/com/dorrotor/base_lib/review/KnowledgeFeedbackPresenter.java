/*
 * Loads rating options and star-level captions from the theme service, then submits a user's
 * rating, optionally after uploading a picture. Callers must call init first, because every
 * request reads serverId, serverType, bizType and sourceId from fields. loadRateInfo fills mList1,
 * mList2 and mStarMsgs, which the two list getters and getOptionText read. fetchRateOptionInfo
 * instead stores one response and pushes its items to the RateView. rate2 shows loading, then
 * either goes straight to callRate or goes through uploadImageThenRate, which swaps the local
 * picture path for the uploaded URL before calling callRate.
 */
package com.dorrotor.base_lib.review;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.UploadResult;
import com.dorrotor.base_lib.net.req.CommonConfigReq;
import com.dorrotor.base_lib.net.req.vote.GetRateInfoReq;
import com.dorrotor.base_lib.net.req.vote.RateReq;
import com.dorrotor.base_lib.net.res.vote.GetRateInfoRes;
import com.dorrotor.base_lib.net.res.vote.RateRes;
import com.dorrotor.base_lib.review.bean.RateParamBean;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.ImageUploader;
import com.dorrotor.base_lib.utils.CacheDirUtils;

import app.ServiceManager;

import app.rate.RateRequests;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeFeedbackPresenter extends RatePresenter {
    /**
     * Star-level captions keyed by the entries of msgKeys; cleared and refilled on each successful
     * loadRateInfo.
     */
    public final Map<String, String> mStarMsgs;
    /**
     * The index is the zero-based star level, so position 0 holds the one-star key and position 4
     * the five-star key.
     */
    public final String[] msgKeys = new String[]{"rate_star_level_one"
            , "rate_star_level_two"
            , "rate_star_level_three"
            , "rate_star_level_four"
            , "rate_star_level_five"
    };

    public GetRateInfoRes mGetRateInfoRes;


    public final RateView mView;
    public final Context mContext;

    public long serverId;
    public int serverType;
    public int bizType;
    public String sourceId;

    /**
     * Items from the optionType 1 request; null until loadRateInfo succeeds.
     */
    public List<GetRateInfoRes.RateItemListBean> mList1;
    /**
     * Items from the optionType 4 request; also null until loadRateInfo succeeds.
     */
    public List<GetRateInfoRes.RateItemListBean> mList2;

    public KnowledgeFeedbackPresenter(Context context, RateView view) {
        mContext = context;
        mView = view;
        mStarMsgs = new HashMap<>();
    }

    public List<GetRateInfoRes.RateItemListBean> getPrimaryRateItems() {
        return mList1;
    }

    public List<GetRateInfoRes.RateItemListBean> getSecondaryRateItems() {
        return mList2;
    }

    /**
     * Builds the rate-info request for the current target and the given option type without
     * subscribing, so nothing is sent until something subscribes.
     */
    public final Observable<GetRateInfoRes> buildRateInfoObservable(int optionType) {
        GetRateInfoReq req = new GetRateInfoReq();
        req.setServerId(serverId);
        req.setServerType(serverType);
        req.setBizType(bizType);
        req.setOptionType(optionType);

        return ServiceManager.getInstance().getThemeService().getRateInfo(req)
                .compose(RxHelper.handleResult());
    }

    public final Observable<String> buildCommentConfigObservable() {
        CommonConfigReq req = new CommonConfigReq("rate_star_level_comment");
        return ServiceManager.getInstance().getThemeService().getCommonConfig(req)
                .compose(RxHelper.handleResult());
    }

    public void loadRateInfo() {
        Observable<GetRateInfoRes> rate1 = buildRateInfoObservable(1);
        Observable<GetRateInfoRes> rate4 = buildRateInfoObservable(4);
        Observable<String> commentConfig = buildCommentConfigObservable();  // 直接去服务器获取星级的描述

        // zip waits for all three responses and combines them once. If any of them errors, the
        // combining function never runs, so the lists and captions keep their previous values, and
        // onFail shows the message.
        Observable.zip(rate1, rate4, commentConfig, (rate1Result, rate4Result, commentResult) -> {
            mList1 = rate1Result.getRateItemList();
            mList2 = rate4Result.getRateItemList();

            // The config value is parsed as a JSON object mapping caption key to text. A null
            // parse leaves mStarMsgs empty after the clear, so getOptionText then returns null.
            Map<String, String> benefitMsgs = JsonUtils.fromJsonType(commentResult, new TypeToken<Map<String, String>>() {
            }.getType());
            mStarMsgs.clear();
            if (benefitMsgs != null) {
                mStarMsgs.putAll(benefitMsgs);
            }
            return rate1Result;
        }).subscribe(new HttpRxObserver<GetRateInfoRes>(mContext, this + "getRateInfo") {
            @Override
            public void onFail(Throwable e) {
                mView.showError("获取基础配置信息失败！");

            }
        });

    }

    /**
     * starLevel is a zero-based index into msgKeys, so valid values are 0 to 4; for example, 2
     * looks up "rate_star_level_three". Any value outside that range throws
     * ArrayIndexOutOfBoundsException, and a key missing from the server config yields null.
     */
    public String getOptionText(int starLevel) {
        return mStarMsgs.get(msgKeys[starLevel]);
    }


    @Override
    public void init(long serverId, int serverType, int bizType, String sourceId) {
        this.serverId = serverId;
        this.serverType = serverType;
        this.bizType = bizType;
        this.sourceId = sourceId;
    }


    /**
     * 接口获取
     */
    @Override
    public void fetchRateOptionInfo() {
        // Unlike buildRateInfoObservable, this request sets no option type, so it carries whatever
        // default GetRateInfoReq holds.
        GetRateInfoReq req = new GetRateInfoReq();
        req.setServerId(serverId);
        req.setServerType(serverType);
        req.setBizType(bizType);
        ServiceManager.getInstance().getThemeService().getRateInfo(req)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<GetRateInfoRes>(mContext, this + "getRateOptionInfo") {
                    @Override
                    public void onValue(GetRateInfoRes value) {
                        // The whole response is kept so later code can read more than the items
                        // handed to the view.
                        mGetRateInfoRes = value;
                        mView.showRateItems(mGetRateInfoRes.getRateItemList());
                    }


                    @Override
                    public void onFail(Throwable e) {
                        mView.showError("获取基础配置信息失败！");
                    }
                });
    }

    @Override
    public void rate2(RateParamBean rateParamBean, boolean cleanUserInput) {
        mView.showLoading();
        NLog.info("Purchase_Path_CourseDownvotePresenter", "rate()");
        String imgPath = rateParamBean.getRatePic();
        // An empty path or the literal "default" means no picture was chosen. The edit view holder
        // uses the same sentinel to decide when to show its placeholder.
        if (TextUtils.isEmpty(imgPath) || imgPath.equals("default")) {
            callRate(true, rateParamBean, cleanUserInput);
        } else {
            uploadImageThenRate(rateParamBean, imgPath, cleanUserInput);
        }

    }

    /**
     * 上传评价图片
     */
    public final void uploadImageThenRate(RateParamBean rateParamBean, String imgPath, boolean cleanUserInput) {
        // The picture is first compressed into the cache compress directory, so the upload sends
        // the compressed copy rather than the original file.
        ImageUtils.compressImagePath(CacheDirUtils.getCompressDir(), imgPath)
                .flatMap(file -> {
                    return ImageUploader.uploadImage(file.getAbsolutePath());
                })
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<UploadResult>(mContext, this + "uploadOneImg") {
                    @Override
                    public void onValue(UploadResult value) {
                        String url = value.getUrl();
                        // Replacing the local path with the server URL makes the rate request
                        // reference the uploaded picture.
                        rateParamBean.setRatePic(url);
                        callRate(true, rateParamBean, cleanUserInput);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        NLog.info("Purchase_Path_CourseDownvotePresenter", "Upload img fail --> " + e.getMessage());
                        // A failed upload still submits the rating, but passes hasImg as false.
                        callRate(false, rateParamBean, cleanUserInput);
                    }
                });
    }

    /**
     * hasImg is true both when no picture was chosen and when the upload succeeded; it is false
     * only after a failed upload. When it is true, the request is also sent through the theme
     * service's rate call. RateRequests.submitRate receives the request in both cases.
     */
    public final void callRate(boolean hasImg, RateParamBean rateParamBean, boolean cleanUserInput) {
        RateReq req = RateRequests.buildRateRequest(sourceId, serverId, bizType, serverType,
                rateParamBean, cleanUserInput);
        if (hasImg) {
            ServiceManager.getInstance().getThemeService().rate(req)
                    .compose(RxHelper.handleResult())
                    .subscribe(new HttpRxObserver<RateRes>(mContext, this + "rateBeanToNet") {
                        @Override
                        public void onFail(Throwable e) {
                            NLog.info("Purchase_Path_CourseDownvotePresenter", "评价请求失败");
                        }
                    });
        }
        // Loading is hidden as soon as the calls are dispatched, before any response arrives; the
        // theme service result is only logged, and only on failure.
        mView.hideLoading();
        RateRequests.submitRate(req);
    }
}
