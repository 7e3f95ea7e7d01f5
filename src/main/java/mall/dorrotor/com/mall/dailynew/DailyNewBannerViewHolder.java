/*
 * Holds one banner row and looks up its image view once, so binding reuses it without searching
 * the layout again.
 */
package mall.dorrotor.com.mall.dailynew;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class DailyNewBannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public DailyNewBannerViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_image);
    }
}
