/*
 * Draws a vertical column of category tabs, each row showing an icon and a name, and highlights
 * the row at selectedPosition with a white name on a tab background drawable. The owner supplies
 * the list through setTabs and the highlight through setSelectedPosition. Neither call notifies,
 * so the owner must call notifyDataSetChanged afterwards. A tap on a row only forwards its
 * position to the StateListener, and the highlight moves only when the owner sets the new
 * position.
 */
package mall.dorrotor.com.category.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.StateListener;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import media.glide.ImageLoader;

public class CollegeCategoryTabsAdapter extends RecyclerView.Adapter<CollegeCategoryTabsViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public ArrayList<CollegeCategoryTabBean> tabs;
    public StateListener listener;
    public int selectedPosition;

    public CollegeCategoryTabsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null-checked because a row can be tapped before any listener has been set.
     */
    private void dispatchTabSelected(int position) {
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    public void setTabs(ArrayList<CollegeCategoryTabBean> list) {
        this.tabs = list;
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull CollegeCategoryTabsViewHolder holder, final int position) {
        // Skips the bind when tabs was cleared or replaced by a shorter list and the change was
        // not yet notified.
        if (tabs == null || position >= tabs.size()) {
            return;
        }
        CollegeCategoryTabBean bean = tabs.get(position);

        boolean isSelected = selectedPosition == position;

        // The int recommend icons are used only when both string icons are empty and the tab has
        // recommend ids. For example, a selected tab with null icons and recommendIds [7] loads
        // recommendClickIcon, while a tab with a non-empty noClickIcon uses the string pair.
        if (TextUtils.isEmpty(bean.getClickIcon()) && TextUtils.isEmpty(bean.getNoClickIcon())
                && CollectionUtils.sizeOf(bean.getRecommendIds()) > 0) {
            ImageLoader.with(this.context)
                    .load(isSelected ? bean.getRecommendClickIcon() : bean.getRecommendNoClickIcon())
                    .into(holder.icon);
        } else {
            ImageLoader.with(this.context)
                    .load(isSelected ? bean.getClickIcon() : bean.getNoClickIcon())
                    .into(holder.icon);
        }

        holder.name.setText(bean.getName());

        holder.name.setTextColor(ContextCompat.getColor(this.context,
                isSelected ? R.color.base_whiteFFF : R.color.base_666666));
        holder.container.setBackground(ContextCompat.getDrawable(this.context,
                isSelected ? R.drawable.content_college_category_tab_bg : R.color.base_whiteFFF));

        // The lambda captures the position of this bind, so a tap reports the index the row had
        // when it was last bound.
        RxHelper.viewClick(() -> dispatchTabSelected(position), holder.container);
    }

    @NonNull
    @Override
    public CollegeCategoryTabsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.content_item_college_category_tabs, parent, false);
        return new CollegeCategoryTabsViewHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTabClickListener(StateListener listener) {
        this.listener = listener;
    }
}
