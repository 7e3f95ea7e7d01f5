/*
 * Binds charge records to rows of person_person_gain_item and keeps only records whose amount is
 * above zero. The fragment's replaceGainList and appendGainList forward presenter results to
 * replaceItems and appendItems. Each of these filters the batch, then redraws the whole list with
 * notifyDataSetChanged. items starts null and is created on the first replace or append.
 */
package com.dorrotor.app.person.wallet.fragment.gain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.QueryChargeListRes;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

public class WalletGainAdapter extends RecyclerView.Adapter<WalletGainVH> {

    public Context context;

    /**
     * Null until the first replace or append; getItemCount and onBindViewHolder treat null as
     * empty.
     */
    public ArrayList<QueryChargeListRes.DataBean> items;

    public WalletGainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (ListUtils.isCollectionEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    public void replaceItems(ArrayList<QueryChargeListRes.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Cleared in place, so the same list object is kept across refreshes.
        if (!ListUtils.isCollectionEmpty(this.items)) {
            this.items.clear();
        }
        if (!ListUtils.isCollectionEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                QueryChargeListRes.DataBean dataBean = items.get(i);
                // Records with a zero or negative amount are dropped; a batch with amounts 300, 0
                // and -50 adds one row. So a page of 10 can add fewer than 10 rows.
                if(dataBean.getAmount() > 0){
                    this.items.add(dataBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void appendItems(ArrayList<QueryChargeListRes.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // A null or empty batch adds nothing but still triggers a full redraw.
        if (!ListUtils.isCollectionEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                QueryChargeListRes.DataBean dataBean = items.get(i);
                if(dataBean.getAmount() > 0){
                    this.items.add(dataBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull WalletGainVH holder, int position) {
        // Returns without binding for positions past the end of items.
        if (ListUtils.isCollectionEmpty(items) || position >= items.size()) {
            return;
        }
        QueryChargeListRes.DataBean dataBean = items.get(position);

        // If formatting fails, the error is printed and the type and date are still bound.
        try {
            long amount = dataBean.getAmount();
            String amountString = AmountFormatter.toPlainAmount(amount);
            // The "+ " prefix marks each row as incoming money.
            holder.amountView.setText("+ "+amountString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String recordTypeTitle = dataBean.getRecordTypeTitle();
        holder.typeView.setText(recordTypeTitle);
        // recordTime arrives as a string and is parsed to a long for formatDateTimeDot; this parse
        // sits outside the try above.
        long datetime = Long.parseLong(dataBean.getRecordTime());
        String dotTime = DateTimeUtils.formatDateTimeDot(datetime);
        holder.dateView.setText(dotTime);
    }

    @NonNull
    @Override
    public WalletGainVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params with attachToRoot false, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.person_person_gain_item, parent, false);
        return new WalletGainVH(view);
    }
}
