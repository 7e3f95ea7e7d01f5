/*
 * Lets a guest choose a baby's birth date and saves it as a guest BabyInfo. Two click targets and
 * a delayed auto-open all call showDatePicker, which opens a BabyDatePickerDialog starting on
 * today. While the wheel scrolls, onBirthdayDateChanged copies the date into the text field and
 * pulls future dates back to today. On confirm, onBirthdayPicked rejects future dates, builds the
 * record, saves it through the application's user live data and then notifies the listener.
 */
package com.dorrotor.app.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.app.login.databinding.LoginFragmentActivateSelectBirthdayBinding
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.DateTimeUtils2
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.widget.baby.BabyDatePickerDialog
import com.ralvavan.niangaomama.R
import java.util.Calendar
import java.util.Date

@Route(path = "/login/activate_select_birthday")
class GuestSelectBirthdayFragment : GuestBaseFragment() {

    private lateinit var binding: LoginFragmentActivateSelectBirthdayBinding
    /**
     * May be null; a confirmed birthday is still saved, and no one is notified.
     */
    var listener: BirthdayListener? = null

    interface BirthdayListener {
        fun onBabyInfoSelected(babyInfo: BabyInfo)
    }

    fun setBabyInfoListener(listener: BirthdayListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and is set only here, so setBirthdayText must not run before
        // onCreateView.
        binding =
            LoginFragmentActivateSelectBirthdayBinding.inflate(inflater, container, false)
        RxHelper.viewClick(Runnable { onBirthdayPickClicked(this) }, binding.dateContainer)
        RxHelper.viewClick(Runnable { onBirthdayEditClicked(this) }, binding.dateText)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the picker on its own 301 ms after view creation. The callback can run after the
        // fragment has been detached, which is why showDatePicker returns early when the context
        // is null.
        view.postDelayed({ onBirthdayDelayedShow(this) }, 301L)
    }

    fun showDatePicker() {
        val context = getContext()
        if (null == context) {
            return
        }
        val datePickerDialog = BabyDatePickerDialog(context, R.style.GuestDatePickDialog)
        datePickerDialog.setTitleText("请选择宝宝出生日期")
        // The confirm and scroll callbacks both return true to the dialog on every path, including
        // when onBirthdayPicked rejects a future date.
        datePickerDialog.setListener { year: Int, month: Int, dayOfMonth: Int ->
            onBirthdayPicked(this, year, month, dayOfMonth)
            true
        }
        datePickerDialog.setSelectedListener { year: Int, month: Int, dayOfMonth: Int ->
            onBirthdayDateChanged(datePickerDialog, this, year, month, dayOfMonth)
            true
        }
        // Cancelling clears the field, including the today text that was prefilled below.
        datePickerDialog.setOnCancelListener { setBirthdayText("") }
        val rightNow = Calendar.getInstance()
        val dayOfMonth: Int = rightNow.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so 1 is added; the dialog, the checks and the formatted
        // strings all use months 1 to 12.
        val month: Int = rightNow.get(Calendar.MONTH) + 1
        val year: Int = rightNow.get(Calendar.YEAR)
        datePickerDialog.setSelectedDate(year, month, dayOfMonth)
        val dateStr = String.format("%d年%02d月%02d日", year, month, dayOfMonth)
        setBirthdayText(dateStr)
        val years = ArrayList<Int>()
        // The offered years run from 2010 through the current year inclusive, so later years
        // cannot be scrolled to. A later day in the current year is still caught by the
        // isDateAfterToday checks.
        for (i in 2010..year.toInt()) {
            years.add(i)
        }
        datePickerDialog.setYears(years)
        datePickerDialog.show()
    }

    fun setBirthdayText(text: String) {
        binding.dateText.setText(text)
    }

    companion object {
        // Confirms the picked birthday and stores it as the guest's baby
        private fun onBirthdayPicked(
            fragment: GuestSelectBirthdayFragment,
            year: Int,
            month: Int,
            day: Int
        ): Boolean {
            if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils2.showDefaultToast("所选日期不能超过今日")
                return true
            }
            fragment.trackElementClick("选择出生日期")
            // Phase 1 pairs with a birthday here, while the due-date screen saves phase 0 with a
            // due date. Id -1000L, sex id 1, the name and the guest flag are set the same way on
            // both screens.
            val info = BabyInfo()
            info.setPhase(1)
            info.setBabyName("宝宝")
            // Month and day are zero-padded to two digits, so month 3 and day 7 are written as 03
            // and 07.
            val birthday = String.format("%d-%02d-%02d", year, month, day)
            info.setBabyBirthday(birthday)
            info.setBabyId(-1000L)
            info.setSexId(1)
            info.setUserId(UserPrefs.getUserId())
            info.setGuest(true)
            // The record is saved before the listener runs, and the listener receives the same
            // object that was passed to saveBabyInfo.
            BaseApplication.get().getUserLiveData().saveBabyInfo(info)
            fragment.listener?.onBabyInfoSelected(info)
            return true
        }

        // Shows the scrolled date, falling back to today for dates in the future
        private fun onBirthdayDateChanged(
            datePickerDialog: BabyDatePickerDialog,
            fragment: GuestSelectBirthdayFragment,
            year: Int,
            month: Int,
            day: Int
        ): Boolean {
            var dateStr = String.format("%d年%02d月%02d日", year, month, day)
            if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils2.showDefaultToast("所选日期不能超过今日")
                // For a future scroll position, the text is replaced with today's date from the
                // helper, and setDate moves the wheel back to that date.
                dateStr = DateTimeUtils.getXDaysAfterSpecialDayCN(Date(), 0)
                datePickerDialog.setDate(dateStr)
            }
            fragment.setBirthdayText(dateStr)
            return true
        }

        private fun onBirthdayPickClicked(fragment: GuestSelectBirthdayFragment) {
            fragment.showDatePicker()
        }

        private fun onBirthdayEditClicked(fragment: GuestSelectBirthdayFragment) {
            fragment.showDatePicker()
        }

        private fun onBirthdayDelayedShow(fragment: GuestSelectBirthdayFragment) {
            fragment.showDatePicker()
        }
    }
}
