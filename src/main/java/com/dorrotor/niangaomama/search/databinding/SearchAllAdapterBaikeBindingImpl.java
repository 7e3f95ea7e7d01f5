/*
 * Binds one search result row of the baike kind. The title goes through
 * BaikeBindingAdapter.setHtmlText, the like text is set from the whole data object, and a divider
 * view's visibility follows showDivider. The setters store the new value, set a bit in mDirtyFlags
 * and request a rebind. executeBindings later copies and clears the flags under the lock and
 * updates only the views whose bits are set. The handler variable is stored but marks nothing
 * dirty.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrotor.niangaomama.search.BR;
import com.dorrotor.niangaomama.search.R;

public class SearchAllAdapterBaikeBindingImpl extends SearchAllAdapterBaikeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only view_baike_root is found by id, at slot 4 of the five-slot bindings array that the
        // private constructor casts in a fixed order.
        sViewsWithIds.put(R.id.view_baike_root, 4);
    }
    @NonNull
    private final android.view.View mboundView1;

    public SearchAllAdapterBaikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchAllAdapterBaikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.dorrotor.base_lib.exposure.view.ExRelativeLayout) bindings[4]
            );
        this.llBaikeBg.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.tvBaikeTitle.setTag(null);
        this.tvBaikeZan.setTag(null);
        setRootTag(root);
        // invalidateAll sets the 0x8 bit, which both the 0x9 and 0xa masks include, so the first
        // executeBindings pass fills in the title, the like text and the divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by 0x8, which on its own
                // is enough because every mask in executeBindings contains it.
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
        // An unknown id returns false and changes nothing. The casts throw ClassCastException if a
        // value of another type is passed for a known id.
        if (BR.baikeData == variableId) {
            setBaikeData((com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO) variable);
        }
        else if (BR.showDivider == variableId) {
            setShowDivider((java.lang.Boolean) variable);
        }
        else if (BR.baikeHandler == variableId) {
            setBaikeHandler((com.dorrotor.niangaomama.search.result.component.baike.BaikeHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaikeData(@Nullable com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO BaikeData) {
        this.mBaikeData = BaikeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baikeData);
        super.requestRebind();
    }
    public void setShowDivider(@Nullable java.lang.Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }
    public void setBaikeHandler(@Nullable com.dorrotor.niangaomama.search.result.component.baike.BaikeHandler BaikeHandler) {
        // Unlike the other setters, this one sets no dirty bit and requests no rebind, and
        // executeBindings never reads mBaikeHandler.
        this.mBaikeHandler = BaikeHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed inside the lock, so a setter that runs during the
            // rest of this method sets fresh bits and schedules another pass, and its change is
            // not lost.
            mDirtyFlags = 0;
        }
        com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO baikeData = mBaikeData;
        java.lang.Boolean showDivider = mShowDivider;
        java.lang.String javaLangStringBaikeDataNodeTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowDivider = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowDividerViewVISIBLEViewINVISIBLE = 0;

        // The 0x9 mask means baikeData changed or a full rebind is due. A null baikeData leaves
        // the title null, and that null is still passed to setHtmlText.
        if ((dirtyFlags & 0x9L) != 0) {



                if (baikeData != null) {
                    // read baikeData.nodeTitle
                    javaLangStringBaikeDataNodeTitle = baikeData.getNodeTitle();
                }
        }
        // The 0xa mask means showDivider changed or a full rebind is due. safeUnbox turns a null
        // Boolean into false. So an unset divider becomes INVISIBLE and keeps its space, while
        // true gives VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(showDivider)
                androidxDatabindingViewDataBindingSafeUnboxShowDivider = androidx.databinding.ViewDataBinding.safeUnbox(showDivider);
            if((dirtyFlags & 0xaL) != 0) {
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
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowDividerViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // setViewAndZan receives the whole data object, which may be null, rather than a
            // single field.
            com.dorrotor.niangaomama.search.result.component.baike.BaikeBindingAdapter.setHtmlText(this.tvBaikeTitle, javaLangStringBaikeDataNodeTitle);
            com.dorrotor.niangaomama.search.result.component.baike.BaikeBindingAdapter.setViewAndZan(this.tvBaikeZan, baikeData);
        }
    }
    // 0x1 baikeData, 0x2 showDivider, 0x8 rebind everything; 0x10 / 0x20 mark the divider branch taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
