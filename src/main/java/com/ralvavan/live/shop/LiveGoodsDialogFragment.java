/*
 * Shows a live room's goods in a dialog as up to two sections, courses and then mall goods, built
 * from a QueryLiveGoodsListBean. buildGoodsList runs from onViewCreated and from refreshGoodsList.
 * For each section it adds one title adapter and one single-goods item adapter per entry to
 * adapterList in display order, and also records each item adapter in adapterMap by LiveGoodsKey.
 * onSpeakingChanged uses the map to find the adapter for a speaking-change message. It flips that
 * adapter's checked state, scrolls to it, and unchecks the previous item through
 * currentSpeakingIndex. Item clicks come back through the KnowledgeFeedbackView callbacks, which
 * navigate and send tracking.
 */
package com.ralvavan.live.shop;

import listener.KnowledgeFeedbackView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.net.live.LiveGoodsKey;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;
import com.dorrotor.base_lib.net.live.im.LiveChangeSpeakingGoodsBean;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.live.base.BaseDialogFragment;
import com.ralvavan.live.shop.list.BaseGoodsItemAdapter;
import com.ralvavan.live.shop.list.GoodsColumnTitleAdapter;
import com.ralvavan.live.shop.list.KnowledgeItemAdapter;
import com.ralvavan.live.shop.list.MallItemAdapter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.trace.LiveRoomReporter;

import app.config.ApiUrls;
import app.guest.GuestNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.exposure2.Tracker;

public class LiveGoodsDialogFragment extends BaseDialogFragment implements KnowledgeFeedbackView {

    public LiveGoodsPresenter presenter;
    public QueryLiveGoodsListBean goodsListBean;
    /**
     * Rebuilt on every buildGoodsList. When two goods produce equal keys, the later one replaces
     * the earlier here, although both stay in adapterList.
     */
    public Map<LiveGoodsKey, BaseGoodsItemAdapter> adapterMap;
    /**
     * Holds the display order, title rows included, so indexes into this list match RecyclerView
     * positions.
     */
    public List<DelegateAdapter.Adapter> adapterList;
    /**
     * An index into adapterList, not a goods count. It stays 0 (the first title row) when no item
     * is speaking.
     */
    public int currentSpeakingIndex;
    /**
     * Passed to every item adapter as its read-only mode on each rebuild.
     */
    public boolean liveFlag = false;

    @Nullable
    public LivePlayBean livePlayBean;
    public String currentPage;
    public String entryPage;

    public View rootView;
    public RecyclerView recyclerView;

    public static LiveGoodsDialogFragment newInstance(QueryLiveGoodsListBean goodsListBean) {
        LiveGoodsDialogFragment fragment = new LiveGoodsDialogFragment();
        fragment.setGoodsListBean(goodsListBean);
        return fragment;
    }

    public void setLivePlayBean(LivePlayBean livePlayBean) {
        this.livePlayBean = livePlayBean;
    }

    public void setEntryPage(String entryPage) {
        this.entryPage = entryPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setGoodsListBean(QueryLiveGoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the host activity. It is used only for cart clicks, and delegateGoodsClick
        // checks it for null.
        presenter = new LiveGoodsPresenter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework adds the returned view itself.
        rootView = inflater.inflate(R.layout.live_fragment_live_goods_list, container, false);
        recyclerView = rootView.findViewById(R.id.rv_goods_list);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any click that reaches the root view dismisses the dialog.
        rootView.setOnClickListener(v -> onDismissClick(v));
        buildGoodsList(goodsListBean);
    }

    @SensorsDataInstrumented
    private void onDismissClick(View v) {
        // Allows dismissal even after the host has saved its state, where plain dismiss would not
        // be allowed.
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void buildGoodsList(QueryLiveGoodsListBean goodsListBean) {
        if (goodsListBean == null) {
            return;
        }

        adapterList = new ArrayList<>();
        currentSpeakingIndex = 0;

        // Counts goods only, across both sections. Item adapters therefore get positions 0,1,2,…
        // without the title rows.
        int position = 0;
        List<QueryLiveGoodsListBean.KnowledgeGoods> knowledgeGoodsList = goodsListBean.getKnowledgeGoods();
        adapterMap = new HashMap<>();
        if (!CollectionUtils.isCollectionEmpty(knowledgeGoodsList)) {
            // Section title labelled with the number of course entries.
            GoodsColumnTitleAdapter knowledgeTitleAdapter = new GoodsColumnTitleAdapter("课程", knowledgeGoodsList.size());
            adapterList.add(knowledgeTitleAdapter);
            for (int i = 0; i < knowledgeGoodsList.size(); i++) {
                QueryLiveGoodsListBean.KnowledgeGoods knowledgeGoods = knowledgeGoodsList.get(i);
                KnowledgeItemAdapter knowledgeItemAdapter = new KnowledgeItemAdapter(knowledgeGoods);
                knowledgeItemAdapter.setListener(this);
                knowledgeItemAdapter.setReadOnly(liveFlag);
                knowledgeItemAdapter.setPosition(position++);
                adapterMap.put(LiveGoodsKey.create(knowledgeGoods), knowledgeItemAdapter);
                adapterList.add(knowledgeItemAdapter);
                // After the increment, position equals the item's adapterList index because
                // exactly one title row comes first: with two courses the list is [title, k0, k1],
                // and a speaking k1 gives position 2, its index.
                if (knowledgeGoods.isSpeaking()) currentSpeakingIndex = position;
            }
        }

        List<QueryLiveGoodsListBean.MallGoods> mallGoodsList = goodsListBean.getMallGoods();
        if (!CollectionUtils.isCollectionEmpty(mallGoodsList)) {
            // Mall section title, labelled with the mall item count.
            GoodsColumnTitleAdapter knowledgeTitleAdapter = new GoodsColumnTitleAdapter("商品", mallGoodsList.size());
            adapterList.add(knowledgeTitleAdapter);
            for (int i = 0; i < mallGoodsList.size(); i++) {
                QueryLiveGoodsListBean.MallGoods mallGoods = mallGoodsList.get(i);
                MallItemAdapter mallItemAdapter = new MallItemAdapter(mallGoods);
                mallItemAdapter.setListener(this);
                mallItemAdapter.setReadOnly(liveFlag);
                // Continues the shared counter, so the first mall item's position comes right
                // after the last course.
                mallItemAdapter.setPosition(position++);
                adapterMap.put(LiveGoodsKey.create(mallGoods), mallItemAdapter);
                adapterList.add(mallItemAdapter);
                // Uses the index of the item just added, so title rows are counted whether or not
                // the course section is present.
                if (mallGoods.isSpeaking()) currentSpeakingIndex = adapterList.size() - 1;
            }
        }

        // A fresh layout manager and DelegateAdapter are built on every call, replacing any
        // previous ones on refresh.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity(), VirtualLayoutManager.VERTICAL);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapterList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        // Scrolls to the speaking item. With none speaking, the index is 0.
        recyclerView.smoothScrollToPosition(currentSpeakingIndex);
    }

    @Override
    public void onMallGoodsClick(QueryLiveGoodsListBean.MallGoods mallGoods) {
        // Opens the goods web page built from the goods and activity ids. The tracked name gets a
        // prefix when this goods is the one being presented.
        RouteHelper.buildWebPage(ApiUrls.goodsUrl(mallGoods.getGoodsId(), mallGoods.getActivityId())).navigation();
        String gName = mallGoods.getGoodsName();
        if (mallGoods.isSpeaking()) gName = "正在讲解商品_" + gName;
        Tracker.LiveTracker.trackLiveElementClick(gName, getEntryPage(), getCurrentPage());

        LiveRoomReporter.INSTANCE.reportLiveGoodsList(livePlayBean);
    }

    @Override
    public void onMallGoodsCartClick(QueryLiveGoodsListBean.MallGoods mallGoods) {
        // The cart action is handed to GuestNavigator with route code 3, and delegateGoodsClick is
        // passed as the callback.
        GuestNavigator.INSTANCE.route(3, () -> delegateGoodsClick(mallGoods), false, null);
    }

    private void delegateGoodsClick(QueryLiveGoodsListBean.MallGoods mallGoods) {
        if (presenter != null) {
            presenter.onClickShopCart(mallGoods);
        }
    }

    @Override
    public void onKnowledgeGoodsClick(QueryLiveGoodsListBean.KnowledgeGoods knowledgeGoods) {
        // Navigates by goods type, source type and id, with an empty string as the last argument.
        RouterPostcards.navigateKnowledgeByTypeDefault(knowledgeGoods.getGoodsType(),
                knowledgeGoods.getSourceType(),
                knowledgeGoods.getGoodsId(),
                "").navigation();
        String title = knowledgeGoods.getTitle();
        if (knowledgeGoods.isSpeaking()) title = "正在讲解商品_" + title;
        Tracker.LiveTracker.trackLiveElementClick(title, getEntryPage(), getCurrentPage());
    }

    public void refreshGoodsList(QueryLiveGoodsListBean goodsListBean) {
        // A null bean is ignored, and a bean equal to the current one skips the rebuild. Otherwise
        // the whole list is rebuilt and currentSpeakingIndex recomputed.
        if (goodsListBean != null && !goodsListBean.equals(this.goodsListBean)) {
            this.goodsListBean = goodsListBean;
            buildGoodsList(goodsListBean);
        }
    }

    public void onSpeakingChanged(LiveChangeSpeakingGoodsBean liveChangeSpeakingGoodsBean) {
        if (liveChangeSpeakingGoodsBean != null) {
            // The key built from the change message must equal the key built from the goods for
            // the lookup to find its adapter. A message for goods not in the list does nothing.
            LiveGoodsKey goodsKey = LiveGoodsKey.create(liveChangeSpeakingGoodsBean);
            BaseGoodsItemAdapter adapter = adapterMap.get(goodsKey);
            if (adapter != null) {
                // Rebinds only when the checked state actually changes. Position 0 is relative to
                // this single-goods adapter.
                if (adapter.isChecked() != liveChangeSpeakingGoodsBean.isSpeaking()) {
                    adapter.setChecked(liveChangeSpeakingGoodsBean.isSpeaking());
                    adapter.notifyItemChanged(0);
                }

                if (liveChangeSpeakingGoodsBean.isSpeaking()) {
                    // Gives the adapterList index, title rows included, which is the same scale as
                    // currentSpeakingIndex and the RecyclerView positions.
                    int index = adapterList.indexOf(adapter);
                    recyclerView.smoothScrollToPosition(index);

                    // Unchecks the previous speaking item when the entry at the old index is a
                    // goods adapter, then moves currentSpeakingIndex to the new item.
                    if (index != currentSpeakingIndex) {
                        // When nothing was speaking, currentSpeakingIndex is 0, a title row, which
                        // fails the instanceof check, so nothing gets unchecked.
                        DelegateAdapter.Adapter lastSpeakingAdapter = adapterList.get(currentSpeakingIndex);
                        if (lastSpeakingAdapter instanceof BaseGoodsItemAdapter) {
                            BaseGoodsItemAdapter baseGoodsAdapter = (BaseGoodsItemAdapter) lastSpeakingAdapter;
                            baseGoodsAdapter.setChecked(false);
                            baseGoodsAdapter.notifyItemChanged(0);
                        }
                        currentSpeakingIndex = index;
                    }
                }
            }
        }
    }

    public String getCurrentPage() {
        // Falls back to the live room page label when the page name is null or empty; getEntryPage
        // below does the same for the entry page.
        return TextUtils.isEmpty(currentPage) ? "直播间页" : currentPage;
    }

    public String getEntryPage() {
        return TextUtils.isEmpty(entryPage) ? "直播间页" : entryPage;
    }
}
