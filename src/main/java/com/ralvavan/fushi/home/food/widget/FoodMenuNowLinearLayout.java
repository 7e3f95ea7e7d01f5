/*
 * Renders one linked recipe card in the expanded "now" section: a title, a description built from
 * the tag's label list and an image. A click opens the recipe page and records a tracking event.
 * FoodMenuItemHolder.bindNowItems creates one card per tag with a positive id and calls setData
 * with the meal description and the tag.
 */
package com.ralvavan.fushi.home.food.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.exposure2.Tracker;
import click.ThrottledClickListener;
import com.dorrotor.base_lib.net.res.dalverix.FoodMenuDetail;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.FushiRouter;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.R.id;
import media.glide.ImageLoader;

public class FoodMenuNowLinearLayout extends LinearLayout {

    public View rootView;
    public TextView titleView;
    public TextView descView;
    public ImageView imageView;

    public FoodMenuNowLinearLayout(Context context) {
        this(context, null);
    }

    public FoodMenuNowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoodMenuNowLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Views are looked up only after the inflate attaches the layout to this view; in the
        // reverse order the fields would stay null.
        View.inflate(context, R.layout.fushi_item_food_menu_now, this);
        initViews();
    }

    public final void initViews() {
        rootView = findViewById(id.rootView);
        titleView = findViewById(id.title);
        descView = findViewById(id.desc);
        imageView = findViewById(id.image);
    }

    /**
     * A null tag returns before any view changes; time only feeds the tracking element name.
     */
    public void setData(String time, FoodMenuDetail.TagBean tag) {
        if (tag == null)
            return;

        titleView.setText(tag.getTitle());
        // Labels are joined with "、" and no trailing separator, so ["a", "b", "c"] becomes
        // "a、b、c". When the label list is null, the description keeps whatever text it held
        // before.
        if (tag.getTagList() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            int size = tag.getTagList().size();
            for (int i = 0; i < size; i++) {
                String s = tag.getTagList().get(i);
                if (i == size - 1) {
                    stringBuilder.append(s);
                } else {
                    stringBuilder.append(s).append("、");
                }
            }
            descView.setText(stringBuilder.toString());
        }
        // The placeholder drawable shows until the tag image is loaded.
        ImageLoader.with(getContext()).load(tag.getImage()).placeholder(R.drawable.fushi_food_menu_default).into(imageView);

        // Each call replaces the previous listener, so rebinding a card never stacks clicks. The
        // id check repeats the caller's filter, so a card bound with a non-positive id does
        // nothing on click.
        rootView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (tag.getId() > 0) {
                    FushiRouter.recipeDetailPostcard(tag.getId(), tag.getTitle()).navigation(getContext());

                    CommonAppElementClickBean.Builder trackBean = new CommonAppElementClickBean.Builder()
                            .pageName("辅食大全主页")
                            .pageTitle("辅食大全主页")
                            .elementName("餐单_" + time + "_" + tag.getTitle());
                    Tracker.CommonTracker.trackElementClickBuilder(trackBean);
                }
            }
        });
    }
}
