/*
 * Holder for a list footer whose layout must contain a LinearLayout with id ll_root_container; the
 * constructor looks it up once so setRootBackgroundColor can recolor it.
 */
package com.dorrotor.base_lib.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout rootContainer;

    public FooterViewHolder(@NonNull View item) {
        super(item);
        initViews();
    }

    public final void initViews() {
        rootContainer = itemView.findViewById(R.id.ll_root_container);
    }

    public void setRootBackgroundColor(@ColorInt int color) {
        rootContainer.setBackgroundColor(color);
    }
}
