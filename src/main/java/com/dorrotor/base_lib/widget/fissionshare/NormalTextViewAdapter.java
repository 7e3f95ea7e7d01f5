/*
 * A RecyclerView adapter that always has exactly one row, bound to the single string in text;
 * updateText swaps that string and rebinds the whole list.
 */
package com.dorrotor.base_lib.widget.fissionshare;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class NormalTextViewAdapter extends RecyclerView.Adapter<NormalTextViewVH> {
    public Context context;
    public String text;

    public NormalTextViewAdapter(Context context,String text) {
        this.context = context;
        this.text = text;
    }

    public void updateText(String text) {
        // Null or empty input is ignored, keeping the last shown text and skipping the refresh.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NormalTextViewVH normalTextViewVH, int i) {
        // Each bind sets the same text, since position 0 is the only position.
        normalTextViewVH.textView.setText(text);
    }

    @NonNull
    @Override
    public NormalTextViewVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NormalTextViewVH(
                LayoutInflater.from(context)
                        .inflate(R.layout.base_invite_text_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
