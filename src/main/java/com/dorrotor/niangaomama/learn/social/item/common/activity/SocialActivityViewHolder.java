/*
 * Holds one activity row. The click listener is installed once in the constructor and reads the
 * bean field only when tapped. Because of that, a recycled holder always routes with the bean
 * bound last, and bind must have run before any tap.
 */
package com.dorrotor.niangaomama.learn.social.item.common.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;
import com.dorrotor.niangaomama.learn.social.widget.SocialActivityItemView;

public class SocialActivityViewHolder extends RecyclerView.ViewHolder {

    public SocialActivityItemView itemView;

    public SocialCommonActivityBean bean;

    public SocialActivityViewHolder(SocialActivityItemView itemView) {
        super(itemView);
        this.itemView = itemView;

        // Opens the activity's target page
        itemView.setTopClickListener(new SocialActivityItemView.TopClickListener() {
            @Override
            public void onTopClick() {
                // bean is read here at tap time rather than captured when the holder is built;
                // before the first bind it is still null.
                PostcardRouter.buildEncodedWebRoute(bean.getTargetUrl()).navigation();
            }
        });
    }

    public void bind(SocialCommonActivityBean bean) {
        this.bean = bean;
        itemView.bindData(bean);
    }
}
