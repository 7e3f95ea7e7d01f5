/*
 * Hosts the personal "me" screen as a vlayout RecyclerView whose sections are built from a
 * PersonMeBean delivered by PersonMePresenter. onCreate wires the navigator, the header
 * controller, the presenter and the adapter factory. onViewCreated binds the header and the views.
 * onResume and becoming visible both call handleLoginChange, which asks the presenter to load data
 * for a logged-in user. The presenter answers through the View methods: showPersonMe rebuilds the
 * whole adapter list, while the count and amount callbacks patch the business adapter in place.
 * EventBus is registered on attach and unregistered on detach and again on destroy, feeding
 * audio-status and login/bind events to the list.
 */
package com.dorrotor.app.person.me;

import a1.PersonMeAdapterFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.DelegateAdapter.Adapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.app.person.me.component.business.PersonalBusinessAdapter;
import com.dorrotor.app.person.me.component.group.PersonalGroupAdapter;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.bean.MathLevelSelectBean;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.net.res.personal.QueryHomeRes;
import com.dorrotor.base_lib.utils.MainHomePlaceHolderViewHelper;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.ralvavan.niangaomama.R;

import scroll.ScrollDirectionUtils;

import event.BindEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.pay.result2.list.PayRedPacketAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBusHelper;
import app.route.MineNavigator;

@Route(path = "/person/me", extras = 3)
public class PersonMeFragment extends BaseFragment implements PersonMeView, AudioListPlayerContract.AudioListPlayerListener {
    public static String simpleName = PersonMeFragment.class.getSimpleName();
    public RecyclerView recyclerView;
    public MainHomePlaceHolderViewHelper placeHolderHelper;
    public DelegateAdapter delegateAdapter;
    public AudioListPlayerView audioPlayerView;
    private ViewTreeObserver.OnWindowFocusChangeListener focusListener;

    public PersonMeAdapterFactory adapterFactory;
    public MineNavigator activityHelper;
    public PersonMeHeaderController memberHelper;
    public PersonMePresenter presenter;

    public PersonalBusinessAdapter businessAdapter;
    public PayRedPacketAdapter redPacketAdapter;

    /**
     * These three counts cache the latest presenter values, so a business adapter created later in
     * setupAdapters starts with the numbers that arrived before it existed.
     */
    public int businessState = 0;
    public int businessBadge = 0;
    public long businessPoints = 0L;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible refreshes the page: the status bar, hiding the audio
        // player, and reloading when logged in.
        if (hidden == false) {

            if (memberHelper != null) memberHelper.updateStatusBar();
            hideAudioPlayer();
            handleLoginChange();

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registering at attach lets the @Subscribe handlers receive events for the whole attached
        // period, including before the view exists.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The anonymous navigator sends openDisabledEntry to presenter.checkMathBoxValidity. The
        // null check matters because the presenter is assigned only later in this method, so an
        // early call would find no presenter.
        this.activityHelper = new MineNavigator(getActivity()) {
            @Override
            public void openDisabledEntry() {
                if (getPresenter(PersonMeFragment.this) != null) {
                    getPresenter(PersonMeFragment.this).checkMathBoxValidity();
                }
            }
        };
        this.memberHelper = new PersonMeHeaderController(this);
        // The header controller is given the navigator, not the presenter, despite the setter's
        // name.
        this.memberHelper.setPresenter(this.activityHelper);
        this.presenter = new PersonMePresenter(this);
        this.adapterFactory = new PersonMeAdapterFactory(getContext(), activityHelper);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a logged-in user gets a fresh load each time the fragment
        // resumes, in addition to the reload in onHiddenChanged.
        handleLoginChange();
        hideAudioPlayer();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.person_fragment_me, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity nothing is bound, and the fields set in initViews stay null; the
        // later null checks on those fields cover this case.
        if (getActivity() == null) return;

        memberHelper.bind(view);
        initViews(view);
        setupData();
    }

    @Override
    public void onDestroyView() {
        // Removes the same listener instance added in initViews, so the destroyed view's tree
        // observer no longer calls back into this fragment.
        if (getView() != null && focusListener != null) {
            getView().getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The header controller is released before the superclass teardown, and EventBus is
        // unregistered here as well as in onDetach.
        this.memberHelper.release();
        EventBusHelper.unregisterIfPresent(this);
        super.onDestroy();
    }

    public final void initViews(View view) {
        audioPlayerView = view.findViewById(R.id.personal_home_audio_player);
        // The player starts hidden. Every path in this class that touches its visibility (resume,
        // show, focus change, audio event) hides it again.
        audioPlayerView.setVisibility(View.GONE);
        audioPlayerView.setOnAudioListPlayerListener(this);
        recyclerView = view.findViewById(R.id.rv_list);

        // Kept in a field so onDestroyView can remove exactly this lambda. A window focus change
        // in either direction just hides the player.
        focusListener = hasFocus -> PersonMeFragment.this.onWindowFocusChanged(hasFocus);
        view.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // ScrollDirectionUtils decides the direction from dy. One direction calls
                // hidePlaceHolder and the other hidePlaceHolderAgain, each only once the helper
                // exists.
                if (ScrollDirectionUtils.isScrollDown(dy)) {
                    if (getPlaceHolderHelper(PersonMeFragment.this) != null) {
                        getPlaceHolderHelper(PersonMeFragment.this).hidePlaceHolder();
                    }
                }

                if (ScrollDirectionUtils.isScrollUp(dy)) {
                    if (getPlaceHolderHelper(PersonMeFragment.this) != null) {
                        getPlaceHolderHelper(PersonMeFragment.this).hidePlaceHolderAgain();
                    }
                }
            }
        });

        PlaceHolderView surveyView = view.findViewById(R.id.surveyView_person_fragment_person_home);
        // The key comes from Class.toString, giving "class
        // com.dorrotor.app.person.me.PersonMeFragmentcloseSurvey". Changing this expression changes
        // the stored key.
        this.placeHolderHelper = new MainHomePlaceHolderViewHelper(PersonMeFragment.class + "closeSurvey", "APP_MINE", surveyView);
    }

    public final void setupData() {
    }

    /**
     * Called on every showPersonMe, so each load creates a new layout manager, DelegateAdapter and
     * section adapters, replacing the previous ones entirely. Sections appear in a fixed order:
     * business, red packet, distribution, first group, banner, online-service group, collection
     * group.
     */
    public final void setupAdapters(PersonMeBean bean) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext(), VirtualLayoutManager.VERTICAL);
        delegateAdapter = new DelegateAdapter(layoutManager);

        // 转map，通过查询，避免顺序出现问题。
        Map<String, Adapter> allAdapterMap = buildAdapterMap(bean);
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

        // Seeds the new business adapter with the cached counts, so values that showShopCartCount
        // and the similar callbacks delivered earlier are not lost in the rebuild.
        businessAdapter = adapterFactory.createBusinessAdapter();
        businessAdapter.setCartCount(businessState);
        businessAdapter.setCouponCount(businessBadge);
        businessAdapter.setBalance(businessPoints);
        addAdapterIfNotNull(adapters, businessAdapter);

        redPacketAdapter = new PayRedPacketAdapter(getActivity(), true);
        // Receives the current fission response, which may be null when the bean has none.
        redPacketAdapter.setFissingRedPacket(bean.getQueryFissRedPacketRes());
        addAdapterIfNotNull(adapters, redPacketAdapter);

        /*分销联盟*/
        addAdapterIfNotNull(adapters, adapterFactory.createDistAdapter(bean));

        /*组adapter*/

        Adapter adapter01 = createGroupAdapter(allAdapterMap
                , "newUser", "course", "earlyLearning", "mathBox"
                , "studyReport", "mom_radio_station");
        // createGroupAdapter never returns null, so each group is added even when none of its
        // types produced an item adapter.
        addAdapterIfNotNull(adapters, adapter01);

        /*Banner*/
        addAdapterIfNotNull(adapters, allAdapterMap.get("banner"));

        /*组adapter 线上服务  */
        Adapter adapter02 = createGroupAdapter(allAdapterMap
                , "onlineService", "babyInfo", "growthEvaluation");
        addAdapterIfNotNull(adapters, adapter02);

        /*- 我的收藏*/
        Adapter adapter03 = createGroupAdapter(allAdapterMap
                , "mycollection", "myGiftCard", "myPosts", "RedeemCode", "feedback");
        addAdapterIfNotNull(adapters, adapter03);

        // The adapters are set before the DelegateAdapter is attached to the RecyclerView, so the
        // first layout pass already sees every section.
        delegateAdapter.setAdapters(adapters);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        // Runs after redPacketAdapter is assigned, so a successful fission result has an adapter
        // to reach. showRedPacket also checks for a null adapter.
        dispatchFissRedPacket(bean.getQueryFissRedPacketRes());
    }

    public final void hideAudioPlayer() {
        if (audioPlayerView != null) {
            audioPlayerView.setVisibility(View.GONE);
        }
    }

    public final Map<String, Adapter> buildAdapterMap(PersonMeBean bean) {
        // Makes one factory call per type in QueryHomeRes.types. getConfigBean may lazily build
        // the bean's config map here, and types without a config entry pass a null config to the
        // factory. Types for which the factory returns null are left out of the map, so later
        // lookups for them yield null.
        Map<String, Adapter> results = new HashMap<>(QueryHomeRes.types.size());

        for (String type : QueryHomeRes.types) {
            QueryHomeRes.BaseConfigBean config = bean.getConfigBean(type);
            Adapter adapter = adapterFactory.createAdapter(type, bean, config);
            if (adapter != null) {
                results.put(type, adapter);
            }
        }

        return results;
    }

    public final void addAdapterIfNotNull(List<DelegateAdapter.Adapter> list, Adapter adapter) {
        if (adapter != null) list.add(adapter);
    }

    /**
     * Items keep the order given in groupItems. Names with no adapter in the map are skipped, so a
     * group can end up with fewer items, or none.
     */
    public final PersonalGroupAdapter createGroupAdapter(
            Map<String, Adapter> allAdapterMap, String... groupItems) {
        List<Adapter> itemAdapters = new ArrayList<>();
        for (String item : groupItems) {
            Adapter adapter = allAdapterMap.get(item);
            if (adapter != null) itemAdapters.add(adapter);
        }

        PersonalGroupAdapter groupAdapter = new PersonalGroupAdapter(getContext());
        groupAdapter.filterAdapters(itemAdapters);
        return groupAdapter;
    }

    public final void handleLoginChange() {
        // Logged-out users trigger neither a load nor the placeholder poster, so the page keeps
        // whatever it showed before.
        if (UserPrefs.isLogin()) {
            presenter.loadData();
            showPlaceHolderView();
        }
    }

    public final void dispatchFissRedPacket(QueryFissRedPacketRes res){
        // Only a non-null response whose isFissSuccess is true is forwarded to the presenter;
        // other responses were already handed to the adapter as the in-progress packet.
        if(presenter != null && res != null ){
            if(res.isFissSuccess()){
                presenter.showRedPacket(res);
            }
        }
    }

    public final void showPlaceHolderView() {
        if (this.placeHolderHelper != null) {
            this.placeHolderHelper.loadMainFloatPoster(true);
        }
    }

    private void onWindowFocusChanged(boolean hasFocus) {
        hideAudioPlayer();
    }

    public static PersonMePresenter getPresenter(PersonMeFragment fragment) {
        return fragment.presenter;
    }

    public static MainHomePlaceHolderViewHelper getPlaceHolderHelper(PersonMeFragment fragment) {
        return fragment.placeHolderHelper;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        NLog.d("当前音频列表状态: " + event.getAction());

        // Only action value 1 is acted on: the player view re-reads player state and is then
        // hidden.
        if (event.getAction() == 1) {
            audioPlayerView.refreshFromPlayer();
            hideAudioPlayer();
        }
    }

    @Override
    public void onAudioListPlayerClose() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onLoginStatusEvent(BindEvent event) {
        boolean isLogin = event.isLoggedIn();
        boolean isBound = event.isBound();

        // Logged in but not bound redraws the whole list. Logged in and bound only notifies the
        // adapter factory. A logged-out event changes nothing here.
        if (isLogin && !isBound) {
            //更新页面
            if (delegateAdapter != null) delegateAdapter.notifyDataSetChanged();

        } else if (isLogin) {
            adapterFactory.notifyBindChanged();
        }

    }

    // ------------- 以下是 View 的方法 -------------

    @Override
    public void openCourseDetail(long productId) {
        // This and the other navigation callbacks from the presenter all delegate to
        // activityHelper, which holds the activity given at onCreate.
        activityHelper.openMathCourseTrial(productId);
    }

    @Override
    public void showPersonMe(PersonMeBean bean) {
        // A null bean is ignored, leaving the previous header and list in place.
        if (bean == null) return;
        if (memberHelper != null) {
            memberHelper.bindData(bean.getPersonalDetailBean(), bean.getPersonalMemberBean()
                    , bean.getShareGiftLink(), bean.getReNewMember());
        }

        // Rebuilds every section from this bean; see setupAdapters.
        setupAdapters(bean);
    }

    @Override
    public void openAddressPage(long productId) {
        activityHelper.openMathCourseBought(productId);
    }


    @Override
    public void showRedPacket(QueryFissRedPacketRes bean) {
        if (bean == null) return;
        if (redPacketAdapter != null) {
            // Marks the packet as successfully fissioned on the current red-packet adapter; before
            // the first setupAdapters call there is none and the result is dropped.
            redPacketAdapter.setFissSuccessRedPacket(bean);
        }
    }

    @Override
    public void openMathGame(long skuId) {
        activityHelper.openMathCourseDetail(skuId);
    }

    @Override
    public void openGiftPackage(long skuId, long productId) {
        activityHelper.openMathCourse(skuId,productId);
    }

    @Override
    public void showMathLevelSelect(MathLevelSelectBean skuList) {
        activityHelper.openMathLevelSelect(skuList);
    }

    @Override
    public void showToast(String toast) {
        // The message goes to activityHelper.openMathCourseUnbought; showError is the callback
        // here that uses ToastUtils2.
        activityHelper.openMathCourseUnbought(toast);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showRebateAmount(long amount) {
        // The amount is cached before the adapter check, so a later rebuild picks it up even if no
        // adapter exists yet. The same pattern applies to the cart and coupon counts below.
        businessPoints = amount;
        if (businessAdapter != null) {
            businessAdapter.setBalance(amount);
            businessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showShopCartCount(int count) {
        businessState = count;
        if (businessAdapter != null) {
            businessAdapter.setCartCount(count);
            businessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showCouponCount(int count) {
        businessBadge = count;
        if (businessAdapter != null) {
            businessAdapter.setCouponCount(count);
            businessAdapter.notifyDataSetChanged();
        }
    }

    // 更新消息数量
    @Override
    public void showMessageCount(int count) {
        // memberHelper is created in onCreate, so it exists for any presenter callback after that
        // point.
        memberHelper.setMessageCount(count);
    }

    @Override
    public void showError(String apiError) {
        ToastUtils2.showDefaultToast(apiError);
    }

    @Override
    public Context getContext2() {
        // Returns the fragment's context, which Fragment.getContext gives as null when the
        // fragment is not attached.
        return this.getContext();
    }
}
