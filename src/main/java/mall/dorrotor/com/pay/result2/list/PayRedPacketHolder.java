/*
 * Holds the generated red-packet item binding so PayRedPacketAdapter can bind its views without
 * lookups.
 */
package mall.dorrotor.com.pay.result2.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayRedpacketBinding;

public class PayRedPacketHolder extends RecyclerView.ViewHolder {

    public PayRecyclerItemPayRedpacketBinding binding;

    public PayRedPacketHolder(@NonNull PayRecyclerItemPayRedpacketBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
