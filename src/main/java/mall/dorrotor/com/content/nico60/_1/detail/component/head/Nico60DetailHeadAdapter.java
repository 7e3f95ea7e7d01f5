/*
 * Shows the head row of a detail list through vlayout's DelegateAdapter: it holds one
 * QueryNgmmLoreRes and exposes a single row only while that value is non-null. The row is a
 * Nico60DetailHeadVH built from the head layout, which receives the FollowCallback given to the
 * constructor.
 */
package mall.dorrotor.com.content.nico60._1.detail.component.head;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.QueryNgmmLoreRes;
import com.ralvavan.niangaomama.R;

import follow.FollowCallback;

public class Nico60DetailHeadAdapter extends DelegateAdapter.Adapter<Nico60DetailHeadVH> {
    public Context context;
    public QueryNgmmLoreRes lore;
    public FollowCallback listener;

    public Nico60DetailHeadAdapter(Context context, FollowCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Yields 0 or 1 rows: none until setLore stores a non-null value.
        return lore == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public QueryNgmmLoreRes getLore() {
        return lore;
    }

    /**
     * Only stores the value; nothing here refreshes the list, so the row appears or updates once
     * the caller triggers a rebind.
     */
    public void setLore(QueryNgmmLoreRes lore) {
        this.lore = lore;
    }

    @Override
    public void onBindViewHolder(@NonNull Nico60DetailHeadVH holder, int position) {
        holder.bind(lore);
    }

    @NonNull
    @Override
    public Nico60DetailHeadVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View container = LayoutInflater.from(context).inflate(R.layout.content_component_nico60_head, null);
        // The same listener is shared by every holder this adapter creates.
        return new Nico60DetailHeadVH(container, listener);
    }
}
