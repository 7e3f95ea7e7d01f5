/*
 * Renders one course card and routes taps on it. bind stores the course and relation type, then
 * fills the cover, a source-type badge, the name and a subscriber subtitle. onClick reads those
 * stored values to choose a route. The stored course also acts as a guard: until bind has run, a
 * tap only records the click for the auto-track helper and navigates nowhere.
 */
package mall.dorrotor.com.home.post.article.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.PostTopicCourseBean;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import media.glide.ImageLoader;

public class PostCourseViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{

    public final ImageView coverView ;
    public final ImageView sourceTypeView;
    public final TextView nameView;
    public final TextView subtitleView;
    /**
     * Null until the first bind, and onClick checks it before calling any getter.
     */
    public PostTopicCourseBean postTopicCourseBean;
    /**
     * The relation type of the topic item, which picks the navigation target in onClick.
     */
    public int relaType;

    public PostCourseViewHolder(View itemView) {
        super(itemView);
        RelativeLayout rlCourseRoot = itemView.findViewById(R.id.rl_course_root);
        coverView = itemView.findViewById(R.id.iv_course_cover);
        sourceTypeView = itemView.findViewById(R.id.iv_course_source_type);
        nameView = itemView.findViewById(R.id.tv_course_name);
        subtitleView = itemView.findViewById(R.id.tv_course_subtitle);

        // Only the root layout listens, so the id check in onClick matches this view.
        rlCourseRoot.setOnClickListener(this);
    }

    public void bind(PostTopicCourseBean course,int relaType){
        this.postTopicCourseBean = course;
        this.relaType = relaType;
        ImageLoader.with(itemView.getContext())
                .load(course.getFrontCover())
                .into(coverView);
        // Source types 1, 2 and 3 pick the article, audio and video badges. Any other value leaves
        // the background unchanged, so a recycled holder keeps the previous course's badge.
        if (course.getSourceType() == 1){
            sourceTypeView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.base_course_list_article));
        }else if (course.getSourceType() == 2){
            sourceTypeView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.base_course_list_audio));
        }else if (course.getSourceType() == 3){
            sourceTypeView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.base_course_list_video));
        }
        nameView.setText(course.getName());
        long subscribers = course.getSubscribers();
        // A count of zero leaves the subtitle text as it was, while a nonzero count is formatted
        // by NumberFormatUtils.
        if (subscribers != 0){
            subtitleView.setText(NumberFormatUtils.formatSubscriberCount(subscribers));
        }
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // The click is still recorded when nothing is bound, and the handler then stops.
        if (this.postTopicCourseBean == null){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (v.getId() == R.id.rl_course_root){
            // Relation types 1, 4, 8, 9, 10 and 99 each map to one route. Type 1 also passes the
            // course type and source type, and types 9 and 10 do not use the course id. Any other
            // type only records the click.
            if (relaType == 1){
                RouterPostcards.navigateKnowledgeByType(postTopicCourseBean.getType(),
                        postTopicCourseBean.getSourceType(),
                        postTopicCourseBean.getId(), 0L, null)
                        .navigation(itemView.getContext());
            }else if (relaType == 4){
                MathRouter.buildCourseDetailPostcard(postTopicCourseBean.getId()).navigation(itemView.getContext());
            }else if (relaType == 8){
                MathRouter.buildMathGamePostcard(postTopicCourseBean.getId()).navigation(itemView.getContext());
            }else if (relaType == 9){
                RouterPostcards.navigateBookshelf().navigation(itemView.getContext());
            }else if (relaType == 10){
                RouterPostcards.navigateChildcare().navigation(itemView.getContext());
            }else if (relaType == 99){
                RouterPostcards.navigateGenduAlbumDetail(postTopicCourseBean.getId()).navigation(itemView.getContext());
            }
        }

        // Reached on every tap after a bind, whether or not a route matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
