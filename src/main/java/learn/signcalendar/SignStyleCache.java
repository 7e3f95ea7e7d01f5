/*
 * Builds and caches shared style objects for the sign-in calendar. Each style type has two of
 * them: a cell style of colors, sizes and widths, and a sign-zone style of drawable and color
 * resource ids. Type 1 and type 2 each get their own sets, and every other value gets a default
 * set. Each object is built on its first request and the same instance is returned after that. Any
 * change a caller makes to a returned object is therefore seen by every later caller. The cache is
 * static and has no reset, so it lasts as long as the class stays loaded.
 */
package learn.signcalendar;

import android.graphics.Color;

import com.dorrotor.niangaomama.learn.sign.widget.sign.change.SignZoneResBean;
import com.dorrotor.niangaomama.learn.sign.widget.sign.change.calendar.SignCalendarCellBean;
import com.ralvavan.niangaomama.R;

public class SignStyleCache {

    /**
     * Cell style returned for styleType 2, whatever the field name says; null until first
     * requested.
     */
    public static SignCalendarCellBean calendarCellStyleSigned;

    /**
     * Cell style returned for styleType 1; null until first requested.
     */
    public static SignCalendarCellBean calendarCellStyleUnsigned;

    /**
     * Cell style returned for every styleType other than 1 and 2.
     */
    public static SignCalendarCellBean calendarCellStyleDefault;


    /**
     * Zone style returned for styleType 2; null until first requested.
     */
    public static SignZoneResBean signZoneStyleRed;

    /**
     * Zone style returned for styleType 1; null until first requested.
     */
    public static SignZoneResBean signZoneStyleGreen;

    /**
     * Zone style returned for every styleType other than 1 and 2.
     */
    public static SignZoneResBean signZoneStyleDefault;



    /**
     * Returns the shared cell style for styleType: 1 and 2 have their own sets, and any other
     * value, including 0 or a negative value, gets the default. For example,
     * getCalendarCellStyle(7) and getCalendarCellStyle(0) return the same default instance. Colors
     * are packed ARGB ints with full alpha, in the form used by android.graphics.Color, not
     * resource ids.
     */
    public static SignCalendarCellBean getCalendarCellStyle(int styleType) {
        if (styleType == 1) {
            // Built only while the field is null, so the setter block runs once for this type and
            // later calls skip straight to the return.
            if (calendarCellStyleUnsigned == null) {
                calendarCellStyleUnsigned = new SignCalendarCellBean();
                calendarCellStyleUnsigned.setRowBg(0xfff1fbdd);
                calendarCellStyleUnsigned.setCellNumberColor(0xff90be2d);
                calendarCellStyleUnsigned.setCellNumberSize(14);
                calendarCellStyleUnsigned.setCellSignedNumberColor(Color.WHITE);
                calendarCellStyleUnsigned.setCellSignedNumberSize(14);
                calendarCellStyleUnsigned.setCellTwoWordColor(0xff2bd7d7);
                calendarCellStyleUnsigned.setCellTwoWordSize(10);
                calendarCellStyleUnsigned.setCellRingColor(0xff25e3e1);
                // Ring width 1 is the same in all three cell styles; only the colors differ
                // between types for the ring.
                calendarCellStyleUnsigned.setCellRingWidth(1);
                calendarCellStyleUnsigned.setCellCircleColor(0xffaada44);
                calendarCellStyleUnsigned.setCellOneWordColor(Color.WHITE);
                calendarCellStyleUnsigned.setCellOneWordSize(14);
                calendarCellStyleUnsigned.setCellToSupplementNumberColor(Color.WHITE);
                calendarCellStyleUnsigned.setCellToSupplementNumberSize(14);
                calendarCellStyleUnsigned.setCellToSupplementTagSize(14);
                // The supplement tag background color and its white text are the same in all three
                // sets.
                calendarCellStyleUnsigned.setCellToSupplementTagBgColor(0xffffb54d);
                calendarCellStyleUnsigned.setCellToSupplementTagTextColor(Color.WHITE);
                calendarCellStyleUnsigned.setCellToSupplementTagTextSize(9);
            }
            return calendarCellStyleUnsigned;
        }else if (styleType == 2) {
            // Same lazy pattern as type 1, with a matching list of setters, so the two objects
            // have the same fields filled.
            if (calendarCellStyleSigned == null) {
                calendarCellStyleSigned = new SignCalendarCellBean();
                calendarCellStyleSigned.setRowBg(0xfffff3f3);
                calendarCellStyleSigned.setCellNumberColor(0xffff6565);
                calendarCellStyleSigned.setCellNumberSize(14);
                calendarCellStyleSigned.setCellSignedNumberColor(Color.WHITE);
                calendarCellStyleSigned.setCellSignedNumberSize(14);
                calendarCellStyleSigned.setCellTwoWordColor(0xffff6565);
                calendarCellStyleSigned.setCellTwoWordSize(10);
                calendarCellStyleSigned.setCellRingColor(0xffff6565);
                calendarCellStyleSigned.setCellRingWidth(1);
                calendarCellStyleSigned.setCellCircleColor(0xffff6565);
                calendarCellStyleSigned.setCellOneWordColor(Color.WHITE);
                calendarCellStyleSigned.setCellOneWordSize(14);
                calendarCellStyleSigned.setCellToSupplementNumberColor(0xff3dcb88);
                calendarCellStyleSigned.setCellToSupplementNumberSize(14);
                calendarCellStyleSigned.setCellToSupplementTagSize(14);
                calendarCellStyleSigned.setCellToSupplementTagBgColor(0xffffb54d);
                calendarCellStyleSigned.setCellToSupplementTagTextColor(Color.WHITE);
                calendarCellStyleSigned.setCellToSupplementTagTextSize(9);
            }
            return calendarCellStyleSigned;
        }
        // Reached for every value that is neither 1 nor 2, so no input leaves the method without a
        // style.
        if (calendarCellStyleDefault == null) {
            calendarCellStyleDefault = new SignCalendarCellBean();
            calendarCellStyleDefault.setRowBg(0xffeef3ff);
            calendarCellStyleDefault.setCellNumberColor(0xff84a6ff);
            calendarCellStyleDefault.setCellNumberSize(14);
            calendarCellStyleDefault.setCellSignedNumberColor(Color.WHITE);
            calendarCellStyleDefault.setCellSignedNumberSize(14);
            calendarCellStyleDefault.setCellTwoWordColor(0xff84a6ff);
            calendarCellStyleDefault.setCellTwoWordSize(10);
            calendarCellStyleDefault.setCellRingColor(0xff84a6ff);
            calendarCellStyleDefault.setCellRingWidth(1);
            calendarCellStyleDefault.setCellCircleColor(0xff84a6ff);
            calendarCellStyleDefault.setCellOneWordColor(Color.WHITE);
            calendarCellStyleDefault.setCellOneWordSize(14);
            // Unlike the other two sets, the default uses one color for numbers, two-word text,
            // ring, circle and supplement numbers alike.
            calendarCellStyleDefault.setCellToSupplementNumberColor(0xff84a6ff);
            calendarCellStyleDefault.setCellToSupplementNumberSize(14);
            calendarCellStyleDefault.setCellToSupplementTagSize(14);
            calendarCellStyleDefault.setCellToSupplementTagBgColor(0xffffb54d);
            calendarCellStyleDefault.setCellToSupplementTagTextColor(Color.WHITE);
            calendarCellStyleDefault.setCellToSupplementTagTextSize(9);
        }
        return calendarCellStyleDefault;
    }

    /**
     * Returns the shared sign-zone style for styleType, with the same mapping as the cell styles:
     * 1 and 2 have their own sets and everything else gets the default. These fields hold resource
     * ids from R.drawable and R.color, not resolved colors, so a Context is needed to turn them
     * into drawables or color values. The title color is set from a color resource id even though
     * the setter name suggests a color.
     */
    public static SignZoneResBean getSignZoneStyle(int styleType) {
        if (styleType == 1) {
            if (signZoneStyleGreen == null) {
                signZoneStyleGreen = new SignZoneResBean();
                signZoneStyleGreen.setBgDrawableId(R.drawable.learn_sign_reward_sign_zone_bg_21);
                // Every zone style uses the same title color resource; only the rule text,
                // sign-day color, arrows and divider vary by type.
                signZoneStyleGreen.setTitleColor(R.color.base_666666);
                signZoneStyleGreen.setRuleBgDrawableId(R.drawable.learn_sign_reward_sign_zone_rule_bg_21);
                signZoneStyleGreen.setRuleTextColorResId(R.color.base_90BE2D);
                signZoneStyleGreen.setSignDayColor(R.color.base_90BE2D);
                signZoneStyleGreen.setLeftArrowResId(R.drawable.learn_icon_calendar_arrow_left_21);
                signZoneStyleGreen.setRightArrowResId(R.drawable.learn_icon_calendar_arrow_right_21);
                signZoneStyleGreen.setExpandUpResId(R.drawable.learn_sign_zone_arrow_up_21);
                signZoneStyleGreen.setExpandDownResId(R.drawable.learn_sign_zone_arrow_down_21);
                signZoneStyleGreen.setDividerBgResid(R.drawable.learn_divider_xu_21);
            }
            return signZoneStyleGreen;
        }else if (styleType == 2) {
            // Built once on the first type 2 request and reused after that.
            if (signZoneStyleRed == null) {
                signZoneStyleRed = new SignZoneResBean();
                signZoneStyleRed.setBgDrawableId(R.drawable.learn_sign_reward_sign_zone_bg_300);
                signZoneStyleRed.setTitleColor(R.color.base_666666);
                signZoneStyleRed.setRuleBgDrawableId(R.drawable.learn_sign_reward_sign_zone_rule_bg_300);
                signZoneStyleRed.setRuleTextColorResId(R.color.base_FF6565);
                signZoneStyleRed.setSignDayColor(R.color.base_FF6565);
                signZoneStyleRed.setLeftArrowResId(R.drawable.learn_icon_calendar_arrow_left_300);
                signZoneStyleRed.setRightArrowResId(R.drawable.learn_icon_calendar_arrow_right_300);
                signZoneStyleRed.setExpandUpResId(R.drawable.learn_sign_zone_arrow_up_300);
                signZoneStyleRed.setExpandDownResId(R.drawable.learn_sign_zone_arrow_down_300);
                signZoneStyleRed.setDividerBgResid(R.drawable.learn_divider_xu_300);
            }
            return signZoneStyleRed;
        }
        // The default shares the background and rule-background drawables with type 2 but has its
        // own text colors, arrows and divider.
        if (signZoneStyleDefault == null) {
            signZoneStyleDefault = new SignZoneResBean();
            signZoneStyleDefault.setBgDrawableId(R.drawable.learn_sign_reward_sign_zone_bg_300);
            signZoneStyleDefault.setTitleColor(R.color.base_666666);
            signZoneStyleDefault.setRuleBgDrawableId(R.drawable.learn_sign_reward_sign_zone_rule_bg_300);
            signZoneStyleDefault.setRuleTextColorResId(R.color.base_84A6FF);
            signZoneStyleDefault.setSignDayColor(R.color.base_84A6FF);
            signZoneStyleDefault.setLeftArrowResId(R.drawable.learn_icon_calendar_arrow_left_100);
            signZoneStyleDefault.setRightArrowResId(R.drawable.learn_icon_calendar_arrow_right_100);
            signZoneStyleDefault.setExpandUpResId(R.drawable.learn_sign_zone_arrow_up_100);
            signZoneStyleDefault.setExpandDownResId(R.drawable.learn_sign_zone_arrow_down_100);
            signZoneStyleDefault.setDividerBgResid(R.drawable.learn_divider_xu_100);
        }
        return signZoneStyleDefault;
    }
}
