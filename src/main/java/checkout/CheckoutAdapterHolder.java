/*
 * Creates the checkout list's adapters for a vlayout DelegateAdapter and keeps references to them
 * so they can be refreshed later. createDescAdapter and createNormalAdapter must run before the
 * notify methods, which skip any adapter not yet created. Each create call replaces the stored
 * reference for its slot, so a second call for the same type leaves the earlier adapter
 * unreachable from here.
 */
package checkout;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dorrotor.base_lib.knowledge.checkout.CheckoutKnowledgeDescAdapter;
import com.dorrotor.base_lib.knowledge.checkout.CheckoutNormalItemAdapter;

public class CheckoutAdapterHolder {

    public CheckoutKnowledgeDescAdapter descAdapter;
    public CheckoutNormalItemAdapter normalAdapterOne;
    public CheckoutNormalItemAdapter normalAdapterTwo;
    public CheckoutNormalItemAdapter normalAdapterThree;
    public CheckoutNormalItemAdapter normalAdapterFour;
    public CheckoutNormalItemAdapter normalAdapterFive;

    /**
     * The CheckoutView argument is neither stored nor used; the holder starts with every adapter
     * field null.
     */
    public CheckoutAdapterHolder(CheckoutView checkoutView) {

    }

    public CheckoutKnowledgeDescAdapter createDescAdapter(Context context, ClickCallback learnModel) {
        descAdapter = new CheckoutKnowledgeDescAdapter(context, learnModel);
        return descAdapter;
    }

    /**
     * Types 1 to 3 get a null click callback, while types 4 and 5 receive learnModel; each of
     * these five is also stored in its own field. Example: type 4 builds an adapter with
     * learnModel and assigns it to normalAdapterFour.
     */
    public DelegateAdapter.Adapter createNormalAdapter(int type, Context context, ClickCallback learnModel) {
        if (type == 1) {
            normalAdapterOne = new CheckoutNormalItemAdapter(type, context, null);
            return normalAdapterOne;
        } else if (type == 2) {
            normalAdapterTwo = new CheckoutNormalItemAdapter(type, context, null);
            return normalAdapterTwo;
        } else if (type == 3) {
            normalAdapterThree = new CheckoutNormalItemAdapter(type, context, null);
            return normalAdapterThree;
        } else if (type == 4) {
            normalAdapterFour = new CheckoutNormalItemAdapter(type, context, learnModel);
            return normalAdapterFour;
        } else if (type == 5) {
            normalAdapterFive = new CheckoutNormalItemAdapter(type, context, learnModel);
            return normalAdapterFive;
        } else {
            // Any other type, such as 0 or 6, still gets an adapter with learnModel, but it is not
            // stored, so notifyNormalAdapters never reaches it.
            return new CheckoutNormalItemAdapter(type, context, learnModel);
        }
    }

    public void notifyDescAdapter() {
        if (descAdapter != null) {
            descAdapter.refreshData();
        }
    }

    /**
     * Sets the same price, 15, on every stored normal adapter; slots never created are still null
     * and are skipped.
     */
    public void notifyNormalAdapters() {
        if (normalAdapterOne != null) {
            normalAdapterOne.setPrice(15L);
        }
        if (normalAdapterTwo != null) {
            normalAdapterTwo.setPrice(15L);
        }
        if (normalAdapterThree != null) {
            normalAdapterThree.setPrice(15L);
        }
        if (normalAdapterFour != null) {
            normalAdapterFour.setPrice(15L);
        }
        if (normalAdapterFive != null) {
            normalAdapterFive.setPrice(15L);
        }
    }

    /**
     * Performs no cleanup; the stored adapter references stay set.
     */
    public void release() {
    }
}
