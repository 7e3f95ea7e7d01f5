/*
 * Shows one child-education course card on a post detail page as a vlayout section. setData stores
 * the post detail and the card bean, and binding fills the cover, name, phase and joined count
 * from the bean. A tap on the row opens the detail's jump URL through H5LinkSkipper and then
 * records an element-click event. That event is sent only for a bean whose biz symbol is
 * early_formal_course.
 */
package mall.dorrotor.com.home.post.article.early.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostAlneFenBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.ralvavan.niangaomama.R;

import java.util.Locale;

import app.exposure2.Tracker;
import media.glide.ImageLoader;

public class PostChildEducationAdapter extends DelegateAdapter.Adapter<PostChildEducationViewHolder> {

    /**
     * Used both to inflate rows and to load the cover image.
     */
    public final Context context;

    public PostAlneFenBean alneFen;
    public PostDetailBean detail;

    public PostChildEducationAdapter(Context context){
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }
    @Override
    @NonNull
    public PostChildEducationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.home_component_post_child_education, parent, false);
        return new PostChildEducationViewHolder(itemView);
    }

    /**
     * This stores both values without rebinding. The row count depends on alneFen alone, so a
     * null detail still gives a row that binds nothing.
     */
    public void setData(PostDetailBean detail, PostAlneFenBean alneFen){
        this.detail = detail;
        this.alneFen = alneFen;
    }

    @Override
    public void onBindViewHolder(@NonNull PostChildEducationViewHolder holder, int position) {
        // detail supplies the jump URL and page title, and alneFen supplies the card content.
        // Without either one, the bind is skipped.
        if (detail==null || alneFen==null){
            return;
        }

        ImageLoader.with(context)
                .load(alneFen.getRelaFrontCover())
                .into(holder.coverView);

        holder.nameView.setText(alneFen.getRelaName());
        holder.phaseView.setText(alneFen.getPhaseDesc());
        // Locale.CHINA fixes how the number is formatted, and a subscription count such as 120 is
        // inserted ahead of a fixed suffix.
        holder.saleCountView.setText(String.format(Locale.CHINA, "%d名宝宝已加入", alneFen.getSubscriptions()));

        // The handler is set again on every bind. this::openJumpUrl reads the adapter's fields
        // when it runs, so a later setData changes what a tap opens.
        RxHelper.viewClick(this::openJumpUrl, holder.itemView);
    }

    @Override
    public int getItemCount() {
        return alneFen==null ? 0 : 1;
    }


    /**
     * The URL is dispatched before tracking, and trackElementClick repeats its own null checks.
     */
    private void openJumpUrl(){
        H5LinkSkipper.getInstance().dispatchUrl(detail.getJumpUrl());
        trackElementClick();
    }

    public final void trackElementClick(){

        // Only the early_formal_course biz symbol is tracked, so other cards open their URL
        // without an event. The ids are turned into strings by concatenation with an empty string,
        // so a course id of 42 becomes "42".
        if (alneFen == null || detail == null || !"early_formal_course".equals(alneFen.getBizSymbol())){
            return;
        }
        //新早教
        CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder()
                .elementName("新早教"+alneFen.getRelaName())
                .pageTitle(detail.getTitle())
                .pageName("帖子详情页")
                .courseId(""+alneFen.getCourseId())
                .courseTitle("新早教")
                .lessonId(""+alneFen.getRelaId())
                .lessonTitle(alneFen.getRelaName());

        Tracker.CommonTracker.trackElementClickBuilder(builder);
    }
}
