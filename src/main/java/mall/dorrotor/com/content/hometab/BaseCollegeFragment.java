/*
 * Abstract base for the college home-tab fragments. It styles a transparent status bar with dark
 * icons, finds the title-bar views in the inherited rootView, and routes taps on them to voice
 * search, the search page or closing the host activity. onViewCreated runs initViews, then
 * bindClickListeners, then refreshTitleBar, because the last two use the fields the first fills.
 * isMainHomeChild is injected in onCreate, before the view exists, so refreshTitleBar reads the
 * routed value when it decides whether to show the close icon. Subclasses extend initViews and
 * supply the page type and source.
 */
package mall.dorrotor.com.content.hometab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.callback.WindowFocusListener;

public abstract class BaseCollegeFragment extends SyneTroFragment implements View.OnClickListener , WindowFocusListener {

    public ImmersionBar immersionBar;
    public ImageView closeIcon;
    public ImageView audioIcon;
    public TextView searchTips;
    public View searchBar;
    public View titleBar;

    @Autowired
    public boolean isMainHomeChild = false;

    /**
     * Creates the bar helper once and reapplies the style on each call. Any exception is logged
     * rather than thrown, so a status-bar failure does not stop the page from opening.
     */
    private void initImmersionBar() {
        try {
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this);
            }
            immersionBar.transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init();
        } catch (Exception e) {
            NLog.e(e);
        }

    }

    public void refreshTitleBar() {
        final int statusBarHeight = ScreenUtils.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the title content below the transparent
        // status bar.
        titleBar.setPadding(0, statusBarHeight, 0, 0);
        closeIcon.setVisibility(isMainHomeChild ? View.VISIBLE : View.GONE);
        final String searchTipsStr = AppPreferences.getSearchTipsCollege();
        // Falls back to a built-in prompt when the stored tip is null or empty.
        searchTips.setText(TextUtils.isEmpty(searchTipsStr) ? "\u641c\u7d22\u5173\u952e\u8bcd\uff0c\u627e\u5230\u4f60\u9700\u8981\u7684\u597d\u8bfe" : searchTipsStr);
        audioIcon.setVisibility(View.VISIBLE);
    }

    public void bindClickListeners() {
        audioIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        searchBar.setOnClickListener(this);
    }

    /**
     * Looks views up in rootView, so it must run after the view is created. Subclasses call super
     * first and then add their own lookups.
     */
    public void initViews() {
        closeIcon = rootView.findViewById(R.id.iv_close);
        audioIcon = rootView.findViewById(R.id.iv_audio);
        searchTips = rootView.findViewById(R.id.tv_tips);
        searchBar = rootView.findViewById(R.id.ll_search);
        titleBar = rootView.findViewById(R.id.title_bar);
    }

    @Override
    public boolean isAudioPlayerEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_college;
    }

    public final void openVoiceSearch() {
        RouterPostcards.navigateNewPurHome().navigation(requireActivity());
    }

    public void openSearchPage() {
        SearchRouter.searchInitial(3,null).navigation();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.iv_audio) {
            openVoiceSearch();
        } else if (id == R.id.ll_search) {
            openSearchPage();
        } else if (id == R.id.iv_close) {
            requireActivity().finish();
        }

        // Runs for every click, whether or not the id matched, after the action is dispatched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills @Autowired fields such as isMainHomeChild from the arguments before any view code
        // reads them.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies the status-bar style each time the fragment is shown again. Hiding the
            // fragment leaves the style untouched.
            initImmersionBar();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initImmersionBar();
        initViews();
        bindClickListeners();
        refreshTitleBar();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // isAudioPlayerEnabled returns true in this class, so here only the null check on the
        // inherited player decides. A subclass override returning false would skip the refresh.
        if (isAudioPlayerEnabled() && audioPlayer != null) {
            audioPlayer.refreshVisibility();
        }
    }

}
