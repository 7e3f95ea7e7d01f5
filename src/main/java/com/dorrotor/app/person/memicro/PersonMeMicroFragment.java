/*
 * "Me" page fragment routed at /person/meMicro, built on SyneTroFragment. onCreate injects
 * arguments and creates the tab controller and presenter; onViewCreated binds the layout and sets
 * up the placeholder before the first reload. onStart and onHiddenChanged use the wasStopped and
 * wasHidden flags to refresh when the page becomes visible again. Login, payment, pull-to-refresh,
 * baby-info and user-id events all funnel through requestRefresh, which debounces them into one
 * reloadAll. The presenter hands loaded data back through showMicroBean; it is stored in
 * microBean, which the popup check and the member save-amount sync both read.
 */
package com.dorrotor.app.person.memicro;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.app.person.me.PersonMeFragment;
import com.dorrotor.base_lib.utils.ColorsUtils;
import com.dorrotor.base_lib.bean.SyneTroDataVo;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.member.MicroMemberAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.config.ApiUrls;

import app.trade2.TradeHolder;

import debounce.DebouncedRunner;

import event.BindEvent;

import person.PersonMeTabController;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.person.databinding.PersonFragmentMeMicroBinding;

@Route(path = "/person/meMicro")
public class PersonMeMicroFragment extends SyneTroFragment implements PersonMeView {

    /**
     * Filled from the fragment arguments by the ARouter inject call in onCreate; without that key
     * it stays false.
     */
    @Autowired
    public boolean isMainHomeChild = false;

    public PersonMeMicroPresenter presenter;

    public PersonMeTabController tabController;

    /**
     * Null until the presenter delivers data, and set back to null when a load finds the user
     * logged out.
     */
    public PersonMeMicroBean microBean = null;

    /**
     * Marks the presenter visible only on the very first start; after that, visibility follows
     * onHiddenChanged.
     */
    public boolean firstStartDone = false;

    public PersonFragmentMeMicroBinding binding;

    @Override
    public int getPageType() {
        return 12;
    }

    @Override
    public boolean isTrackingEnabled(){
        return false;
    }

    @Override
    public boolean isAudioPlayerEnabled() {
        return true;
    }

    @Override
    public boolean isRequestPending() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.ralvavan.niangaomama.R.layout.person_fragment_me_micro;
    }

    @Override
    public void switchTab(int i) {
        // i is the unread message count from the presenter, or 0 when refreshIfLoggedIn finds the
        // user logged out.
        tabController.updateMessageIcon(i);
    }

    @Override
    public void onPageDataReceived(SyneTroDataVo pageData) {
        super.onPageDataReceived(pageData);
        // The presenter skips this check if it comes within 700 ms of the last one, or if the page
        // is not both started and visible.
        presenter.checkRegularPop(microBean);
    }

    @Override
    public boolean isPersonRecommendEnabled() {
        return LoginUtils.isLogin();
    }

    @Override
    public void showMicroBean(PersonMeMicroBean bean) {
        this.microBean = bean;
        try {
            // Exceptions from binding are logged rather than thrown, so a bad bean cannot crash
            // the delivering observer.
            if (tabController != null) {
                tabController.bindData(bean);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void applyBackgroundColor(SyneTroDataVo syneTroData) {
        binding.rootLayout.setBackgroundColor(ColorsUtils.parseColor(syneTroData.getDefaultBackgroundColor(), 0));
    }

    @Override
    public Runnable getRetryAction() {
        // A retry runs the full reload, which also reloads the page after the user data.
        return () -> reloadAll();
    }

    // Coalesces repeated refresh requests into a single reload
    public DebouncedRunner debouncer;

    /**
     * The debouncer is created on first use with reloadAll registered once; every later request
     * only emits an event into it. onDetach clears it, so the next request after reattaching
     * builds a fresh one.
     */
    public final void requestRefresh() {
        if (debouncer == null) {
            debouncer = new DebouncedRunner();
            debouncer.scheduleDebounced(this::reloadAll);
        }
        debouncer.emitEvent();
    }

    public final void onSurveyClosed() {
        // Class.toString adds a "class " prefix, so the key is "class
        // com.dorrotor.app.person.me.PersonMeFragmentcloseSurvey".
        String placeHolderName = PersonMeFragment.class + "closeSurvey";
        // Needs binding.placeHolderView, so it can only run after onViewCreated has set binding;
        // the reload that follows fetches user data and then the page.
        initPlaceHolder(placeHolderName, "APP_MINE", binding.placeHolderView);
        reloadAll();
    }

    /**
     * Does nothing if the presenter has not been created yet.
     */
    public final void reloadAll() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * Logged in: fetch the unread count and show the placeholder. Logged out: reset the message
     * icon with a count of 0.
     */
    public final void refreshIfLoggedIn() {
        if (LoginUtils.isLogin()) {
            presenter.init();
            showPlaceHolder();
        } else {
            switchTab(0);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateMemberSaveAmount() {
        if (CollectionUtils.isCollectionEmpty(adapters)) {
            return;
        }
        // Iterates over a copy, so changes to the shared adapters list during the loop do not
        // affect it.
        List<BaseMicroAdapter> copyAdapters = new ArrayList<>(adapters);
        // Only members are synced; only the first MicroMemberAdapter found is updated.
        if (microBean != null && microBean.isMember()) {
            MicroMemberAdapter microMemberAdapter = null;
            for (BaseMicroAdapter adapter : copyAdapters) {
                if (adapter instanceof MicroMemberAdapter) {
                    microMemberAdapter = (MicroMemberAdapter) adapter;
                    break;
                }
            }
            if (microMemberAdapter == null)
                return;
            // Redraws only when a value differs; for example, if the adapter shows 120 and the
            // bean says 150, the info is replaced and the adapter notified.
            if (microMemberAdapter.getSavedAmount() != microBean.getSaveAmountTotal() || microMemberAdapter.isShowSaveMoney() != microBean.getShowSaveAmount()) {
                microMemberAdapter.setSaveMoneyInfo(microBean.getShowSaveAmount(), microBean.getSaveAmountTotal());
                microMemberAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onOffsetChanged(int verticalOffset, int range) {
        tabController.onVerticalOffset(verticalOffset);
    }

    @Override
    public String getPageSource() {
        return ApiUrls.appIndexUrl();
    }

    @Override
    public void onComponentsReady() {
        super.onComponentsReady();
        // Runs after the superclass has built its components, which is when the member adapter can
        // exist in adapters.
        updateMemberSaveAmount();
        if(placeHolderHelper != null){
            placeHolderHelper.setPageTitle(title);
            placeHolderHelper.setSyneTroId(String.valueOf(pageId));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads isMainHomeChild.
        ARouter.getInstance().inject(this);
        tabController = new PersonMeTabController(this);
        presenter = new PersonMeMicroPresenter(this, requireActivity());
        // Gives the presenter the page presenter held at this point, which refresh later uses to
        // reload the page.
        presenter.setSyneTroPresenter(pagePresenter);
    }

    @Override
    public void onDestroy() {
        tabController.reset();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends the debounce stream and drops it, so requestRefresh builds a new one if the
        // fragment is attached again.
        if (null != debouncer) {
            debouncer.completeEmitter();
            debouncer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.setVisible(!hidden);
        // When shown again: update the status bar, fetch the unread count, and run a silent
        // refresh (user data plus popup check, no page reload) only if the page had actually been
        // hidden.
        if (!hidden) {// switched on
            if (null != tabController) {
                tabController.updateStatusBar();
            }
            refreshIfLoggedIn();

            // Clearing wasHidden here is what lets the next onStart refresh normally again.
            if (wasHidden) {
                wasHidden = false;
                presenter.refreshSilently();
            }
        }
        if (hidden) {// switched off
            wasHidden = true;
        }
    }

    @Override
    public void onLoginStatusEvent(BindEvent event) {
        requestRefresh();
    }

    @Override
    public void onPaySuccessEvent(TradeHolder tradeHolder) {
        requestRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestRefresh();
    }

    /**
     * Set in onStop and consumed in onStart to decide on a silent refresh.
     */
    public boolean wasStopped = false;
    public boolean wasHidden = false;

    @Override
    public void onStart() {
        super.onStart();
        // Marked started before any refresh so that a popup check triggered by the refresh can
        // pass canShowPop.
        presenter.setStarted(true);
        if (!firstStartDone) {
            presenter.setVisible(true);
            firstStartDone = true;
        }
        if (null != tabController) {
            tabController.updateStatusBar();
        }
        // While hidden, onStart skips refreshing; onHiddenChanged(false) does it later. Example:
        // stopped while visible gives refreshIfLoggedIn plus refreshSilently; stopped while hidden
        // just clears wasStopped.
        if (!wasHidden) {
            refreshIfLoggedIn();
        }
        if (wasStopped) {
            wasStopped = false;
            if (!wasHidden) {
                presenter.refreshSilently();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
        presenter.setStarted(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is assigned before setBinding and onSurveyClosed, which both read it.
        binding = PersonFragmentMeMicroBinding.bind(view);
        tabController.setBinding(binding);
        onSurveyClosed();
    }

    @Override
    public void onBabyInfoChanged(BabyInfo babyInfo) {
        requestRefresh();
    }

    @Override
    public void onUserIdChanged(long userId) {
        requestRefresh();
    }
}
