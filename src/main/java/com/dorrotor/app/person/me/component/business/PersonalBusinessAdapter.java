/*
 * Supplies one fixed row to a vlayout DelegateAdapter, inflating the business layout and passing a
 * cart count, coupon count and balance to PersonalBusinessVH. The owner stores these values
 * through the setters, and they reach the screen only when onBindViewHolder next runs and calls
 * holder.bind with all three.
 */
package com.dorrotor.app.person.me.component.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

import listeners.StateListener;

public class PersonalBusinessAdapter extends DelegateAdapter.Adapter<PersonalBusinessVH> {

    public Context context;

    public StateListener callback;

    public int cartCount;

    public int couponCount;

    public long balance;

    /**
     * The callback is not used here; it is handed unchanged to every holder this adapter creates.
     */
    public PersonalBusinessAdapter(Context context, StateListener callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the stored values, so the section shows even when every
        // count is zero.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 3, distinct from the 5 returned by PersonalDistAdapter, so the two
        // sections' holders are told apart.
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalBusinessVH holder, int position) {
        holder.bind(cartCount,couponCount,balance);
    }

    @Override
    public @NonNull
    PersonalBusinessVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.person_fragment_me_component_business, parent, false);
        return new PersonalBusinessVH(view, callback);
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    /**
     * Like the other setters, this only stores the value and triggers no rebind, so the new count
     * appears only after the next bind.
     */
    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;

    }
}
