/*
 * Fills one course card inside the recommendation block with a cover, name, subscriber count and
 * coloured label. MicroKnowledgeRecommendAdapter builds a new holder around an existing card
 * layout on each bind and calls showKnowledge with the course for that slot.
 */
package com.ralvavan.niangaomama.synetro.component.knowledgerecommend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.synetro.MicroKnowledgeBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.R;

public class MicroKnowledgeRecommendCardVH extends RecyclerView.ViewHolder{
    public TextView tvLabel;
    public ImageView ivFrontCover;
    public TextView tvName;
    public TextView tvSubscribers;
    public MicroKnowledgeRecommendCardVH(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        tvLabel = itemView.findViewById(R.id.tv_label);
        ivFrontCover = itemView.findViewById(R.id.iv_frontcover);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSubscribers = itemView.findViewById(R.id.tv_subscribers);
    }

    /**
     * Uses the card view's own context for image loading and resources. Loading is skipped when
     * ActivityUtils.isDestroy reports that context destroyed, and the cover is limited to a width
     * of 106dp in pixels.
     */
    public void showKnowledge(MicroKnowledgeBean knowledge) {
        Context context = itemView.getContext();
        if (!ActivityUtils.isDestroy(context)) {
            Glide.with(context)
                    .load(AliOssPhotoUtils.limitWidthSize(knowledge.getFrontCover(), ScreenUtils.dpToPx(106)))
                    .into(ivFrontCover);
        }
        tvName.setText(StringUtils.notNullToString(knowledge.getName()));
        tvSubscribers.setText(NumberFormatterUtils.formatKnowledgeSubscriberNum(knowledge.getSubscribers()));

        // If either colour is empty, both defaults are written into the bean itself, so the change
        // persists on later binds of the same course.
        if(TextUtils.isEmpty(knowledge.getLabelBgColor()) || TextUtils.isEmpty(knowledge.getLabelColor())){
            knowledge.setLabelColor("#FC9376");
            knowledge.setLabelBgColor("#FFF0EC");
        }
        try {
            // mutate keeps the fill colour to this label; an unparseable colour string falls
            // through to the catch, which uses the plain shape with white text.
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.base_micro_knowleage_recemond_label).mutate();
            drawable.setColor(Color.parseColor(knowledge.getLabelBgColor()));
            tvLabel.setBackground(drawable);
            tvLabel.setTextColor(Color.parseColor(knowledge.getLabelColor()));
        } catch (Exception e) {
            e.printStackTrace();
            tvLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.base_micro_knowleage_recemond_label));
            tvLabel.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF));
        }
    }

}
