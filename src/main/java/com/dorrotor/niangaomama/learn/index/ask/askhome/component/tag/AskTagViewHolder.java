/*
 * Binds one tag bean to a row: the title, an optional tag label tinted from the bean's color
 * string, and a row click that opens the ask detail page for the bean's lore id. The click
 * listener is installed once at construction and reads the tagBean field when the click happens.
 * Each bind therefore retargets the click to the current bean without registering a new listener.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome.component.tag;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.ralvavan.niangaomama.R;

public class AskTagViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout itemLayout;
    public TextView titleView;
    public TextView tagView;

    public AskListBean.TagBean tagBean;

    public AskTagViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    public void bind(AskListBean.TagBean tagBean) {
        // The field is stored before the null check, so binding null makes clicks do nothing while
        // the views keep their old text.
        this.tagBean = tagBean;
        if (tagBean == null) {
            return;
        }

        titleView.setText(tagBean.getTitle());
        // A null or empty tag hides the label with GONE, so it takes no space.
        if (TextUtils.isEmpty(tagBean.getTag())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tagBean.getTag());
            // A color that Color.parseColor rejects, or a background that is not a
            // GradientDrawable, throws here and is only printed, and the label keeps its current
            // tint; mutate() stops the tint reaching other views that share the drawable's state.
            try {
                String colorStr = ColorUtils2.normalizeHexColor(tagBean.getTagColor());
                if(!TextUtils.isEmpty(colorStr)){
                    ((GradientDrawable) tagView.getBackground().mutate()).setColor(Color.parseColor(colorStr));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public final void setClickListener() {
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lore ids of zero or below count as absent and the click is ignored; the second
                // argument is always false for this row.
                if(tagBean != null && tagBean.getLoreId() > 0){
                    LearnRouter.buildAskDetail(tagBean.getLoreId(), false)
                            .navigation();
                }
            }
        });
    }


    public final void initViews(View itemView) {
        itemLayout = itemView.findViewById(R.id.rl_item);
        titleView = itemView.findViewById(R.id.tv_title);
        tagView = itemView.findViewById(R.id.tv_tag);
        setClickListener();
    }
}
