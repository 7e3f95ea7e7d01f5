/*
 * Supplies a single footer row to a vlayout DelegateAdapter list. It inflates base_item_footer and
 * hands the footerStyle value to the holder's setRootBackgroundColor on each bind.
 */
package mall.dorrotor.com.home.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.base.FooterViewHolder;
import com.ralvavan.niangaomama.R;

public class FooterDelegateAdapter extends DelegateAdapter.Adapter<FooterViewHolder> {

    public final Context context;
    public final int footerStyle;

    public FooterDelegateAdapter(Context context, int footerStyle) {
        this.context = context;
        this.footerStyle = footerStyle;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one footer row, whatever the other adapters contain.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(FooterViewHolder holder, int position) {
        // Applied on every bind so that a recycled holder picks up this adapter's style.
        holder.setRootBackgroundColor(footerStyle);
    }

    @NonNull
    @Override
    public FooterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.base_item_footer, parent, false);
        return new FooterViewHolder(view) ;
    }
}
