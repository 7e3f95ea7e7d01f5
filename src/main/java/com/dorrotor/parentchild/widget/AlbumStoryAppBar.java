/*
 * Header bar for an album page that shows a cover image, a name and a description, and copies the
 * name into the toolbar title. initViews runs right after the base constructor, so the views of
 * the layout named by getLayoutId must already exist when super returns.
 */
package com.dorrotor.parentchild.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotor.base_lib.widget.appbar.BaseFreeCourseAppBar;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class AlbumStoryAppBar extends BaseFreeCourseAppBar {

    public ImageView iconView;
    public TextView nameView;
    public TextView descView;

    public AlbumStoryAppBar(Context context) {
        this(context,null);
    }

    public AlbumStoryAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public final void initViews(){
        iconView = findViewById(R.id.content_book_node_detail_top_icon);
        nameView = findViewById(R.id.content_book_node_detail_top_name);
        descView = findViewById(R.id.content_book_node_detail_top_desc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.parentchild_album_appbar_top;
    }

    /**
     * The name appears twice: once in nameView and once as the title of the base class's
     * parentingToolbar.
     */
    public void setData(String iconUrl,String name,String desc){
        ImageLoader.with(context).load(iconUrl).apply(ImageOptions.defaultOptions(context)).into(iconView);
        nameView.setText(name);
        descView.setText(desc);
        parentingToolbar.setTitle(name);
    }

    /**
     * Only forwards to the base class, so behaviour is unchanged.
     */
    @Override
    public void setTitleClickListener(TitleClickListener listener) {
        super.setTitleClickListener(listener);
    }
}
