/*
 * Caches the header views of one list row: the constructor resolves the head container, the name
 * text and the collapsible introduction text once, so binding code can use the public fields
 * directly.
 */
package com.dorrotor.niangaomama.parenting.theme.detail.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.ralvavan.niangaomama.R;

public class ThemeDetailHeadViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout headContainer;
    public TextView nameText;
    public ReadMoreTextView introductionText;

    public ThemeDetailHeadViewHolder(View itemView) {
        super(itemView);
        // Runs during construction so the fields are filled before any bind.
        initViews();
    }

    public final void initViews() {
        headContainer = itemView.findViewById(R.id.ll_head_container);
        nameText = itemView.findViewById(R.id.tv_name);
        introductionText = itemView.findViewById(R.id.tv_introduction);
    }
}
