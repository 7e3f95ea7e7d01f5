/*
 * Wraps one inflated tab row and caches its container, icon and name views, so the adapter can set
 * them on each bind without looking them up again.
 */
package mall.dorrotor.com.category.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class CollegeCategoryTabsViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public LinearLayout container;
    public ImageView icon;

    public CollegeCategoryTabsViewHolder(View itemView) {
        super(itemView);
        initViews();

    }

    /**
     * Called from the constructor; an id that is absent from the layout leaves its field null.
     */
    public final void initViews() {
        container = itemView.findViewById(R.id.ll_college_category_tabs_container);
        icon = itemView.findViewById(R.id.iv_college_category_tabs_imgae);
        name = itemView.findViewById(R.id.tv_college_category_tabs_name);

    }
}
