/*
 * Holds one class row. bind stores the bean and pushes its cover, title and formatted duration
 * into the item view. The click listener is set once and reads the current bean when tapped, then
 * routes to the ask-detail page with that bean's lore id and title.
 */
package com.dorrotor.niangaomama.learn.social.item.common.classes;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonClassBean;
import com.dorrotor.niangaomama.learn.social.widget.SocialActivityClassItemView;

public class SocialActivityClassViewHolder extends RecyclerView.ViewHolder {

    public SocialActivityClassItemView itemView;
    public SocialCommonClassBean bean;

    public SocialActivityClassViewHolder(SocialActivityClassItemView itemView) {
        super(itemView);
        this.itemView = itemView;

        itemView.setItemClickListener(new SocialActivityClassItemView.ItemClickListener() {
            @Override
            public void onItemClick() {
                // Uses whichever bean was bound last, so bind must run before the first tap or
                // bean is null.
                LearnRouter.buildAskDetailWithCourse(
                        bean.getLoreId(),
                        false,
                        bean.getTitle()
                ).navigation();
            }
        });
    }

    public void bind(SocialCommonClassBean bean) {
        this.bean = bean;

        itemView.setBgUrl(bean.getFrontCover());
        itemView.setName(this.bean.getTitle());
        // The duration is multiplied by 1000 before formatting, so a duration of 90 is passed to
        // formatPlayTime as 90000.
        itemView.setTime(TimeUtils.formatPlayTime(this.bean.getDuration() * 1000));
    }

}
