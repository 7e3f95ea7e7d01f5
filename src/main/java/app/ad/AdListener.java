/*
 * Callbacks for ad load, click and close, plus a Context the implementer supplies.
 */
package app.ad;

import android.content.Context;

import com.dorrotor.base_lib.net.res.ad.AdInfoBean;

public interface AdListener {

    Context getContext2();

    void onAdLoaded(AdInfoBean adInfoBean);

    void onAdClicked();

    void onAdClosed();

}
