/*
 * Shows a single-item childcare tips card with a "latest" tab and a "hot" tab, fed by a
 * HomeLoreRes that the executor fetches and stores. Binding hides the card when there are no
 * latest tips. Otherwise it redraws the tabs, wires the clicks and reports exposure for the title,
 * tabs, icon and "more" link. updateTabs shows the first two tips of the selected list in fixed
 * text views and hands the rest to a rolling switcher. Each tip view gets a click listener that
 * plays the tip, and an exposure event whose module number encodes the tab and slot. Switching
 * tabs flips hotSelected and rebuilds the tip views.
 */
package com.ralvavan.niangaomama.synetro.component.childcare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroChildcareFlow2Binding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroCourseAudioTextView;
import com.ralvavan.niangaomama.synetro.component.childcare.widget.RollingViewSwitcher;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.garrorex.SyneTroUtils;

import app.adapter2.ItemListAdapter;

public class MicroChildCareAdapter extends BaseMicroAdapter<BaseMicroComponentBean, MicroChildCareViewHolder> {

    /**
     * Null until the executor's response arrives; hasNoLore keeps binding from using it before
     * then.
     */
    public HomeLoreRes homeLore;
    /**
     * Shared by updateTabs and the tab click handlers; false means the latest tab is shown.
     */
    public boolean hotSelected = false; // 最火

    public MicroChildCareAdapter(Context context, BaseMicroComponentBean microComponentBean) {
        super(context, microComponentBean);
        setSubscription(new MicroChildCareExecutor(this));
    }

    public void setHomeLore(HomeLoreRes homeLore) {
        this.homeLore = homeLore;
    }

    public void bindLoreItem(MicroCourseAudioTextView audioTextView, HomeLoreRes.LoreData loreData, int moduleType) {
        audioTextView.setData(loreData.getTitle(), loreData.getRelaId());
        // hotSelected is copied into the listener now, so a later tab switch does not change which
        // list an already-bound view plays from.
        audioTextView.setOnClickListener(new MicroChildCareLoreClickListener(loreData, homeLore, hotSelected) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                super.onClick(v);
                onViewDisplayed(moduleType, audioTextView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Reports exposure for every bound tip view, including each view the switcher's adapter
        // builds.
        exposeComponent(moduleType, SyneTroUtils.createLoreDataItem(loreData), audioTextView);
    }

    private void onHotIconClicked(MicroChildCareViewHolder holder) {
        RouterPostcards.navigateChildcare().navigation(context);
        onViewDisplayed(9, holder.binding.moreText);
    }

    private void onCourseIconClicked(MicroChildCareViewHolder holder) {
        RouterPostcards.navigateChildcare().navigation(context);
        onViewDisplayed(0, holder.binding.childcareTitleLayout);
    }

    private void selectLatestTab(MicroChildCareViewHolder holder) {
        onViewDisplayed(1, holder.binding.tabTimelineLayout);
        // Clicking the tab that is already selected only sends the click event; it does not
        // rebuild the views.
        if (hotSelected) {
            hotSelected = false;
            updateTabs(holder);
            toggleSwitcher(holder.binding.rollingSwitcher);
        }
    }

    private void selectHotTab(MicroChildCareViewHolder holder) {
        onViewDisplayed(2, holder.binding.tabHotLayout);
        if (!hotSelected) {
            hotSelected = true;
            updateTabs(holder);
            toggleSwitcher(holder.binding.rollingSwitcher);
        }
    }

    /**
     * Restarts a switcher that is already rolling so the new list starts over, and starts one that
     * is idle.
     */
    public final void toggleSwitcher(RollingViewSwitcher switcher) {
        if (switcher.isRolling()) {
            switcher.restartRolling();
        } else {
            switcher.startRolling();
        }
    }

    /**
     * Only the latest list is checked, so the card can show with an empty hot list.
     */
    public final boolean hasNoLore() {
        return homeLore == null || CollectionUtils.isCollectionEmpty(homeLore.getLoreData());
    }

    public final void updateTabs(MicroChildCareViewHolder holder) {
        holder.binding.tabTimelineLayout.setSelected(!hotSelected);
        holder.binding.tabHotLayout.setSelected(hotSelected);

        holder.binding.tabHotText.getPaint().setFakeBoldText(hotSelected);
        holder.binding.tabTimelineText.getPaint().setFakeBoldText(!hotSelected);

        holder.binding.hotBgImage.setVisibility(hotSelected ? View.VISIBLE : View.GONE);
        holder.binding.timelineBgImage.setVisibility(!hotSelected ? View.VISIBLE : View.GONE);

        // Click handlers are attached again on every updateTabs call, including each tab switch.
        RxHelper.viewClick(() -> selectLatestTab(holder), holder.binding.tabTimelineLayout);
        RxHelper.viewClick(() -> selectHotTab(holder), holder.binding.tabHotLayout);

        List<HomeLoreRes.LoreData> loreList;
        if (hotSelected) {
            // The lists are copied so that the shuffle below and the removals further down leave
            // homeLore's own lists unchanged.
            loreList = new ArrayList<>(homeLore.getHotLoreData());
        } else {
            loreList = new ArrayList<>(homeLore.getLoreData());
        }
        if (hotSelected) {
            // The hot list is shuffled anew on each rebuild, so its order can differ each time the
            // tab is shown.
            Collections.shuffle(loreList);
        }
        int loreSize = CollectionUtils.sizeOf(loreList);
        if (loreSize == 0) {
            holder.binding.audioTextView0.setVisibility(View.GONE);
            holder.binding.audioTextView1.setVisibility(View.GONE);
            holder.binding.rollingSwitcher.setVisibility(View.GONE);
        } else if (loreSize == 1) {
            // Module numbers depend on tab and slot: latest uses 3, 4 and 5 for the first, second
            // and rolling tips, while hot uses 6, 7 and 8.
            bindLoreItem(holder.binding.audioTextView0, loreList.get(0), hotSelected ? 6 : 3);
            holder.binding.audioTextView0.setVisibility(View.VISIBLE);

            holder.binding.audioTextView1.setVisibility(View.GONE);
            holder.binding.rollingSwitcher.setVisibility(View.GONE);
        } else if (loreSize >= 2) {
            bindLoreItem(holder.binding.audioTextView0, loreList.get(0), hotSelected ? 6 : 3);
            bindLoreItem(holder.binding.audioTextView1, loreList.get(1), hotSelected ? 7 : 4);

            holder.binding.audioTextView0.setVisibility(View.VISIBLE);
            holder.binding.audioTextView1.setVisibility(View.VISIBLE);

            // The switcher is shown only for a third tip onward; with five hot tips, tips one and
            // two go to fixed views as 6 and 7 and the other three roll as 8.
            if (loreSize >= 3) {
                holder.binding.rollingSwitcher.setVisibility(View.VISIBLE);
                List<HomeLoreRes.LoreData> rollingList = new ArrayList<>(loreList);
                // remove(Object) drops the first equal element, so these two calls strip the first
                // two positions and leave the tips from the third one on.
                rollingList.remove(loreList.get(0));
                rollingList.remove(loreList.get(1));
                holder.binding.rollingSwitcher.setAdapter(new ItemListAdapter<HomeLoreRes.LoreData>(context, rollingList) {
                    @Override
                    public View getView(Context context, View convertView, int position) {
                        MicroCourseAudioTextView audioTextView = new MicroCourseAudioTextView(context);
                        HomeLoreRes.LoreData loreData = getItem(position);
                        // hotSelected is read when the switcher builds each view, not when this
                        // adapter was created.
                        bindLoreItem(audioTextView, loreData, hotSelected ? 8 : 5);
                        return audioTextView;
                    }
                });
            } else {
                holder.binding.rollingSwitcher.setVisibility(View.GONE);
            }
        }
    }

    public void bindClickListeners(MicroChildCareViewHolder holder) {
        RxHelper.viewClick(() -> onHotIconClicked(holder), holder.binding.moreText);
        RxHelper.viewClick(() -> onCourseIconClicked(holder), holder.binding.childcareTitleLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroChildCareViewHolder holder, int position) {
        // The card collapses until tips arrive; the executor's notifyDataSetChanged triggers this
        // bind again.
        if (hasNoLore()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        updateTabs(holder);
        bindClickListeners(holder);
        String buriedPointId = ApiUrls.getBuriedPointId();
        // Module 0 is used for both the whole card and the title area, and module 9 for the "more"
        // link.
        exposeComponent(0, SyneTroUtils.createTitleUrlItem("育儿小知识组件", buriedPointId), holder.itemView);
        exposeComponent(1, SyneTroUtils.createTitleUrlItem("育儿小知识-最新", buriedPointId), holder.binding.tabTimelineLayout);
        exposeComponent(2, SyneTroUtils.createTitleUrlItem("育儿小知识-最火", buriedPointId), holder.binding.tabHotLayout);
        exposeComponent(0, SyneTroUtils.createTitleUrlItem("育儿小知识-图标", buriedPointId), holder.binding.childcareTitleLayout);
        exposeComponent(9, SyneTroUtils.createTitleUrlItem("育儿小知识-最火", buriedPointId), holder.binding.moreText);
    }

    @Override
    public int getItemCount() {
        // The component always has one card, even while it is hidden.
        return 1;
    }

    @NonNull
    @Override
    public MicroChildCareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LibraryMicroChildcareFlow2Binding binding = LibraryMicroChildcareFlow2Binding.inflate(getLayoutInflater(), parent, false);
        return new MicroChildCareViewHolder(binding);
    }
}
