/*
 * A LinearLayout row that shows one knowledge course: icon, title, description, and either a free
 * block or a paid block with price and subscriber text. Child views are looked up in
 * onFinishInflate, so every setter needs the view to have been inflated from XML first. The
 * subscriber setters rewrite a trailing "已购" suffix to "订阅" before showing the text.
 */
package com.dorrotor.parentchild.index.knowledge2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

public class KnowledgeNodeItemView extends LinearLayout {
    public final Context appContext;

    public RCImageView iconView;
    public TextView titleView;
    public TextView priceView;
    public TextView descView;
    public TextView freeSubscribeView;
    public TextView unfreeSubscribeView;

    public LinearLayout freeContainer;
    public LinearLayout unfreeContainer;

    public KnowledgeNodeItemView(Context context) {
        this(context, null);
    }

    public KnowledgeNodeItemView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr instead of 0.
        this(context, attrs, -1);
    }

    public KnowledgeNodeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The application context is kept for image loading, so Glide requests are not tied to an
        // Activity.
        appContext = context.getApplicationContext();
    }

    /*################## 容器片显隐 start ##################*/
    public void setFreeContainerVisible(boolean visible) {
        // GONE removes the container from layout, so the visible block takes its place.
        if (visible) {
            freeContainer.setVisibility(View.VISIBLE);
        } else {
            freeContainer.setVisibility(View.GONE);
        }
    }

    public void setUnfreeContainerVisible(boolean visible) {
        if (visible) {
            unfreeContainer.setVisibility(View.VISIBLE);
        } else {
            unfreeContainer.setVisibility(View.GONE);
        }
    }
    /*################## 容器片显隐 end ##################*/

    @Override
    public void onFinishInflate() {
        // Lookups must follow super.onFinishInflate, which is when the child views exist.
        super.onFinishInflate();
        iconView = findViewById(R.id.parentchild_component_knowledge_item_icon);
        titleView = findViewById(R.id.parentchild_component_knowledge_item_title);
        descView = findViewById(R.id.parentchild_component_knowledge_item_desc);

        unfreeContainer = findViewById(R.id.parentchild_component_knowledge_item_unfree);
        priceView = findViewById(R.id.parentchild_component_knowledge_item_price);
        unfreeSubscribeView = findViewById(R.id.parentchild_component_knowledge_item_subscribe);

        freeContainer = findViewById(R.id.parentchild_component_knowledge_item_free_container);
        freeSubscribeView = findViewById(R.id.parentchild_component_knowledge_item_free_subscribe);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * replaceAll rewrites every occurrence, not only the trailing one. A null argument clears the
     * text.
     */
    public void setFreeSubscribe(String subscribeNum) {
        try {
            // 处理数据显示 xxxx已购 --> xxxx订阅
            if (subscribeNum != null && subscribeNum.endsWith("已购")) {
                subscribeNum = subscribeNum.replaceAll("已购","订阅");
            }
            freeSubscribeView.setText(subscribeNum);
        }catch (Exception e) {
            NLog.e(e);
        }
    }

    public void setIconPath(String url) {
        // A null url goes straight to ImageLoader; no placeholder is set here.
        ImageLoader.with(appContext)
                .load(url)
                .into(iconView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setUnFreePrice(String price) {
        priceView.setText(price);
    }

    public void setUnFreeSubscribe(String subscribeNum) {
        try {
            // 处理数据显示 xxxx已购 --> xxxx订阅
            if (subscribeNum != null && subscribeNum.endsWith("已购")) {
                subscribeNum = subscribeNum.replaceAll("已购", "订阅");
            }
            unfreeSubscribeView.setText(subscribeNum);
        } catch (Exception e){
            NLog.e(e);
        }
    }
}
