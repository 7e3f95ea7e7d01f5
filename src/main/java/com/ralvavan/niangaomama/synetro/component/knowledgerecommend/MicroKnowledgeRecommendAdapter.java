/*
 * Shows one block of three course cards under a text or image title, drawn from a list of at least
 * three courses. getItemCount gives a single item once the list reaches three, and
 * onBindViewHolder fills the holder's three card slots starting at currentIndex. That index
 * survives across binds and wraps around the list. The exchange button calls notifyDataSetChanged,
 * so the rebind shows the next three courses. Card clicks open the course through MicroNodeUtil
 * and report the click, and each card registers its own exposure.
 */
package com.ralvavan.niangaomama.synetro.component.knowledgerecommend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.synetro.MicroKnowledgeBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.MicroViewUtil;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class MicroKnowledgeRecommendAdapter extends BaseMicroAdapter<MicroKnowledgeRecommendBean , MicroKnowledgeRecommendVH> {

    /**
     * Index of the next course to show, kept between binds; each bind advances it by the number of
     * cards, three.
     */
    private int currentIndex = 0;
    public MicroKnowledgeRecommendAdapter(Context context, MicroKnowledgeRecommendBean data) {
        super(context, data);
    }

    @Override
    public MicroKnowledgeRecommendVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_knowledge_recommend, parent, false);
        return new MicroKnowledgeRecommendVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroKnowledgeRecommendVH holder, int position) {
        // Any exception while binding is printed and the rest of the bind is skipped, leaving the
        // later cards as they were.
        try {
            if(data==null){
                return;
            }
            List<MicroKnowledgeBean> list = data.getList();
            if(CollectionUtils.size(list)<3){ // 一个item三个知识
                return;
            }

            String titleType = data.getTitleType();
            // titleType "1" shows the text title and "0" the image title; any other value,
            // including null, leaves both title views visible without setting either.
            boolean isTitleText = "1".equals(titleType);
            boolean isTitleImage = "0".equals(titleType);
            if(isTitleText){
                // 文字标题
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(StringUtils.notNullToString(data.getTopTitle()));
                holder.ivTitle.setVisibility(View.GONE);
                updateExchangeUI(holder.tvExchange, holder.ivExchange,
                        ContextCompat.getColor(context, R.color.base_999999), ContextCompat.getColor(context, R.color.base_999999));
            }else if (isTitleImage) {
                String titleImg = data.getTitleImg();
                // 图片标题
                holder.ivTitle.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(titleImg)){
                    // Sized only when the URL is non-empty; MicroViewUtil.setViewHeight receives
                    // the screen width and the image URL.
                    MicroViewUtil.setViewHeight(holder.ivTitle, ScreenUtils.getScreenWidth(), titleImg);
                }
                if (!ActivityUtils.isDestroy(context)) {
                    Glide.with(context)
                            .load(titleImg)
                            .into(holder.ivTitle);
                }
                holder.tvTitle.setVisibility(View.GONE);
                // parseColor throws on a null or malformed textColor. The default grey is used then.
                int iconTextColor;
                try {
                    iconTextColor = Color.parseColor(data.getTextColor());
                } catch (RuntimeException colorException) {
                    iconTextColor = ContextCompat.getColor(context, R.color.base_999999);
                }
                updateExchangeUI(holder.tvExchange, holder.ivExchange,
                        iconTextColor, iconTextColor);
            } else {
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setVisibility(View.VISIBLE);
                updateExchangeUI(holder.tvExchange, holder.ivExchange,
                        ContextCompat.getColor(context, R.color.base_999999), ContextCompat.getColor(context, R.color.base_999999));
            }

            holder.llExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rebind is what rotates the cards, because currentIndex has already moved
                    // past the courses shown.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            final int size = list.size();
            MicroKnowledgeBean knowledge = null;
            for(int i=0, length=holder.card.length; i<length; i++){
                // The index wraps before each read. Example with 5 courses and currentIndex 0: the
                // first bind shows 0, 1, 2 and leaves 3; the next shows 3, 4, 0 and leaves 1. Any
                // rebind, not only an exchange click, advances the cards.
                currentIndex = currentIndex % size;
                knowledge = list.get(currentIndex);

                // A fresh card holder wraps the existing card layout on every bind and looks up
                // its views again.
                final MicroKnowledgeRecommendCardVH cardHolder = new MicroKnowledgeRecommendCardVH(holder.card[i]);
                cardHolder.showKnowledge(knowledge);
                final MicroKnowledgeBean finalKnowledge = knowledge;
                final int cardPosition = i;
                // A click reports the card slot index, 0 to 2, while exposure below uses the
                // adapter position, which is 0 for the only item.
                cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转课程详情
                        MicroNodeUtil.onMicroKnowledgeClick(finalKnowledge);
                        //点击上报
                        recordExViewClick(cardPosition, cardHolder.itemView);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // 曝光
                initExposure(position, knowledge, cardHolder.itemView);
                currentIndex ++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if(data==null || CollectionUtils.size(data.getList())<3){
            return 0;
        }
        return 1;
    }


    private void updateExchangeUI(TextView tvExchange, ImageView ivExchange,
                                  int textColor, int iconColor) {
        tvExchange.setTextColor(textColor);

        // The refresh icon is wrapped and tinted before it is set, so the title style decides both
        // the text and the icon colour of the exchange button.
        Drawable rotateDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.base_icon_refresh));
        DrawableCompat.setTint(rotateDrawable, iconColor);
        ivExchange.setImageDrawable(rotateDrawable);
    }

}
