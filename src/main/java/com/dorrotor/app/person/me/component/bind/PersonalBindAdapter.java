/*
 * Supplies the single account-binding row to a vlayout DelegateAdapter; the item count is always
 * 1, whether or not a bean has been set. onCreateViewHolder inflates the bind layout with the
 * constructor's context. onBindViewHolder passes the current bean and callback to the holder,
 * which reads the bean's fields, so a bean must be set before the row is bound. New values given
 * to the setters only take effect on the next bind.
 */
package com.dorrotor.app.person.me.component.bind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

import bind.BindCallback;

public class PersonalBindAdapter extends DelegateAdapter.Adapter<PersonalBindVH>{

    public PersonalAccountBindBean bindBean;
    public BindCallback callback;
    public Context context;

    public PersonalBindAdapter(Context context, BindCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public PersonalAccountBindBean getBindBean() {
        return bindBean;
    }

    public BindCallback getCallback() {
        return callback;
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalBindVH holder, int position) {
        holder.bind(bindBean, callback);
    }

    @NonNull
    @Override
    public PersonalBindVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.person_fragment_me_component_bind, parent, false);
        return new PersonalBindVH(view);
    }

    public void setBindBean(PersonalAccountBindBean bindBean) {
        this.bindBean = bindBean;
    }

    public void setCallback(BindCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 6 keeps this row apart from the banner section's type 2.
        return 6;
    }
}
