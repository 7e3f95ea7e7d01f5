/*
 * Shows up to two video entries side by side, each a cover image and a title, and reports a tap on
 * either slot to a LoreListCallback. bind splits the list: bindFirst fills slot one from index 0
 * and bindSecond fills slot two from index 1, or hides slot two. The click listeners, set once in
 * the constructor, read firstItem and secondItem at tap time, so they report whatever the last
 * bind stored.
 */
package mall.dorrotor.com.content.nico60._1.detail.component.hot_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import click.ThrottledClickListener;
import media.glide.ImageLoader;
import app.lore.LoreListCallback;

public class Nico60HotVideoVH extends RecyclerView.ViewHolder {

    public final LinearLayout secondContainer;
    public final ImageView cover1;
    public final TextView title1;
    public final ImageView cover2;
    public final TextView title2;
    /**
     * Written by bindFirst and bindSecond and read by the click listeners; both stay null until an
     * entry is bound.
     */
    public GetNgmmLoreListRes firstItem;
    public GetNgmmLoreListRes secondItem;

    public Nico60HotVideoVH(View itemView, LoreListCallback listener) {
        super(itemView);
        LinearLayout firstContainer = itemView.findViewById(R.id.ll_container1);
        secondContainer = itemView.findViewById(R.id.ll_container2);

        cover1 = itemView.findViewById(R.id.iv_cover1);
        title1 = itemView.findViewById(R.id.tv_title1);
        cover2 = itemView.findViewById(R.id.iv_cover2);
        title2 = itemView.findViewById(R.id.tv_title2);

        // Clicks go through ThrottledClickListener, and a tap is dropped while no item is bound or
        // no listener was given.
        firstContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (firstItem != null && listener != null) {
                    listener.onLoreListLoaded(firstItem);
                }
            }
        });

        secondContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (secondItem != null && listener != null) {
                    listener.onLoreListLoaded(secondItem);
                }
            }
        });
    }

    public void bind(ArrayList<GetNgmmLoreListRes> videos) {
        bindFirst(videos);
        bindSecond(videos);
    }

    public final void bindFirst(ArrayList<GetNgmmLoreListRes> videos) {
        // An empty or null list returns early, leaving cover1, title1 and firstItem as earlier
        // binds left them.
        if (CollectionUtils.isCollectionEmpty(videos)) return;
        firstItem = videos.get(0);
        String cover = firstItem.getFrontCoverUrl();
        String title = firstItem.getTitle();
        ImageLoader.withContext(itemView.getContext()).load(cover).into(cover1);
        title1.setText(TextViewUtils.nullToEmpty(title));
    }

    public final void bindSecond(ArrayList<GetNgmmLoreListRes> videos) {
        // INVISIBLE keeps slot two's space, so a single video still takes only the left half.
        // Example: a list of 1 hides slot two, and a list of 5 shows entries 0 and 1 only.
        if (videos == null || videos.size() < 2) {
            secondContainer.setVisibility(View.INVISIBLE);
        } else {
            secondContainer.setVisibility(View.VISIBLE);
            secondItem = videos.get(1);
            String cover = secondItem.getFrontCoverUrl();
            String title = secondItem.getTitle();
            ImageLoader.withContext(itemView.getContext()).load(cover).into(cover2);
            title2.setText(TextViewUtils.nullToEmpty(title));
        }
    }
}
