/*
 * Adapter for the topic rows: it binds each topic's image and position, and it opens the topic
 * detail route when a row reports its index. It shares its list with the presenter, which replaces
 * the list or appends to it and then sends the change notification.
 */
package com.dorrotor.niangaomama.parenting.theme.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.ParentingThemeBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.niangaomama.parenting.theme.list.view.ThemeListViewHolder;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import app.listener2.IndexListener;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class ThemeListAdapter extends DelegateAdapter.Adapter<ThemeListViewHolder> implements IndexListener {

    public final Context context;

    /**
     * Replaced through setThemes; callers must notify the adapter after changing it.
     */
    public ArrayList<ParentingThemeBean> themes;

    public ThemeListAdapter(Context context, ArrayList<ParentingThemeBean> themes) {
        this.context = context;
        this.themes = themes;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public ThemeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.parenting_component_topic_list_item, parent, false);
        // The adapter is passed as the holder's IndexListener, so row selections come back to
        // onIndexSelected.
        return new ThemeListViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeListViewHolder holder, int position) {
        ParentingThemeBean theme = themes.get(position);
        // The image request is skipped once the context is destroyed, but the row position is
        // still bound.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context).load(theme.getImage()).apply(ImageOptions.defaults(context)).into(holder.themeImage);
        }
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onIndexSelected(int index) {
        // Opens the detail route with the selected topic's id, cast to int, as the themeId extra.
        ARouter.getInstance().build("/parenting/themeDetail")
            .withInt("themeId", (int) themes.get(index).getThemeId())
            .navigation(context);
    }

    public void setThemes(ArrayList<ParentingThemeBean> themes) {
        this.themes = themes;
    }
}
