/*
 * Bottom-left dialog showing a title and a course list, configured through the nested Builder.
 * onCreate sets the layout, then sets the window gravity, looks up views, attaches click handlers
 * and binds the builder's data. findViews must run before the other two view steps, because they
 * use the fields it fills. Taps on the container and on the title go to the builder's
 * ChangeLevelListener, and the list adapter receives the same listener.
 */
package ui.levelpicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.CourseListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.niangaomama.math.course.dialog.ChangeLevelRecyclerAdapter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ChangeLevelDialog extends Dialog implements View.OnClickListener{
    /**
     * This is the same builder instance the caller configured, not a copy. Changes made to it
     * before the dialog is first created still take effect in onCreate.
     */
    public final Builder builder;
    /**
     * These view fields stay null until findViews runs from onCreate.
     */
    public LinearLayout containerView;
    public TextView nameView;
    public RecyclerView recyclerView;

    public ChangeLevelDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.NormalDialogStyle);
        this.builder = builder;
    }

    public final void bind(Builder builder){
        // With no title, the name view keeps the text and colour from its layout.
        if(builder.getTitle() != null){
            nameView.setText(builder.getTitle());
            // Starts as base_39BDFF and switches to base_666666 if any listed course has the
            // builder's courseId. Example: courseId 12 with courses 10, 12 and 15 gives
            // base_666666, while courseId 20 keeps base_39BDFF.
            int titleColor = ContextCompat.getColor(getContext(), R.color.base_39BDFF);
            if (!CollectionUtils.isCollectionEmpty(builder.getCourses())){
                for (CourseListBean course : builder.getCourses()){
                    // The loop does not stop at a match, and every match sets the same colour, so
                    // only whether some course matches affects the result.
                    if (course.getCourseId() == builder.getCourseId()){
                        titleColor = ContextCompat.getColor(getContext(), R.color.base_666666);
                    }
                }
            }
            nameView.setTextColor(titleColor);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same course list, selected id and listener that the builder holds.
        ChangeLevelRecyclerAdapter adapter = new ChangeLevelRecyclerAdapter(getContext(), builder.getCourses(), builder.getCourseId(), builder.getListener());
        recyclerView.setAdapter(adapter);
        // The Builder defaults cancelable to true, so an outside tap dismisses the dialog unless
        // setCancelable(false) was called.
        setCanceledOnTouchOutside(builder.isCancelable());
        // Margins are taken as pixel values. Only left and bottom are applied, which matches the
        // bottom-left window gravity.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(builder.getMarginLeft(),0,0,builder.getMarginBottom());
        containerView.setLayoutParams(lp);
    }

    public final void setClickListeners() {
        containerView.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    public final void findViews() {
        containerView = findViewById(R.id.ll_change_level_container);
        nameView = findViewById(R.id.tv_change_level_name);
        recyclerView = findViewById(R.id.rv_change_level_recyclerview);
    }

    @SuppressLint("RtlHardcoded")
    public final void setWindowGravity() {
        Window window = getWindow();
        // Without a window, the gravity stays as the theme sets it.
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM|Gravity.LEFT);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_change_level_container) {
            // A listener must have been set on the builder before either view is clicked, since it
            // is called here directly.
            builder.getListener().onContainerClicked();
        }else if (id == R.id.tv_change_level_name){
            builder.getListener().onNameClicked();
        }
        // The click is reported to the analytics helper after the listener runs, whichever view
        // was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before findViews, because findViewById searches the layout set
        // here.
        setContentView(R.layout.math_change_level_popupwindow);
        setWindowGravity();
        findViews();
        setClickListeners();
        // Binding comes last, so every view field is already assigned.
        bind(builder);
    }

    /**
     * Mutable holder for dialog settings. Setters return the builder for chaining, and create
     * passes this builder itself to the dialog.
     */
    public final static class Builder {
        public final Context context;
        public List<CourseListBean> courses;
        public String title;
        public boolean cancelable;
        public int marginBottom;
        public int marginLeft;
        /**
         * The current course's id, compared with each course's id for the title colour and passed
         * to the adapter; it defaults to 0.
         */
        public long courseId;

        public ChangeLevelListener listener;

        public Builder(Context context) {
            this.context = context;
            // Only cancelable gets a non-default starting value; the margins and courseId start at
            // 0, and the list, title and listener start at null.
            cancelable = true;
        }

        public ChangeLevelDialog create() {
            // Each call makes a new dialog that shares this builder.
            return new ChangeLevelDialog(context, this);
        }

        public ChangeLevelListener getListener() {
            return listener;
        }

        public long getCourseId() {
            return courseId;
        }

        public List<CourseListBean> getCourses() {
            return courses;
        }

        public String getTitle() {
            return title;
        }

        public int getMarginBottom() {
            return marginBottom;
        }

        public int getMarginLeft() {
            return marginLeft;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCourseId(long courseId) {
            this.courseId = courseId;
            return this;
        }

        public Builder setCourses(List<CourseListBean> courses) {
            this.courses = courses;
            return this;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setMarginBottom(int margin) {
            this.marginBottom = margin;
            return this;
        }

        public Builder setListener(ChangeLevelListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMarginLeft(int margin) {
            this.marginLeft = margin;
            return this;
        }
    }
}
