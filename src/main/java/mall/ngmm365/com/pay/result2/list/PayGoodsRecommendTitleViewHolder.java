/*
 * Wraps the inflated recommended-goods title row; the constructor only hands the view to
 * RecyclerView.ViewHolder.
 */
package mall.ngmm365.com.pay.result2.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PayGoodsRecommendTitleViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public PayGoodsRecommendTitleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
