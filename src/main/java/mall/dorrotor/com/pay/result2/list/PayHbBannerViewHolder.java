/*
 * View holder for the banner row that looks up the banner ImageView once at construction, so
 * binding does not search the view tree.
 */
package mall.dorrotor.com.pay.result2.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class PayHbBannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView bannerImage;
    public PayHbBannerViewHolder(View itemView) {
        super(itemView);
        bannerImage =(ImageView) itemView.findViewById(R.id.iv_payment_result_activity_huabei);
    }
}
