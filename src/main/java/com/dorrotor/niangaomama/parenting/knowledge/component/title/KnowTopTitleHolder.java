/*
 * Binds a KnowTagBean to one title row, showing its desc and shading the row light grey when the
 * bean is current.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.title;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorrotor.base_lib.bean.KnowTagBean;
import com.ralvavan.niangaomama.R;

public class KnowTopTitleHolder {
    private TextView tvAge;


    private KnowTagBean mItem = null;

    public KnowTopTitleHolder(View view) {
        tvAge = view.findViewById(R.id.tv_age);
    }

    public void bindItem(KnowTagBean item) {
        this.mItem = item;
        tvAge.setText(mItem.desc);

        if (mItem.isCurrent) {
            tvAge.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            tvAge.setBackgroundColor(Color.WHITE);
        }
    }

}
