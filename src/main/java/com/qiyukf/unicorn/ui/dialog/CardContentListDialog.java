/*
 * Parses a JSON array string into entries and shows them in a bottom-anchored dialog that fills
 * the window, with one block for each entry whose g() value is "product" or "order".
 * showCardContentList is the only way to create the dialog, because the constructor is private. It
 * parses the input, stops on empty or bad input, builds the dialog, attaches the listener and
 * shows it; onCreate then builds the blocks. Each block shows one page of its k() list at a time
 * through fillProductPage or fillOrderPage, and when paging is on, a change button steps through
 * pages through nextProductPage or nextOrderPage. Clicking an item reports it to the listener and
 * dismisses the dialog.
 */
package com.qiyukf.unicorn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.ysf.attach.b_2;
import com.qiyukf.unicorn.g.a.d.c;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 *   [商品/订单] 卡片内容列表弹窗
 * </p>
 */
public final class CardContentListDialog extends Dialog {

    /**
     * Parsed entries in input order; showCardContentList only builds the dialog when this list is
     * non-empty.
     */
    private final List<c.a> cards;
    private final String title;
    /**
     * Items shown per page in every block; the constructor keeps this above zero so the page
     * arithmetic never divides by zero.
     */
    private final int columnCount;
    /**
     * When false, no change button is shown, and product pages hide the divider of their first
     * item.
     */
    private final boolean pageable;

    private View root;
    private TextView tvTitle;
    private ImageView ivClose;
    private LinearLayout llList;
    private View dividerLine;

    /**
     * Set by showCardContentList right after construction and before show, so it is in place
     * before any item can be clicked.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {

        /**
         * 列表子项被点击时回调
         *
         * @param card 点击的子项该卡片内容
         * @param item 被点击的数据
         */
        void onItemClick(c.a card, c.b_2 item);

    }

    /**
     * Logs and returns without showing anything if content is empty, is not a JSON array of
     * objects, or yields no entries; any exception while parsing any element aborts the whole
     * call.
     */
    public static void showCardContentList(@NonNull Context context, String title, String content, int columnCount, boolean pageable, @NonNull OnItemClickListener listener) {
        if (TextUtils.isEmpty(content)) {
            AbsUnicornLog.w("CardContentListDialog", "show: content is empty");
            return;
        }

        // Each element is passed with a new c.a to b_2.a before being added, so entries keep the
        // array's order.
        List<c.a> cards = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                c.a card = new c.a();
                b_2.a(card, jsonObject);
                cards.add(card);
            }
        } catch (Exception e) {
            AbsUnicornLog.e("CardContentListDialog", "show: parse content failed", e);
            return;
        }

        if (cards.isEmpty()) {
            AbsUnicornLog.w("CardContentListDialog", "show: parsed cardBean list is empty");
            return;
        }

        // The listener is assigned after construction because the constructor does not take it.
        CardContentListDialog dialog = new CardContentListDialog(context, cards, title, columnCount, pageable);
        dialog.listener = listener;
        dialog.show();
    }

    private CardContentListDialog(@NonNull Context context, @NonNull List<c.a> cards, String title, int columnCount, boolean pageable) {
        super(context, R.style.ysf_popup_dialog_style);

        this.cards = cards;
        this.title = title;
        // A non-positive columnCount falls back to the number of entries, not the number of items:
        // with 3 entries and columnCount 0, every block pages by 3 items.
        this.columnCount = columnCount > 0 ? columnCount : cards.size();
        this.pageable = pageable;
    }

    /**
     * Runs on the first show, so all views are built from the fields fixed in the constructor.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the layout's root parameters do not apply; the window
        // attributes below set the size instead.
        root = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_card_content_list, null);
        setContentView(root);
        setCancelable(true);
        // Width and height match the parent with bottom gravity, so the dialog fills the window
        // and uses the given window animation.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.ysf_product_dialogWindowAnim);

        // Any exception in this block, such as Color.parseColor rejecting a string, is logged and
        // ends building; blocks already added stay, and later entries are not shown.
        try {
            tvTitle = root.findViewById(R.id.ysf_tv_dialog_card_content_title);
            ivClose = root.findViewById(R.id.ysf_iv_dialog_card_content_close);
            llList = root.findViewById(R.id.ysf_ll_dialog_card_content_list);

            dividerLine = root.findViewById(R.id.ysf_message_include_divider);
            //填充色彩
            if (com.qiyukf.unicorn.l.a.a().c()) {
                tvTitle.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().f()));
                ivClose.getBackground().setColorFilter(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().b()), PorterDuff.Mode.SRC_IN);

                dividerLine.setBackgroundColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().a()));
            }
            // An empty title leaves the layout's default title text in place.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            ivClose.setOnClickListener(this::onCloseClick);

            if (cards == null || cards.isEmpty()) {
                return;
            }

            for (final c.a card : cards) {
                // Entries with a null or empty k() list produce no block at all.
                if (card.k() == null || card.k().isEmpty()) {
                    continue;
                }

                if ("product".equals(card.g())) {
                    View productRoot = LayoutInflater.from(getContext()).inflate(R.layout.ysf_card_message_linear_layout, llList, false);
                    LinearLayout buttonParent = productRoot.findViewById(R.id.ysf_card_flow_item_parent);
                    TextView tvChange = productRoot.findViewById(R.id.ysf_card_flow_item_change);

                    int totalSize = card.k().size();
                    int pageSize = columnCount;
                    // Rounds up so a partial last page counts: 7 items with pageSize 3 gives
                    // ceil(7 / 3.0) = 3 pages.
                    int pageCount = (int) Math.ceil((double) totalSize / pageSize);
                    // A one-element array so the click lambda can change the current page, since
                    // lambdas only capture effectively final locals; each block keeps its own
                    // page.
                    int[] pageIndex = {0};
                    tvChange.setVisibility(View.GONE);
                    fillProductPage(buttonParent, card, pageIndex[0], pageSize);

                    // The change button stays hidden unless paging is on and there is more than
                    // one page, so a block with 3 items and pageSize 3 never pages.
                    if (pageable && pageCount > 1) {
                        tvChange.setVisibility(View.VISIBLE);

                        tvChange.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().e()));
                        tvChange.getCompoundDrawables()[0].setColorFilter(Color.parseColor(com.qiyukf.unicorn.l.a.a().e()), PorterDuff.Mode.SRC_IN);

                        tvChange.setOnClickListener(v -> nextProductPage(pageIndex, pageCount, buttonParent, card, pageSize, v));
                    }

                    llList.addView(productRoot);

                } else if ("order".equals(card.g())) {
                    View orderRoot = LayoutInflater.from(getContext()).inflate(R.layout.ysf_card_message_order_layout, llList, false);
                    LinearLayout llOrder = orderRoot.findViewById(R.id.ysf_card_message_order_item);
                    TextView tvChange = orderRoot.findViewById(R.id.ysf_card_order_item_change);
                    TextView tvOrderId = orderRoot.findViewById(R.id.ysf_card_message_order_item_id);
                    TextView tvOrderTime = orderRoot.findViewById(R.id.ysf_card_message_order_item_time);

                    // Uses card.a().a() as the order id label when present, otherwise the
                    // ysf_order_id string resource, before card.i().
                    if (card.a() != null && !TextUtils.isEmpty(card.a().a())) {
                        tvOrderId.setText(card.a().a() + ": " + card.i());
                    } else {
                        tvOrderId.setText(getContext().getString(R.string.ysf_order_id) + card.i());
                    }
                    tvOrderId.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().b()));
                    tvOrderTime.setText(card.h());
                    tvOrderTime.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().b()));

                    int totalSize = card.k().size();
                    int pageSize = columnCount;
                    int pageCount = (int) Math.ceil((double) totalSize / pageSize);
                    int[] pageIndex = {0};
                    tvChange.setVisibility(View.GONE);
                    fillOrderPage(llOrder, card, pageIndex[0], pageSize);

                    if (pageable && pageCount > 1) {
                        tvChange.setVisibility(View.VISIBLE);

                        tvChange.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().e()));
                        tvChange.getCompoundDrawables()[0].setColorFilter(Color.parseColor(com.qiyukf.unicorn.l.a.a().e()), PorterDuff.Mode.SRC_IN);

                        tvChange.setOnClickListener(v -> nextOrderPage(pageIndex, pageCount, llOrder, card, pageSize, v));
                    }

                    llList.addView(orderRoot);
                }
            }
        } catch (Exception e) {
            // Logged only; the dialog still shows whatever was built before the failure.
            AbsUnicornLog.e("CardContentListDialog", "onCreate: exception", e);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /** 列表内容 **/

    private void fillOrderPage(LinearLayout container, c.a card, int pageIndex, int pageSize) {
        // Clears the previous page first so each call shows exactly one page.
        container.removeAllViews();

        int start = pageIndex * pageSize;
        // Clamps the last page: with 7 items, pageSize 3 and pageIndex 2, start is 6 and end is
        // min(9, 7) = 7, so one item is shown.
        int end = Math.min(start + pageSize, card.k().size());
        for (int i = start; i < end; i++) {
            // Elements of k() are cast to c.b_2, so any other element type fails here with a
            // ClassCastException.
            final c.b_2 item = (c.b_2) card.k().get(i);
            View root = LayoutInflater.from(getContext()).inflate(R.layout.ysf_card_message_order_item_layout, container, false);

            ImageView ivHead = root.findViewById(R.id.ysf_card_message_order_item_iv);
            TextView tvTitle = root.findViewById(R.id.ysf_card_message_order_item_title);
            TextView tvPrice = root.findViewById(R.id.ysf_card_message_order_item_price);
            TextView tvButton = root.findViewById(R.id.ysf_card_message_order_item_desc);
            TextView tvNum = root.findViewById(R.id.ysf_card_message_order_item_num);
            TextView tvSku = root.findViewById(R.id.ysf_card_message_order_item_sku);
            TextView tvBtn = root.findViewById(R.id.ysf_card_message_order_item_status);
            View dividerLine = root.findViewById(R.id.ysf_message_include_divider);

            // The item's f() value and the image view are handed to com.qiyukf.uikit.a_2.a.
            com.qiyukf.uikit.a_2.a(item.f(), ivHead);
            tvTitle.setText(item.c());
            tvPrice.setText(item.i());
            tvButton.setText(item.h());
            tvNum.setText(item.j());
            tvSku.setText(item.k());
            tvBtn.setText(item.l());

            //填充色彩
            tvTitle.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().f()));
            tvPrice.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().f()));
            tvButton.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().b()));
            tvNum.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().b()));
            tvSku.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().b()));
            if (dividerLine != null) {
                dividerLine.setBackgroundColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().a()));
            }

            // Each row captures its own entry and item, so the click reports the right pair even
            // after the page changes.
            root.setOnClickListener(v -> onOrderItemClick(card, item, v));
            container.addView(root);
        }
    }

    /**
     * Notifies before dismissing; with no listener set the click still closes the dialog.
     */
    private void onOrderItemClick(c.a card, c.b_2 item, View view) {
        if (listener != null) {
            listener.onItemClick(card, item);
        }
        dismiss();
    }

    private void nextOrderPage(int[] pageIndex, int pageCount, LinearLayout container, c.a card, int pageSize, View view) {
        // Advances and wraps: with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
        pageIndex[0] = (pageIndex[0] + 1) % pageCount;
        fillOrderPage(container, card, pageIndex[0], pageSize);
    }

    /**
     * Same paging as fillOrderPage, but with the product row layout and fewer fields, d()
     * supplying the price.
     */
    private void fillProductPage(LinearLayout container, c.a card, int pageIndex, int pageSize) {
        container.removeAllViews();

        int start = pageIndex * pageSize;
        int end = Math.min(start + pageSize, card.k().size());
        for (int i = start; i < end; i++) {
            final c.b_2 item = (c.b_2) card.k().get(i);
            View root = LayoutInflater.from(getContext()).inflate(R.layout.ysf_card_message_product_item_layout, container, false);

            ImageView ivHead = root.findViewById(R.id.ysf_card_message_product_item_iv);
            TextView tvTitle = root.findViewById(R.id.ysf_card_message_product_item_title);
            TextView tvButton = root.findViewById(R.id.ysf_card_message_product_item_desc);
            TextView tvPrice = root.findViewById(R.id.ysf_card_message_product_item_price);
            View dividerLine = root.findViewById(R.id.ysf_message_include_divider);

            com.qiyukf.uikit.a_2.a(item.f(), ivHead);
            tvTitle.setText(item.c());
            tvButton.setText(item.h());
            tvPrice.setText(item.d());

            //填充色彩
            tvTitle.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().f()));
            tvButton.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().b()));
            if (dividerLine != null) {
                // Without paging, the first row on the page hides its divider; every other row,
                // and every row when paging is on, shows it.
                dividerLine.setVisibility(pageable || i != start ? View.VISIBLE : View.GONE);
                dividerLine.setBackgroundColor(Color.parseColor(com.qiyukf.unicorn.l.a.a().b().s().a()));
            }

            root.setOnClickListener(v -> onProductItemClick(card, item, v));
            container.addView(root);
        }
    }

    /**
     * Same contract as onOrderItemClick: report the pair if a listener exists, then always
     * dismiss.
     */
    private void onProductItemClick(c.a card, c.b_2 item, View view) {
        if (listener != null) {
            listener.onItemClick(card, item);
        }
        dismiss();
    }

    /**
     * Same wrap-around stepping as nextOrderPage, refilling the product container.
     */
    private void nextProductPage(int[] pageIndex, int pageCount, LinearLayout container, c.a card, int pageSize, View view) {
        pageIndex[0] = (pageIndex[0] + 1) % pageCount;
        fillProductPage(container, card, pageIndex[0], pageSize);
    }

}
