/*
 * Binds one course card: title, subtitle, subscriber count, price, teacher images and signature,
 * and colors parsed from the course's motif. bindCourse also registers exposure tracking and a
 * throttled click on the container. The click calls openCourse, which routes to a detail page by
 * business type and then reports click events when a source name is present.
 */
package mall.dorrotor.com.category.fragment.courselist.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.trace.CategoryTracker;

import exposure.ExposureTracker;

import app.exposure2.Tracker;

import media.glide.ImageLoader;

public class CollegeCategoryCourseItemViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public LinearLayout container;
    public TextView titleText;
    public TextView priceText;
    public TextView descText;
    public TextView subscribersText;
    public ImageView backgroundImage;
    public ImageView nameImage;
    public TextView teacherDescText;
    public ImageView teacherBgImage;
    public ImageView teacherImage;

    public CollegeCategoryCourseItemViewHolder(View itemView,Context context) {
        super(itemView);
        this.context = context;
        findViews();
    }

    private void onCourseClick(CollegeCategoryCourseListRes course,String sourceName,boolean recommended){
        openCourse(course,sourceName,recommended);
    }

    /**
     * 打开课程
     */
    public final void openCourse(CollegeCategoryCourseListRes course, String sourceName,
        boolean recommended) {
        // Routes by bizType: 1 uses course type and source type, 4 the MathRouter detail, 10 the
        // album detail; any other value opens nothing but is still tracked.
        int bizType = course.getBizType();
        long courseId = course.getCourseId();
        // 按业务类型跳转对应详情页
        if (bizType == 1) {
            RouterPostcards.navigateKnowledgeByType(
                course.getCourseType(), course.getSourceType(),
                courseId, 0L, null).navigation(itemView.getContext());
        } else if (bizType == 4) {
            MathRouter.buildCourseDetailPostcard(courseId).navigation(itemView.getContext());
        } else if (bizType == 10) {
            RouterPostcards.navigateGenduAlbumDetail(courseId).navigation(itemView.getContext());
        }

        //统计课程点击
        if (!TextUtils.isEmpty(sourceName)) {
            StringBuilder eventNameBuilder = new StringBuilder();
            if (recommended) {
                eventNameBuilder.append("推荐_");
            }
            eventNameBuilder.append(sourceName).append("_").append(course.getTitle());
            Tracker.CourseTracker.trackCoursePageElementClick(
                    eventNameBuilder.toString(), recommended ? "推荐" : sourceName, "课程分类页");

            // Reports stay duration for the container bound to exposure tracking in bindCourse.
            ExposureTracker.getInstance().reportStayDuration(container);

            //课程列表点击
            CategoryTracker.INSTANCE.trackCategoryList(recommended ? "推荐":sourceName);
        }
    }

    public void bindCourse(CollegeCategoryCourseListRes course,String sourceName,boolean recommended,int pos){
        //标题
        titleText.setText(course.getTitle());
        //副标题
        descText.setText(course.getSubTitle());
        //订阅人数
        subscribersText.setText(course.getSubscribersStr());
        //价格
        if(course.isFree()){
            priceText.setText("免费");
        }else{
            try {
                // An amount of 0 falls back to the original price, so amount 0 with original price
                // 1990 formats 1990; a nonzero amount is used as is.
                long price = course.getAmount()==0?course.getOriginalPrice():course.getAmount();
                priceText.setText(String.format("%s元", AmountFormatter.toPlainAmount(price)));
            } catch (Exception e) {
                // On a format error the price text is left unchanged and the error is logged.
                NLog.e(e);
            }
        }

        //花字图片、签名和头像写在老师字段里面
        CollegeCategoryCourseListRes.TeacherBean teacherBean = course.getTeacher();
        // With no teacher, the name image, signature and avatar are not touched.
        if(teacherBean!=null){
            //花字图片
            ImageLoader.with(context).load(teacherBean.getFancyWordsImg()).into(nameImage);
            //老师签名
            teacherDescText.setText(teacherBean.getSignature());
            //老师头像
            ImageLoader.with(context).load(teacherBean.getHead()).into(teacherImage);
        }
        //文案的样式等信息写在这里
        CollegeCategoryCourseListRes.MotifBean motifBean = course.getMotif();
        if(motifBean!=null){
            //花字颜色
            nameImage.setColorFilter(ColorUtils2.parseColorOr(motifBean.getFancyWordsColor(),Color.WHITE));
            //整个卡片的颜色
            backgroundImage.setBackgroundColor(ColorUtils2.parseColorOr(motifBean.getBackgroundColor(),Color.WHITE));
            //老师签名旁边的背景
            ImageLoader.with(context).load(motifBean.getBackgroundImg()).into(teacherBgImage);
            //老师签名的颜色
            teacherDescText.setTextColor(ColorUtils2.parseColorOr(motifBean.getSignatureColor(),0xff666666));

        }

        // The page name gets "推荐_" before the source when recommended, and the position is
        // one-based, so pos 0 is reported as 1.
        ExposureTracker.getInstance().bindNativeExposure(itemView, 0, new NativeConvertExSearchBean(
                "课程分类页_" + (recommended ? "推荐_" + sourceName : sourceName),
                course.getTitle(), null,
                sourceName, pos+1, null));

        // Each bind sets a new listener with the current course; repeated taps within 1000 ms are
        // throttled.
        RxHelper.throttleClick(()->onCourseClick(course,sourceName,recommended),1000,container);
    }

    public final void findViews(){
        container = itemView.findViewById(R.id.ll_container);
        titleText = itemView.findViewById(R.id.tv_college_category_item_title);
        priceText = itemView.findViewById(R.id.tv_college_category_item_price);
        descText = itemView.findViewById(R.id.tv_college_category_item_desc);
        subscribersText = itemView.findViewById(R.id.tv_college_category_item_subscribersStr);
        backgroundImage = itemView.findViewById(R.id.iv_college_category_item_imgbg);
        nameImage = itemView.findViewById(R.id.iv_college_category_item_name);
        teacherDescText = itemView.findViewById(R.id.tv_college_category_item_teacher_desc);
        teacherBgImage = itemView.findViewById(R.id.iv_college_category_item_teacher_bg);
        teacherImage = itemView.findViewById(R.id.iv_college_category_item_teacher_img);
    }
}
