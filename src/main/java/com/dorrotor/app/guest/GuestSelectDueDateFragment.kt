/*
 * Lets a guest record a pregnancy in one of two ways: by entering a due date directly, or by
 * entering a last menstrual date from which a due date is derived. In both cases a guest BabyInfo
 * with phase 0 is saved. A tap on the due-date area, or a 500 ms delayed auto-open, shows the
 * due-date picker, and the menses entry shows the menstrual picker. Each picker has a scroll
 * callback that clamps out-of-range dates and writes to the shared dueDateText. Each also has a
 * confirm callback that validates, saves through the application's user live data and notifies the
 * listener.
 */
package com.dorrotor.app.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.app.login.databinding.LoginFragmentActivateSelectBirthDuedateBinding
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.DateTimeUtils2
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.widget.baby.BabyDatePickerDialog
import com.ralvavan.niangaomama.R
import app.duedate.DueDateUtils
import java.util.Calendar
import java.util.Date

@Route(path = "/login/activate_select_duedate")
class GuestSelectDueDateFragment : GuestBaseFragment() {

    private lateinit var binding: LoginFragmentActivateSelectBirthDuedateBinding

    var listener: DueDateListener? = null

    interface DueDateListener {
        fun onBabyInfoSelected(babyInfo: BabyInfo)
    }

    fun setDueDateListener(listener: DueDateListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginFragmentActivateSelectBirthDuedateBinding.inflate(inflater, container, false)
        // The same runnable is attached to both the container and its text view, so tapping either
        // one opens the due-date picker.
        RxHelper.viewClick(Runnable { onDueDatePickClicked(this) }, binding.dueDateContainer, binding.dueDateText)
        RxHelper.viewClick(Runnable { onLastMenstrualClicked(this) }, binding.mensesEntry)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the due-date picker on its own 500 ms after view creation. If the fragment has no
        // context by then, showDueDatePicker returns early.
        view.postDelayed({ onDueDateDelayedShow(this) }, 500L)
    }

    fun setDueDateText(dueDate: String) {
        binding.dueDateText.text = dueDate
    }

    fun showDueDatePicker() {
        val context = getContext()
        if (null == context) {
            return
        }
        val dateOperateDialog = BabyDatePickerDialog(context, R.style.GuestDatePickDialog)
        dateOperateDialog.setTitleText("请选择宝宝预产期")
        // The lambda returns whatever onDueDateSelected returns, and that is true on every path,
        // including rejected dates.
        dateOperateDialog
            .setListener { year: Int, month: Int, dayOfMonth: Int ->
                onDueDateSelected(this, year, month, dayOfMonth)
            }
        dateOperateDialog
            .setSelectedListener { year: Int, month: Int, dayOfMonth: Int ->
                onDueDateChanged(dateOperateDialog, this, year, month, dayOfMonth)
            }
        dateOperateDialog.setOnCancelListener { setDueDateText("") }
        val rightNow = Calendar.getInstance()
        // The picker starts one day ahead because onDueDateSelected rejects today and earlier
        // dates. On the last day of a year, this also moves year forward, which shifts the year
        // list below.
        rightNow.add(Calendar.DAY_OF_MONTH, 1)
        val dayOfMonth = rightNow[Calendar.DAY_OF_MONTH]
        val month = rightNow[Calendar.MONTH] + 1
        val year = rightNow[Calendar.YEAR]
        dateOperateDialog.setSelectedDate(year, month, dayOfMonth)
        val dueDate = String.format("%d年%02d月%02d日", year, month, dayOfMonth)
        setDueDateText(dueDate)
        val years = ArrayList<Int>()
        // This gives 100 selectable years starting with tomorrow's year. The 280-day limit is
        // enforced by the callbacks, not by this list.
        for (i in year..year + 99) {
            years.add(i)
        }
        dateOperateDialog.setYears(years)
        dateOperateDialog.show()
    }

    fun showLastMenstrualPicker() {
        val context = getContext()
        if (null == context) {
            return
        }
        val datePickerDialog = BabyDatePickerDialog(context, R.style.GuestDatePickDialog)
        datePickerDialog.setTitleText("请选择末次月经开始日期")
        // Unlike the due-date picker, this confirm result depends on validation:
        // onMenstrualDatePicked returns false for a rejected date and true once the record is
        // saved.
        datePickerDialog.setListener { year: Int, month: Int, day: Int ->
            onMenstrualDatePicked(this, year, month, day)
        }
        // While scrolling, a derived due date is written into the shared due-date field, not the
        // menstrual date itself.
        datePickerDialog.setSelectedListener { year: Int, month: Int, day: Int ->
            onDueDatePicked(
                datePickerDialog,
                this,
                year,
                month,
                day
            )
        }
        datePickerDialog.setOnCancelListener { setDueDateText("") }
        val rightNow = Calendar.getInstance()
        val dayOfMonth: Int = rightNow[Calendar.DAY_OF_MONTH]
        val month: Int = rightNow[Calendar.MONTH] + 1
        val year: Int = rightNow[Calendar.YEAR]
        datePickerDialog.setSelectedDate(year, month, dayOfMonth)
        // Today's date is prefilled through DueDateUtils.formatDueDateChinese, not through the
        // plain String.format pattern that the due-date picker uses.
        val dueDate = DueDateUtils.formatDueDateChinese(year, month, dayOfMonth)
        setDueDateText(dueDate)
        val years = ArrayList<Int>()
        // The range starts one year back, so a menstrual date in the previous year can be reached;
        // 101 years are offered in total.
        for (i in year - 1..year + 99) {
            years.add(i)
        }
        datePickerDialog.setYears(years)
        datePickerDialog.show()
    }

    companion object {
        // Confirms the picked due date and stores it as the guest's baby
        private fun onDueDateSelected(
            fragment: GuestSelectDueDateFragment,
            year: Int,
            month: Int,
            day: Int
        ): Boolean {
            // Today and any earlier date are refused, so the earliest accepted due date is
            // tomorrow.
            if (!DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils2.showDefaultToast("预产期最早为明天")
                return true
            }
            // The upper bound is 280 days from today, and the toast shows that limit date as built
            // by getXDaysAfterSpecialDayCN.
            if (!DateTimeUtils.isWithinDaysFromToday("$year-$month-$day", 280)) {
                ToastUtils2.showDefaultToast("预产期不能超过" + DateTimeUtils.getXDaysAfterSpecialDayCN(Date(), 280))
                return true
            }
            fragment.trackElementClick("选择出生日期")
            val info = BabyInfo()
            // Phase 0 pairs with a due date here, and no birthday is set. Id -1000L, sex id 1, the
            // name, the user id and the guest flag match the other save paths.
            info.setPhase(0)
            info.setSexId(1)
            info.setBabyName("宝宝")
            info.setBabyId(-1000L)
            val dueDate = String.format("%d-%02d-%02d", year, month, day)
            info.setDueDate(dueDate)
            info.setUserId(UserPrefs.getUserId())
            info.setGuest(true)
            BaseApplication.get().getUserLiveData().saveBabyInfo(info)
            fragment.listener?.onBabyInfoSelected(info)
            return true
        }

        // Shows the scrolled due date, clamping it between tomorrow and 280 days ahead
        private fun onDueDateChanged(
            dateOperateDialog: BabyDatePickerDialog,
            fragment: GuestSelectDueDateFragment,
            year: Int,
            month: Int,
            day: Int
        ): Boolean {
            var dueDate = String.format("%d年%02d月%02d日", year, month, day)
            // The lower bound is checked first, on the raw numbers. Only a date after today goes
            // on to the 280-day check, which reads the formatted string. For example, scrolling to
            // today resets to tomorrow, and scrolling to 300 days ahead resets to 280 days ahead.
            if (!DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils2.showDefaultToast("预产期最早为明天")
                dueDate = DateTimeUtils.getXDaysAfterSpecialDayCN(Date(), 1)
                dateOperateDialog.setDate(dueDate)
            } else if (!DateTimeUtils.isWithinDaysFromTodayCN(dueDate, 280)) {
                dueDate = DateTimeUtils.getXDaysAfterSpecialDayCN(Date(), 280)
                ToastUtils2.showDefaultToast("预产期不能超过" + dueDate)
                dateOperateDialog.setDate(dueDate)
            }
            // The text is written on every scroll; when a bound was hit, the clamped value is
            // written.
            fragment.setDueDateText(dueDate)
            return true
        }

        // Confirms the last menstrual date and stores the derived due date
        private fun onMenstrualDatePicked(
            fragment: GuestSelectDueDateFragment,
            year: Int,
            month: Int,
            day: Int
        ): Boolean {
            // A menstrual date may be today or earlier but not in the future; rejection returns
            // false instead of true.
            if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils2.showDefaultToast("所选日期不能超过今天")
                return false
            }
            // The second bound is DueDateUtils.isDueDateAfterToday applied to the menstrual date,
            // and the toast reports it as a 280-day limit.
            if (!DueDateUtils.isDueDateAfterToday(year, month, day)) {
                ToastUtils2.showDefaultToast("所选日期不能在280天之前")
                return false
            }
            fragment.trackElementClick("选择出生日期")
            val info = BabyInfo()
            info.setPhase(0)
            info.setSexId(1)
            info.setBabyName("宝宝")
            info.setBabyId(-1000L)
            info.setGuest(true)
            // Both the padded menstrual date and the due date that DueDateUtils.formatDueDate
            // derives from it are stored on the record.
            val menstrualDate = String.format("%d-%02d-%02d", year, month, day)
            info.setMenstrualDate(menstrualDate)
            val dueDate = DueDateUtils.formatDueDate(year, month, day)
            info.setDueDate(dueDate)
            info.setUserId(UserPrefs.getUserId())
            BaseApplication.get().getUserLiveData().saveBabyInfo(info)
            fragment.listener?.onBabyInfoSelected(info)
            return true
        }

        // Shows the due date derived from the scrolled menstrual date
        private fun onDueDatePicked(
            datePickerDialog: BabyDatePickerDialog,
            fragment: GuestSelectDueDateFragment,
            year: Int,
            month: Int,
            day: Int
        ): Boolean {
            var mensesDate = String.format("%d年%02d月%02d日", year, month, day)
            if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
                // A future date resets to today (offset 0). A date failing the DueDateUtils check
                // resets to 279 days before today. In both cases setDate moves the wheel to the
                // reset date.
                mensesDate = DateTimeUtils.getXDaysAfterSpecialDayCN(Date(), 0)
                ToastUtils2.showDefaultToast("所选日期不能超过今天")
                datePickerDialog.setDate(mensesDate)
            } else if (!DueDateUtils.isDueDateAfterToday(year, month, day)) {
                mensesDate = DateTimeUtils.getXDaysBeforeSpecialDayCN(Date(), 279)
                ToastUtils2.showDefaultToast("所选日期不能在280天之前")
                datePickerDialog.setDate(mensesDate)
            }
            // The due date is derived from the possibly clamped string, so after a reset the field
            // follows the wheel's new position.
            val dueDate = DueDateUtils.formatDueDateFromChinese(mensesDate)
            fragment.setDueDateText(dueDate)
            return true
        }

        private fun onDueDatePickClicked(fragment: GuestSelectDueDateFragment) {
            fragment.showDueDatePicker()
        }

        private fun onLastMenstrualClicked(fragment: GuestSelectDueDateFragment) {
            fragment.showLastMenstrualPicker()
        }

        private fun onDueDateDelayedShow(fragment: GuestSelectDueDateFragment) {
            fragment.showDueDatePicker()
        }
    }

}
