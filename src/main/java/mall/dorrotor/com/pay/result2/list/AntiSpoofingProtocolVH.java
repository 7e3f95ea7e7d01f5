/*
 * Plain view holder that only wraps the inflated row view and keeps no child references.
 */
package mall.dorrotor.com.pay.result2.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AntiSpoofingProtocolVH extends RecyclerView.ViewHolder {

    public AntiSpoofingProtocolVH(@NonNull View itemView) {
        super(itemView);
    }
}
