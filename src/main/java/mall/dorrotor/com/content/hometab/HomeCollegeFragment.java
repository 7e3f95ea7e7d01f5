/*
 * College home tab that adds a placeholder view and a CollegePresenter to the base fragment. The
 * presenter is created on demand, attached and started in onResume, paused in onPause, and paused,
 * released and dropped in onDestroy, so a later resume builds a new one. The placeholder is set up
 * in initViews. It is shown again after activity creation, on pull-to-refresh and when the user id
 * changes.
 */
package mall.dorrotor.com.content.hometab;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.utils.CollegePresenter;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.config.ApiUrls;
import app.exposure2.Tracker;

@Route(path = "/content/college")
public class HomeCollegeFragment extends BaseCollegeFragment implements CollegePresenter.Callback {

    public CollegePresenter presenter;

    @Override
    public void initViews() {
        super.initViews();

        // The key uses the literal class, giving "class
        // mall.dorrotor.com.content.hometab.HomeCollegeFragmentcloseSurvey". Subclasses therefore
        // share it.
        initPlaceHolder(HomeCollegeFragment.class + "closeSurvey", "APP_COLLEGE", (PlaceHolderView) rootView.findViewById(R.id.placeHolderView));
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public String getPageSource() {
        return ApiUrls.appCollegeIndexTimestampUrl();
    }

    /**
     * Lazy creation lets onPause and onResume call this without a null check, even after onDestroy
     * has cleared the field.
     */
    public final CollegePresenter getPresenter() {
        if (presenter == null) {
            presenter = new CollegePresenter();
        }
        return presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showPlaceHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.pause();
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().pause();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        showPlaceHolder();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().attach(this).start();
    }

    @Override
    public void onTabChanged(String tabName) {
        // Ignores tabName and records the same fixed label for every tab change.
        Tracker.CourseTracker.trackKnowledgeScreenshot("学院首页");
    }

    @Override
    public void onUserIdChanged(long userId) {
        super.onUserIdChanged(userId);

        showPlaceHolder();
    }

}
