/*
 * Supplies per-type styling for a sign-in calendar: one bean of raw color and size values for the
 * calendar cells, and one bean of drawable and color resource ids for the surrounding zone. Each
 * getter switches on an int type. Types 1 and 2 each have their own style, while 3 and every other
 * value share a third. A bean is built only on its first request and kept in a static field. Later
 * calls for the same style return that same instance, so any change a caller makes to it is seen
 * by every later caller.
 */
package com.dorrotor.niangaomama.learn.sign.widget.sign;

import com.dorrotor.niangaomama.learn.sign.widget.sign.change.SignZoneResBean;
import com.dorrotor.niangaomama.learn.sign.widget.sign.change.calendar.SignCalendarCellBean;
import com.ralvavan.niangaomama.R;

public class SignCalendarSummaryViewUtil {

    /**
     * Cell styles, one per branch of getSignResBean: sM21 for type 1, sM300 for type 2, and sM100
     * for type 3 and any unmatched type. Each stays null until first requested.
     */
    private static SignCalendarCellBean sM100SignCalendarCellBean;
    private static SignCalendarCellBean sM21SignCalendarCellBean;
    private static SignCalendarCellBean sM300SignCalendarCellBean;

    /**
     * Returns the cell style for the given type. Its colors are raw color ints, not resource ids,
     * which differs from getSignZoneResBean. For example, type 7 matches no case and falls into
     * the default branch, so it returns the same object as type 3.
     */
    public static SignCalendarCellBean getSignResBean(int type) {
        switch (type) {
            case 1: {
                if (sM21SignCalendarCellBean == null) {
                    sM21SignCalendarCellBean = new SignCalendarCellBean();
                    sM21SignCalendarCellBean.setRowBg(0xFFF1FBDD);
                    sM21SignCalendarCellBean.setCellNumberColor(0xFF90BE2D);
                    // Sizes are the same in all three branches: 14 for numbers and one-word text,
                    // 10 for two-word text, 1 for the ring width and 9 for tag text. Only the
                    // colors tell the types apart.
                    sM21SignCalendarCellBean.setCellNumberSize(14);
                    sM21SignCalendarCellBean.setCellSignedNumberColor(0xFFFFFFFF);
                    sM21SignCalendarCellBean.setCellSignedNumberSize(14);
                    // Type 1 is the only style whose two-word, ring and circle colors all differ.
                    // In types 2 and 3 these three share one value.
                    sM21SignCalendarCellBean.setCellTwoWordColor(0xFF2BD7D7);
                    sM21SignCalendarCellBean.setCellTwoWordSize(10);
                    sM21SignCalendarCellBean.setCellRingColor(0xFF25E3E1);
                    sM21SignCalendarCellBean.setCellRingWidth(1);
                    sM21SignCalendarCellBean.setCellCircleColor(0xFFAADA44);
                    sM21SignCalendarCellBean.setCellOneWordColor(0xFFFFFFFF);
                    sM21SignCalendarCellBean.setCellOneWordSize(14);

                    // The supplement tag size, background, text color and text size are identical
                    // across all three types. Among the supplement values, only the number color
                    // varies by type.
                    sM21SignCalendarCellBean.setCellToSupplementNumberColor(0xFFFFFFFF);
                    sM21SignCalendarCellBean.setCellToSupplementNumberSize(14);
                    sM21SignCalendarCellBean.setCellToSupplementTagSize(14);
                    sM21SignCalendarCellBean.setCellToSupplementTagBgColor(0xFFFFB54D);
                    sM21SignCalendarCellBean.setCellToSupplementTagTextColor(0xFFFFFFFF);
                    sM21SignCalendarCellBean.setCellToSupplementTagTextSize(9);
                }
                return sM21SignCalendarCellBean;
            }

            case 2: {
                if (sM300SignCalendarCellBean == null) {
                    sM300SignCalendarCellBean = new SignCalendarCellBean();
                    sM300SignCalendarCellBean.setRowBg(0xFFFFF3F3);
                    sM300SignCalendarCellBean.setCellNumberColor(0xFFFF6565);
                    sM300SignCalendarCellBean.setCellNumberSize(14);
                    sM300SignCalendarCellBean.setCellSignedNumberColor(0xFFFFFFFF);
                    sM300SignCalendarCellBean.setCellSignedNumberSize(14);
                    sM300SignCalendarCellBean.setCellTwoWordColor(0xFFFF6565);
                    sM300SignCalendarCellBean.setCellTwoWordSize(10);
                    sM300SignCalendarCellBean.setCellRingColor(0xFFFF6565);
                    sM300SignCalendarCellBean.setCellRingWidth(1);
                    sM300SignCalendarCellBean.setCellCircleColor(0xFFFF6565);
                    sM300SignCalendarCellBean.setCellOneWordColor(0xFFFFFFFF);
                    sM300SignCalendarCellBean.setCellOneWordSize(14);

                    sM300SignCalendarCellBean.setCellToSupplementNumberColor(0xFF3DCB88);
                    sM300SignCalendarCellBean.setCellToSupplementNumberSize(14);
                    sM300SignCalendarCellBean.setCellToSupplementTagSize(14);
                    sM300SignCalendarCellBean.setCellToSupplementTagBgColor(0xFFFFB54D);
                    sM300SignCalendarCellBean.setCellToSupplementTagTextColor(0xFFFFFFFF);
                    sM300SignCalendarCellBean.setCellToSupplementTagTextSize(9);
                }
                return sM300SignCalendarCellBean;
            }

            // Case 3 shares the default branch, so zero, a negative or any unknown type still
            // yields a complete style rather than null.
            case 3:
            default: {
                if (sM100SignCalendarCellBean == null) {
                    sM100SignCalendarCellBean = new SignCalendarCellBean();
                    sM100SignCalendarCellBean.setRowBg(0xFFEEF3FF);
                    sM100SignCalendarCellBean.setCellNumberColor(0xFF84A6FF);
                    sM100SignCalendarCellBean.setCellNumberSize(14);
                    sM100SignCalendarCellBean.setCellSignedNumberColor(0xFFFFFFFF);
                    sM100SignCalendarCellBean.setCellSignedNumberSize(14);
                    sM100SignCalendarCellBean.setCellTwoWordColor(0xFF84A6FF);
                    sM100SignCalendarCellBean.setCellTwoWordSize(10);
                    sM100SignCalendarCellBean.setCellRingColor(0xFF84A6FF);
                    sM100SignCalendarCellBean.setCellRingWidth(1);
                    sM100SignCalendarCellBean.setCellCircleColor(0xFF84A6FF);
                    sM100SignCalendarCellBean.setCellOneWordColor(0xFFFFFFFF);
                    sM100SignCalendarCellBean.setCellOneWordSize(14);

                    sM100SignCalendarCellBean.setCellToSupplementNumberColor(0xFF84A6FF);
                    sM100SignCalendarCellBean.setCellToSupplementNumberSize(14);
                    sM100SignCalendarCellBean.setCellToSupplementTagSize(14);
                    sM100SignCalendarCellBean.setCellToSupplementTagBgColor(0xFFFFB54D);
                    sM100SignCalendarCellBean.setCellToSupplementTagTextColor(0xFFFFFFFF);
                    sM100SignCalendarCellBean.setCellToSupplementTagTextSize(9);
                }
                return sM100SignCalendarCellBean;
            }
        }
    }

    /**
     * Zone styles, one per branch of getSignZoneResBean: m21 for type 1, m300 for type 2, and m100
     * for type 3 and any unmatched type.
     */
    private static SignZoneResBean m21SignZoneResBean;
    private static SignZoneResBean m300SignZoneResBean;
    private static SignZoneResBean m100SignZoneResBean;

    /**
     * Returns the zone style for a type. Unlike the cell beans, every setter here receives an
     * R.drawable or R.color id. A consumer must therefore resolve these ids through Resources
     * before use, because an R.color id is not itself a color value.
     */
    public static SignZoneResBean getSignZoneResBean(int type) {
        switch (type) {
            case 1: {
                if (m21SignZoneResBean == null) {
                    m21SignZoneResBean = new SignZoneResBean();
                    m21SignZoneResBean.setBgDrawableId(R.drawable.learn_sign_reward_sign_zone_bg_21);

                    // The title color is the same resource in every type. The rule text and
                    // sign-day colors instead follow each type's own color.
                    m21SignZoneResBean.setTitleColor(R.color.base_666666);

                    m21SignZoneResBean.setRuleBgDrawableId(R.drawable.learn_sign_reward_sign_zone_rule_bg_21);

                    m21SignZoneResBean.setRuleTextColorResId(R.color.base_90BE2D);

                    m21SignZoneResBean.setSignDayColor(R.color.base_90BE2D);

                    m21SignZoneResBean.setLeftArrowResId(R.drawable.learn_icon_calendar_arrow_left_21);

                    m21SignZoneResBean.setRightArrowResId(R.drawable.learn_icon_calendar_arrow_right_21);

                    // Each type supplies its own up and down arrow pair, alongside its own left
                    // and right calendar arrows and divider.
                    m21SignZoneResBean.setExpandUpResId(R.drawable.learn_sign_zone_arrow_up_21);
                    m21SignZoneResBean.setExpandDownResId(R.drawable.learn_sign_zone_arrow_down_21);

                    m21SignZoneResBean.setDividerBgResid(R.drawable.learn_divider_xu_21);
                }
                return m21SignZoneResBean;
            }

            case 2: {
                if (m300SignZoneResBean == null) {
                    m300SignZoneResBean = new SignZoneResBean();
                    m300SignZoneResBean.setBgDrawableId(R.drawable.learn_sign_reward_sign_zone_bg_300);

                    m300SignZoneResBean.setTitleColor(R.color.base_666666);

                    m300SignZoneResBean.setRuleBgDrawableId(R.drawable.learn_sign_reward_sign_zone_rule_bg_300);

                    m300SignZoneResBean.setRuleTextColorResId(R.color.base_FF6565);

                    m300SignZoneResBean.setSignDayColor(R.color.base_FF6565);

                    m300SignZoneResBean.setLeftArrowResId(R.drawable.learn_icon_calendar_arrow_left_300);

                    m300SignZoneResBean.setRightArrowResId(R.drawable.learn_icon_calendar_arrow_right_300);

                    m300SignZoneResBean.setExpandUpResId(R.drawable.learn_sign_zone_arrow_up_300);
                    m300SignZoneResBean.setExpandDownResId(R.drawable.learn_sign_zone_arrow_down_300);

                    m300SignZoneResBean.setDividerBgResid(R.drawable.learn_divider_xu_300);
                }
                return m300SignZoneResBean;
            }

            case 3:
            default: {
                if (m100SignZoneResBean == null) {
                    m100SignZoneResBean = new SignZoneResBean();
                    // This style reuses the _300 background and rule background drawables while
                    // keeping its own _100 arrows, divider and colors. Changing those two _300
                    // drawables therefore also changes type 3 and unmatched types.
                    m100SignZoneResBean.setBgDrawableId(R.drawable.learn_sign_reward_sign_zone_bg_300);

                    m100SignZoneResBean.setTitleColor(R.color.base_666666);

                    m100SignZoneResBean.setRuleBgDrawableId(R.drawable.learn_sign_reward_sign_zone_rule_bg_300);

                    m100SignZoneResBean.setRuleTextColorResId(R.color.base_84A6FF);

                    m100SignZoneResBean.setSignDayColor(R.color.base_84A6FF);

                    m100SignZoneResBean.setLeftArrowResId(R.drawable.learn_icon_calendar_arrow_left_100);

                    m100SignZoneResBean.setRightArrowResId(R.drawable.learn_icon_calendar_arrow_right_100);

                    m100SignZoneResBean.setExpandUpResId(R.drawable.learn_sign_zone_arrow_up_100);
                    m100SignZoneResBean.setExpandDownResId(R.drawable.learn_sign_zone_arrow_down_100);

                    m100SignZoneResBean.setDividerBgResid(R.drawable.learn_divider_xu_100);
                }
                return m100SignZoneResBean;
            }
        }
    }

}
