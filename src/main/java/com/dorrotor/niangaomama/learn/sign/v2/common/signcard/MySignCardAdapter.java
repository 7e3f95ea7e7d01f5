/*
 * Lists compensate cards in a RecyclerView, reordered by status, and marks at most one card as
 * selected so its item shows a divider. setCards replaces the whole list, sorts it with
 * sortByStatus and picks the selection. It then redraws everything, and onBindViewHolder passes
 * each card and its selected flag to SignCardItemViewHolder. Card button clicks go to the shared
 * CardCallback, which is handed to each holder when it is created.
 */
package com.dorrotor.niangaomama.learn.sign.v2.common.signcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.ralvavan.niangaomama.R;

import signcard.CardCallback;

import java.util.ArrayList;
import java.util.List;

public class MySignCardAdapter extends RecyclerView.Adapter<SignCardItemViewHolder> {

    public List<PageQueryCompensateCardRes.CardBean> cards = new ArrayList<>();

    public CardCallback listener;

    /**
     * Index into cards of the selected item; -1 means none, and it is reset on every setCards
     * call.
     */
    public int selectedPosition = -1;

    public Context context;
    public LayoutInflater inflater;

    public MySignCardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SignCardItemViewHolder holder, int position) {
        holder.bind(position == selectedPosition, cards.get(position));
    }

    @NonNull
    @Override
    public SignCardItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.learn_sign_reward_card_item, parent, false);
        SignCardItemViewHolder holder = new SignCardItemViewHolder(itemView);
        // The listener is copied into the holder only at creation, so setListener must be called
        // before the list first lays out. A later change does not reach holders that already
        // exist.
        holder.setListener(listener);
        return holder;
    }

    public void setListener(CardCallback listener) {
        this.listener = listener;
    }


    /**
     * 排序规则：未使用->已经过期->以使用
     */
    public final List<PageQueryCompensateCardRes.CardBean> sortByStatus(List<PageQueryCompensateCardRes.CardBean> cards){
        // Builds a new list in the order status 1, then 0, then 2, keeping the input order within
        // each group. Cards with any other status are left out. Example: input statuses [2, 0, 1,
        // 3, 1] give [1, 1, 0, 2].
        List<PageQueryCompensateCardRes.CardBean> newCards = new ArrayList<>();
        List<PageQueryCompensateCardRes.CardBean> canUseCards = new ArrayList<>();
        List<PageQueryCompensateCardRes.CardBean> overTimeCards = new ArrayList<>();
        List<PageQueryCompensateCardRes.CardBean> usedCards = new ArrayList<>();
        for (PageQueryCompensateCardRes.CardBean card : cards) {
            int cardStatus = card.getCardStatus();
            if (cardStatus == 0) {
                overTimeCards.add(card);
            } else if (cardStatus == 1) {
                canUseCards.add(card);
            } else if (cardStatus == 2) {
                usedCards.add(card);
            }
        }
        newCards.addAll(canUseCards);
        newCards.addAll(overTimeCards);
        newCards.addAll(usedCards);
        return newCards;
    }

    public void setCards(List<PageQueryCompensateCardRes.CardBean> cards) {
        this.cards.clear();
        this.selectedPosition = -1;
        // A null or empty input leaves the list empty with no selection, but the list is still
        // redrawn so stale items disappear.
        if (cards != null && cards.size() > 0) {
            cards = sortByStatus(cards);
            for (int i = 0; i < cards.size(); i++) {
                PageQueryCompensateCardRes.CardBean cardBean = cards.get(i);
                this.cards.add(cardBean);
                // The index i refers to the sorted list, which is also the order stored in
                // this.cards, so it can be used as an adapter position. Only the first match is
                // kept: sorted statuses [1, 0, 2, 2] give selectedPosition 2.
                if (cardBean.getCardStatus() == 2 || cardBean.getCardStatus() == 3) {
                    if (this.selectedPosition == -1) {
                        this.selectedPosition = i;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
