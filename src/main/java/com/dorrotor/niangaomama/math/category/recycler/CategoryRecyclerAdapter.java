/*
 * Shows the lessons of one category course as cards in a RecyclerView, with an optional trailing
 * card that leads to the next category. setData must run before the list is bound: it stores the
 * course, its stage index and the course's data list, which getItemCount, onBindViewHolder and the
 * bind helpers all read. Binding picks the lesson card or the next card by position. For a lesson
 * it turns purchase and lesson status into a learnType code that bindLearnState styles and hands
 * to the holder; for the next card it hands over a status, and the holder's click handler acts on
 * either.
 */
package com.dorrotor.niangaomama.math.category.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.MathCategoryDataListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

import app.category.view.CategoryListener;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import elsarix.ElsaRixCategoryUtil;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerViewHolder> {

    public final Context context;
    /**
     * Same list as categoryCourse.getDataList() after setData; null until then, which makes
     * getItemCount return 0.
     */
    public List<MathCategoryDataListBean> categoryList;
    public CategoryCourseBean categoryCourse;
    public final CategoryListener listener;
    /**
     * Position passed to setData; updateLockState asks for the star of stageIndex + 1 when the
     * next card is unlocked.
     */
    public int stageIndex;

    public CategoryRecyclerAdapter(Context context, CategoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces all three binding inputs without notifying the adapter, so the caller has to
     * refresh it afterwards; categoryCourse is dereferenced and cannot be null.
     */
    public void setData(CategoryCourseBean categoryCourse, int position) {
        this.categoryCourse = categoryCourse;
        this.stageIndex = position;
        this.categoryList = categoryCourse.getDataList();
    }

    @NonNull
    @Override
    public CategoryRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets the shared listener so its taps reach the screen without going back
        // through the adapter.
        View itemView = LayoutInflater.from(context).inflate(R.layout.math_category_recycler_item, parent, false);
        return new CategoryRecyclerViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryRecyclerViewHolder holder, int position) {

        // The holder's click handler reads level type, category name and purchase state from this
        // bean, so it is set on every bind, for both card kinds.
        if (categoryCourse != null) {
            holder.setCourseBean(categoryCourse);
        }

        // Positions past the end of a non-empty list can only be the extra slot getItemCount adds;
        // e.g. 3 lessons plus a next category with id 7 give 4 items, and position 3 binds the
        // next card.
        if (!CollectionUtils.isCollectionEmpty(categoryList)) {
            if (position >= categoryList.size()) {
                // Both containers are toggled on every bind because a recycled holder may have
                // shown the other card last time.
                holder.itemContainer.setVisibility(View.GONE);
                holder.nextContainer.setVisibility(View.VISIBLE);
                bindNextCard(holder);

            } else {
                holder.itemContainer.setVisibility(View.VISIBLE);
                holder.nextContainer.setVisibility(View.GONE);
                bindItem(holder, categoryList.get(position));
            }
        } else {
            // With an empty list getItemCount is 1 only when a next category with a non-zero id
            // exists, so the single position here is the next card.
            if (categoryCourse != null && categoryCourse.getNextCategory() != null) {
                holder.itemContainer.setVisibility(View.GONE);
                holder.nextContainer.setVisibility(View.VISIBLE);
                bindNextCard(holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (categoryList == null) {
            return 0;
        }

        // A next category earns its extra slot only with a non-zero id; with id 0 three lessons
        // give 3 items, not 4.
        if (categoryCourse.getNextCategory() != null && categoryCourse.getNextCategory().getCategoryId() != 0) {
            return categoryList.size() + 1;
        }
        return categoryList.size();
    }

    public final void bindNextCard(CategoryRecyclerViewHolder holder) {

        // Locked with status 0 while fewer lessons are learned than the course holds, whatever the
        // next category's own status; e.g. 2 learned of 3 gives the lock and status 0.
        if (categoryCourse.getLearnedCount() < categoryCourse.getDataList().size()) {
            updateLockState(holder, true);
            holder.setNextStatus(0);
        } else if (categoryCourse.getNextCategory() != null) {
            int status = categoryCourse.getNextCategory().getStatus();
            // Statuses 1 and 2 show the lock and 3 shows the unlocked star; any other status
            // leaves both icons as this holder last drew them, though the status is still stored
            // for clicks.
            if (status == 1 || status == 2) {
                updateLockState(holder, true);
            } else if (status == 3) {
                updateLockState(holder, false);
            }
            holder.setNextStatus(status);
        } else {
            // Reached when every lesson is learned but no next category is set.
            holder.setNextStatus(0);
        }
    }

    public final void updateLockState(CategoryRecyclerViewHolder holder, boolean isLock) {
        if (isLock) {
            holder.nextIcon.setImageResource(R.drawable.math_need_open_category);
        } else {
            // The unlocked icon is a star drawable resolved from the course's level type and the
            // following stage, e.g. stageIndex 0 asks for stage 1.
            int next_star = ElsaRixCategoryUtil.getInstance().getElsaRixStarResId2(
                    categoryCourse.getLevelType(), stageIndex + 1);
            holder.nextIcon.setImageResource(next_star);
        }
        holder.nextTextIcon.setImageResource(
                isLock ? R.drawable.math_need_open_text : R.drawable.math_has_open_text);
    }

    public final void bindItem(CategoryRecyclerViewHolder holder, MathCategoryDataListBean item) {
        // A null cover becomes an empty URL so the resize helper always gets a string; the width
        // requested is 163 dp converted to pixels.
        String coverImage = item.getFrontCover() != null ? item.getFrontCover() : "";
        ImageLoader.with(context)
                .load(ImageUrlUtils.resizeImageWidth(coverImage, ScreenUtils.intDpToPx(163)))
                .apply(ImageOptions.defaultOptions(context))
                .into(holder.coverImage);

        holder.titleText.setText(item.getTitle());
        holder.subtitleText.setText(item.getSubTitle());

        // Not bought: trial lessons map status 1 to learned (1), 3 to not yet open (5) and any
        // other status to trial (2); non-trial lessons all get buy-now (3).
        if (!categoryCourse.isBuy()) {
            if (item.isTryOut()) {
                if (item.getStatus() == 1) {
                    bindLearnState(item, holder, 1, false);
                } else if (item.getStatus() == 3) {
                    bindLearnState(item, holder, 5, false);
                } else {
                    bindLearnState(item, holder, 2, false);
                }
            } else {
                bindLearnState(item, holder, 3, false);
            }
        } else {
            // Bought: statuses 1, 2 and 3 map to codes 1, 4 and 5; any other status binds no learn
            // state, so the holder keeps the learnType, views and click target from its previous
            // binding.
            if (item.getStatus() == 1) {
                bindLearnState(item, holder, 1, true);
            } else if (item.getStatus() == 2) {
                bindLearnState(item, holder, 4, true);
            } else if (item.getStatus() == 3) {
                bindLearnState(item, holder, 5, true);
            }
        }
    }

    /**
     * @param learnType
     * 1：已学习
     * 2：试学
     * 3：立即购买
     * 4：进入学习
     * 5:尚未开课
     */
    public final void bindLearnState(MathCategoryDataListBean item, CategoryRecyclerViewHolder holder, int learnType, boolean isBuy) {
        // isBuy selects the yellow palette for bought courses and the blue one otherwise; code 2
        // is handled only when not bought and code 4 only when bought, and an unmatched pair
        // changes no views but still reaches setItem.
        if (isBuy) {
            if (learnType == 1) {
                holder.learnText.setVisibility(View.GONE);
                holder.learnTick.setVisibility(View.VISIBLE);
                holder.learnTick.setImageResource(R.drawable.math_category_has_learn_yellow_tick);
                holder.learnBackground.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.math_category_learn_open_bg));
                holder.coverMask.setVisibility(View.GONE);
            } else if (learnType == 4) {
                holder.learnText.setVisibility(View.VISIBLE);
                holder.learnTick.setVisibility(View.GONE);
                holder.learnText.setText("进入学习");
                holder.learnText.setTextColor(ContextCompat.getColor(context,
                        R.color.base_ffa14c0d));
                holder.learnBackground.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.math_category_learn_open_bg));
                holder.coverMask.setVisibility(View.GONE);
            } else if (learnType == 5) {
                holder.learnText.setVisibility(View.VISIBLE);
                holder.learnTick.setVisibility(View.GONE);
                holder.learnText.setText("尚未开课");
                holder.learnText.setTextColor(ContextCompat.getColor(context,
                        R.color.base_999999));
                holder.learnBackground.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.math_category_learn_unopen_bg));
                holder.coverMask.setVisibility(View.VISIBLE);
            }
        } else {
            if (learnType == 1) {
                holder.learnText.setVisibility(View.GONE);
                holder.learnTick.setVisibility(View.VISIBLE);
                holder.learnTick.setImageResource(R.drawable.math_category_has_learn_blue_tick);
                holder.learnBackground.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.math_category_learn_open_blue_bg));
                holder.coverMask.setVisibility(View.GONE);
            } else if (learnType == 2) {
                holder.learnText.setVisibility(View.VISIBLE);
                holder.learnTick.setVisibility(View.GONE);
                holder.learnText.setText("试学");
                holder.learnText.setTextColor(ContextCompat.getColor(context,
                        R.color.base_whiteFFF));
                holder.learnBackground.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.math_category_learn_open_blue_bg));
                holder.coverMask.setVisibility(View.GONE);
            } else if (learnType == 3) {
                holder.learnText.setVisibility(View.VISIBLE);
                holder.learnTick.setVisibility(View.GONE);
                holder.learnText.setText("立即购买");
                holder.learnText.setTextColor(ContextCompat.getColor(context,
                        R.color.base_ffa14c0d));
                holder.learnBackground.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.math_category_learn_open_bg));
                // The cover mask dims cards that cannot be entered yet: buy-now here and
                // not-yet-open in both palettes.
                holder.coverMask.setVisibility(View.VISIBLE);
            } else if (learnType == 5) {
                holder.learnText.setVisibility(View.VISIBLE);
                holder.learnTick.setVisibility(View.GONE);
                holder.learnText.setText("尚未开课");
                holder.learnText.setTextColor(ContextCompat.getColor(context,
                        R.color.base_999999));
                holder.learnBackground.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.math_category_learn_unopen_bg));
                holder.coverMask.setVisibility(View.VISIBLE);
            }
        }

        // Stores what onClick needs and makes the lesson container clickable; the course and
        // category ids are the same for every card of this course.
        holder.setItem(item, categoryCourse.getCourseId(), categoryCourse.getCategoryId(), learnType);
    }
}
