/*
 * Holder that shows a tag name and makes its whole row open a knowledge list for that tag's id,
 * with each click also reported to Sensors Data auto-tracking.
 */
package mall.dorrotor.com.home.post.article.column;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.PostImageTagInfo;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ArticleColumnViewHolder extends RecyclerView.ViewHolder {
    public TextView tvText;
    public LinearLayout llItem;
    public ArticleColumnViewHolder(View itemView) {
        super(itemView);

        findViews();
    }

    public void bind(PostImageTagInfo imageInfo){
        // A null or empty name clears the text explicitly, so a recycled row never keeps a
        // previous tag's name.
        if(!TextUtils.isEmpty(imageInfo.getTagName())){
            tvText.setText(imageInfo.getTagName());
        }else{
            tvText.setText("");
        }
        // A new listener is set on each bind and captures this imageInfo, so taps always route to
        // the tag bound last.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ParentingRouter.knowledgeListRoute(imageInfo.getTagId()).navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void findViews(){
        tvText = itemView.findViewById(R.id.tv_text);
        llItem = itemView.findViewById(R.id.ll_item_all);
    }
}
