/*
 * Shows a single weekly-book row whose data comes from the executor registered as this adapter's
 * subscription. The executor stores the response with setWeekBookRes and triggers a rebind.
 * Binding hides the row when there is no data. Otherwise it shows the guide, installs a
 * PileLayout6 adapter over the response list, and wires the more button. The pile adapter maps the
 * layout's indexes, which can fall outside the list range, onto list positions by modulo. It binds
 * each item, reports exposures, and opens book detail on click.
 */
package com.ralvavan.niangaomama.synetro.component.weekbook.style_b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.config.ApiUrls;
import app.garrorex.SyneTroUtils;
import click.ThrottledClickListener;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroRootNodeBean;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.weekbook.style_b.pile_layout.PileLayout6;
import com.ralvavan.niangaomama.synetro.component.weekbook.style_b.widget.PileItemView;

import java.util.List;

public class MicroWeekBookAdapter extends BaseMicroAdapter<BaseMicroComponentBean, MicroWeekBookVH> {

    /**
     * Kept in its own field for inflating rows and for navigation targets.
     */
    public final Context context;
    /**
     * Null until the executor delivers a response.
     */
    public WeekBookRes weekBookRes;

    public MicroWeekBookAdapter(Context context, BaseMicroComponentBean componentData) {
        super(context, componentData);
        this.context = context;
        // The executor set here fetches the weekly book data and writes it back through
        // setWeekBookRes.
        setSubscription(new MicroWeekBookExecutor(this));
    }

    @Override
    public void onBindViewHolder(@NonNull MicroWeekBookVH holder, int position) {

        try {
            // The row is hidden rather than removed, because the item count stays 1 either way.
            if(weekBookRes == null || CollectionUtils.isCollectionEmpty(weekBookRes.getResponseList())){
                holder.itemView.setVisibility(View.GONE);
                return;
            }

            holder.itemView.setVisibility(View.VISIBLE);

            //引导页
            holder.guideContainer.showGuide(componentData.getGuideTextKey(), componentData.getGuideText());

            final List<WeekBookRes.ResponseListItem> responseList = weekBookRes.getResponseList();
            // Captured at bind time. wrapIndex divides by it, and the empty check above keeps it
            // above 0.
            final int count = responseList.size();
            holder.pileLayout.setAdapter(new PileLayout6.Adapter(){
                @Override
                public int getItemCount() {
                    return count;
                }

                @Override
                public void onDisplaying(int currentIndex, PileItemView view) {
                    try {
                        int childCount = holder.pileLayout.getChildCount();
                        ViewGroup pileLayout = holder.pileLayout;
                        // If no child carries the tag currentIndex, indexOfChild returns -1.
                        int index = pileLayout.indexOfChild(pileLayout.findViewWithTag(currentIndex));

                        for (int i = 0; i < childCount; i++) {
                            View child = holder.pileLayout.getChildAt(i);
                            if(child instanceof PileItemView){
                                ((PileItemView) child).setIgnoreExposure(i < (index - 1) || i > (index + 4));
                            }
                        }

                    } catch (Exception e) {
                        NLog.e(e);
                    }
                }

                @Override
                public void bindView(View retView, int index) {
                    super.bindView(retView, index);
                    try {
                        //根据position找到对应的数据
                        int realPosition = wrapIndex(index);
                        WeekBookRes.ResponseListItem responseListItem = responseList.get(realPosition);
                        ((PileItemView) retView).bindItem(responseListItem, realPosition == 0);

                        // Each item is exposed under its real list position, not under the raw
                        // layout index.
                        exposeComponent(realPosition, SyneTroUtils.createWeekBookItem(responseListItem), retView);
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                }

                /**
                 * 具体显示的View点击
                 */
                @Override
                public void onItemClick(View view, int index) {
                    super.onItemClick(view, index);
                    int realPosition = wrapIndex(index);
                    WeekBookRes.ResponseListItem responseListItem = responseList.get(realPosition);
                    RouterPostcards.navigateBookDetail(responseListItem.getCourseId(), responseListItem.getCategoryId()).navigation(context);
                    // The click is reported as a display at the item's real list position.
                    onViewDisplayed(realPosition, view);
                }

                /**
                 * 包裹index值
                 */
                private int wrapIndex(int index){
                    // Example: with count 5, index -2 gives -2 % 5 = -2, which becomes 3 after
                    // adding 5. Index 7 gives 2.
                    int retIndex = index % count;
                    if(retIndex < 0){
                        retIndex += count;
                    }
                    return retIndex;
                }

            });

            //更多
            holder.moreButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    RouterPostcards.navigateBookshelf().navigation(context);
                    // The more click is reported at position 0.
                    onViewDisplayed(0, holder.moreButton);
                }
            });

            //空模块的曝光
            exposeComponent(-1, new MicroRootNodeBean(), holder.itemView);
            //更多曝光
            exposeComponent(position, SyneTroUtils.createMoreItem(ApiUrls.weekBookUrl(),"每周听本书-全部"), holder.moreButton);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @NonNull
    @Override
    public MicroWeekBookVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_weekbox_styleb, parent, false);
        return new MicroWeekBookVH(itemView);
    }


    /**
     * Does not notify by itself; the executor calls notifyDataSetChanged right after.
     */
    public void setWeekBookRes(WeekBookRes weekBookRes) {
        this.weekBookRes = weekBookRes;
    }

    @Override
    public int getItemCount() {
        // One row, whether or not data has arrived; the bind hides it when empty.
        return 1;
    }
}
