/*
 * Three flags that choose whether line, group-buy and member prices display.
 */
package app.garrorex;

public interface PriceDisplayConfig {

    boolean showLinePriceBoolean();

    boolean showGroupBuyPriceBoolean();

    boolean showMemberPriceBoolean();

}
