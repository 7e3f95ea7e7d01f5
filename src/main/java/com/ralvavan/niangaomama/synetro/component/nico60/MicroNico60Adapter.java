/*
 * Shows a single-row component that lists lore items in a three-column grid under an optional
 * title, and opens list pages from an item or from a "more" area. The constructor registers a
 * MicroNico60Executor as the subscription, and its results land in loreRes through setLoreRes.
 * onBindViewHolder reads that field to decide whether to hide the row or bind it. The view holder
 * owns the inner grid adapter and calls back into this adapter for navigation and exposure
 * reporting.
 */
package com.ralvavan.niangaomama.synetro.component.nico60;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import app.config.ApiUrls;

import java.util.List;

import app.garrorex.SyneTroUtils;

/**
 * 微页面60s
 */
public class MicroNico60Adapter extends BaseMicroAdapter<BaseMicroComponentBean, MicroNico60Adapter.MicroNico60VH> {
    /**
     * Null until a response is stored; it is public and is also reached through the getter and
     * setter below.
     */
    public HomeLoreRes loreRes;

    public MicroNico60Adapter(Context context, BaseMicroComponentBean componentData) {
        super(context, componentData);

        setSubscription(new MicroNico60Executor(this, componentData));
    }

    @NonNull
    @Override
    public MicroNico60VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.library_nico60, parent, false);
        return new MicroNico60VH(rootView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroNico60VH holder, int position) {
        // With no response or an empty list, the single row is collapsed to GONE rather than
        // removed, since getItemCount still returns 1.
        if (loreRes == null || CollectionUtils.isCollectionEmpty(loreRes.getLoreVOList())) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // A null or empty alias leaves the title view showing whatever text it already had.
        String alias = componentData.getComponentNameAlias();
        if (alias != null && !alias.isEmpty()) {
            holder.titleView.setText(alias);
        }
        holder.bind(loreRes.getLoreVOList());
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void openMoreList() {
        // Unlike openItemDetail, this passes false, an empty content id, 1 and no item, and falls
        // back to empty strings when componentData is null.
        RouterPostcards.navigateNico60ListWithTitle(true,
                false,
                null,
                0,
                "",
                1,
                null,
                componentData != null ? componentData.getVideoType() : "",
                componentData != null ? componentData.getComponentNameAlias() : "").navigation(context);

    }

    public void openItemDetail(HomeLoreRes.LoreVOListItem listItem) {
        String contentId = listItem.getContentId();
        RouterPostcards.navigateNico60ListWithTitle(true,
                true,
                null,
                0,
                contentId,
                0,
                listItem,
                componentData != null ? componentData.getVideoType() : "",
                componentData != null ? componentData.getComponentNameAlias() : "").navigation(context);

    }

    public HomeLoreRes getLoreRes() {
        return loreRes;
    }

    public void setLoreRes(HomeLoreRes loreRes) {
        this.loreRes = loreRes;
    }


    /**
     * The grid, its adapter and its decoration are set up once per holder, so rebinding only swaps
     * the item list.
     */
    public static class MicroNico60VH extends RecyclerView.ViewHolder {
        @NonNull
        public final MicroNico60ItemAdapter itemAdapter;
        @NonNull
        public final LinearLayout llAll;
        @NonNull
        public final View rootView;
        public final TextView titleView;
        public final MicroNico60Adapter adapter;

        public MicroNico60VH(@NonNull View itemView, MicroNico60Adapter adapter) {
            super(itemView);
            this.adapter = adapter;
            RecyclerView rv = itemView.findViewById(R.id.rv);
            // Nested scrolling is switched off so the inner grid does not scroll on its own inside
            // the outer list.
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            itemAdapter = new MicroNico60ItemAdapter(adapter);
            rv.setAdapter(itemAdapter);
            // The 6 dp spacing is converted to pixels for a 3-span grid, matching the span count
            // given to the layout manager.
            rv.addItemDecoration(new MicroNico60ItemDecoration(ScreenUtils.intDpToPx(6), 3));
            llAll = itemView.findViewById(R.id.ll_all);
            rootView = itemView.findViewById(R.id.ll_root);
            titleView = itemView.findViewById(R.id.nico_60s_title);
        }

        public void bind(List<HomeLoreRes.LoreVOListItem> listItems) {
            if (itemAdapter != null) {
                itemAdapter.setItems(listItems);
            }
            // The click handler and the exposure report are set again on every bind.
            RxHelper.viewClick(() -> openMore(), llAll);

            adapter.exposeComponent(0,SyneTroUtils.createMoreItem(ApiUrls.baseUrl() + "gm60Second/detail", "糕妈60查看更多"),rootView);
        }


        private void openMore() {
            try {
                adapter.openMoreList();
                // This is reported after navigation, so if openMoreList throws, the catch logs the
                // error and this call is skipped.
                adapter.onViewDisplayed(0, rootView);
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }


}
