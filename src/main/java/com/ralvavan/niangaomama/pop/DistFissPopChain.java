/*
 * One link of the popup chain. It skips itself when the shared-preference flag is already set or
 * the user is logged out; otherwise it asks the server through distPopUp whether to show the
 * distribution popup. The server answer decides between showing the dialog and passing control on
 * with executeNext, and a failed request also passes control on.
 */
package com.ralvavan.niangaomama.pop;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.model.DistributionModel;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.res.DistPopUpRes;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.ralvavan.niangaomama.dist.DistFissPopDialog;

import io.reactivex.disposables.Disposable;

/**
 *  三裂变弹窗
 *
 */
public class DistFissPopChain extends AbstractPopChain {

  private AppCompatActivity activity;

  public DistFissPopChain(AppCompatActivity activity) {
    this.activity = activity;
  }
  @Override
  public void checkPop() {
    // The flag is written true only just before the dialog is shown, so true here means the popup
    // was shown before and this link is skipped without a request.
    boolean isNotHasShow = SharePreferenceUtils.getDissFissGuide();
    if (isNotHasShow){
     executeNext();
    }else{

      if (!LoginUtils.isLogin()) {
        executeNext();
        return;
      }

      DistributionModel.distPopUp()
          .subscribe(new RxObserver<BaseResponse<DistPopUpRes>>("distPopUp") {

        @Override
        public void success(BaseResponse<DistPopUpRes> dialogResponse) {
          // Every path that shows no popup calls executeNext once, but a finished activity ends
          // the chain. Showing the popup does not continue the chain.
          if (dialogResponse == null){
            executeNext();
            return;
          }
          DistPopUpRes data = dialogResponse.getData();
          if (data == null || !data.isPopUp()){
            executeNext();
            return;
          }
          showPopupDistFiss(data);
        }

        @Override
        public void fail(Throwable e) {
          // A failed request is not retried; the chain simply moves on to the next link.
          e.printStackTrace();
          executeNext();
        }

        @Override
        public void start(Disposable d) {

        }
      });
    }
  }

  private void showPopupDistFiss(DistPopUpRes distPopUpRes){
      if (activity.isFinishing() || activity.isDestroyed()) {
        return;
      }
      SharePreferenceUtils.setDissFissGuide(true);
      DistFissPopDialog distFissPopDialog = new DistFissPopDialog(activity, distPopUpRes);
      distFissPopDialog.show();
    }
}
