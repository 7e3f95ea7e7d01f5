/*
 * Binds a list of distribution courses into rows showing cover, name, an optional coloured label,
 * subscriber count, price and a promotion amount. The constructor installs a
 * MicroKnowledgeListDistExecutor, which fetches each course's seeFlag and reckonAmount and then
 * calls setData and notifyDataSetChanged. Rows may therefore be bound first without those values
 * and bound again once they arrive. Row clicks and exposure are reported through the base
 * adapter's recordExViewClick and initExposure.
 */
package com.ralvavan.niangaomama.synetro.component.knowledgedist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.synetro.MicroKnowledgeDistBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class MicroKnowledgeListDistAdapter extends BaseMicroAdapter<MicroKnowledgeListDistBean, MicroKnowledgeDistVH> {

    public MicroKnowledgeListDistAdapter(Context context, MicroKnowledgeListDistBean data) {
        super(context, data);
        setAsyncDataExecutor(new MicroKnowledgeListDistExecutor(this));
    }

    @Override
    public MicroKnowledgeDistVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_knowledge_dist, parent, false);
        return new MicroKnowledgeDistVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroKnowledgeDistVH holder, int position) {
        // Each guard returns early, leaving the holder showing whatever an earlier bind set.
        if (data == null) {
            return;
        }
        List<MicroKnowledgeDistBean> list = data.getList();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        final MicroKnowledgeDistBean knowledge = list.get(position);
        if (knowledge == null) {
            return;
        }
        // 封面图
        if (!ActivityUtils.isDestroy(context)) {
            // Loading is skipped when ActivityUtils.isDestroy reports the context destroyed; the
            // cover URL goes through AliOssPhotoUtils.limitWidthSize with 136dp converted to
            // pixels.
            Glide.with(context)
                    .load(AliOssPhotoUtils.limitWidthSize(knowledge.getFrontCover(), ScreenUtils.dpToPx(136)))
                    .into(holder.ivFrontCover);
        }
        // 课程名称
        holder.tvName.setText(StringUtils.notNullToString(knowledge.getName()));
        // 标签
        if (TextUtils.isEmpty(knowledge.getLabel())) {
            holder.tvLabel.setVisibility(View.GONE);
        } else {
            holder.tvLabel.setVisibility(View.VISIBLE);
            holder.tvLabel.setText(StringUtils.notNullToString(knowledge.getLabel()));
            // If either colour is empty, both are replaced with the default pair and written back
            // into the bean, so a label with only one colour set still gets the defaults for both.
            if(TextUtils.isEmpty(knowledge.getLabelBgColor()) || TextUtils.isEmpty(knowledge.getLabelColor())){
                knowledge.setLabelColor("#FC9376");
                knowledge.setLabelBgColor("#FFF0EC");
            }
            try {
                // mutate gives this row its own drawable state, so the fill colour does not spread
                // to other views using the same shape. parseColor throws on a malformed string,
                // which sends control to the catch and its plain shape with white text.
                GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.base_shape_light_corner_rectangle).mutate();
                drawable.setColor(Color.parseColor(knowledge.getLabelBgColor()));
                holder.tvLabel.setBackground(drawable);
                holder.tvLabel.setTextColor(Color.parseColor(knowledge.getLabelColor()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_light_corner_rectangle));
                holder.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF));
            }
        }
        // 订阅人数
        holder.tvSubscribers.setText(NumberFormatterUtils.formatKnowledgeSubscriberNum(knowledge.getSubscribers()));
        // 价格
        holder.tvPrice.setText(formatPrice(knowledge.getIsFree(),(knowledge.getAmount())>0?knowledge.getAmount():knowledge.getOriginalPrice()));

        // Hides or fills the promotion block from values the executor may not have set yet on the
        // first bind.
        wrapperReckon(holder, knowledge);

        // Setting a new listener replaces any from an earlier bind of this holder, so the captured
        // knowledge and position match the current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroNodeUtil.onMicroKnowledgeDistClick(knowledge);
                recordExViewClick(position, holder.itemView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 曝光
        initExposure(position, knowledge, holder.itemView);
    }

    /**
     * 推广赚
     */
    private void wrapperReckon(@NonNull MicroKnowledgeDistVH holder, @NonNull MicroKnowledgeDistBean knowledge){
        // INVISIBLE rather than GONE keeps the block's space in the row, and any exception while
        // formatting also hides it.
        if (holder.llReckon == null) {
            return;
        }
        try {
            // 对分销关键数据进行处理，然后进行展示
            if (knowledge.showReckon()) {
                String str = "推广赚¥" + AmountUtils.changeF2Y(knowledge.getReckonAmount());
                SpannableString spannableString = new SpannableString(str);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                // Bold starts at index 3, after the three-character prefix, so the yen sign and
                // amount are bold while the prefix stays regular.
                spannableString.setSpan(styleSpan, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvReckon.setText(spannableString);
                holder.llReckon.setVisibility(View.VISIBLE);
            } else {
                holder.llReckon.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.llReckon.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 格式化价格
     */
    private SpannableString formatPrice(int isFree, long amount) {
        // The caller passes amount when it is positive and otherwise originalPrice, the same rule
        // the executor uses for sellPrice; for example amount 0 and originalPrice 1999 price the
        // row from 1999.
        SpannableString spannableString;
        if (isFree == 1) {
            spannableString = new SpannableString("免费");
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
            // The 1.5x size covers both characters, indices 0 to 2.
            spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String formatStr;
            try {
                formatStr = AmountUtils.changeF2Y(amount);
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback uses integer division, so 1999 shows as 19 with the remainder
                // dropped.
                formatStr = String.valueOf(amount / 100);
            }
            String str = "¥" + formatStr;
            spannableString = new SpannableString(str);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
            // Starting at index 1 leaves the yen sign at normal size and enlarges only the number.
            spannableString.setSpan(sizeSpan, 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public int getItemCount() {
        // The row count follows the bean list size; null data gives no rows.
        if (data == null) {
            return 0;
        } else {
            return CollectionUtils.size(data.getList());
        }
    }

}
