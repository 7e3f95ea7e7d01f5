/*
 * Inner RecyclerView adapter that shows each delegate adapter it is given as one row, reading that
 * adapter's bean and callback instead of letting it create views. getItemViewType maps
 * PersonalBindAdapter entries to viewTypeBind and all others to viewTypeItem. onCreateViewHolder
 * builds the matching holder class. onBindViewHolder branches on that class and binds it with data
 * from the adapter at the same position.
 */
package com.dorrotor.app.person.me.component.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dorrotor.app.person.me.component.bind.PersonalBindAdapter;
import com.dorrotor.app.person.me.component.bind.PersonalBindVH;
import com.dorrotor.app.person.me.component.item.PersonalItemAdapter;
import com.dorrotor.app.person.me.component.item.PersonalItemVH;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class PersonalGroupRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<DelegateAdapter.Adapter> adapters;

    /**
     * These type codes are only compared inside this adapter; they need only differ from each
     * other.
     */
    public int viewTypeBind = 1001;
    public int viewTypeItem = 1002;

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(adapters);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a bind adapter becomes an item row, so the list should hold only
        // the two types filterAdapters keeps; any other type reaches the PersonalItemAdapter cast.
        if (adapters.get(position) instanceof PersonalBindAdapter) {
            return viewTypeBind;
        }
        return viewTypeItem;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A cast or other failure while binding is printed and the row keeps its inflated look
        // instead of crashing the list.
        try {
            if (holder instanceof PersonalItemVH) {
                ((PersonalItemVH) holder).bind(((PersonalItemAdapter)adapters.get(position)).getItemBean(), ((PersonalItemAdapter)adapters.get(position)).getCallback());
            } else if (holder instanceof PersonalBindVH) {
                ((PersonalBindVH) holder).bind(((PersonalBindAdapter)adapters.get(position)).getBindBean(), ((PersonalBindAdapter)adapters.get(position)).getCallback());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypeBind){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_fragment_me_component_bind, parent, false);
            return new PersonalBindVH(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_fragment_me_component_item, parent, false);
            return new PersonalItemVH(view);
        }

    }

    /**
     * Keeps a reference to the given list without copying it, so later changes to that list show
     * up here.
     */
    public void setAdapters(List<DelegateAdapter.Adapter> adapterList) {
        this.adapters = adapterList;
    }
}
