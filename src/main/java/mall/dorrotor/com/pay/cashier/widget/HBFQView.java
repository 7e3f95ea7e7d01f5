/*
 * An installment picker. setData builds one HBFQItemView for each count in FqInfo, and selectFq
 * marks at most one matching item plus a check view. A memo line sums up the choice while the
 * option row is collapsed. A click on an unselected item goes through selectFq and then reports
 * selectedFq to OnFqSelectedListener. setExpand shows or hides the option frame, and scroll
 * callbacks toggle a shadow while that frame is visible.
 */
package mall.dorrotor.com.pay.cashier.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.net.res.pay.HbconfigBean;
import com.dorrotor.base_lib.utils.PriceUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HBFQView extends LinearLayout {

    /**
     * scrollToEdge scrolls only when this row's direct parent is a HorizontalScrollView.
     */
    public final LinearLayout container;

    public final List<HBFQItemView> items = new ArrayList<>();

    public final FrameLayout selectionFrame;
    public final ImageView shadowView;

    public boolean expanded = false;
    public final ImageView checkView;
    public final TextView memoView;

    /**
     * Holds the last count passed to selectFq; 0 or a negative value means nothing is selected,
     * and clearSelection passes -1. setData does not reset it, so new data reapplies the previous
     * selection.
     */
    public int selectedFq = 0;

    public FqInfo info;

    public OnFqSelectedListener listener;

    public HBFQView(Context context) {
        this(context, null, 0);
    }

    public HBFQView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HBFQView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pay_widget_hb_fq, this);
        container = findViewById(R.id.ll_fq_selection);
        CustomHorizontalScrollView scrollView = findViewById(R.id.hs_selection);

        selectionFrame = findViewById(R.id.frame_fq_selection);
        shadowView = findViewById(R.id.iv_selection_shadow);

        checkView = findViewById(R.id.iv_check);
        memoView = findViewById(R.id.tv_memo);

        // The view starts collapsed. Because info is still null, refreshMemo only hides the memo
        // and returns.
        setExpand(false);

        scrollView.setOnScrollListener(isAtStart -> updateShadow(isAtStart));
    }

    /**
     * The shadow shows only once the row has scrolled away from its left edge. It is left as it is
     * while the frame is hidden, and collapsing does not reset it.
     */
    private void updateShadow(boolean isAtStart) {
        // 展开态才需要展示阴影
        if (selectionFrame != null && selectionFrame.getVisibility() == View.VISIBLE && shadowView != null) {
            shadowView.setVisibility(isAtStart ? GONE : VISIBLE);
        }
    }

    /**
     * Passing true scrolls fully left and false fully right. Nothing happens if container is not
     * directly inside a HorizontalScrollView.
     */
    private void scrollToEdge(boolean top) {
        if (container.getParent() instanceof HorizontalScrollView) {
            HorizontalScrollView scrollView = (HorizontalScrollView) container.getParent();
            if (top) {
                scrollView.fullScroll(View.FOCUS_LEFT);
            } else {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }
    }

    public void clearSelection() {
        selectFq(-1);
    }

    public void toggleExpand() {
        setExpand(!expanded);
    }

    /**
     * A null info is ignored and the current items stay. Otherwise the row and the items list are
     * rebuilt together, in the order given by getFqNums.
     */
    public void setData(FqInfo info) {
        if (info == null) {
            return;
        }

        this.info = info;

        items.clear();

        container.removeAllViews();
        List<Integer> fqNums = info.getFqNums();
        for (Integer num : fqNums) {
            HBFQItemView fqView = (HBFQItemView) LayoutInflater.from(getContext()).inflate(R.layout.pay_layout_hbfq_item_view, container, false);
            // 当前花呗费率
            Double rate = info.getFqPrices().get(num);

            // A count that has no rate gets no setInfo call, so its item keeps fqNum 0; clicking
            // it calls selectFq(0), which matches nothing.
            if (rate != null) {
                // 初始化数据
                fqView.setInfo(info.getPayAmount(), num, rate);
            }
            fqView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    HBFQItemView itemView = (HBFQItemView) v;
                    // A click on the item that is already selected does nothing, so a tap never
                    // deselects. The listener gets selectedFq only after selectFq has updated
                    // every view.
                    if (!itemView.isSelected()) {
                        itemView.setSelected(true);
                        selectFq(itemView.getFqNum());
                        if (listener != null) {
                            listener.onFqSelected(selectedFq);
                        }
                    }
                }
            });
            container.addView(fqView);
            items.add(fqView);
        }

        // Reapplies the previous selection to the new items. If that count is not in the new list,
        // no item ends up selected.
        selectFq(selectedFq);

    }

    /**
     * The memo is visible only when the view is collapsed and info is set. It is INVISIBLE rather
     * than GONE, so it keeps its space. If an item is selected, the memo copies that item's title;
     * otherwise it shows getMinInstallmentText in the format string, or an empty string when that
     * text is empty.
     */
    public final void refreshMemo() {
        boolean fold = !expanded && !(info == null);

        memoView.setVisibility(fold ? VISIBLE : INVISIBLE);

        if (info == null) {
            return;
        }
        if (checkView.isSelected()) {
            // details
            for (HBFQItemView item : items) {
                if (item.getFqNum() == selectedFq) {
                    memoView.setText(item.getTitleText());
                    break;
                }
            }
        } else {
            // "最低月供￥XXX"
            String minInstallmentText = info.getMinInstallmentText();
            if (!TextUtils.isEmpty(minInstallmentText)) {
                memoView.setText(String.format("最低月供￥%s", minInstallmentText));
            } else {
                memoView.setText("");
            }
        }

    }

    /**
     * Marks an item only if fqNum > 0 and the item's count equals it, sets checkView to whether
     * any item matched, and refreshes the memo. With items 3, 6 and 12, selecting 12 scrolls
     * right, 3 or -1 scrolls left, and 6 does not scroll; a single item scrolls left. The scroll
     * runs 100 ms later on the container's queue. With no items, get(-1) throws and the catch
     * skips scrolling.
     */
    public void selectFq(int fqNum) {
        selectedFq = fqNum;
        boolean selected = false;
        for (HBFQItemView item : items) {
            boolean select = fqNum > 0 && item.getFqNum() == fqNum;
            item.setSelected(select);
            if (select) {
                selected = true;
            }
        }
        checkView.setSelected(selected);
        refreshMemo();
        try {
            HBFQItemView last = items.get(items.size() - 1);
            // 滚动至右侧
            boolean scrollToLeft = false;
            boolean scrollToRight = fqNum == last.getFqNum();
            if (fqNum > 0) {
                // 0 1 2
                if (fqNum == items.get(0).getFqNum()) {
                    scrollToLeft = true;
                }
            } else {
                // -1 0 1 2...
                scrollToLeft = true;
            }

            if (scrollToRight || scrollToLeft) {
                boolean toLeft = scrollToLeft;
                container.postDelayed(() -> scrollToEdge(toLeft), 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExpand(boolean expand) {
        this.expanded = expand;
        selectionFrame.setVisibility(expand ? VISIBLE : GONE);

        refreshMemo();
    }

    public void setListener(OnFqSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFqSelectedListener {
        void onFqSelected(int fqNum);
    }

    /**
     * Holds the installment counts in display order, a rate for each count, and the total amount
     * passed to every item.
     */
    public static class FqInfo {


        public List<Integer> fqNums = new ArrayList<>();

        public Map<Integer, Double> fqPrices = new HashMap<>();

        public long payAmount;

        /**
         * The counts are always 3, 6 and 12, in that order, with rates from the config. payAmount
         * stays 0 until setPayAmount is called.
         */
        public static FqInfo fromConfig(HbconfigBean fq) {
            FqInfo fqInfo = new FqInfo();
            fqInfo.fqNums.add(3);
            fqInfo.fqPrices.put(3, fq.getFq_3());
            fqInfo.fqNums.add(6);
            fqInfo.fqPrices.put(6, fq.getFq_6());
            fqInfo.fqNums.add(12);
            fqInfo.fqPrices.put(12, fq.getFq_12());
            return fqInfo;
        }

        /**
         * Formats using the largest positive count (12 for fromConfig data) and that count's rate.
         * If there is no positive count, it looks up key 0. Any exception is printed and yields an
         * empty string.
         */
        public String getMinInstallmentText() {
            try {
                int max = 0;
                for (Integer fqNum : fqNums) {
                    if (fqNum != null && fqNum > max) {
                        max = fqNum;
                    }
                }
                Double rate = fqPrices.get(max);
                return PriceUtils.formatAmount(payAmount, max, rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        public List<Integer> getFqNums() {
            return fqNums;
        }

        public Map<Integer, Double> getFqPrices() {
            return fqPrices;
        }

        public long getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(long payAmount) {
            this.payAmount = payAmount;
        }
    }
}
