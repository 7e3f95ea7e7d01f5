/*
 * Holds the views of one compensate card item and fills them from a CardBean. bind shows the
 * divider when the item is selected, then sets the name, remark and formatted end date. It then
 * chooses between the action button and a status badge from the card's status. A click on the
 * action button is forwarded to the CardCallback set by the adapter, without saying which card was
 * clicked.
 */
package com.dorrotor.niangaomama.learn.sign.v2.common.signcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.ralvavan.niangaomama.R;

import signcard.CardCallback;

public class SignCardItemViewHolder extends RecyclerView.ViewHolder  {

    public LinearLayout divider;
    public TextView title;
    public TextView desc;
    public ImageView status;
    public TextView button;
    public TextView time;

    public PageQueryCompensateCardRes.CardBean card;

    public CardCallback listener;

    public SignCardItemViewHolder(@NonNull View itemView) {
        super(itemView);

        divider = itemView.findViewById(R.id.learn_sign_reward_card_item_divider);
        title = itemView.findViewById(R.id.learn_sign_reward_card_item_title);
        desc = itemView.findViewById(R.id.learn_sign_reward_card_item_desc);
        status = itemView.findViewById(R.id.learn_sign_reward_card_item_status);
        button = itemView.findViewById(R.id.learn_sign_reward_card_item_btn);
        time = itemView.findViewById(R.id.learn_sign_reward_card_item_time);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A holder whose listener was never set ignores clicks.
                if(listener!=null){
                    listener.onCardButtonClick();
                }
            }
        });
    }

    public void setListener(CardCallback listener) {
        this.listener = listener;
    }

    public void bind(boolean selected, PageQueryCompensateCardRes.CardBean cardBean) {
        this.card = cardBean;
        // The divider is updated before the null check, so even a null card reflects the
        // selection.
        divider.setVisibility(selected ? View.VISIBLE : View.GONE);

        if (this.card == null) {
            // With a null card the texts and button state keep whatever a previous bind left in
            // this recycled view.
            return;
        }
        title.setText(card.getCardName());
        desc.setText(card.getCardRemark());
        time.setText(DateTimeUtils.formatDateDot(card.getValidEndTime()));

        // Status 0 shows the expired badge, 1 shows the button, and 2 shows the used badge. Any
        // other value changes neither view, so a recycled holder keeps the button and badge state
        // of the card it showed before.
        int status1 = cardBean.getCardStatus();
        if (status1 == 0) { //已过期
            button.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setBackgroundResource(R.drawable.learn_sign_reward_card_item_over_time);
        } else if (status1 == 1) {    //可使用
            button.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        } else if (status1 == 2) { //已经使用
            button.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setBackgroundResource(R.drawable.learn_sign_reward_card_item_ussed);
        }
    }

}
