/*
 * Holds the generated payment-success item binding so PaySuccessAdapter can reach its views
 * directly.
 */
package mall.dorrotor.com.pay.result2.list;

import androidx.recyclerview.widget.RecyclerView;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemPaySuccessBinding;

public class PaySuccessViewHolder extends RecyclerView.ViewHolder {

    public PayRecyclerItemPaySuccessBinding binding;

    public PaySuccessViewHolder(PayRecyclerItemPaySuccessBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
