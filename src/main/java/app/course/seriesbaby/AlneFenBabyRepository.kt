/*
 * Loads series baby info from the theme service and keeps a copy in app preferences. A request
 * from createBabyReq goes to either getter, which first puts a non-blank group id into its babyId.
 * getBabyInfoOrDefault turns any error into an empty bean, while getBabyInfo passes errors on to
 * the subscriber.
 */
package app.course.seriesbaby

import app.ServiceManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenBabyReq
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean
import com.dorrotor.base_lib.utils.AppPreferences
import io.reactivex.Observable

object AlneFenBabyRepository {

    fun getBabyInfoOrDefault(
        req: AlneFenBabyReq,
        groupId: String?
    ): Observable<AlneFenBabyInfoBean> {
        // The request object is changed in place, so the caller's req still holds the group id
        // after this returns.
        if (!groupId.isNullOrBlank()) req.babyId = groupId

        return ServiceManager.getInstance().getThemeService()
            .setSeriesBabyInfo(req)
            .compose(RxHelper.handleResult())
            .onErrorReturnItem(AlneFenBabyInfoBean())
    }

    fun getBabyInfo(
        req: AlneFenBabyReq,
        groupId: String?
    ): Observable<AlneFenBabyInfoBean> {
        if (!groupId.isNullOrBlank()) req.babyId = groupId

        return ServiceManager.getInstance().getThemeService()
            .setSeriesBabyInfo(req)
            .compose(RxHelper.handleResult())
    }

    fun createBabyReq(seriesId: Long, babyId: String?): AlneFenBabyReq {
        return AlneFenBabyReq().apply {
            // The babyId argument is stored in bizSymbol; the request's babyId is set only by the
            // getters above.
            alneFenId = seriesId
            bizSymbol = babyId
        }
    }

    fun getCachedBabyInfo(): AlneFenBabyInfoBean {
        return AppPreferences.AlneFenPrefs.getAlneFenBabyInfo()
    }

    fun setCachedBabyInfo(bean: AlneFenBabyInfoBean?) {
        AppPreferences.AlneFenPrefs.setAlneFenBabyInfo(bean)
    }
}
