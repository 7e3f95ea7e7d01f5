/*
 * Goods bean extended with a reckon amount and a flag deciding whether that amount is shown.
 */
package com.dorrotor.base_lib.synetro;

public class MicroGoodsDistBean extends MicroGoodsBean {

    private long reckonAmount = 0L;
    private int seeFlag = 0;

    public long getReckonAmount() {
        return reckonAmount;
    }

    public void setReckonAmount(long reckonAmount) {
        this.reckonAmount = reckonAmount;
    }

    public int getSeeFlag() {
        return seeFlag;
    }

    public void setSeeFlag(int seeFlag) {
        this.seeFlag = seeFlag;
    }

    /**
     * Both conditions are needed: an amount of 0, or any seeFlag other than 1, hides it.
     */
    public boolean showReckon(){
        return this.reckonAmount > 0 && this.seeFlag == 1;
    }

}
