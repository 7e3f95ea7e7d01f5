/*
 * Turns the course list inside the component data into RecyclerView rows, one row for each list
 * entry. onCreateViewHolder inflates a row layout and wraps it in MicroKnowledgeVH.
 * onBindViewHolder fills that row's header, cover, name, subtitle, label, subscriber count and
 * price, and attaches a throttled click. getItemCount reads the same list as onBindViewHolder, so
 * every bound position stays inside that list. buildPriceText turns the free flag and a price into
 * size-styled text for the price view.
 */
package com.ralvavan.niangaomama.synetro.component.knowledgelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.synetro.MicroKnowledgeBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.List;

import app.garrorex.SyneTroUtils;

import click.ThrottledClickListener;

import media.glide.ImageLoader;

public class MicroKnowledgeListAdapter extends BaseMicroAdapter<MicroKnowledgeListBean, MicroKnowledgeVH> {

    public MicroKnowledgeListAdapter(Context context, MicroKnowledgeListBean data) {
        super(context, data);
    }

    @NonNull
    @Override
    public MicroKnowledgeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_knowledge, parent, false);
        return new MicroKnowledgeVH(view);
    }

    /**
     * A free flag of exactly 1 gives the free text, sized 14dp across its whole length. Any other
     * flag value formats the price with AmountFormatter. If formatting throws, the fallback uses
     * integer division by 100, which drops the remainder: 1999 becomes "19", so the row shows
     * "¥19".
     */
    public final SpannableString buildPriceText(int isFree, long price) {
        SpannableString spannableString = null;
        if (isFree == 1) {
            String text = "免费";
            spannableString = new SpannableString(text);
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.intDpToPx(14)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String strPrice;
            try {
                strPrice = AmountFormatter.toPlainAmount(price);
            } catch (Exception e) {
                NLog.e(e);
                // This line runs only after the error above has been logged, so the row still
                // shows a number instead of failing the bind.
                strPrice = String.valueOf(price / 100);
            }
            String text = "¥" + strPrice;
            spannableString = new SpannableString(text);
            // The span covers index 0 only, which is the currency sign, so the sign is drawn at
            // 10dp while the digits keep the TextView's own size.
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.intDpToPx(10)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public void onBindViewHolder(@NonNull MicroKnowledgeVH holder, @SuppressLint("RecyclerView") int position) {
        // Each missing piece of data (component, list or single entry) ends the bind early without
        // touching the row's views.
        if (null == componentData) {
            return;
        }
        final List<MicroKnowledgeBean> knowledgeList = componentData.getList();
        if (CollectionUtils.isCollectionEmpty(knowledgeList)) {
            return;
        }
        // The position is within bounds because getItemCount returns the size of this same list.
        final MicroKnowledgeBean knowledgeBean = knowledgeList.get(position);
        if (null == knowledgeBean) {
            return;
        }
        // 榜单提示文案
        boolean isShowTopRank = "1".equals(componentData.getIsShowTop()) && !TextUtils.isEmpty(componentData.getTopTitle()) && position == 0;
        // The header shows only on the first row, and only when isShowTop is the string "1" and
        // the title is non-empty. Visibility is set on every bind, so a recycled row that showed
        // the header is hidden again.
        holder.tvHeader.setVisibility(isShowTopRank ? View.VISIBLE : View.GONE);
        if (isShowTopRank) {
            holder.tvHeader.setText(TextViewUtils.nullToEmpty(componentData.getTopTitle()));
        }
        // 封面
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            // The cover URL asks for an image 86dp wide. No load is started once the context is
            // destroyed.
            ImageLoader.with(context).load(ImageUrlUtils.resizeImageWidth(knowledgeBean.getFrontCover(),ScreenUtils.intDpToPx(86))).into(holder.ivFrontCover);
        }
        // 名称
        holder.tvName.setText(TextViewUtils.nullToEmpty(knowledgeBean.getName()));
        // 副标题
        holder.tvSubtitle.setText(TextViewUtils.nullToEmpty(knowledgeBean.getSubtitle()));
        // 标签
        holder.tvLabel.setText(TextViewUtils.nullToEmpty(knowledgeBean.getLabel()));
        // If either colour is missing, both colours are replaced, and the replacement is written
        // into the bean itself, so later binds of this entry find the defaults already set.
        if (TextUtils.isEmpty(knowledgeBean.getLabelBgColor()) || TextUtils.isEmpty(knowledgeBean.getLabelColor())) {
            knowledgeBean.setLabelColor("#FC9376");
            knowledgeBean.setLabelBgColor("#FFF0EC");
        }
        try {
            // mutate() gives this view its own drawable state, so setColor does not recolour other
            // views that load the same shape. A malformed colour string makes Color.parseColor
            // throw, and control jumps to the catch.
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.base_shape_light_corner_rectangle).mutate();
            if (drawable != null) {
                drawable.setColor(Color.parseColor(knowledgeBean.getLabelBgColor()));
            }
            holder.tvLabel.setBackground(drawable);
            holder.tvLabel.setTextColor(Color.parseColor(knowledgeBean.getLabelColor()));
        } catch (Exception e) {
            // In the fallback the shape keeps its resource colour and the text is set to the white
            // resource colour.
            NLog.e(e);
            holder.tvLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_light_corner_rectangle));
            holder.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF));
        }


        // 订阅人数
        holder.tvSubscribers.setText(NumberFormatUtils.formatSubscriberCount(knowledgeBean.getSubscribers()));
        // 价格
        long price = knowledgeBean.getAmount() > 0 ? knowledgeBean.getAmount() : knowledgeBean.getOriginalPrice();
        // amount is used when it is positive; otherwise originalPrice is used. For example, amount
        // 0 and originalPrice 2990 means 2990 is passed to buildPriceText.
        holder.tvPrice.setText(buildPriceText(knowledgeBean.getIsFree(), price));
        // 课程详情跳转
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The click first navigates with the bound entry and then reports the row through
                // onViewDisplayed, using the position captured at bind time.
                SyneTroUtils.navigateToKnowledge(knowledgeBean);
                onViewDisplayed(position,holder.itemView);
            }
        });
        // Exposure is reported on every bind, so a row that is scrolled back into view reports
        // again.
        exposeComponent(position,knowledgeBean,holder.itemView);
    }


    @Override
    public int getItemCount() {
        // A null component, or a null or empty list, gives zero rows.
        return null == componentData ? 0 : CollectionUtils.sizeOf(componentData.getList());
    }
}
