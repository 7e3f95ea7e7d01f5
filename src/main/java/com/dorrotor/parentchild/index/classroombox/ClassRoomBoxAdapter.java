/*
 * Supplies a vlayout-based list with at most one row: a classroom box card holding early-learning
 * panels and a math panel. The caller stores state with setBoxData and setForceShow. getItemCount
 * turns that state into a row count of 0 or 1. onBindViewHolder then shows each panel whose part
 * of ClassRoomBoxData has content and hides the others.
 */
package com.dorrotor.parentchild.index.classroombox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes;
import com.dorrotor.parentchild.index.base.BaseParentChildAdapter;
import com.ralvavan.niangaomama.R;

import pelroria.EarlyBoughtListener;
import pelroria.EarlyNotBoughtListener;

public class ClassRoomBoxAdapter extends BaseParentChildAdapter<ClassRoomBoxVH> {
    public ClassRoomBoxData boxData;
    /**
     * When true, the row is counted even if boxData is null or has no content. The default is
     * false.
     */
    public boolean forceShow = false;

    public ClassRoomBoxAdapter(Context context) {
        super(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper is enough because the adapter yields no more than one row.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        try {
            // This parses as (boxData != null && boxData.hasBox()) || forceShow, so forceShow
            // alone gives one row. For example, boxData null with forceShow true returns 1, and
            // boxData null with forceShow false returns 0.
            return boxData != null && boxData.hasBox() || forceShow ? 1 : 0;
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }


    @Override
    @NonNull
    public ClassRoomBoxVH onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.parentchild_component_classroom, parent, false);
        return new ClassRoomBoxVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassRoomBoxVH holder, int position) {
        // Any exception during binding is printed and swallowed, so panels keep whatever
        // visibility they had when the throw happened.
        try {
            if (boxData.hasPelroRia()) {
                SyneTroEarlyLearningRes data = boxData.getEarlyData();
                // An isBuy value of exactly 1 selects the bought panel. Any other value, such as 0
                // or 2, selects the not-bought panel.
                boolean showBuyView = data.getIsBuy() == 1;
                if (showBuyView) {
                    holder.earlyBuyView.bindData(data);
                    holder.earlyBuyView.setViewTracker(new EarlyBoughtListener());
                    holder.earlyBuyView.setTitleVisible(true);

                } else {
                    holder.earlyNotBuyView.setData(data);
                    holder.earlyNotBuyView.setViewTracker(new EarlyNotBoughtListener());
                    holder.earlyBuyView.setTitleVisible(true);
                }
                // After these two calls exactly one of the two early-learning panels is visible.
                holder.earlyBuyView.setVisibility(showBuyView ? View.VISIBLE : View.GONE);
                holder.earlyNotBuyView.setVisibility(showBuyView ? View.GONE : View.VISIBLE);
            } else {
                holder.earlyBuyView.setVisibility(View.GONE);
                holder.earlyNotBuyView.setVisibility(View.GONE);
            }
            if (boxData.hasMath()) {
                holder.mathView.bind(boxData.getMathData());
                holder.mathView.setVisibility(View.VISIBLE);
            } else {
                holder.mathView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This only stores the reference and does not refresh the list; the caller must notify the
     * adapter for a new row count or binding to appear.
     */
    public void setBoxData(ClassRoomBoxData boxData) {
        this.boxData = boxData;
    }


    /**
     * 强制展示 默认不展示
     *
     * @param forceShow 是否强制展示
     */
    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }
}
