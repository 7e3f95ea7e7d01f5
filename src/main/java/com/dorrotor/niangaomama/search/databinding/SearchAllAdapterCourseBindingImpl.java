/*
 * Binds one course row in the search results: a cover image, an HTML title and subtitle, a price
 * view and a bottom divider line. Setting the divider flag or the course data stores the value,
 * sets that variable's dirty bit and requests a rebind. executeBindings then copies and clears the
 * flags and refreshes only the matching views. The course handler is kept but never causes a
 * rebind.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrotor.niangaomama.search.BR;
import com.dorrotor.niangaomama.search.R;

public class SearchAllAdapterCourseBindingImpl extends SearchAllAdapterCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // view_course_root is found by id at slot 6 of the seven slots from mapBindings. The
        // private constructor casts slots 1 to 6 in the base class's argument order, and slot 0 is
        // the root LinearLayout kept as mboundView0.
        sViewsWithIds.put(R.id.view_course_root, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchAllAdapterCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchAllAdapterCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrotor.base_lib.widget.corner.RCImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (com.dorrotor.base_lib.exposure.view.ExFrameLayout) bindings[6]
            , (com.dorrotor.niangaomama.search.widget.SearchCoursePriceView) bindings[5]
            );
        this.ivCourseCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCourseSubTitle.setTag(null);
        this.tvCourseTitle.setTag(null);
        this.viewBottomLine.setTag(null);
        this.viewPriceRoot.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which both the 0x9 and 0xa masks include, so the first pass
        // draws every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits instead of adding to them, since 0x8 already covers
                // every branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches at most one branch; an unknown id returns false and changes nothing.
        if (BR.showDivider == variableId) {
            setShowDivider((java.lang.Boolean) variable);
        }
        else if (BR.courseData == variableId) {
            setCourseData((com.dorrotor.base_lib.net.res.search.SearchAllCourseVO) variable);
        }
        else if (BR.courseHandler == variableId) {
            setCourseHandler((com.dorrotor.niangaomama.search.result.component.course.CourseHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowDivider(@Nullable java.lang.Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }
    public void setCourseData(@Nullable com.dorrotor.base_lib.net.res.search.SearchAllCourseVO CourseData) {
        this.mCourseData = CourseData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.courseData);
        super.requestRebind();
    }
    public void setCourseHandler(@Nullable com.dorrotor.niangaomama.search.result.component.course.CourseHandler CourseHandler) {
        // Only stores the handler. It sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.mCourseHandler = CourseHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed together under the lock, so changes that arrive
            // during binding schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showDivider = mShowDivider;
        com.dorrotor.base_lib.net.res.search.SearchAllCourseVO courseData = mCourseData;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowDivider = false;
        java.lang.String javaLangStringCourseDataCourseSubtitle = null;
        java.lang.String javaLangStringCourseDataCourseTitle = null;
        int androidxDatabindingViewDataBindingSafeUnboxShowDividerViewVISIBLEViewINVISIBLE = 0;
        java.lang.String courseDataSquareFrontCover = null;
        android.text.Spanned javaLangStringCourseDataCourseSubtitleAndroidTextHtmlFromHtmlJavaLangStringCourseDataCourseSubtitle = null;
        android.text.Spanned javaLangStringCourseDataCourseTitleAndroidTextHtmlFromHtmlJavaLangStringCourseDataCourseTitle = null;

        // The 0x9 mask means showDivider changed or a full rebind is due. A null showDivider
        // unboxes to false and hides the line as INVISIBLE, while true gives VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(showDivider)
                androidxDatabindingViewDataBindingSafeUnboxShowDivider = androidx.databinding.ViewDataBinding.safeUnbox(showDivider);
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowDivider) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showDivider) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxShowDividerViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The 0xa mask means courseData changed or a full rebind is due. With a null courseData
        // all three strings stay null, and Html.fromHtml is still called on the two text values.
        if ((dirtyFlags & 0xaL) != 0) {







                if (courseData != null) {
                    // read courseData.courseSubtitle
                    javaLangStringCourseDataCourseSubtitle = courseData.getCourseSubtitle();
                    // read courseData.courseTitle
                    javaLangStringCourseDataCourseTitle = courseData.getCourseTitle();
                    // read courseData.squareFrontCover
                    courseDataSquareFrontCover = courseData.getSquareFrontCover();
                }


                // read android.text.Html.fromHtml(courseData.courseSubtitle)
                javaLangStringCourseDataCourseSubtitleAndroidTextHtmlFromHtmlJavaLangStringCourseDataCourseSubtitle = android.text.Html.fromHtml(javaLangStringCourseDataCourseSubtitle);
                // read android.text.Html.fromHtml(courseData.courseTitle)
                javaLangStringCourseDataCourseTitleAndroidTextHtmlFromHtmlJavaLangStringCourseDataCourseTitle = android.text.Html.fromHtml(javaLangStringCourseDataCourseTitle);
        }
        // The cover, both texts and the price view are refreshed together whenever the data bit or
        // the full-rebind bit is set. setCoursePrice receives the whole object, which may be null.
        if ((dirtyFlags & 0xaL) != 0) {

            com.dorrotor.niangaomama.search.result.component.course.CourseBindingAdapter.setSearchCourseCover(this.ivCourseCover, courseDataSquareFrontCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseSubTitle, javaLangStringCourseDataCourseSubtitleAndroidTextHtmlFromHtmlJavaLangStringCourseDataCourseSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseTitle, javaLangStringCourseDataCourseTitleAndroidTextHtmlFromHtmlJavaLangStringCourseDataCourseTitle);
            com.dorrotor.niangaomama.search.result.component.course.CourseBindingAdapter.setCoursePrice(this.viewPriceRoot, courseData);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The divider line is updated only under the 0x9 mask, so a change to courseData alone
            // leaves its visibility as it was.
            this.viewBottomLine.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowDividerViewVISIBLEViewINVISIBLE);
        }
    }
    // 0x1 showDivider, 0x2 courseData, 0x8 rebind everything; 0x10 / 0x20 mark the divider branch taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
