/*
 * Holds the web-container row and looks up the LinearLayout into which ECEIntroWebviewAdapter
 * binds the web component.
 */
package com.dorrotor.niangaomama.learn.index.intro;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class ECEIntroWebviewVH extends RecyclerView.ViewHolder {
    public LinearLayout containerLayout;
    public ECEIntroWebviewVH(View itemView) {
        super(itemView);
        containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_learn_ece_intro_webview_container);
    }
}
