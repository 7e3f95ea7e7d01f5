/*
 * Shows one item with up to two baby-guide rows, filled from a list that arrives later. The
 * executor set in the constructor loads the guides, passes them to setGuides and calls
 * notifyDataSetChanged. Before that the list is null and both rows stay hidden. Each filled row
 * gets a title, a colored tag label and a click listener, and is registered for exposure at
 * position 0.
 */
package com.ralvavan.niangaomama.synetro.component.babyguidelist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.synetro.MicroBabyGuideBean;
import com.dorrotor.base_lib.synetro.MicroRootNodeBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class MicroBabyGuideListAdapter extends BaseMicroAdapter<MicroBabyGuideListBean, MicroBabyGuideListVH> {

    /**
     * Null until the executor delivers; only the first two entries are ever read.
     */
    List<MicroBabyGuideBean> guides;

    public MicroBabyGuideListAdapter(Context context, MicroBabyGuideListBean microAlbumBean) {
        super(context, microAlbumBean);
        // Loading is left to the executor registered here; nothing is fetched in this constructor.
        setAsyncDataExecutor(new MicroBabyGuideListExecutor(this));
    }

    @NonNull
    @Override
    public MicroBabyGuideListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_baby_guide_list, parent, false);
        return new MicroBabyGuideListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroBabyGuideListVH holder, int position) {
        if (CollectionUtils.isEmpty(guides)) {
            holder.rl1.setVisibility(View.GONE);
            holder.rl2.setVisibility(View.GONE);
        } else if (guides.size() == 1) {
            holder.rl1.setVisibility(View.GONE);
            holder.rl2.setVisibility(View.VISIBLE);
            setData(holder.rl2, holder.tvTitle2, holder.tvLabel2, guides.get(0));
        } else {
            holder.rl1.setVisibility(View.VISIBLE);
            holder.rl2.setVisibility(View.VISIBLE);
            setData(holder.rl1, holder.tvTitle1, holder.tvLabel1, guides.get(0));
            setData(holder.rl2, holder.tvTitle2, holder.tvLabel2, guides.get(1));
        }
        // The whole item is also registered for exposure, with position -1 and an empty root node.
        initExposure(-1, new MicroRootNodeBean(), holder.itemView);
    }

    private void setData(RelativeLayout rl, TextView title, TextView label, MicroBabyGuideBean guide) {
        // A null guide leaves the row's earlier text, label and listener in place.
        if (guide == null) {
            return;
        }

        title.setText(guide.getTitle());
        label.setText(guide.isHotTag() ? "热门" : "新知");
        // mutate() gives this label its own drawable state, so setting the color does not change
        // other views that use the same shape resource.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.base_shape_light_corner_rectangle).mutate();
        // Hot-tagged guides use one color and all others the second, matching the two label texts
        // above.
        drawable.setColor(ContextCompat.getColor(context, guide.isHotTag() ? R.color.base_FF2266 : R.color.base_00BBBB));
        label.setBackground(drawable);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroNodeUtil.onMicroBabyGuideClick(guide);
                // Both rows record clicks and exposure at position 0, so the records do not say
                // which row was used.
                recordExViewClick(0, rl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initExposure(0, guide, rl);
    }

    public void setGuides(List<MicroBabyGuideBean> guides) {
        this.guides = guides;
    }

    @Override
    public int getItemCount() {
        // Always one item, even with no guides; that item then shows neither row.
        return 1;
    }
}
