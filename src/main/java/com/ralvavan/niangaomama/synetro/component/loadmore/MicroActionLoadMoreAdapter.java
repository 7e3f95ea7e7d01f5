/*
 * Shows a single-row "load more" footer under an action list, laid out by a vlayout
 * LinearLayoutHelper. getItemCount decides whether the row exists: one row while the bean allows
 * more and nothing has been loaded yet, and otherwise, in the AI variant, one row once the paired
 * adapter's loadFinished LiveData is true. A plain click calls onReset on the paired list adapter
 * and hides the footer. An AI click opens the bean's more link instead. The AI variant is chosen
 * by the bean type "actionListAI". It relies on the bean being a MicroActionListBeanV2 and the
 * paired adapter being a MicroActionListAdapterAI, since both are cast without checks.
 */
package com.ralvavan.niangaomama.synetro.component.loadmore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.synetro.BaseMicroActionListLoadMoreBean;
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.action_ai.MicroActionListAdapterAI;
import com.ralvavan.niangaomama.synetro.component.actionv2.MicroActionListBeanV2;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import click.ThrottledClickListener;

import app.garrorex.SyneTroUtils;

public class MicroActionLoadMoreAdapter extends BaseMicroAdapter<BaseMicroComponentBean, MicroActionLoadMoreViewHolder> {
    /**
     * Set to true by the first plain click. After that, getItemCount skips its first branch, so a
     * plain footer drops to zero rows. Nothing in this class sets it back to false.
     */
    public boolean hasLoadedMore;
    public final BaseMicroActionListLoadMoreBean loadMoreBean;
    /**
     * Raw-typed partner adapter. Its onReset runs on a plain click, and in AI mode it is cast to
     * MicroActionListAdapterAI here and in getItemCount.
     */
    public final BaseMicroAdapter actionListAdapter;
    public final boolean isActionListAi;
    /**
     * One wrapped drawable shared by every bound holder, so the tint set in onBindViewHolder
     * applies to that one instance. It stays null outside AI mode or when the resource does not
     * resolve.
     */
    public Drawable arrowDrawable;

    @SuppressLint("NotifyDataSetChanged")
    public MicroActionLoadMoreAdapter(Context context, BaseMicroActionListLoadMoreBean loadMoreBean, BaseMicroAdapter actionListAdapter) {
        super(context, loadMoreBean);
        this.actionListAdapter = actionListAdapter;
        this.loadMoreBean = loadMoreBean;
        // Calling equals on the literal keeps a null type from throwing; a null type just means
        // plain mode.
        this.isActionListAi = "actionListAI".equals(loadMoreBean.getType());
        if (isActionListAi) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.library_micro_layout_recycler_item_seaview_more_arrow);
            if (drawable != null) {
                // The drawable is wrapped with DrawableCompat so that the later setTint call can
                // recolour it.
                arrowDrawable = DrawableCompat.wrap(drawable);
            }
            // The LiveData is observed only when the context is a LifecycleOwner. Otherwise the
            // footer appears only when something else triggers a refresh and getItemCount reads
            // the current value.
            if (context instanceof LifecycleOwner) {
                ((MicroActionListAdapterAI) actionListAdapter).loadFinished.observe((LifecycleOwner) context, this::onAiLoadingChanged);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onAiLoadingChanged(Boolean loadFinished) {
        // Null-safe unboxing. A false value triggers no refresh, so the footer stays until another
        // refresh happens.
        if (loadFinished != null && loadFinished) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MicroActionLoadMoreViewHolder holder, int position) {
        // Stays null in plain mode, which makes the click handler and the exposure call skip their
        // AI branches.
        MicroActionListBeanV2 moreActionBean = null;
        if (isActionListAi) {
            moreActionBean = (MicroActionListBeanV2) loadMoreBean;
            holder.loadMoreText.setText("加载更多");
            int textColor = context.getColor(R.color.base_6B4328);
            holder.loadMoreText.setTextColor(textColor);
            if (arrowDrawable != null) {
                // 设置颜色
                arrowDrawable.setTint(textColor);
                holder.arrowView.setImageDrawable(arrowDrawable);
            }
        }
        // An effectively final copy that the anonymous listener can capture.
        MicroActionListBeanV2 finalMoreActionBean = moreActionBean;
        // The listener is replaced on every bind, so a recycled holder never keeps a stale
        // handler.
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onThrottledClick(View v) {
                if (isActionListAi && null != finalMoreActionBean) {
                    MicroImageBean micrHomeImageBean = SyneTroUtils.createImageItem(finalMoreActionBean.getMoreLink(), "LINK");
                    SyneTroUtils.navigateToImage(MicroActionLoadMoreAdapter.this, micrHomeImageBean);
                    // Reports the view with the bean's own position after navigating. The early
                    // return skips the reset path.
                    onViewDisplayed(finalMoreActionBean.getPosition(), holder.itemView);
                    return;
                }
                // The order matters: the list is reset first, then the flag is set, and only then
                // does notifyDataSetChanged re-query getItemCount, which now returns 0 in plain
                // mode.
                actionListAdapter.onReset();
                hasLoadedMore = true;
                notifyDataSetChanged();
            }
        });
        // Called on every AI bind, with a more-item built from the same link that a click would
        // open.
        if (isActionListAi && moreActionBean != null) {
            exposeComponent(moreActionBean.getPosition(), SyneTroUtils.createMoreItem(moreActionBean.getMoreLink(), null), holder.itemView);
        }
    }

    @NonNull
    @Override
    public MicroActionLoadMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_load_more, parent, false);
        return new MicroActionLoadMoreViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Example: showLoadMore true, canShowMore true and hasLoadedMore false gives 1. After a
        // click, an AI footer gives 1 only while loadFinished is true, and a plain footer gives 0.
        if (loadMoreBean.showLoadMore() && loadMoreBean.canShowMore() && !hasLoadedMore) {
            return 1;
        }
        if (isActionListAi) {
            Boolean loadFinished = ((MicroActionListAdapterAI) actionListAdapter).loadFinished.getValue();
            return (loadFinished != null && loadFinished) ? 1 : 0;
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        BaseLayoutHelper baseLayoutHelper = new LinearLayoutHelper();
        // The bean's border colour becomes the section background. If it cannot be parsed, the
        // fixed fallback colour is used. The helper is also stored in the inherited layoutHelper
        // field.
        int bgColor = ColorUtils2.parseColorOr(loadMoreBean.getBorderColor(), 0xfff5f7fa);
        baseLayoutHelper.setBgColor(bgColor);
        this.layoutHelper = baseLayoutHelper;
        return baseLayoutHelper;
    }
}
