/*
 * Holds the invite row's TextView, found once in the constructor so binding only has to set text.
 */
package com.dorrotor.base_lib.widget.fissionshare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class NormalTextViewVH extends RecyclerView.ViewHolder {

    public TextView textView;

    public NormalTextViewVH(@NonNull View itemView) {
        super(itemView);
        initViews();
    }

    public final void initViews() {
        // Null if the inflated row has no tv_invite_text view.
        textView = itemView.findViewById(R.id.tv_invite_text);
    }
}
