/*
 * Fetches the weekly book home data and hands it to the adapter. On success, exec stores the
 * response in the adapter and refreshes all rows. On failure it only prints the stack trace,
 * leaving any earlier data in place.
 */
package com.ralvavan.niangaomama.synetro.component.weekbook.style_b;

import android.annotation.SuppressLint;

import api.CourseApi;
import executor.MicroExecutor;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;

public class MicroWeekBookExecutor extends MicroExecutor<MicroWeekBookAdapter> {
    public MicroWeekBookExecutor(MicroWeekBookAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {

        if(adapter == null){
            return;
        }
        CourseApi.fetchWeekBookHome()
             .subscribe(new HttpRxObserver<WeekBookRes>(adapter.getContext(), this + "exec"){

                 @Override
                 public void onFail(Throwable e) {
                     if(e != null){
                         e.printStackTrace();
                     }
                 }

                 @SuppressLint("NotifyDataSetChanged")
                 @Override
                 public void onValue(WeekBookRes data) {

                     if(adapter == null){
                         return;
                     }

                     adapter.setWeekBookRes(data);
                     // Triggers a rebind of the single row, which then reads the new weekBookRes.
                     adapter.notifyDataSetChanged();
                 }
             });
    }
}
