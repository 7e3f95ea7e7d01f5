/*
 * Plain holder for the follow section's header view; it binds no data and handles no clicks.
 */
package mall.dorrotor.com.home.find.follow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FindFollowTitleViewHolder extends RecyclerView.ViewHolder {

    public FindFollowTitleViewHolder(View itemView) {
        super(itemView);
    }
}
