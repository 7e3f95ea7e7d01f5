/*
 * Holds one article cell, with an icon and a title, inside a user's horizontal article list. bind
 * stores the row's position in the outer list and the article's index in the inner list, then
 * registers both views for clicks. A tap on either view reports onArticleClick with that pair and
 * is then tracked by Sensors Data.
 */
package mall.dorrotor.com.home.find.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import findfollow.FindFollowListener;

public class FindFollowRecyclerViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * Position of the owning user row in the outer list, used with itemIndex to locate the
     * article; for example, the third article of the first row gives (0, 2).
     */
    public int parentPosition;
    public int itemIndex;

    public ImageView iconView;
    public TextView titleView;

    public FindFollowListener listener;

    public FindFollowRecyclerViewHolder(View itemView, FindFollowListener listener) {
        super(itemView);
        this.listener = listener;

        findViews();
    }

    /**
     * setter/getter
     */

    public ImageView getIconView() {
        return iconView;
    }


    /**
     * bindings
     */
    public void bind(int parentPosition, int position) {
        this.parentPosition = parentPosition;
        this.itemIndex = position;

        iconView.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    public final void findViews() {
        iconView = itemView.findViewById(R.id.iv_article_icon);
        titleView = itemView.findViewById(R.id.tv_article_title);
    }

    public void setTitle(String title) {
        titleView.setText(TextViewUtils.nullToEmpty(title));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_article_icon) {
            // Icon and title lead to the same call, and the listener is not null-checked.
            listener.onArticleClick(parentPosition, itemIndex);
        } else if (id == R.id.tv_article_title) {
            listener.onArticleClick(parentPosition, itemIndex);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
