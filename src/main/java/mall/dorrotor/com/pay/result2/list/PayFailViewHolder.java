/*
 * View holder for the payment-failure row that keeps the generated binding, so the adapter reaches
 * its child views directly.
 */
package mall.dorrotor.com.pay.result2.list;

import androidx.recyclerview.widget.RecyclerView;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayFailBinding;

public class PayFailViewHolder extends RecyclerView.ViewHolder {
    public PayRecyclerItemPayFailBinding binding;
    public PayFailViewHolder(PayRecyclerItemPayFailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
