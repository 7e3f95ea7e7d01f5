package com.ralvavan.niangaomama.synetro.component.month_age_ai;

import androidx.annotation.Keep;

import com.ralvavan.niangaomama.synetro.component.actionv2.MicroActionListBeanV2;

import java.util.List;

/**
 * Goods list by month age whose goods come from the algorithm recommendation: the bean carries
 * the request settings (scenario, size, pools, categories, test switch) and receives the goods.
 */
@Keep
public class MicroMonthAgeBeanAI extends MicroActionListBeanV2 {

    private long scenarioId;
    private int listLength;
    private String blackPool;
    private String whitePool;
    private int isCategoryList;
    private List<Long> omsFirstCategoryIds;
    private List<Long> omsSecondCategoryIds;
    private List<Long> omsThirdCategoryIds;
    private boolean enableTest;

    public long getScenarioId() {
        return scenarioId;
    }

    public int getListLength() {
        return listLength;
    }

    public String getBlackPool() {
        return blackPool;
    }

    public String getWhitePool() {
        return whitePool;
    }

    public int getIsCategoryList() {
        return isCategoryList;
    }

    public List<Long> getOmsFirstCategoryIds() {
        return omsFirstCategoryIds;
    }

    public List<Long> getOmsSecondCategoryIds() {
        return omsSecondCategoryIds;
    }

    public List<Long> getOmsThirdCategoryIds() {
        return omsThirdCategoryIds;
    }

    public boolean isEnableTest() {
        return enableTest;
    }
}
