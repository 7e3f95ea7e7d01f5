/*
 * Fills the header row with a question's title, a relative creation time and an optional play
 * count. View lookups happen once in the constructor, so bind only sets text and visibility.
 */
package com.dorrotor.niangaomama.learn.index.ask.askdetail.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

public class AskDetailHeadVH extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView date;
    public final TextView playCount;

    public AskDetailHeadVH(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
        date = itemView.findViewById(R.id.tv_title_date);
        playCount = itemView.findViewById(R.id.tv_play_count);
    }

    public void bind(QueryAskDetailBean detail) {
        // A null detail leaves the views as they were, including any text from an earlier bind.
        if (detail == null) {
            return;
        }

        String titleStr = detail.getTitle();
        long countInt = detail.getPlayCount();
        long timeLong = detail.getCreateTime();

        title.setText(TextViewUtils.nullToEmpty(titleStr));
        date.setText(DateTimeUtils.formatRelativeTime(timeLong));

        // A count of zero hides the label; any other value, for example 1200, shows as that number
        // followed by a fixed suffix.
        if (countInt == 0) {
            playCount.setVisibility(View.GONE);
        } else {
            playCount.setVisibility(View.VISIBLE);
            String s = String.valueOf(countInt);
            playCount.setText(s + "次播放");
        }

    }
}
