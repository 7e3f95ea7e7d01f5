/*
 * Puts the scaling title inside an inflated tab layout that also holds a small point image. The
 * constructor replaces the root layout's children with a new scaling title, and selection events
 * are passed on to it so its size and weight follow the tab. The point is shown or hidden only
 * when a caller runs updatePointVisibility.
 */
package com.dorrotor.base_lib.widget.indicator.redpoint;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class RedTabTitleView extends CommonPagerTitleView {
    public RedScaleNavigatorTabTitleView scaleTitleView;
    public RelativeLayout rootLayout;
    public ImageView pointView;
    public String title;

    public RedTabTitleView(Context context) {
        super(context);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.base_tab_red_navitator, this, false);
        setContentView(view);

        rootLayout = view.findViewById(R.id.rl_root);
        pointView = view.findViewById(R.id.iv_point);
        scaleTitleView = new RedScaleNavigatorTabTitleView(context);

        // If the layout has no rl_root, the scaling title is never attached, but setTitle still
        // writes to it.
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout.addView(scaleTitleView);
        }
    }

    /**
     * The title is stored as well, because updatePointVisibility compares it against a fixed
     * label.
     */
    public void setTitle(String title) {
        scaleTitleView.setText(title);
        this.title = title;
    }

    /**
     * The point is shown only when selected is true and the stored title equals the fixed label
     * exactly. If setTitle was never called, the title is null and the point is hidden.
     */
    public void updatePointVisibility(boolean selected) {
        if (selected && TextUtils.equals("关注", title)) {
            pointView.setVisibility(VISIBLE);
        } else {
            pointView.setVisibility(GONE);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setSelected(false);
        scaleTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        scaleTitleView.onSelected(index, totalCount);
        setSelected(true);
    }
}
