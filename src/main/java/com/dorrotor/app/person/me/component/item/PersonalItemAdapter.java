/*
 * Adapter for a vlayout DelegateAdapter that always shows exactly one row in a linear layout. It
 * inflates the row view, wraps it in a PersonalItemVH and, on each bind, hands it whichever bean
 * and callback the adapter holds at that moment. Swapping either through a setter changes the row
 * only once the RecyclerView rebinds it.
 */
package com.dorrotor.app.person.me.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

import callback.ItemCallback;

public class PersonalItemAdapter extends DelegateAdapter.Adapter<PersonalItemVH> {

    public Context context;
    public PersonalItemBean itemBean;
    public ItemCallback callback;

    public PersonalItemAdapter(Context context, ItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so setItemBean must be called before the row is first bound, because
        // PersonalItemVH.bind reads the bean's fields without a null check.
        return 1;
    }

    public PersonalItemBean getItemBean() {
        return itemBean;
    }

    public ItemCallback getCallback() {
        return callback;
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalItemVH holder, int position) {
        // The callback is passed again on every bind, so a callback replaced through setCallback
        // takes effect on the next rebind.
        holder.bind(itemBean,callback);
    }

    @Override
    @NonNull
    public PersonalItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the returned view itself; the
        // parent is passed only so the layout params resolve.
        View itemView = LayoutInflater.from(context).inflate(R.layout.person_fragment_me_component_item, parent, false);
        return new PersonalItemVH(itemView);
    }

    public void setItemBean(PersonalItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }
}
