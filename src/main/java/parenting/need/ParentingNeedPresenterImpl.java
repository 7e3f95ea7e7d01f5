/*
 * Mediates between a parenting-needs view and a model that this presenter creates with itself as
 * the callback. Refresh and load requests from the view are logged and handed to the model. The
 * model answers through the on-success and on-failure methods: on success the presenter copies the
 * model's whole item list into its own list and asks the view to redraw, and on failure it tells
 * the view. Both navigation methods open the same knowledge-list route.
 */
package parenting.need;

import android.content.Context;

import view.ParentingNeedView;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.niangaomama.parenting.need.bean.ParentingNeedDayBean;

import com.dorrotor.niangaomama.parenting.need.model.ParentingNeedModel;
import model.ParentingNeedModelImpl;

import java.util.ArrayList;
import java.util.List;

public class ParentingNeedPresenterImpl implements ParentingNeedPresenter {
    public Context appContext;
    public ParentingNeedView view;
    public ParentingNeedModel model;
    /** The one list the page's adapter holds; refilled from the model whenever a page arrives. */
    public final List<ParentingNeedDayBean> needDayItems = new ArrayList<>();

    public ParentingNeedPresenterImpl(Context context, ParentingNeedView activity) {
        // Keeps the application context rather than the activity, so the model built from it does
        // not hold the screen alive.
        this.appContext = context.getApplicationContext();
        this.view = activity;
        // Passing this lets the model report results back through the on-success and on-failure
        // methods below.
        this.model = new ParentingNeedModelImpl(this.appContext, this);
    }

    @Override
        public void openRecommendPage() {
            ParentingRouter.knowledgeListRoute(-1L).navigation();
    }

    @Override
        public void refreshData() {
            NLog.log("ParentingNeedPresenter", "refreshData()");
            this.model.refreshData();
    }

    @Override
        public void loadBasicInfo() {
            NLog.log("ParentingNeedPresenter", "loadBasicInfo()");
            this.model.loadBasicInfo();
    }

    @Override
        public List<ParentingNeedDayBean> getNeedDayItems() {
            NLog.log("ParentingNeedPresenter", "getParentingNeedDayItems()");
            // Returns the live list, not a copy, so an adapter holding it sees each refill once
            // refreshList runs.
            return needDayItems;
    }

    @Override
        public void loadMoreInfo() {
            NLog.log("ParentingNeedPresenter", "loadMoreInfo()");
            this.model.loadMoreInfo();
    }

    @Override
        public void onBasicInfoLoaded() {
            NLog.log("ParentingNeedPresenter", "loadBasicInfoSuccess()");
            // Clearing and refilling keeps the same list instance that the adapter holds. It also
            // means the model must return every loaded item, not just the newest page.
            needDayItems.clear();
            needDayItems.addAll(this.model.getParentingNeedDayItems());
            this.view.refreshList();
    }

    @Override
        public void showEmptyState() {
            // Passed straight through to the view without logging, unlike the other callbacks.
            this.view.showEmptyState();
    }

    @Override
        public void onMoreInfoLoaded() {
            NLog.log("ParentingNeedPresenter", "loadMoreInfoSuccess()");
            needDayItems.clear();
            // Load-more also replaces the contents instead of appending: if 10 items are shown and
            // the model now holds 20, the list ends with those 20.
            needDayItems.addAll(this.model.getParentingNeedDayItems());
            this.view.refreshList();
    }

    @Override
        public void openNeedDetailPage() {
            ParentingRouter.knowledgeListRoute(-1L).navigation();
    }

    @Override
        public void onBasicInfoFailed() {
            NLog.log("ParentingNeedPresenter", "loadBasicInfoFail()");
            this.view.showLoadFailed();
    }

    @Override
        public void onMoreInfoFailed() {
            NLog.log("ParentingNeedPresenter", "loadMoreInfoFail()");
            this.view.showLoadMoreFailed();
    }
}
