/*
 * Fills the head row with a lore item's title, creation time, play count and subscribe state. It
 * also forwards taps on the follow widget to a FollowCallback. The click handler is wired once in
 * the constructor and reads the lore field at tap time, so each tap reports whatever item bind
 * stored last.
 */
package mall.dorrotor.com.content.nico60._1.detail.component.head;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.QueryNgmmLoreRes;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import follow.FollowCallback;

import java.util.Locale;

import mall.dorrotor.com.content.nico60._1.detail.widget.Nico60sFollowView;

public class Nico60DetailHeadVH extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView dateView;
    public final TextView playCountView;
    public final Nico60sFollowView followView;
    public QueryNgmmLoreRes lore;
    public final FollowCallback listener;

    public Nico60DetailHeadVH(View itemView, FollowCallback listener) {
        super(itemView);
        this.listener = listener;
        titleView = itemView.findViewById(R.id.tv_title);
        dateView = itemView.findViewById(R.id.tv_title_date);
        playCountView = itemView.findViewById(R.id.tv_play_count);
        followView = itemView.findViewById(R.id.btn_follow);

        // Wired once per holder rather than per bind; before the first bind the lore field is
        // still null.
        bindFollowClick();
    }

    private void onFollowClicked() {
        listener.onFollow(lore);
    }

    public void bind(QueryNgmmLoreRes lore) {
        // Kept so that onFollowClicked can hand the currently shown item to the callback.
        this.lore = lore;
        String title = lore.getTitle();
        long playNum = lore.getPlayNum();
        long createTime = lore.getCreateTime();
        boolean subscribe = lore.isSubscribe();
        titleView.setText(TextViewUtils.nullToEmpty(title));
        // Plain %d has no grouping, so playNum 1234 renders as "1234" followed by the suffix.
        playCountView.setText(String.format(Locale.CHINA, "%d次播放", playNum));
        dateView.setText(TimeUtils.formatRelativeTime(createTime));
        // The widget swaps its background, text and colour from this flag alone.
        followView.setSubscribe(subscribe);
    }

    public final void bindFollowClick() {
        RxHelper.bindClick(() -> { onFollowClicked(); }, followView);
    }
}
