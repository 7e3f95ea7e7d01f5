/*
 * Carries out the detail screen's network work and reports the outcomes to a Nico60DetailView. It
 * loads the hot video list through ContentRepository, sends praise toggles, and subscribes or
 * unsubscribes through CourseApi. Each request uses an HttpRxObserver tagged with this instance
 * and a label. Replies return through the view's callbacks. The presenter asks the view for a
 * confirmation before unsubscribing, unless the call is forced.
 */
package mall.dorrotor.com.content.nico60._1.detail;

import android.content.Context;

import api.ContentRepository;
import api.CourseApi;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.QueryNgmmLoreRes;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;

import java.util.ArrayList;

public class Nico60DetailPresenter {

    public final Nico60DetailView view;
    public final Context context;

    public final ContentRepository contentRepository;

    public Nico60DetailPresenter(Nico60DetailView view) {
        this.view = view;
        // Taken once from the view and handed to every observer this presenter creates.
        this.context = view.getContext2();
        contentRepository = ContentRepository.getInstance();
    }

    public void initData(long relaId, long sourceId) {

    }


    public void loadVideoList() {
        // Requests one page with the fixed arguments 1, 2 and "sixty", whatever relaId and
        // sourceId the screen holds.
        ContentRepository.getInstance()
                .fetchLorePage(1L, 2L, "sixty")
                .subscribe(new HttpRxObserver<BaseListResponse<GetNgmmLoreListRes>>(context, this + "initVideoList") {
                    @Override
                    public void onFail(Throwable e) {
                        // Only server errors are shown, and they also dismiss the view's dialog;
                        // other failures produce no visible feedback.
                        if (e instanceof ServerException) {
                            ServerException serverException = (ServerException) e;
                            view.showMessage(serverException.getMessage());
                            view.dismissDialog();
                        }
                    }

                    @Override
                    public void onValue(BaseListResponse<GetNgmmLoreListRes> value) {
                        ArrayList<GetNgmmLoreListRes> data = value.getData();
                        // 展示视频信息
                        view.showHotVideos(data);
                    }
                });
    }

    public void praise(long relaId, boolean isPraise) {
        contentRepository.praiseContent(relaId, isPraise)
                .subscribe(new HttpRxObserver<Boolean>(context, this + "praise") {
                    @Override
                    public void onValue(Boolean value) {

                    }
                });
    }

    public void toggleSubscribe(QueryNgmmLoreRes res, boolean force) {
        final boolean subscribe = res.isSubscribe();
        // If the item is subscribed and the call is not forced, the view shows a confirmation.
        // Otherwise the request asks for the opposite state. For example, subscribed with
        // force=true sends subscribeCourse(false), and unsubscribed sends subscribeCourse(true).
        if (!force && subscribe) {
            view.showUnsubscribeDialog(res);
        } else {
            CourseApi.subscribeCourse(!subscribe, "sixty")
                    .subscribe(new HttpRxObserver<Boolean>(context, this + "subscribe") {
                        @Override
                        public void onFail(Throwable e) {
                            if (e instanceof ServerException) {
                                view.showMessage(e.getMessage());
                            }
                        }

                        @Override
                        public void onValue(Boolean value) {
                            // Reports the requested new state together with the server's Boolean,
                            // so the view changes its header only when that Boolean is true.
                            view.onSubscribeChanged(!subscribe, value);
                        }
                    });
        }
    }
}
