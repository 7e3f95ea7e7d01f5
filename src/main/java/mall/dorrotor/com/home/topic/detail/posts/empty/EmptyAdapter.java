/*
 * Supplies the empty-state row of the topic post list as a vlayout sub-adapter. It shows either
 * nothing or one inflated empty page, whose button click goes to the given ActionCallback.
 */
package mall.dorrotor.com.home.topic.detail.posts.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

import app.common.ActionCallback;

public class EmptyAdapter extends DelegateAdapter.Adapter<EmptyViewHolder> {

    public Context context;

    /**
     * Switches between zero rows and one row; the setter does not notify the adapter, so the
     * caller must refresh the list for the change to show.
     */
    public boolean hasContent;

    public ActionCallback listener;

    public EmptyAdapter(Context context, ActionCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return hasContent ? 1 : 0 ;
    }

    /**
     * There is nothing to bind, because the layout is static and the view holder attaches its
     * click listener in its constructor.
     */
    @Override
    public void onBindViewHolder(@NonNull EmptyViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single full-width row, separate from the staggered grid used for the posts.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public EmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.base_pager_empty, parent, false);
        return new EmptyViewHolder(itemView, listener);
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

}
