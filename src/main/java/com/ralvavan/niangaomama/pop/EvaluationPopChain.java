/*
 * Popup-chain link that decides, after login, whether to lead the user into the evaluation flow,
 * using the guideType given by the caller. A value of 2 navigates to the evaluation introduction,
 * 1 skips, and any other value asks the injected evaluation service. Paths that show something do
 * not call executeNext, so the chain stops there.
 */
package com.ralvavan.niangaomama.pop;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IEvaluationService;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.LoginUtils;

/**
 *  登录后弹窗-启动评测
 *
 */
public class EvaluationPopChain extends AbstractPopChain {


    private AppCompatActivity activity;
    @Autowired
    public IEvaluationService evaluationService;
    /**
     * The constructor always overwrites this default.
     */
    private int guideType = -1;

    public EvaluationPopChain(AppCompatActivity activity,int guideType) {
        this.activity = activity;
        this.guideType = guideType;
        // Injection fills evaluationService, and checkPop handles it still being null by skipping.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void checkPop() {

        //未登录直接跳过
        if (!LoginUtils.isLogin()){
            executeNext();
            return;
        }

        if (guideType == 2){
            // There is no executeNext here, so navigating away ends the chain.
            ARouterEx.Evaluation.skipToEvaluateIntroduction("newdialog").navigation();

        }else if (guideType == 1){
            //直接过
            executeNext();
        }else {

            //老用户判断 是否已经完成评测
            if (evaluationService == null){
                executeNext();
                return;
            }



            evaluationService.evaStartCheck(activity, new IEvaluationService.CheckCallback() {
                @Override public void callback(boolean evaStart) {

                    if (evaStart){
                        //执行本次弹窗（出现则阻断后续）
                    }else {
                        executeNext();//未出现 往下执行
                    }
                }
            });


        }
    }
}
