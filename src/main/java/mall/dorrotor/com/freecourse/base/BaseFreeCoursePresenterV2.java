/*
 * Loads data for a free-course page and reports it back: it holds the view, context and course
 * type, maps the course type to a banner key, and pushes results through FreeCourseView or the
 * event bus. loadBanner branches on that key: "childcare" fetches a banner list and hands its
 * first valid image to updateAppBarBanner, "weekBook" loads the APP_LISTEN_BOOK popup resource for
 * showPopupBanner, and any other type loads nothing. toggleSubscribe sends the opposite of the
 * given state and posts the outcome as a KeywordItem so matching pages update their app bar.
 */
package mall.dorrotor.com.freecourse.base;

import android.content.Context;

import androidx.core.util.Pair;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.banner.FreeCourseBannerBean;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import api.CouponApi;
import api.CourseApi;

import app.eventbus.EventBusHelper;
import app.resource.ResourceManager;
import app.search.keyword.KeywordItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BaseFreeCoursePresenterV2 {
    public final FreeCourseView view;
    public final Context context;
    public final String courseType;
    /**
     * Stays null for course types other than "childcare" and "weekBook", which makes loadBanner a
     * no-op.
     */
    public String bannerKey;

    public BaseFreeCoursePresenterV2(Context context, FreeCourseView view, String courseType) {
        this.view = view;
        this.context = context;
        this.courseType = courseType;
        if ("childcare".equals(courseType)) {
            bannerKey = "CHILD_CARE_KNOWLEDGE_BANNER";
        } else if ("weekBook".equals(courseType)) {
            bannerKey = "WEEK_BOOK_BANNER";
        }
    }

    //状态 true：已订阅
    public void toggleSubscribe(boolean state) {
        // Example: state true (subscribed) gives subscribe false, so a cancel request is sent.
        boolean subscribe = !state;
        CourseApi.subscribeCourse(subscribe, courseType)
                .subscribe(new HttpRxObserver<Boolean>(context, this + "subscribe") {
                    @Override
                    public void onValue(Boolean res) {
                        ToastUtils2.showDefaultToast(subscribe ? context.getString(R.string.content_subscribe_success) :
                                context.getString(R.string.content_cancel_subscribe_success));
                        // Posted to the event bus so every page with this course type updates its
                        // subscribe state.
                        EventBusHelper.post(new KeywordItem(courseType, subscribe));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        try {
                            // 48001005 按订阅成功处理
                            if (e instanceof ServerException && ((ServerException) e).getCode() == 48001005) {
                                ToastUtils2.showDefaultToast("订阅成功");
                                // Posts true even when the request was a cancel, since this code
                                // is read as an already-subscribed result.
                                EventBusHelper.post(new KeywordItem(courseType, true));
                            }
                            NLog.e(e);
                        } catch (Exception exception) {
                            NLog.e(exception);
                        }
                    }
                });
    }

    /**
     * Turns a banner list into zero or one image, so when no image qualifies the flatMap emits
     * nothing and the app-bar banner is left as it was.
     */
    public static ObservableSource<FreeCourseBannerBean.ImageBean> toFirstValidImage(BannerBean bean) throws Exception {
        FreeCourseBannerBean.ImageBean image = FreeCourseBannerBean.getFirstValidImageBean(bean);
        if (image != null) {
            return Observable.just(image);
        } else {
            return Observable.empty();
        }
    }

    public final void loadPopupResource() {
        ResourceManager.getInstance()
                .getResource("APP_LISTEN_BOOK")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<Pair<AdPopupHo, AdPopupDetailHo>>(context, this + "initResource") {
                    @Override
                    public void onValue(Pair<AdPopupHo, AdPopupDetailHo> pair) {
                        view.showPopupBanner(pair);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }
                });
    }

    //轮播图数据
    public void loadBanner() {
        if ("CHILD_CARE_KNOWLEDGE_BANNER".equals(bannerKey)){
            CouponApi.getInstance()
                    .fetchBanner(bannerKey)
                    .flatMap(BaseFreeCoursePresenterV2::toFirstValidImage)
                    .subscribe(new HttpRxObserver<FreeCourseBannerBean.ImageBean>(context, "getBanner") {
                        @Override
                        public void onValue(FreeCourseBannerBean.ImageBean imageBean) {
                            view.updateAppBarBanner(imageBean);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            NLog.e(e);
                        }
                    });
        } else if ("WEEK_BOOK_BANNER".equals(bannerKey)) {
            loadPopupResource();
        }

    }
}
