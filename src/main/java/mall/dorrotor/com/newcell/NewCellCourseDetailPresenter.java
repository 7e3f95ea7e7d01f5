/*
 * Loads a course's related detail for a view and then fetches a play URL for its content. initData
 * requests the detail by courseId and relatedId, caches it in detailBean for getCourseDetail,
 * tells the view to show it, and then calls loadPlayUrl with the detail's content id and title.
 * loadPlayUrl asks the theme service for play auth, passes the play URL to the view and sets
 * static tracking fields on VideoAudioTrackBean. Both requests join one CompositeDisposable, which
 * detachView clears before dropping the view, and callbacks that touch the view check it for null
 * first.
 */
package mall.dorrotor.com.newcell;

import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;
import com.dorrotor.base_lib.net.req.NewCellCourseRelaDetailReq;
import com.dorrotor.base_lib.net.res.NewCellCourseRelaDetailBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;

import app.ServiceManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NewCellCourseDetailPresenter implements NewCellCourseDetailPresenterContract {

    public NewCellCourseDetailView view;
    public long courseId;
    public long relatedId;

    /**
     * Null until initData's request succeeds; getCourseDetail returns it as is.
     */
    public NewCellCourseRelaDetailBean detailBean;

    /**
     * Holds both subscriptions so detachView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NewCellCourseDetailPresenter(NewCellCourseDetailView view, long courseId, long relatedId) {
        this.view = view;
        this.courseId = courseId;
        this.relatedId = relatedId;
    }

    @Override
    public NewCellCourseRelaDetailBean getCourseDetail() {
        return detailBean;
    }

    @Override
    public void detachView() {
        // Clearing disposes the pending requests but leaves the CompositeDisposable usable, so a
        // later initData can subscribe again.
        disposables.clear();
        view = null;
    }

    public void loadPlayUrl(String contentId, final String title) {
        GetSourcePlayAuthReq req = new GetSourcePlayAuthReq(contentId);
        ServiceManager.getInstance().getThemeService().getSourcePlayAuth(req)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<PlayAuthBean>("getVideoUrl") {
                    @Override
                    public void onSubscribed(Disposable d) {
                        // Registered here so detachView cancels this request too.
                        disposables.add(d);
                    }

                    @Override
                    public void onValue(PlayAuthBean data) {
                        // A null result ends here, so neither the view nor the tracking fields
                        // change.
                        if (data == null) {
                            return;
                        }

                        if (view != null) {
                            view.showPlayUrl(data.getPlayUrl());
                        }

                        // These fields are static, so the values are shared by every reader of
                        // VideoAudioTrackBean.
                        VideoAudioTrackBean.title = title;
                        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_KNOWLEDGE;
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures are only printed; the view gets no callback.
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void initData() {

        disposables.add(ServiceManager.getInstance().getPayService().getNewCellCourseRelaDetail(new NewCellCourseRelaDetailReq(courseId, relatedId))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<NewCellCourseRelaDetailBean>() {
                    @Override
                    public void accept(NewCellCourseRelaDetailBean courseRelaDetailBean) throws Exception {
                        detailBean = courseRelaDetailBean;
                        if (view != null) {
                            view.showContent();
                            view.showCourseDetail(detailBean);
                        }

                        // The play-URL request starts only after the detail arrives, because it
                        // needs the detail's content id, sent as a string.
                        loadPlayUrl(String.valueOf(detailBean.getContentId()), detailBean.getTitle());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the view's dialog is dismissed; detailBean keeps its
                        // previous value.
                        throwable.printStackTrace();
                        if (view != null) {
                            view.dismissDialog();
                        }
                    }
                }));

    }

}
