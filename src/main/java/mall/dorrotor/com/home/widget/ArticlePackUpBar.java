/*
 * A three-tab bar that inflates its layout into itself, marks one tab as selected with an
 * underline and highlight color, and maps tabs to list positions. Tapping a tab selects it and
 * reports a target position to the ItemListener: 0 for the first tab, tab2Position for the second
 * and tab3Position for the third. setCommentNum recomputes those two boundaries from a comment
 * count. setScrollPosition uses the same boundaries in reverse to pick the tab that matches a
 * scrolled position. The third tab is hidden at startup when AppUtils.isNicobox returns true, and
 * setShowRecommendTab can hide or show it later.
 */
package mall.dorrotor.com.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ui.listeners.ItemListener;

import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ArticlePackUpBar extends LinearLayout implements View.OnClickListener {
    public final Context context;
    public final int baseIndex = 0;
    /**
     * By default the second tab maps to position 4 and the third to 6 until setCommentNum runs;
     * commentCount never exceeds 6.
     */
    public int commentCount = 0, tab2Position = baseIndex + 4, tab3Position = baseIndex + 6;
    public ItemListener changeListener = null;
    public TextView tab1Text, tab2Text, tab3Text;
    public View tab1Line, tab2Line, tab3Line;
    public LinearLayout tab3Layout;

    public ArticlePackUpBar(Context context) {
        this(context, null);
    }

    public ArticlePackUpBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticlePackUpBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.home_article_top_bar, this);

        View tab1 = view.findViewById(R.id.tab1);
        tab1.setOnClickListener(this);
        View tab2 = view.findViewById(R.id.tab2);
        tab2.setOnClickListener(this);
        View tab3 = view.findViewById(R.id.tab3);
        tab3.setOnClickListener(this);


        tab1Text = view.findViewById(R.id.tab_tv1);
        tab2Text = view.findViewById(R.id.tab_tv2);
        tab3Text = view.findViewById(R.id.tab_tv3);
        tab1Line = view.findViewById(R.id.tab_line1);
        tab2Line = view.findViewById(R.id.tab_line2);
        tab3Line = view.findViewById(R.id.tab_line3);
        tab3Layout = view.findViewById(R.id.tab3);
        tab3Layout.setVisibility(AppUtils.isNicobox(context) ? GONE : VISIBLE);
        // Starts the bar with the first tab highlighted.
        selectTab(1);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The tab is highlighted before the listener is notified; changeListener must be set
        // before any tap, since it is called without a check.
        int id = v.getId();
        if (id == R.id.tab1) {
            selectTab(1);
            changeListener.onItemSelected(0);
        } else if (id == R.id.tab2) {
            selectTab(2);
            changeListener.onItemSelected(tab2Position);
        } else if (id == R.id.tab3) {
            selectTab(3);
            changeListener.onItemSelected(tab3Position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setChangeListener(ItemListener listener) {
        this.changeListener = listener;
    }

    /**
     * The third tab's position is two past the second plus the capped comment count. For example,
     * count 3 with tab2Pos 10 gives positions 10 and 15, while count 9 is capped to 6 and gives 10
     * and 18.
     */
    public void setCommentNum(long count, int tab2Pos) {
        if (count == 0) {
            tab2Text.setText("");
        } else {
            tab2Text.setText(String.format("", NumberFormatUtils.formatTenThousandCompact(count)));
            commentCount = (int) count;
            commentCount = commentCount > 5 ? 6 : commentCount;
        }
        tab2Position = tab2Pos + baseIndex;
        tab3Position = tab2Position + 2 + commentCount;
    }

    // 根据滚动位置选中对应标签
    public void setScrollPosition(int scrollPosition) {
        if (scrollPosition < this.tab2Position) {
            selectTab(1);
        } else if (scrollPosition < this.tab3Position) {
            selectTab(2);
        } else {
            selectTab(3);
        }
    }

    /**
     * Hiding the third tab adds side padding of one sixth of the screen width on each side, e.g.
     * 180 px on a 1080 px screen, which narrows the space the two remaining tabs share.
     */
    public void setShowRecommendTab(boolean show) {
        tab3Layout.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            int offset = ScreenUtils.getScreenWidth() / 6;
            this.setPadding(offset, 0, offset, 0);
        }
    }

    /**
     * Indexes other than 1, 2 or 3 change nothing.
     */
    public void selectTab(int tabIndex) {
        if (tabIndex == 1) {
            tab1Line.setVisibility(VISIBLE);
            tab2Line.setVisibility(INVISIBLE);
            tab3Line.setVisibility(INVISIBLE);

            tab1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_blueGreen));
            tab2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black6));
            tab3Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black6));
        } else if (tabIndex == 2) {
            tab1Line.setVisibility(INVISIBLE);
            tab2Line.setVisibility(VISIBLE);
            tab3Line.setVisibility(INVISIBLE);

            tab1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black6));
            tab2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_blueGreen));
            tab3Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black6));
        } else if (tabIndex == 3) {
            tab1Line.setVisibility(INVISIBLE);
            tab2Line.setVisibility(INVISIBLE);
            tab3Line.setVisibility(VISIBLE);

            tab1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black6));
            tab2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black6));
            tab3Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_blueGreen));
        }
    }
}
