/*
 * Holds a flat, mutable record of optional values grouped by prefix (refer_, start_, end_, trade_
 * and the FinalYieldAttribution set) and by suffix (_my, _APP, _ygkc, _fushi), with one getter and
 * one setter per field. Every field is a String or a boxed number that starts as null, so null is
 * the only marker for "not set" and must be told apart from a real 0 or an empty string. Each
 * accessor reads or writes only its own field, with no validation, conversion or derived value, so
 * there is no required call order and no state shared between instances. An instance is filled
 * through setters and read back through getters, and the last setter call for a field wins.
 */
package com.dorrotor.base_lib.lansanor;

import androidx.annotation.Keep;

@Keep
public final class LansaNorBean {
    /**
     * Start of the _my refer group. More _my fields (commodity id and name, pageId, cIndex,
     * cIndex_background, cTop, sIndex, secondSindex, test_id) are declared further down beside
     * their accessors, so search by suffix to find the whole group.
     */
    private String refer_cType_my;
    private String refer_cname_my;
    /**
     * Long rather than long, so an unset id stays null; unboxing it, as in long id =
     * bean.getRefer_cId_my(), throws NullPointerException when nothing was set.
     */
    private Long refer_cId_my;
    private String refer_t_my;
    /**
     * These five fields start with an uppercase letter, unlike the rest. Under the java.beans
     * decapitalize rule (the first letter is lowered unless the first two letters are both
     * uppercase), getEntranceFinalYieldAttributionPage maps to the property
     * entranceFinalYieldAttributionPage, which differs from the field name. A mapper that works
     * from fields and one that works from accessors therefore produce different keys for these
     * five.
     */
    private String EntranceFinalYieldAttributionPage;
    private String LeaveFinalYieldAttributionPage;
    private String FinalYieldAttributionBusinessType;
    private String FinalYieldAttributionPageId;
    private String FinalYieldAttributionPageName;

    /**
     * The _t values are held as String, not as a number, so no parsing or range check happens
     * here; whatever text the setter received comes back unchanged, including null or an empty
     * string.
     */
    public final String getRefer_t_my() {
        return this.refer_t_my;
    }

    /**
     * Stores the reference as given. String is immutable, so the caller cannot later change the
     * stored text through its own reference.
     */
    public final void setRefer_t_my(String str) {
        this.refer_t_my = str;
    }

    public final String getRefer_cType_my() {
        return this.refer_cType_my;
    }

    public final void setRefer_cType_my(String str) {
        this.refer_cType_my = str;
    }

    public final String getRefer_cname_my() {
        return this.refer_cname_my;
    }

    public final void setRefer_cname_my(String str) {
        this.refer_cname_my = str;
    }

    public final Long getRefer_cId_my() {
        return this.refer_cId_my;
    }

    /**
     * Passing null clears the value. A primitive argument is autoboxed, so setRefer_cId_my(42L)
     * stores Long.valueOf(42L).
     */
    public final void setRefer_cId_my(Long value) {
        this.refer_cId_my = value;
    }

    /**
     * The getter name capitalizes the field name as it stands, so the field name and the property
     * name derived from this getter differ only in the case of the first letter.
     */
    public final String getEntranceFinalYieldAttributionPage() {
        return this.EntranceFinalYieldAttributionPage;
    }

    public final void setEntranceFinalYieldAttributionPage(String str) {
        this.EntranceFinalYieldAttributionPage = str;
    }

    public final String getLeaveFinalYieldAttributionPage() {
        return this.LeaveFinalYieldAttributionPage;
    }

    public final void setLeaveFinalYieldAttributionPage(String str) {
        this.LeaveFinalYieldAttributionPage = str;
    }

    public final String getFinalYieldAttributionBusinessType() {
        return this.FinalYieldAttributionBusinessType;
    }

    public final void setFinalYieldAttributionBusinessType(String str) {
        this.FinalYieldAttributionBusinessType = str;
    }

    public final String getFinalYieldAttributionPageId() {
        return this.FinalYieldAttributionPageId;
    }

    public final void setFinalYieldAttributionPageId(String str) {
        this.FinalYieldAttributionPageId = str;
    }

    public final String getFinalYieldAttributionPageName() {
        return this.FinalYieldAttributionPageName;
    }

    public final void setFinalYieldAttributionPageName(String str) {
        this.FinalYieldAttributionPageName = str;
    }

    /**
     * The start_ and end_ fields used by these accessors are declared near the end of the class.
     * Java lets a method body refer to an instance field declared later, so these getter/setter
     * pairs sit above their fields.
     */
    public final Long getStart_cId() {
        return this.start_cId;
    }

    public final void setStart_cId(Long value) {
        this.start_cId = value;
    }

    /**
     * Returns an Integer, so == between two results compares references. Integer.valueOf caches
     * only -128..127, so two separately boxed 200 values need not be ==; compare with equals
     * instead.
     */
    public final Integer getStart_cIndex() {
        return this.start_cIndex;
    }

    public final void setStart_cIndex(Integer value) {
        this.start_cIndex = value;
    }

    /**
     * Set independently of start_cIndex; nothing here keeps the two in step or checks that either
     * is non-negative.
     */
    public final Integer getStart_cIndex_background() {
        return this.start_cIndex_background;
    }

    public final void setStart_cIndex_background(Integer value) {
        this.start_cIndex_background = value;
    }

    public final Integer getStart_cTop() {
        return this.start_cTop;
    }

    public final void setStart_cTop(Integer value) {
        this.start_cTop = value;
    }

    public final String getStart_cType() {
        return this.start_cType;
    }

    public final void setStart_cType(String str) {
        this.start_cType = str;
    }

    public final String getStart_cname() {
        return this.start_cname;
    }

    public final void setStart_cname(String str) {
        this.start_cname = str;
    }

    /**
     * A Long like the other commodity ids, whereas start_commodity_name is a String; setting one
     * never fills the other.
     */
    public final Long getStart_commodity_id() {
        return this.start_commodity_id;
    }

    public final void setStart_commodity_id(Long value) {
        this.start_commodity_id = value;
    }

    public final String getStart_commodity_name() {
        return this.start_commodity_name;
    }

    public final void setStart_commodity_name(String str) {
        this.start_commodity_name = str;
    }

    public final String getStart_pageId() {
        return this.start_pageId;
    }

    public final void setStart_pageId(String str) {
        this.start_pageId = str;
    }

    public final Integer getStart_sIndex() {
        return this.start_sIndex;
    }

    public final void setStart_sIndex(Integer value) {
        this.start_sIndex = value;
    }

    public final String getStart_t() {
        return this.start_t;
    }

    public final void setStart_t(String str) {
        this.start_t = str;
    }

    public final String getStart_test_id() {
        return this.start_test_id;
    }

    public final void setStart_test_id(String str) {
        this.start_test_id = str;
    }

    /**
     * The end_ group mirrors start_ field for field and adds three fields with no start_
     * counterpart: end_commodity_count, end_commodity_type and end_test_status.
     */
    public final Long getEnd_cId() {
        return this.end_cId;
    }

    public final void setEnd_cId(Long value) {
        this.end_cId = value;
    }

    public final Integer getEnd_cIndex() {
        return this.end_cIndex;
    }

    public final void setEnd_cIndex(Integer value) {
        this.end_cIndex = value;
    }

    public final Integer getEnd_cIndex_background() {
        return this.end_cIndex_background;
    }

    public final void setEnd_cIndex_background(Integer value) {
        this.end_cIndex_background = value;
    }

    public final Integer getEnd_cTop() {
        return this.end_cTop;
    }

    public final void setEnd_cTop(Integer value) {
        this.end_cTop = value;
    }

    public final String getEnd_cType() {
        return this.end_cType;
    }

    public final void setEnd_cType(String str) {
        this.end_cType = str;
    }

    public final String getEnd_cname() {
        return this.end_cname;
    }

    public final void setEnd_cname(String str) {
        this.end_cname = str;
    }

    /**
     * No range check: a negative or zero count is stored and returned exactly as given.
     */
    public final Integer getEnd_commodity_count() {
        return this.end_commodity_count;
    }

    public final void setEnd_commodity_count(Integer value) {
        this.end_commodity_count = value;
    }

    public final Long getEnd_commodity_id() {
        return this.end_commodity_id;
    }

    public final void setEnd_commodity_id(Long value) {
        this.end_commodity_id = value;
    }

    public final String getEnd_commodity_name() {
        return this.end_commodity_name;
    }

    public final void setEnd_commodity_name(String str) {
        this.end_commodity_name = str;
    }

    public final String getEnd_commodity_type() {
        return this.end_commodity_type;
    }

    public final void setEnd_commodity_type(String str) {
        this.end_commodity_type = str;
    }

    public final String getEnd_pageId() {
        return this.end_pageId;
    }

    public final void setEnd_pageId(String str) {
        this.end_pageId = str;
    }

    public final Integer getEnd_sIndex() {
        return this.end_sIndex;
    }

    public final void setEnd_sIndex(Integer value) {
        this.end_sIndex = value;
    }

    public final String getEnd_t() {
        return this.end_t;
    }

    public final void setEnd_t(String str) {
        this.end_t = str;
    }

    public final String getEnd_test_id() {
        return this.end_test_id;
    }

    public final void setEnd_test_id(String str) {
        this.end_test_id = str;
    }

    /**
     * Only the end_ group carries a test_status; start_ has test_id alone.
     */
    public final String getEnd_test_status() {
        return this.end_test_status;
    }

    public final void setEnd_test_status(String str) {
        this.end_test_status = str;
    }
    /**
     * From here on, fields are declared next to or between accessor blocks rather than together.
     * Instance fields without initializers behave the same wherever they are declared, so moving
     * them changes nothing.
     */
    private String pageyield_attribution;
    
    public final String getPageyield_attribution() {
        return this.pageyield_attribution;
    }

    public final void setPageyield_attribution(String str) {
        this.pageyield_attribution = str;
    }
    /**
     * Start of the _APP refer group. More _APP fields (commodity id and name, cType, cId, cname,
     * pageId, cIndex, cIndex_background, cTop, sIndex, secondSindex) are declared further below.
     */
    private String refer_t_APP;
    private String refer_test_id_APP;
    /**
     * Independent of end_commodity_count; setting one leaves the other null.
     */
    private Integer commodity_num;
    public final Integer getCommodity_num() {
        return this.commodity_num;
    }

    public final void setCommodity_num(Integer value) {
        this.commodity_num = value;
    }

    public final String getRefer_t_APP() {
        return this.refer_t_APP;
    }

    public final void setRefer_t_APP(String str) {
        this.refer_t_APP = str;
    }

    public final String getRefer_test_id_APP() {
        return this.refer_test_id_APP;
    }

    public final void setRefer_test_id_APP(String str) {
        this.refer_test_id_APP = str;
    }
    /**
     * Float keeps about 24 bits of mantissa, so precision is limited: 16777217f is stored as
     * 16777216.0, and 0.1f is only an approximation of 0.1.
     */
    private Float trade_totalPrice;
    private String trade_state;
    /**
     * The _ygkc and _fushi groups are smaller than _my and _APP. Both have cname, t and sIndex;
     * _ygkc adds commodity id and name, while _fushi has element id and name instead. Neither has
     * cType, cId, pageId, cIndex, cTop or test_id.
     */
    private String refer_cname_ygkc;
    private String refer_cname_fushi;
    private String refer_t_ygkc;
    private String refer_t_fushi;
    private Integer refer_sIndex_ygkc;
    private Integer refer_sIndex_fushi;
    /**
     * The unsuffixed refer_ group parallels the suffixed ones. Writing to it does not touch the
     * _my, _APP, _ygkc or _fushi copies, and the reverse also holds.
     */
    private Long refer_commodity_id;
    private String refer_commodity_name;
    private Long refer_commodity_id_APP;
    private Long refer_commodity_id_ygkc;
    private Long refer_commodity_id_my;

    public final Long getRefer_commodity_id_my() {
        return this.refer_commodity_id_my;
    }

    public final void setRefer_commodity_id_my(Long value) {
        this.refer_commodity_id_my = value;
    }
    private String refer_commodity_name_APP;
    private String refer_commodity_name_my;
    private Long refer_element_id_fushi;
    private String refer_element_name_fushi;
    private String refer_commodity_name_ygkc;
    /**
     * Only the unsuffixed refer_ group has a commodity_type; none of the suffixed groups has one.
     */
    private String refer_commodity_type;
    private String refer_cType_APP;
    private Long refer_cId;
    private Long refer_cId_APP;
    private String refer_cname;
    private String refer_cname_APP;
    private String refer_pageId;
    private String refer_pageId_APP;
    private String refer_pageId_my;

    public final String getRefer_pageId_my() {
        return this.refer_pageId_my;
    }

    public final void setRefer_pageId_my(String str) {
        this.refer_pageId_my = str;
    }
    private String refer_t;
    private String refer_cType;
    /**
     * mall_id and trade_id are Strings while the commodity ids and c ids are Long, so no numeric
     * conversion applies to them. A value such as "007" keeps its leading zeros here but would
     * become 7 if moved into a Long field.
     */
    private String mall_id;
    private String refer_test_id;
    private String trade_id;

    /**
     * A null result means the id was never set or was set to null; the two cases cannot be told
     * apart.
     */
    public final Long getRefer_commodity_id() {
        return this.refer_commodity_id;
    }

    public final void setRefer_commodity_id(Long value) {
        this.refer_commodity_id = value;
    }

    public final String getRefer_commodity_name() {
        return this.refer_commodity_name;
    }

    public final void setRefer_commodity_name(String str) {
        this.refer_commodity_name = str;
    }

    public final Long getRefer_commodity_id_APP() {
        return this.refer_commodity_id_APP;
    }

    public final void setRefer_commodity_id_APP(Long value) {
        this.refer_commodity_id_APP = value;
    }

    public final Long getRefer_commodity_id_ygkc() {
        return this.refer_commodity_id_ygkc;
    }

    public final void setRefer_commodity_id_ygkc(Long value) {
        this.refer_commodity_id_ygkc = value;
    }

    public final String getRefer_commodity_name_APP() {
        return this.refer_commodity_name_APP;
    }

    public final void setRefer_commodity_name_APP(String str) {
        this.refer_commodity_name_APP = str;
    }

    public final String getRefer_commodity_name_my() {
        return this.refer_commodity_name_my;
    }

    public final void setRefer_commodity_name_my(String str) {
        this.refer_commodity_name_my = str;
    }

    /**
     * The _fushi group stores an element id where the other groups store a commodity id; it has no
     * refer_commodity_id_fushi.
     */
    public final Long getRefer_element_id_fushi() {
        return this.refer_element_id_fushi;
    }

    public final void setRefer_element_id_fushi(Long value) {
        this.refer_element_id_fushi = value;
    }

    public final String getRefer_element_name_fushi() {
        return this.refer_element_name_fushi;
    }

    public final void setRefer_element_name_fushi(String str) {
        this.refer_element_name_fushi = str;
    }

    public final String getRefer_commodity_name_ygkc() {
        return this.refer_commodity_name_ygkc;
    }

    public final void setRefer_commodity_name_ygkc(String str) {
        this.refer_commodity_name_ygkc = str;
    }

    public final String getRefer_commodity_type() {
        return this.refer_commodity_type;
    }

    public final void setRefer_commodity_type(String str) {
        this.refer_commodity_type = str;
    }

    public final String getRefer_cType_APP() {
        return this.refer_cType_APP;
    }

    public final void setRefer_cType_APP(String str) {
        this.refer_cType_APP = str;
    }

    public final Long getRefer_cId() {
        return this.refer_cId;
    }

    public final void setRefer_cId(Long value) {
        this.refer_cId = value;
    }

    public final Long getRefer_cId_APP() {
        return this.refer_cId_APP;
    }

    public final void setRefer_cId_APP(Long value) {
        this.refer_cId_APP = value;
    }

    public final String getRefer_cname() {
        return this.refer_cname;
    }

    public final void setRefer_cname(String str) {
        this.refer_cname = str;
    }

    public final String getRefer_cname_APP() {
        return this.refer_cname_APP;
    }

    public final void setRefer_cname_APP(String str) {
        this.refer_cname_APP = str;
    }

    public final String getRefer_pageId() {
        return this.refer_pageId;
    }

    public final void setRefer_pageId(String str) {
        this.refer_pageId = str;
    }

    public final String getRefer_pageId_APP() {
        return this.refer_pageId_APP;
    }

    public final void setRefer_pageId_APP(String str) {
        this.refer_pageId_APP = str;
    }

    public final String getRefer_t() {
        return this.refer_t;
    }

    public final void setRefer_t(String str) {
        this.refer_t = str;
    }

    public final String getRefer_cType() {
        return this.refer_cType;
    }

    public final void setRefer_cType(String str) {
        this.refer_cType = str;
    }

    public final String getMall_id() {
        return this.mall_id;
    }

    public final void setMall_id(String str) {
        this.mall_id = str;
    }

    public final String getRefer_test_id() {
        return this.refer_test_id;
    }

    public final void setRefer_test_id(String str) {
        this.refer_test_id = str;
    }

    public final String getTrade_id() {
        return this.trade_id;
    }

    public final void setTrade_id(String str) {
        this.trade_id = str;
    }

    public final String getRefer_cname_ygkc() {
        return this.refer_cname_ygkc;
    }

    public final void setRefer_cname_ygkc(String str) {
        this.refer_cname_ygkc = str;
    }

    public final String getRefer_cname_fushi() {
        return this.refer_cname_fushi;
    }

    public final void setRefer_cname_fushi(String str) {
        this.refer_cname_fushi = str;
    }

    public final String getRefer_t_ygkc() {
        return this.refer_t_ygkc;
    }

    public final void setRefer_t_ygkc(String str) {
        this.refer_t_ygkc = str;
    }

    public final String getRefer_t_fushi() {
        return this.refer_t_fushi;
    }

    public final void setRefer_t_fushi(String str) {
        this.refer_t_fushi = str;
    }

    public final Integer getRefer_sIndex_ygkc() {
        return this.refer_sIndex_ygkc;
    }

    public final void setRefer_sIndex_ygkc(Integer value) {
        this.refer_sIndex_ygkc = value;
    }

    public final Integer getRefer_sIndex_fushi() {
        return this.refer_sIndex_fushi;
    }

    public final void setRefer_sIndex_fushi(Integer value) {
        this.refer_sIndex_fushi = value;
    }

    /**
     * Unboxing to float when the value is unset throws NullPointerException. Float.equals treats
     * NaN as equal to itself, but == on the unboxed values does not.
     */
    public final Float getTrade_totalPrice() {
        return this.trade_totalPrice;
    }

    /**
     * Stores any Float, including NaN, infinities and negative numbers, without checking.
     */
    public final void setTrade_totalPrice(Float value) {
        this.trade_totalPrice = value;
    }

    public final String getTrade_state() {
        return this.trade_state;
    }

    public final void setTrade_state(String str) {
        this.trade_state = str;
    }
    /**
     * Completes the _my group's position values. It is stored separately from refer_cIndex_my, and
     * neither value constrains the other.
     */
    private Integer refer_cIndex_background_my;

    public final Integer getRefer_cIndex_background_my() {
        return this.refer_cIndex_background_my;
    }

    public final void setRefer_cIndex_background_my(Integer value) {
        this.refer_cIndex_background_my = value;
    }
    private Integer refer_cIndex_my;

    public final Integer getRefer_cIndex_my() {
        return this.refer_cIndex_my;
    }

    public final void setRefer_cIndex_my(Integer value) {
        this.refer_cIndex_my = value;
    }
    private Integer refer_cTop_my;

    public final Integer getRefer_cTop_my() {
        return this.refer_cTop_my;
    }

    public final void setRefer_cTop_my(Integer value) {
        this.refer_cTop_my = value;
    }
    /**
     * secondSindex exists only in the _my and _APP groups; there is no unsuffixed or _ygkc/_fushi
     * counterpart.
     */
    private Integer refer_secondSindex_my;

    public final Integer getRefer_secondSindex_my() {
        return this.refer_secondSindex_my;
    }

    public final void setRefer_secondSindex_my(Integer value) {
        this.refer_secondSindex_my = value;
    }
    private Integer refer_sIndex_my;

    public final Integer getRefer_sIndex_my() {
        return this.refer_sIndex_my;
    }

    public final void setRefer_sIndex_my(Integer value) {
        this.refer_sIndex_my = value;
    }
    private String refer_test_id_my;

    public final String getRefer_test_id_my() {
        return this.refer_test_id_my;
    }

    public final void setRefer_test_id_my(String str) {
        this.refer_test_id_my = str;
    }
    /**
     * Backing fields for the start_ and end_ accessors declared near the top of the class. Each is
     * read and written only by its own getter and setter.
     */
    private Long start_cId;
    private Integer start_cIndex;
    private Integer start_cIndex_background;
    private Integer start_cTop;
    private String start_cType;
    private String start_cname;
    private Long start_commodity_id;
    private String start_commodity_name;
    private String start_pageId;
    private Integer start_sIndex;
    private String start_t;
    private String start_test_id;
    private Long end_cId;
    private Integer end_cIndex;
    private Integer end_cIndex_background;
    private Integer end_cTop;
    private String end_cType;
    private String end_cname;
    /**
     * Declared as Integer, so an unset count reads as null, not 0, and callers must handle that
     * before any arithmetic.
     */
    private Integer end_commodity_count;
    private Long end_commodity_id;
    private String end_commodity_name;
    private String end_commodity_type;
    private String end_pageId;
    private Integer end_sIndex;
    private String end_t;
    private String end_test_id;
    private String end_test_status;
    /**
     * Integer positions for the unsuffixed and _APP refer groups. Null means "not recorded", which
     * is distinct from index 0.
     */
    private Integer refer_cIndex;
    private Integer refer_cIndex_background;
    private Integer refer_cIndex_background_APP;
    private Integer refer_cIndex_APP;
    private Integer refer_cTop;
    private Integer refer_cTop_APP;
    private Integer refer_secondSindex_APP;
    private Integer refer_sIndex;
    private Integer refer_sIndex_APP;

    /**
     * A plain field read with no fallback. If this is null, the method does not substitute
     * refer_cIndex_APP or refer_cIndex_my.
     */
    public final Integer getRefer_cIndex() {
        return this.refer_cIndex;
    }

    public final void setRefer_cIndex(Integer value) {
        this.refer_cIndex = value;
    }

    public final Integer getRefer_cIndex_background() {
        return this.refer_cIndex_background;
    }

    public final void setRefer_cIndex_background(Integer value) {
        this.refer_cIndex_background = value;
    }

    public final Integer getRefer_cIndex_background_APP() {
        return this.refer_cIndex_background_APP;
    }

    public final void setRefer_cIndex_background_APP(Integer value) {
        this.refer_cIndex_background_APP = value;
    }

    public final Integer getRefer_cIndex_APP() {
        return this.refer_cIndex_APP;
    }

    public final void setRefer_cIndex_APP(Integer value) {
        this.refer_cIndex_APP = value;
    }

    public final Integer getRefer_cTop() {
        return this.refer_cTop;
    }

    public final void setRefer_cTop(Integer value) {
        this.refer_cTop = value;
    }

    public final Integer getRefer_cTop_APP() {
        return this.refer_cTop_APP;
    }

    public final void setRefer_cTop_APP(Integer value) {
        this.refer_cTop_APP = value;
    }

    public final Integer getRefer_secondSindex_APP() {
        return this.refer_secondSindex_APP;
    }

    public final void setRefer_secondSindex_APP(Integer value) {
        this.refer_secondSindex_APP = value;
    }

    public final Integer getRefer_sIndex() {
        return this.refer_sIndex;
    }

    public final void setRefer_sIndex(Integer value) {
        this.refer_sIndex = value;
    }

    public final Integer getRefer_sIndex_APP() {
        return this.refer_sIndex_APP;
    }

    /**
     * Like every setter here, it overwrites the field and returns nothing, so a caller that needs
     * the previous value must read it with the getter first.
     */
    public final void setRefer_sIndex_APP(Integer value) {
        this.refer_sIndex_APP = value;
    }

}
