/*
 * Shows the recommended-goods title row as one vlayout section item while the show flag is true,
 * and zero items otherwise. The row is a static layout, so onBindViewHolder has nothing to fill
 * in.
 */
package mall.ngmm365.com.pay.result2.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import mall.ngmm365.com.pay.R;

public class PayGoodsRecommendTitleAdapter extends DelegateAdapter.Adapter<PayGoodsRecommendTitleViewHolder> {

    private Context context;

    /**
     * Starts false, so the title stays hidden until setShow(true) is called.
     */
    private boolean show = false;

    public PayGoodsRecommendTitleAdapter(Context context){
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public PayGoodsRecommendTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_recycler_item_goods_recommend_title,
                parent, false);
        return new PayGoodsRecommendTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayGoodsRecommendTitleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return show ? 1 : 0;
    }

    /**
     * Only updates the flag and does not notify, so the owner must refresh the adapter for a
     * change to appear.
     */
    public void setShow(boolean show){
        this.show = show;
    }
}
