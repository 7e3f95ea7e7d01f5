/*
 * Supplies a vlayout section holding exactly one linear row that shows the title string given at
 * construction. getItemCount always returns 1, so the row is present even when the title is null
 * or empty.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome.component.title;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class AskAdapter extends DelegateAdapter.Adapter<AskViewHolder> {

    public Context context;
    public String title;

    public AskAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(AskViewHolder holder, int position) {
        // Position is ignored because there is only the one row; changing the title field later
        // needs a notify call before the row rebinds.
        holder.bindTitle(this.title);
    }

    @Override
    public AskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.learn_component_ask_item, parent, false);
        return new AskViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
