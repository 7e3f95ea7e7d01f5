/*
 * A tab panel that inflates a layout holding a RecyclerView and fills it with column tabs, four
 * per row. setColumnTabData stores the tabs, callback, selection and column details, then builds a
 * vlayout DelegateAdapter around a ChooseColumnTabAdapter. setPositionChanged later moves the
 * selection and refreshes the tabs.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.utils.SizeUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.pageColumn.SyneTroColumnAdapter;

import java.util.ArrayList;

public class ChooseColumnTab extends LinearLayout {
    public RecyclerView tabRecyclerView;
    public ArrayList<TabBean> tabBeans;
    public ChooseColumnTabAdapter tabAdapter;
    public DelegateAdapter delegateAdapter;

    public ChooseColumnTabAdapter.OnTabClickListener tabSelectListener;

    public int selectedPosition;
    public int columnType;
    public String columnKey;
    public SyneTroColumnAdapter columnAdapter;
    public Context context;

    public ChooseColumnTab(Context context) {
        this(context,null);
    }

    public ChooseColumnTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ChooseColumnTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Inflating in the constructor means tabRecyclerView is ready before any data call.
        initView();
    }

    public final void initView() {
        // Passing this as the root attaches the inflated views directly under this LinearLayout.
        inflate(context, R.layout.library_micro_column_tab,this);
        tabRecyclerView = findViewById(R.id.rv_tab);
    }

    /**
     * Needs tabBeans set first, which setColumnTabData does; each call creates a new layout
     * manager and adapters, replacing the earlier ones.
     */
    public final void initAdapter() {

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        delegateAdapter = new DelegateAdapter(layoutManager);
        tabRecyclerView.setLayoutManager(layoutManager);

        // 每行4个Tab，按行数计算列表高度
        ViewGroup.LayoutParams params = tabRecyclerView.getLayoutParams();
        // Rounds up: 9 tabs give 9/4 = 2 plus 1 for the remainder, so 3 rows and a 120 dp tall
        // list.
        int rawLineCount=tabBeans.size()/4+(tabBeans.size()%4>0?1:0);
        params.height= SizeUtils.dp2px(40)*rawLineCount;

        tabAdapter = new ChooseColumnTabAdapter(context, tabBeans,columnType,columnKey,tabSelectListener,columnAdapter,0);
        // The selection is set before the adapter is attached, so the first bind already shows it.
        tabAdapter.setSelectedIndex(selectedPosition);

        delegateAdapter.addAdapter(tabAdapter);

        tabRecyclerView.setAdapter(delegateAdapter);
    }

    public void setColumnTabData(ArrayList<TabBean> list , ChooseColumnTabAdapter.OnTabClickListener listener,
                                 int selectedPosition, int columnType,String columnKey, SyneTroColumnAdapter columnAdapter){
        tabBeans=list;
        tabSelectListener=listener;
        this.selectedPosition=selectedPosition;
        this.columnType=columnType;
        this.columnKey=columnKey;
        this.columnAdapter=columnAdapter;
        initAdapter();
    }

    /**
     * Before setColumnTabData, the adapter is null and only the stored position changes;
     * initAdapter picks it up later.
     */
    public void setPositionChanged(int selectedPosition){
        this.selectedPosition=selectedPosition;
        if(tabAdapter!=null){
            tabAdapter.setSelectedIndex(selectedPosition);
            // Rebinds every tab so that both the old and the new selection redraw.
            tabAdapter.notifyDataSetChanged();
        }
    }
}
