/*
 * Supplies one banner row to a vlayout DelegateAdapter. The row exists only while the list given
 * to setBeans is non-empty, and its single holder receives the whole list. The ShareCallback
 * passed to the constructor goes to each holder created here, which hands it to the pager adapter
 * inside. setBeans only stores the list and does not notify the RecyclerView, so callers refresh
 * the adapter afterwards.
 */
package com.dorrotor.app.person.me.component.banner;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

import app.share.ShareCallback;

public class PersonalBannerAdapter extends DelegateAdapter.Adapter<PersonalBannerVH>{
    public static String TAG = "PersonalBannerAdapter";

    public Context context;
    public List<PersonalBannerBean> beans;
    public ShareCallback callback;

    public PersonalBannerAdapter(Context context, ShareCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The whole list is drawn by one holder, so a list of, say, three banners gives a count of
        // 1, and a list CollectionUtils treats as empty gives 0 and hides the row.
        if (!CollectionUtils.isCollectionEmpty(beans)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalBannerVH holder, int position) {
        Log.i(TAG,"onBindViewHolder");
        holder.bindData(beans);
    }

    @NonNull
    @Override
    public PersonalBannerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.person_fragment_me_component_banner, parent, false);
        return new PersonalBannerVH(view, callback);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setBeans(List<PersonalBannerBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 2, distinct from the 6 returned by PersonalBindAdapter, so the two
        // sections' holders are kept apart.
        return 2;
    }
}
