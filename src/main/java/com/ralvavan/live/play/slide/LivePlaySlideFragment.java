/*
 * Drives the overlay of one live room: the heat counter, coupon banner, bottom action bar, goods
 * dialog and message list. onCreate registers the fragment on the event bus and creates a
 * LivePlaySlidePresenter with this fragment as its listener. The coupon and goods requests started
 * in onViewCreated therefore come back through onCouponIssued and onGoodsListUpdated. Custom live
 * messages arrive as PayloadHolder events and are dispatched by their url string. goodsList holds
 * the latest goods response, which the shopping bag button, the goods dialog and speaking-goods
 * updates all share. onDestroy unregisters from the bus and destroys the presenter.
 */
package com.ralvavan.live.play.slide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;
import app.trace.LiveRoomReporter;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.net.live.LiveCouponBean;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;
import com.dorrotor.base_lib.net.live.im.LiveChangeSpeakingGoodsBean;
import com.dorrotor.base_lib.net.live.im.LiveTrendUpdateMsgBean;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.ralvavan.live.message.LiveMessageFragment;
import com.ralvavan.live.play.LivePlayBottomView;
import com.ralvavan.live.play.live_coupon.LiveCouponView;
import com.ralvavan.live.shop.LiveGoodsDialogFragment;
import com.ralvavan.niangaomama.R;

import org.greenrobot.eventbus.Subscribe;

import model.AddShopCartEvent;
import model.PayloadHolder;

import org.greenrobot.eventbus.ThreadMode;

import share3.LiveShareHelper;

public class LivePlaySlideFragment extends BaseFragment implements LivePlayBottomView.OnInteractionListener, LivePlaySlideListener {

    /**
     * Set by newInstance; view setup, the page names and the message handlers check it for null
     * before use.
     */
    public LivePlayBean livePlay;

    public View hotRoot;
    public TextView hotNumText;

    public LiveCouponView couponView;

    public LivePlayBottomView bottomView;

    public LivePlaySlidePresenter presenter;

    public QueryLiveGoodsListBean goodsList;

    public LiveGoodsDialogFragment goodsDialog;

    /**
     * Holds the messageSort of the last applied speaking-goods change, so an older message that
     * arrives late can be dropped.
     */
    public int speakingSort;

    public LiveMessageFragment messageFragment;

    /**
     * Created by setupViewPager as the adapter's second page.
     */
    public LivePlaySlideEmptyFragment emptyFragment;

    public static LivePlaySlideFragment newInstance(LivePlayBean livePlay) {
        LivePlaySlideFragment liveFragment = new LivePlaySlideFragment();
        liveFragment.livePlay = livePlay;
        return liveFragment;
    }

    /**
     * Example: a live with id 123 gives "直播间页_123", while without livePlay the bare prefix is
     * returned. Tracking and the goods dialog use this as the current page.
     */
    public final String getPageName() {
        return livePlay != null ? "直播间页_" + livePlay.getLiveId() : "直播间页";
    }

    /**
     * Falls back to the same bare page name when there is no live or its title is empty.
     */
    public final String getLiveTitle() {
        return livePlay != null && !TextUtils.isEmpty(livePlay.getTitle()) ? livePlay.getTitle() : "直播间页";
    }

    /**
     * Runs via GuestNavigator from onShopCartClick. Opening the cart clears the red point that
     * add-to-cart events set, then records the click for tracking and reporting.
     */
    public final void openShoppingCart() {
        RouteHelper.buildCartPage().navigation();
        if (bottomView != null) {
            bottomView.setRedPointVisible(false);
        }

        Tracker.LiveTracker.trackLiveElementClick("购物车", getLiveTitle(), getPageName());

        LiveRoomReporter.INSTANCE.reportLiveBottomCart(livePlay);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_slide, container, false);
        hotRoot = view.findViewById(R.id.hot_root);
        hotNumText = view.findViewById(R.id.tv_hot_num);
        couponView = view.findViewById(R.id.couponView);
        bottomView = view.findViewById(R.id.view_live_play_bottom);
        // Lets the bottom bar's clicks reach this fragment's interaction callbacks.
        bottomView.setOnInteractionListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter already exists because onCreate runs before onViewCreated; both requests
        // are keyed by the live id.
        if (presenter != null && livePlay != null) {
            presenter.fetchCouponData(livePlay.getLiveId());
            presenter.fetchGoodsList(livePlay.getLiveId());
        }

        if (livePlay != null) {
            // Shows the heat and goods count from the passed bean until trendUpdateMsg events or
            // goods list responses replace them.
            hotNumText.setText(NumberFormatUtils.formatTenThousands(livePlay.getHotValue(), true));
            bottomView.setShoppingBagCount(livePlay.getLiveGoodsNum());

            // The message list sits in frame_interaction as a child fragment, so it follows this
            // fragment's lifecycle.
            messageFragment = new LiveMessageFragment();
            messageFragment.setLiveInfo(false, livePlay);
            messageFragment.showInFragment(getChildFragmentManager(), R.id.frame_interaction);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterIfPresent in onDestroy.
        EventBusHelper.registerIfAbsent(this);
        presenter = new LivePlaySlidePresenter(this);
    }

    /**
     * 加购
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveAddShopCartEvent(AddShopCartEvent event) {
        // Any add-to-cart event lights the cart red point; openShoppingCart clears it again.
        if (bottomView != null) {
            bottomView.setRedPointVisible(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCustomMessageEvent(PayloadHolder holder) {
        // Dispatches on holder.getUrl(); url values not listed here are ignored.
        if (holder == null) {
            return;
        }

        if ("closeLive".equals(holder.getUrl())) {
            hotRoot.setVisibility(View.GONE);
        } else if ("issueCoupon".equals(holder.getUrl())) {
            LiveCouponBean couponBean = holder.parseJson(LiveCouponBean.class);
            if (couponBean != null && livePlay != null) {
                couponView.bindCoupon(couponBean, livePlay.getTitle());
            }
        } else if ("trendUpdateMsg".equals(holder.getUrl())) {
            LiveTrendUpdateMsgBean trendUpdateMsgBean = holder.parseJson(LiveTrendUpdateMsgBean.class);
            // Applied only when the heat is positive and the message is for this same live id. A
            // trend of 0, or a message for another live, leaves the counter unchanged.
            if (trendUpdateMsgBean != null && livePlay != null
                    && trendUpdateMsgBean.trend > 0
                    && trendUpdateMsgBean.liveId == livePlay.getLiveId()) {
                hotNumText.setText(NumberFormatUtils.formatTenThousands(trendUpdateMsgBean.trend, true));
            }
        } else if ("changeSpeakingGoods".equals(holder.getUrl())) {
            LiveChangeSpeakingGoodsBean goodsBean = holder.parseJson(LiveChangeSpeakingGoodsBean.class);
            // Ignored until the goods list has loaded, since there is nothing to update before
            // then.
            if (goodsBean != null && goodsList != null) {
                int messageSort = goodsBean.getMessageSort();
                // A positive sort lower than the last applied one is stale and dropped. Example:
                // with speakingSort 5, a message sort of 3 is dropped and 7 is applied. A sort of
                // 0 always passes and resets speakingSort to 0, so the next positive sort is
                // accepted.
                if (messageSort > 0 && messageSort < speakingSort) {
                    return;
                }
                // An open dialog updates itself. Otherwise the change is written into goodsList,
                // so a dialog opened later shows it.
                if (goodsDialog != null && goodsDialog.isAdded()) {
                    goodsDialog.onSpeakingChanged(goodsBean);
                } else {
                    goodsList.changeSpeaking(goodsBean.getBigType(), goodsBean.getGoodsId(), goodsBean.getExplainStatus());
                }
                speakingSort = messageSort;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
        // After this, presenter responses no longer reach the fragment.
        presenter.destroy();
    }

    @Override
    public void onCouponIssued(LiveCouponBean couponBean) {
        couponView.bindCoupon(couponBean, livePlay.getTitle());
    }

    @Override
    public void onShopCartClick() {
        // Routes through GuestNavigator, which is handed openShoppingCart as the action to run.
        GuestNavigator.INSTANCE.route(3, this::openShoppingCart, false, null);
    }

    @Override
    public void onGoodsListUpdated(QueryLiveGoodsListBean bean) {
        // Stored as the current list for the bag button and speaking updates; the shown count now
        // comes from this response rather than from livePlay.
        this.goodsList = bean;
        if (bottomView != null) {
            bottomView.setShoppingBagCount(bean.getGoodsCount());
        }
        // An existing dialog is refreshed with the new list, whether or not it is showing.
        if (goodsDialog != null) {
            goodsDialog.refreshGoodsList(bean);
        }
    }

    /**
     * Builds a two-page adapter: position 0 is this fragment itself and position 1 is the empty
     * fragment, so swiping to page 1 shows the empty layout.
     */
    public void setupViewPager(FragmentManager fm, ViewPager viewPager){
        emptyFragment = new LivePlaySlideEmptyFragment();
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? LivePlaySlideFragment.this : emptyFragment;
            }
        });
    }

    @Override
    public void onInputClick() {
        if (messageFragment != null) {
            messageFragment.onInputClick();
        }
    }

    @Override
    public void onShareClick() {
        LiveShareHelper.showShareDialog(getActivity(), livePlay, false);
    }

    @Override
    public void onShoppingBagClick() {
        // Exceptions while building or showing the dialog, such as requireActivity on a detached
        // fragment, are logged rather than thrown.
        try {
            // Does nothing until the first goods list response has arrived.
            if (goodsList == null) {
                return;
            }
            // One dialog instance is reused, and later opens only swap in the current list.
            if (goodsDialog == null) {
                goodsDialog = LiveGoodsDialogFragment.newInstance(goodsList);
                goodsDialog.setEntryPage(getLiveTitle());
                goodsDialog.setCurrentPage(getPageName());
                goodsDialog.setLivePlayBean(livePlay);
            } else {
                goodsDialog.setGoodsListBean(goodsList);
            }
            goodsDialog.show(requireActivity().getSupportFragmentManager(), "liveGoodsListDialogFragment");
            Tracker.LiveTracker.trackLiveElementClick("商品icon", getLiveTitle(), getPageName());

            // Refetches after showing, so onGoodsListUpdated can refresh the open dialog with
            // fresh data.
            if (presenter != null && livePlay != null) {
                presenter.fetchGoodsList(livePlay.getLiveId());
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void refreshMessageList() {
        // Delegates to the message fragment's releaseResources, and does nothing before
        // onViewCreated has created that fragment.
        if(messageFragment != null){
            messageFragment.releaseResources();
        }
    }
}
