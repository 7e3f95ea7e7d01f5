/*
 * Vlayout delegate adapter that always adds exactly one row, inflated from a fixed layout into a
 * single-column linear section. Binding does nothing because the row carries no data.
 */
package mall.dorrotor.com.pay.result2.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class AntiSpoofingProtocolAdapter extends DelegateAdapter.Adapter<AntiSpoofingProtocolVH> {
    public final Context context;

    public AntiSpoofingProtocolAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public AntiSpoofingProtocolVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_recycler_item_anti_spoofing_protocol, parent, false);
        return new AntiSpoofingProtocolVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AntiSpoofingProtocolVH holder, int position) {

    }

    /**
     * The count is fixed at one, so the row appears whenever this adapter is in the delegate list.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
