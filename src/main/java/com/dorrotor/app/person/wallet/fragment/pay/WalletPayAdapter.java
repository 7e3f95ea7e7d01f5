/*
 * Backs the wallet payment list: it keeps only charge records whose amount is above zero and turns
 * each into one row. setItems replaces the kept records and appendItems adds more at the end. Both
 * then rebind the whole list. Each row shows the amount with a leading minus, the record type
 * title and the record time. Records of any type other than 2 also show an order row and open a
 * trade detail web page built from ApiUrls.baseUrl() and the order number when tapped.
 */
package com.dorrotor.app.person.wallet.fragment.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.QueryChargeListRes;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;

import java.util.ArrayList;

public class WalletPayAdapter extends RecyclerView.Adapter<WalletPayVH> {
    public Context context;
    /**
     * Holds only records with amount greater than zero; it stays null until the first setItems
     * call creates it.
     */
    public ArrayList<QueryChargeListRes.DataBean> items;

    public WalletPayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Returns 0 both when items is null and when it is empty, so the list draws nothing before
        // the first setItems.
        if (CollectionUtils.isCollectionEmpty(items)) {
            return 0;
        } else {
            return items.size();
        }
    }

    @NonNull
    @Override
    public WalletPayVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.person_person_pay_item, viewGroup, false);
        return new WalletPayVH(itemView);
    }

    /**
     * Clears the current records and refills them from list in order. For example, amounts 5, 0
     * and -3 keep only the 5, so the count becomes 1.
     */
    public void setItems(ArrayList<QueryChargeListRes.DataBean> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (!CollectionUtils.isCollectionEmpty(items)) {
            items.clear();
        }
        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                QueryChargeListRes.DataBean bean = list.get(i);
                // Non-positive amounts are skipped, so positions here do not line up with
                // positions in the server list.
                if (bean.getAmount() > 0) {
                    items.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds filtered records after the existing ones; notifyDataSetChanged rebinds every row, not
     * just the new ones.
     */
    public void appendItems(ArrayList<QueryChargeListRes.DataBean> list) {
        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                QueryChargeListRes.DataBean bean = list.get(i);
                if (bean.getAmount() > 0) {
                    items.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull WalletPayVH holder, int i) {
        if (CollectionUtils.isCollectionEmpty(items)) {
            return;
        }
        // Guards against a position past the end of the filtered list.
        if (i >= items.size()) {
            return;
        }

        QueryChargeListRes.DataBean bean = items.get(i);
        // A formatting failure is only logged; the amount text then keeps whatever a recycled
        // holder showed before.
        try {
            String amount = AmountFormatter.toPlainAmount((long) bean.getAmount());
            holder.amountView.setText("- " + amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String type = bean.getRecordTypeTitle();
        holder.typeView.setText(type);
        // The record time must be a numeric string, since Long.parseLong throws
        // NumberFormatException otherwise, outside the try block.
        String date = DateTimeUtils.formatDateTimeDot(Long.parseLong(bean.getRecordTime()));
        holder.dateView.setText(date);
        // With order number 123 this gives baseUrl() + "trade/detail/123".
        String orderUrl = ApiUrls.baseUrl() + "trade/detail/" + bean.getOrderNo();
        // Type 2 hides the order row and takes no click; all other types show it.
        holder.orderLayout.setVisibility(bean.getRecordType() == 2 ? View.GONE : View.VISIBLE);
        if (bean.getRecordType() != 2) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostcardRouter.buildEncodedWebRoute(orderUrl).navigation();
                }
            });
        } else {
            // Clearing the listener stops a recycled holder from keeping the link of the row it
            // showed before.
            holder.itemView.setOnClickListener(null);
        }
    }
}
