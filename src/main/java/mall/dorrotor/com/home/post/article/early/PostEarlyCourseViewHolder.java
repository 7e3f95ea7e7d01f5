/*
 * Looks up the cover and name views of an early course card and listens for taps on its root,
 * where a tap only records the click for the analytics auto-track helper.
 */
package mall.dorrotor.com.home.post.article.early;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PostEarlyCourseViewHolder  extends RecyclerView.ViewHolder  implements View.OnClickListener{

    public final ImageView coverView ;
    public final TextView nameView;
    public PostEarlyCourseViewHolder(View itemView) {
        super(itemView);
        // Kept as a local because only its listener is needed after construction.
        View rlCourseRoot = itemView.findViewById(R.id.rl_course_root);
        coverView = itemView.findViewById(R.id.iv_course_cover);
        nameView = itemView.findViewById(R.id.tv_course_name);

        rlCourseRoot.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
