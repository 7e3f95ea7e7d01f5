/*
 * Plain holder for the static title row; it keeps no view references.
 */
package mall.dorrotor.com.home.focus.star.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FindStarTitleViewHolder extends RecyclerView.ViewHolder {

    public FindStarTitleViewHolder(View itemView) {
        super(itemView);
    }
}
