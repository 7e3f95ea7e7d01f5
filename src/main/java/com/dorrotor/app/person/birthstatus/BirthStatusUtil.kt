/*
 * Gathers helpers for the baby status screens. They compute a due date by date arithmetic, parse a
 * birthday string, and classify a BabyInfo. They also build MyBirthStatusItemBean rows of kinds 1,
 * 2 and 3 and wrap UserPrefs and the application's user data. getBabyAgeDesc chooses the birthday
 * or the due date from the baby's phase, then asks BabyAgeDescDataManager for an age text. The
 * object holds no fields, so every helper reads or writes only through UserPrefs, BaseApplication
 * or its arguments.
 */
package com.dorrotor.app.person.birthstatus

import android.text.TextUtils
import com.dorrotor.app.person.birthstatus.home.recycler.MyBirthStatusItemBean
import com.dorrotor.base_lib.base.BabyAgeDescDataManager
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.birthstatus.GetBabyAgeDescReq
import com.dorrotor.base_lib.utils.UserPrefs
import io.reactivex.Observable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 宝宝状态页面 - 工具类
 * 职责：提供各种工具方法和数据处理逻辑
 */
object BirthStatusUtil {

    /**
     * 计算预产期
     * @param year 年
     * @param month 月
     * @param day 日
     * @return 预产期字符串，格式：yyyy-MM-dd
     */
    fun calculateDueDate(year: Int, month: Int, day: Int): String {
        // The text is built to match the yyyy:MM:dd pattern below. The month is taken as 1 to 12,
        // the same as in the output.
        val dateStr = "$year:$month:$day"
        // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13 rolls
        // into the next year instead of throwing.
        val simpleDateFormat = SimpleDateFormat("yyyy:MM:dd", Locale.CHINA)
        return try {
            val date = simpleDateFormat.parse(dateStr)
            val calendar = Calendar.getInstance()
            // If no date comes back, the calendar keeps the current time, and the result is 280
            // days from now.
            if (date != null) {
                calendar.time = date
            }
            calendar.add(Calendar.DAY_OF_MONTH, 280) // 加上280天
            calendar.time = calendar.time
            val year2 = calendar[Calendar.YEAR]
            // Calendar.MONTH is 0-based, so adding 1 restores the 1 to 12 month used in the
            // output.
            val month2 = calendar[Calendar.MONTH] + 1
            val day2 = calendar[Calendar.DAY_OF_MONTH]
            "$year2-${padTwoDigits(month2)}-${padTwoDigits(day2)}"
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 数字补零（两位数）
     * @param num 要补零的数字
     * @return 补零后的字符串
     */
    fun padTwoDigits(num: Int): String {
        // For example, 7 becomes "07" and 12 stays "12". Negative values go through format, so -3
        // gives "-3".
        return if (num >= 10) {
            num.toString()
        } else {
            String.format("%02d", num)
        }
    }

    fun getNowMillis(): Long {
        return UserPrefs.getUserId()
    }

    /**
     * 判断当前Baby状态类型
     * @param babyInfo 宝宝信息
     * @return Baby状态类型（0：babyId 为 -999，1：孕期，2：已出生或阶段未知）
     */
    fun getBabyStatusType(babyInfo: BabyInfo): Int {
        // The order matters here. The -999 id check wins even when phase is 0, and a null phase or
        // any phase other than 0 gives 2.
        return when {
            babyInfo.babyId == -999L -> 0
            babyInfo.phase != null && babyInfo.phase == 0 -> 1  // 孕期
            else -> 2  // 已出生
        }
    }

    /**
     * 判断用户是否已登录
     * @return true-已登录，false-未登录
     */
    fun isLoggedIn(): Boolean {
        return UserPrefs.isLogin()
    }

    /**
     * 创建占位Item
     * @return 占位Item
     */
    fun createPlaceholderItem(): MyBirthStatusItemBean {
        // The number passed to MyBirthStatusItemBean selects the item kind: 3 for a placeholder, 2
        // for a divider and 1 for a baby row.
        return MyBirthStatusItemBean(3)
    }

    /**
     * 创建分隔线Item
     * @return 分隔线Item
     */
    fun createDividerItem(): MyBirthStatusItemBean {
        return MyBirthStatusItemBean(2)
    }

    /**
     * 创建宝宝Item
     * @param babyInfo 宝宝信息
     * @param isSelected 是否选中
     * @return 宝宝Item
     */
    fun createBabyItem(babyInfo: BabyInfo, isSelected: Boolean): MyBirthStatusItemBean {
        val item = MyBirthStatusItemBean(1)
        item.updateBabyInfo(babyInfo)
        item.isSelected = isSelected
        return item
    }

    /**
     * 获取宝宝年龄描述
     * @param babyInfo 宝宝信息
     * @return 年龄描述的Observable
     */
    fun getBabyAgeDesc(babyInfo: BabyInfo): Observable<String> {
        // Only phase 1 sends the birthday. A null phase or any other phase, including 0, sends the
        // due date with babyPhase 0, and this method assigns only one of the two dates.
        val req = GetBabyAgeDescReq()

        // 判断宝宝是否已出生
        if (babyInfo.phase != null && babyInfo.phase == 1) {
            // 已出生，使用生日日期
            req.birthday = babyInfo.babyBirthday
            req.babyPhase = 1
        } else {
            // 未出生，使用预产期
            req.dueDate = babyInfo.dueDate
            req.babyPhase = 0
        }

        // 使用 BabyAgeDescDataManager 获取年龄描述
        return BabyAgeDescDataManager.getBabyAgeFromNetwork(req.babyPhase, req.birthday, req.dueDate)
            .flatMap { ageDesc ->
                // 同时更新本地存储的宝宝信息
                val localBaby = UserPrefs.getBabyInfo(BaseApplication.getInstance().applicationContext)
                localBaby?.ageDesc = ageDesc
                Observable.just(ageDesc)
            }
    }

    /**
     * 保存宝宝信息到本地
     * @param babyInfo 宝宝信息
     */
    fun saveBabyInfo(babyInfo: BabyInfo) {
        BaseApplication.getInstance().userLiveData.saveBabyInfo(babyInfo)
    }

    /**
     * 创建选中的宝宝Item
     * @param localBaby 本地宝宝信息
     * @return 宝宝Item
     */
    fun createSelectedBabyItem(localBaby: BabyInfo): MyBirthStatusItemBean {
        // This gives the same result as createBabyItem(localBaby, true).
        val item = MyBirthStatusItemBean(1)
        item.updateBabyInfo(localBaby)
        item.isSelected = true
        return item
    }

    /**
     * 解析生日日期
     * @param babyBirthday 生日日期字符串（格式：yyyy-MM-dd）
     * @return 解析后的Calendar对象，解析失败返回null
     */
    fun parseBirthdayCalendar(babyBirthday: String?): Calendar? {
        // Expects a year-month-day string split by '-', and parts after the third are ignored.
        // Null or empty input returns null. So does any failure that throws, such as fewer than
        // three parts or a non-numeric part.
        try {
            if (!TextUtils.isEmpty(babyBirthday)) {
                val split = babyBirthday!!.split("-")
                val year = split[0].toInt()
                val month = split[1].toInt()
                val day = split[2].toInt()
                val calendar = Calendar.getInstance()
                // Subtracting 1 converts to Calendar's 0-based month. The time-of-day fields stay
                // at the current time, because set changes only these three fields.
                calendar.set(year, month - 1, day)
                return calendar
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
