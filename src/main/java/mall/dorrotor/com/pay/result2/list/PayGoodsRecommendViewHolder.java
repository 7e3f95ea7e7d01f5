/*
 * View holder for a recommended-goods card that keeps the generated binding, so the adapter sets
 * image, title, badge and prices directly.
 */
package mall.dorrotor.com.pay.result2.list;

import androidx.recyclerview.widget.RecyclerView;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemGoodsRecommendBinding;

public class PayGoodsRecommendViewHolder extends RecyclerView.ViewHolder {
    public PayRecyclerItemGoodsRecommendBinding binding;
    public PayGoodsRecommendViewHolder(PayRecyclerItemGoodsRecommendBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
