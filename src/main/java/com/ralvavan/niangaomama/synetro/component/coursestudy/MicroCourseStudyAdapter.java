/*
 * Renders a one-row course-study block: a header that opens the full course list, and a horizontal
 * list of courses. A MicroCourseStudyExecutor is attached only for logged-in users. It fills
 * courseList through setCourseList and then refreshes the adapter. onBindViewHolder hides the
 * block while the list is empty and otherwise builds a fresh MicroCourseStudyItemAdapter over it.
 * The header's exposure and clicks are reported with position -1.
 */
package com.ralvavan.niangaomama.synetro.component.coursestudy;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.purchased.ICourseItemBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutCoursestudyBinding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.coursestudy.courselist.MicroCourseStudyItemAdapter;
import com.ralvavan.niangaomama.synetro.component.coursestudy.courselist.MicroCourseStudyItemViewHolder;

import app.config.ApiUrls;

import java.util.List;

public class MicroCourseStudyAdapter extends BaseMicroAdapter<MicroCourseStudyBean, MicroCourseStudyVH> {

    /**
     * Stays null until the executor delivers data, so the block stays hidden for logged-out users,
     * who never get an executor.
     */
    public List<ICourseItemBean> courseList = null;
    public float textSize = 13f;

    public MicroCourseStudyAdapter(Context context, MicroCourseStudyBean componentBean) {
        super(context, componentBean);
        if (UserPrefs.isLogin()) {
            setSubscription(new MicroCourseStudyExecutor(this));
        }
        try {
            // Header text size in dp, derived from screen density: a density of 3 gives 15. The
            // default of 13 remains if reading the display metrics throws.
            textSize = context.getResources().getDisplayMetrics().density * 5f;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ICourseItemBean> getCourseList() {
        return courseList;
    }

    @Override
    public int getItemCount() {
        // The whole component is one row; the course cards live in the nested list.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull MicroCourseStudyVH holder, int position) {
        if (CollectionUtils.isCollectionEmpty(courseList)) {
            holder.binding.llBody.setVisibility(View.GONE);
            return;
        }
        holder.binding.llBody.setVisibility(View.VISIBLE);

        holder.binding.tvHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        String route = ApiUrls.baseUrl() + "/knowledge/mycourse/list";

        MicroConvertExBean convertBean = new MicroConvertExBean();
        convertBean.setTitle("全部课程");
        convertBean.setBuildUrl(route);

        RxHelper.viewClick(() -> openCourseList(holder), holder.binding.rlHead);
        // Position -1 marks the header, while course cards report their own index.
        exposeComponent(-1, convertBean, holder.binding.rlHead);

        BaseMicroRecyclerAdapter<MicroCourseStudyItemViewHolder> adapter;
        // A new item adapter is built on every bind because it keeps the list reference it sees at
        // construction. setCourseList swaps in a new list, so reusing the old adapter would show
        // stale items.
        adapter = new MicroCourseStudyItemAdapter(this);
        adapter.setParentListener(this);
        holder.setCourseAdapter(adapter);
    }


    @NonNull
    @Override
    public MicroCourseStudyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LibraryMicroLayoutCoursestudyBinding holderBinding;
        holderBinding = LibraryMicroLayoutCoursestudyBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MicroCourseStudyVH(holderBinding);
    }


    private void openCourseList(MicroCourseStudyVH holder) {
        RouterPostcards.navigateNewPurHome().navigation(context);
        // Reports the header click with the same -1 position used for its exposure.
        onViewDisplayed(-1, holder.binding.rlHead);
    }

    public void setCourseList(List<ICourseItemBean> list) {
        courseList = list;
    }
}
