/*
 * Full-width popup that lists sign cards in a RecyclerView, or shows a no-content view when the
 * list is empty. The constructor inflates the layout, wires the adapter's button callback, then
 * runs initPopup and bindViews. Those must come before setCards, because setCards uses the views
 * that bindViews looks up. The card button and the close icon both dismiss the popup.
 */
package signcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.niangaomama.learn.sign.v2.common.signcard.MySignCardAdapter;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class SignCardPopup extends PopupWindow {
    public final View rootView;
    public final Context context;
    public FrameLayout contentContainer;
    public TextView noContentView;
    public final MySignCardAdapter adapter;

    /**
     * Popup-owned list of cards; setCards replaces its contents and hands this same list to the
     * adapter, not the caller's list.
     */
    public final List<PageQueryCompensateCardRes.CardBean> cards = new ArrayList<>();

    @SuppressLint("InflateParams")
    public SignCardPopup(Context context) {
        super(context);
        this.context = context;
        // Inflated with no parent view, which the InflateParams suppression covers.
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.learn_sign_reward_sign_card, null, false);
        adapter = new MySignCardAdapter(context);
        // Any card button press shows a toast and closes the popup instead of acting on the card
        // here.
        adapter.setListener(new SignCardCallbackAdapter() {
            @Override
            public void onCardButtonClick() {
                ToastUtils.showDefaultToast("请在打卡日历上点击使用！");
                SignCardPopup.this.dismiss();
            }
        });
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        initPopup();
        bindViews();
    }

    public final void initPopup() {
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes input, such as the back key, away from the window beneath
        // it.
        setFocusable(true);
        setAnimationStyle(R.style.base_popwindow_style);
    }

    public final void bindViews() {
        FrameLayout container = rootView.findViewById(R.id.learn_sign_reward_sign_card_container);
        noContentView = rootView.findViewById(R.id.learn_sign_reward_sign_card_no_content);
        contentContainer = rootView.findViewById(R.id.learn_sign_reward_sign_card_content);
        RecyclerView recyclerView = rootView.findViewById(R.id.learn_sign_reward_sign_card_recycler);
        ImageView close = rootView.findViewById(R.id.learn_sign_reward_sign_card_bar_close);
        close.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                SignCardPopup.this.dismiss();
            }
        });

        // The cast requires the container's parent in the layout to be a LinearLayout, or a
        // ClassCastException is thrown. The height is changed on the existing params object
        // without calling setLayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.height = ScreenUtils.intDpToPxWithContext(context, 386); // 弹窗高度

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setCards(List<PageQueryCompensateCardRes.CardBean> cards) {
        this.cards.clear();
        // Null or empty input leaves the list empty; e.g. setCards(null) shows the no-content view
        // and hides the content container.
        if (cards != null && cards.size() > 0) {
            this.cards.addAll(cards);
        }
        adapter.setCards(this.cards);
        if (this.cards.size() > 0) {
            noContentView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            noContentView.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }
    }
}
