/*
 * Holds the data-binding object for one trade-detail row so the adapter that binds rows can reach
 * the row's views through the public binding field.
 */
package mall.dorrotor.com.pay.result2.list;

import androidx.recyclerview.widget.RecyclerView;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemTradeDetailBinding;

public class PayTradeDetailViewHolder extends RecyclerView.ViewHolder {

    public PayRecyclerItemTradeDetailBinding binding;

    public PayTradeDetailViewHolder(PayRecyclerItemTradeDetailBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }
}
