/*
 * Binds a list of category items to rows of the category carousel. For each row, it picks the
 * image from ElsaRixCategoryUtil using both the selected position and the row's own position. It
 * sets the lock-zone overlay from lockMode, the row's position, its try-out flag and its status,
 * and shows the Lottie animation on the first row only. setCategoryItems replaces the data and
 * redraws every row. setLockMode and setSelectedPosition only store a value, so a rebind must
 * follow them before rows change.
 */
package com.dorrotor.niangaomama.math.home.slide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import elsarix.ElsaRixCategoryUtil;

public class ElsaRixCategoryAdapter extends RecyclerView.Adapter<ElsaRixCategoryViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ElsaRixCategoryViewHolder.OnItemClickListener itemClickListener;
    /**
     * When true, the lock zone depends on status alone. When false, only the row at position 0 can
     * ever hide it.
     */
    public boolean lockMode = false; //是否锁定模式
    public long selectedCategoryId = -1L;
    /**
     * Starts at -1 and is passed unchanged to the image lookup for every row until a caller sets
     * it.
     */
    public int selectedPosition = -1;
    public List<BoxCategoryListBean.CategoryItemBean> categoryItems = new ArrayList<>();

    public ElsaRixCategoryAdapter(Context context, ElsaRixCategoryViewHolder.OnItemClickListener onItemClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemClickListener = onItemClickListener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden animation also takes up no layout space.
     */
    public final void setLottieVisible(boolean isVisible, LottieAnimationView lottieAnimationView) {
        if(isVisible) lottieAnimationView.setVisibility(View.VISIBLE);
        else lottieAnimationView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return categoryItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ElsaRixCategoryViewHolder holder, int position) {
        BoxCategoryListBean.CategoryItemBean categoryItemBean = categoryItems.get(position);
        ElsaRixCategoryUtil categoryUtil = ElsaRixCategoryUtil.getInstance();

        // The image depends on which row is selected, so changing selectedPosition needs a rebind
        // before any row shows the new selection.
        int coverResId = categoryUtil.getElsaRixStarResId2(selectedPosition, position);
        holder.categoryImage.setImageResource(coverResId);
        // Holders are recycled, so the id and position are overwritten on every bind. Clicks then
        // report the item now shown, not an earlier one.
        holder.categoryId = categoryItemBean.getCategoryId();
        holder.position = position;

        if(lockMode) {
            // status 3 hides the lock zone, any other status shows it
            if(categoryItemBean.getStatus() == 3) {
                holder.starLockZone.setVisibility(View.GONE);
            } else {
                holder.starLockZone.setVisibility(View.VISIBLE);
            }
        } else {
            // Example outside lock mode: at position 0 with try-out and status 3, the overlay
            // hides. At position 0 without try-out, or at any later position, it shows.
            if(position == 0) {
                if(categoryItemBean.isTryOut()) {
                    switch(categoryItemBean.getStatus()) {
                        case 1:
                        case 2:
                            holder.starLockZone.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            holder.starLockZone.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    holder.starLockZone.setVisibility(View.VISIBLE);
                }
            } else {
                holder.starLockZone.setVisibility(View.VISIBLE);
            }
        }

        //set lottie animation only at the first position
        if(position == 0) {
            // Both branches set visibility explicitly, so a recycled holder never keeps an
            // animation from an earlier bind. Example: status 2 at position 0 plays it, and status
            // 1 hides it.
            if(categoryItemBean.getStatus() == 2){
                setLottieVisible(true, holder.lottieView);
            } else{
                setLottieVisible(false, holder.lottieView);
            }
        } else {
            setLottieVisible(false, holder.lottieView);
        }

    }

    @NonNull
    @Override
    public ElsaRixCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params resolve.
        View view = inflater.inflate(R.layout.math_home_category_item, parent, false);
        ElsaRixCategoryViewHolder elsaRixCategoryViewHolder = new ElsaRixCategoryViewHolder(view);
        elsaRixCategoryViewHolder.categoryImage = view.findViewById(R.id.math_home_category_category);
        elsaRixCategoryViewHolder.starLockZone = view.findViewById(R.id.math_home_star_lock_zone);
        elsaRixCategoryViewHolder.lockIcon = view.findViewById(R.id.iv_math_home_star_lock_zone);
        elsaRixCategoryViewHolder.lottieView = view.findViewById(R.id.iv_math_home_star_lottieView);
        // The listener is copied into each holder only when the holder is created, so replacing
        // itemClickListener later does not reach holders that already exist.
        elsaRixCategoryViewHolder.setOnItemClickListener(itemClickListener);
        return elsaRixCategoryViewHolder;
    }

    /**
     * Takes effect only at the next bind, for example after setCategoryItems or a notify call.
     */
    public void setLockMode(boolean isLocked) {
        this.lockMode = isLocked;
    }

    public void setSelectedCategoryId(long categoryId) {
        this.selectedCategoryId = categoryId;
    }
    public void setSelectedPosition(int position) {this.selectedPosition = position;}

    /**
     * put in the category items.
     * @param categoryIds
     */
    public void setCategoryItems(List<BoxCategoryListBean.CategoryItemBean> categoryIds) {
        // The adapter copies into its own list, so later changes to the caller's list are not
        // seen. A null or empty argument leaves the adapter with no rows.
        categoryItems.clear();
        if(categoryIds != null && categoryIds.size() >= 1)
            categoryItems.addAll(categoryIds);
        notifyDataSetChanged();
    }

}
