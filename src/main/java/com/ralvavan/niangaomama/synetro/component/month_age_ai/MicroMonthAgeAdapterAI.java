/*
 * Reuses the action list adapter for month-age AI data and attaches a MicroMonthAgeAIExecutor
 * bound to itself.
 */
package com.ralvavan.niangaomama.synetro.component.month_age_ai;

import android.content.Context;

import com.ralvavan.niangaomama.synetro.component.actionv2.MicroActionListAdapterV2;

public class MicroMonthAgeAdapterAI extends MicroActionListAdapterV2 {

    public MicroMonthAgeAdapterAI(Context context, MicroMonthAgeBeanAI microMonthAgeBean) {
        super(context, microMonthAgeBean);
        setAsyncDataExecutor(new MicroMonthAgeAIExecutor(this));
    }

    @Override
    public MicroMonthAgeBeanAI getData() {
        // If the data is not a MicroMonthAgeBeanAI, the cast fails and null is returned. The
        // executor then skips loading.
        try {
            return (MicroMonthAgeBeanAI) super.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
