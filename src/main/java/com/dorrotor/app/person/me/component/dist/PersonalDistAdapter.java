/*
 * Provides an optional one-row section, present only when isDistUser or isFission is set, whose
 * image is chosen from those flags. The owner sets both flags with setUserState and the listener
 * with setClickListener. Each bind then applies the image and attaches the listener to the whole
 * row.
 */
package com.dorrotor.app.person.me.component.dist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class PersonalDistAdapter extends DelegateAdapter.Adapter<PersonalDistVH> {

    public Context context;

    public boolean isDistUser;
    public boolean isFission;

    public View.OnClickListener clickListener;

    public PersonalDistAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Both flags false is the only case giving zero rows, which hides the section entirely.
        return (isDistUser || isFission) ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 5, distinct from the business section's 3.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalDistVH holder, int position) {
        // isFission takes priority: when both flags are true the fission image is used.
        if (isFission) {
            holder.distImage.setImageDrawable(context.getResources().getDrawable(R.drawable.person_bg_distuser_fiss));
        } else {
            holder.distImage.setImageDrawable(context.getResources().getDrawable(R.drawable.person_bg_distuser));
        }
        // The listener is re-attached on each bind, so a listener set after creation still takes
        // effect on the next bind.
        holder.init(clickListener);
    }

    @Override
    public @NonNull
    PersonalDistVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.person_fragment_me_component_partner, parent, false);
        return new PersonalDistVH(view);
    }

    /**
     * Only stores the flags; getItemCount and the image pick up the change once the owner
     * refreshes the list.
     */
    public void setUserState(boolean isDistUser, boolean isFission) {
        this.isDistUser = isDistUser;
        this.isFission = isFission;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
