/*
 * Wraps the gift card's binding and starts an endless back-and-forth animation on the open-gift
 * image as soon as the holder is built. The animation is loaded from the resource and then given
 * its repeat settings and timing in code, and it is not restarted when the holder is rebound.
 */
package mall.dorrotor.com.pay.result2.list;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayOrderGiftBinding;

public class ThreeOrderGiftHolder extends RecyclerView.ViewHolder {

    public PayRecyclerItemPayOrderGiftBinding binding;

    public ThreeOrderGiftHolder(@NonNull PayRecyclerItemPayOrderGiftBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
        // Runs once per holder at creation, so recycled holders keep the animation already
        // running.
        playButtonAnimation();
    }

    public final void playButtonAnimation() {
        startButtonAnimation(binding.giftOpenImage);
    }

    public final void startButtonAnimation(ImageView imageView) {
        int animId = R.anim.pay_three_order_gift_button_anim;
        Context context = itemView.getContext();
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, animId);
        // REVERSE with INFINITE repeats makes the image swing forward and back without stopping.
        // The 300 ms duration set below overrides any duration declared in the resource.
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        imageView.startAnimation(rotateAnimation);
    }

}
