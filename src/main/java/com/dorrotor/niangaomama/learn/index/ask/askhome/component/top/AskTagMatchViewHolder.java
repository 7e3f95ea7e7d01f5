/*
 * Binds one tag bean to a non-video row of the top section: the title, an optional tag label
 * tinted from the bean's color string, and a row click that opens the ask detail page. The click
 * listener is set once in initViews and reads the tagBean field when clicked, so each bind
 * retargets it without adding a listener.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome.component.top;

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

public class AskTagMatchViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout itemLayout;
    public TextView titleView;
    public TextView tagView;
    public AskListBean.TagBean tagBean;

    public AskTagMatchViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    public void bind(AskListBean.TagBean tagBean) {
        // The field is assigned before the null check, so binding null disables clicks but leaves
        // the old text showing.
        this.tagBean = tagBean;
        if (tagBean == null) {
            return;
        }

        titleView.setText(tagBean.getTitle());
        // A null or empty tag hides the label with GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(tagBean.getTag())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tagBean.getTag());
            // A bad color string or a background that is not a GradientDrawable throws, is
            // printed, and leaves the current tint; mutate() keeps the tint from reaching views
            // that share the drawable's state.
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
                // Lore ids of zero or below are ignored; the play-state argument is fixed at false
                // here.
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
