/*
 * Builds a one-line text for the current baby's age or pregnancy status and delivers it as an
 * RxJava Observable. generateBabyDesc fetches the current baby from the server and passes each
 * emitted BabyInfo to buildBabyDesc. buildBabyDesc returns a fixed resource string when there is
 * no baby or when the baby is the conceiving placeholder. Otherwise it starts with a "今天是" prefix
 * and appends an age description, which comes from the network for guests and from the baby's
 * ageDesc field for everyone else.
 */
package com.dorrotor.base_lib.utils

import android.text.TextUtils
import com.dorrotor.base_lib.base.BabyAgeDescDataManager
import com.dorrotor.base_lib.base.BabyDataManager
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.birthstatus.GetBabyAgeDescReq
import com.ralvavan.niangaomama.R
import io.reactivex.Observable

object BaseBirthStatusUtil {
    fun generateBabyDesc(): Observable<String> {

        return BabyDataManager.getCurrentBabyInfoFromServer()
                .flatMap{buildBabyDesc(it)}
                .switchIfEmpty(buildBabyDesc(null))
    }

    fun buildBabyDesc(currentBabyInfo: BabyInfo?): Observable<String> {
        if(currentBabyInfo == null){
            return Observable.just(BaseApplication.getInstance().applicationContext.resources.getString(R.string.base_synetro_new_header_no_baby_tip));
        }
        // -999 marks the placeholder baby used while trying to conceive
        if(currentBabyInfo?.babyId == -999L){
           return Observable.just(BaseApplication.getInstance().applicationContext.resources.getString(R.string.base_home_header_baby_info_try_pregnant));
        }
        val res = StringBuilder()

        if(currentBabyInfo?.babyId != -999L) {
            val phase = currentBabyInfo?.phase;
            res.append("今天是");
            // The name prefix is added only in phase 1; in any other phase the text is "今天是"
            // followed directly by the age description.
            if (phase == 1) {
                if(TextUtils.isEmpty(currentBabyInfo?.babyName)){
                    res.append("宝宝的第");
                }else {
                    res.append(currentBabyInfo?.babyName);
                    res.append("的第");
                }
            }
        }
        if(currentBabyInfo?.isGuest == true){
            var getBabyAgeDescReq = GetBabyAgeDescReq();
            val phase = currentBabyInfo.phase;
            // Phase 1 sends the birthday with babyPhase 1, and any other phase sends the due date
            // with babyPhase 0.
            if (phase == 1) {
                getBabyAgeDescReq.birthday = currentBabyInfo?.babyBirthday;
                getBabyAgeDescReq.babyPhase = 1;
            } else {
                getBabyAgeDescReq.dueDate = currentBabyInfo.dueDate;
                getBabyAgeDescReq.babyPhase = 0;
            }
            return BabyAgeDescDataManager.getBabyAgeFromNetwork(getBabyAgeDescReq.babyPhase, getBabyAgeDescReq.birthday, getBabyAgeDescReq.dueDate)
                    .flatMap { str: String ->
                        var ss: String;
                        // Every "怀孕" in the text gets "的第" inserted after it.
                        if (str.contains("怀孕")){
                            ss = str.replace("怀孕", "怀孕的第");
                        } else {
                            ss = str
                        }
                        Observable.just(res?.append(ss).toString())
                    }
        } else {
            var ss : String;
            // Non-guests use the ageDesc already on BabyInfo, so no network call is made.
            ss = currentBabyInfo.ageDesc;

            if (ss.contains("怀孕")){
                ss = ss.replace("怀孕", "怀孕的第");
            }
            return Observable.just(res?.append(ss).toString())
        }
    }
}
