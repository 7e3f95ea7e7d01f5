/*
 * Wraps a title and a horizontal RecyclerView that list the courses in a combined course. The
 * views are looked up and the horizontal layout manager is set in onFinishInflate, so setCourses
 * works only after inflation is done. setCourses writes the course count into the title, creates a
 * new adapter for the list, and attaches a snap helper to the list.
 */
package mall.dorrotor.com.content.detail.combine.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.CombineGoodsBean;
import com.dorrotor.base_lib.utils.synetro.MicroSnapHelper;
import com.ralvavan.niangaomama.R;

import java.util.List;

/**
 * 组合课view
 */
public class CombineCourseView  extends FrameLayout {
    public TextView title;
    public RecyclerView recyclerView;
    /**
     * Stored by the three-argument constructor, which the other two call, and used to build the
     * layout manager and the adapter.
     */
    public Context context;
    public List<CombineGoodsBean> courses;

    public CombineCourseView(@NonNull Context context) {
        this(context, null);
    }

    public void setCourses(List<CombineGoodsBean> courses) {
        this.courses = courses;
        // The title reads "内含N个课程" with N as the list size; for three courses it shows "内含3个课程".
        title.setText("内含" + courses.size() + "个课程");

        // Each call replaces the adapter with a new one over the given list, instead of updating
        // the existing adapter.
        CombineCourseRecyclerAdapter adapter = new CombineCourseRecyclerAdapter(context,this.courses);
        recyclerView.setAdapter(adapter);
        // Clears any fling listener already on the list, including one set by an earlier call,
        // before the new snap helper attaches to it.
        recyclerView.setOnFlingListener(null);
        MicroSnapHelper snapHelper = new MicroSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    public interface OnViewClickListener {

    }
    public void setOnViewClickListener(OnViewClickListener listener) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.tv_combine_course);
        recyclerView = findViewById(R.id.rv_combine_recyclerview);
        // The manager is built with the context saved in the constructor, which has already run
        // when inflation finishes.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }

    public CombineCourseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflation from XML comes through this constructor and passes -1 as the default style
        // attribute.
        this(context, attrs, -1);
    }

    public CombineCourseView(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
