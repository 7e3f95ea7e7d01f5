/*
 * Converts many kinds of UrlProvider items into one flat exposure record and serializes it to a
 * JSONObject for event tracking. Callers create a Builder, set page and component context through
 * chained setters, then call convertExposureBean with the item. That method takes the first
 * matching type in a fixed instanceof chain and copies the type's title, id and link into shared
 * fields. Finally tracker produces the JSON. Fields persist between calls, so earlier values
 * survive unless a later setter or conversion overwrites them; several conversions copy a value
 * only when it is non-empty.
 */
package com.dorrotor.base_lib.exposure.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.url.UrlProvider;

import com.dorrotor.base_lib.bean.MicroBookBean;
import com.dorrotor.base_lib.bean.MicroMemberCardBean;
import com.dorrotor.base_lib.bean.MicroMemberRightsItem;
import com.dorrotor.base_lib.bean.MicroSeaViewBean;
import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroGroupBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.synetro.MicroKnowledgeBean;
import com.dorrotor.base_lib.synetro.MicroMemberLimitTimeGoodsBean;
import com.dorrotor.base_lib.synetro.MicroPostBean;
import com.dorrotor.base_lib.synetro.MicroRootNodeBean;
import com.dorrotor.base_lib.synetro.MicroVideoBean;
import com.dorrotor.base_lib.synetro.MicroWholeExposureBean;
import com.dorrotor.base_lib.synetro.topbanner.MicroTopBannerIconBean;
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean;
import com.dorrotor.base_lib.net.res.dalverix.CollectKnow;
import com.dorrotor.base_lib.utils.UserPrefs;

import org.json.JSONObject;

/**
 * 仅仅是组件曝光埋点
 */
@Keep
public class SyneTroExposureBean {

    /**
     * The outer class's only member: all state lives here, and tracker serializes whatever the
     * setters and convertExposureBean have left, with no validation between them.
     */
    @Keep
    public static class Builder{
        //1、其他一系列属性
        private String commodity_id, commodity_name, time_length;
        private String micro_page_name, micro_page_id, ops_request_misc;
        /**
         * micro_cindex and micro_cindex_background are always written to the JSON, so an unset
         * value is reported as 0 rather than omitted.
         */
        private int micro_cindex, micro_cindex_background;
        private String component_name, micro_component_type;
        /**
         * micro_component_sindex is filled from position for native items;
         * micro_component_secondSindex comes from NativeConvertExBean or MicroConvertExBean and is
         * sent as 0 when no branch set it.
         */
        private int micro_component_sindex, micro_component_secondSindex;
        private String resourceType, isFree,mixedPageId;

        public int getMicro_cindex() {
            return micro_cindex;
        }

        public String getMicro_component_type() {
            return micro_component_type;
        }

        public int getMicro_component_sindex() {
            return micro_component_sindex;
        }

        //2、曝光内容
        private static  final  String EXPOSURE_FORM_DEFAULT = "组件内容曝光";

        /**
         * micro_component_link is written by setExposure_content_link or by a branch's buildUrl();
         * exposure_content, the link and exposure_id are put into the JSON unconditionally.
         */
        private String user_group_name, exposure_content, micro_component_link, exposure_id;
        private String test_status, test_id;
        /**
         * algoId is a String because MicroGoodsBean supplies it as given, while native and micro
         * convert beans give a long that is converted only when greater than 0.
         */
        private String algoId, search_word;
        private long search_time;
        /**
         * Starts at the default label and is replaced only by MicroRootNodeBean and
         * MicroWholeExposureBean; if they supply an empty value, tracker drops the key.
         */
        private String exposure_form = EXPOSURE_FORM_DEFAULT;

        //3、来源节点
        private UrlProvider microNodeBean;

        /**
         * Boxed so that null can mean not measured: it is set only for goods beans that support
         * hot tagging, and tracker adds is_hot only when it is non-null.
         */
        private Boolean is_hot;

        private String request_id;
        private String price_type;

        public String getExposure_content() {
            return exposure_content;
        }

        public String getExposure_id() {
            return exposure_id;
        }

        /**
         * The last write wins: calling this after convertExposureBean replaces the content the
         * conversion derived, while calling it before lets a matching branch overwrite it.
         */
        public Builder setExposure_content(String exposure_content) {
            this.exposure_content = exposure_content;
            return this;
        }

        /**
         * Stores into micro_component_link, the same field the branches fill from buildUrl(), so
         * call order decides which link is sent.
         */
        public Builder setExposure_content_link(String exposure_content_link) {
            this.micro_component_link = exposure_content_link;
            return this;
        }

        public Builder setExposure_id(String exposure_id) {
            this.exposure_id = exposure_id;
            return this;
        }

        public UrlProvider getMicroNodeBean() {
            return microNodeBean;
        }

        /**
         * The parameter name differs from the field, but the value goes straight into
         * micro_cindex.
         */
        public Builder setMicro_cindex(int micro_sconfig_index) {
            this.micro_cindex = micro_sconfig_index;
            return this;
        }

        public Builder setMicro_cindex_background(int micro_cindex_background) {
            this.micro_cindex_background = micro_cindex_background;
            return this;
        }

        public Builder setMicro_page_id(String micro_page_id) {
            this.micro_page_id = micro_page_id;
            return this;
        }

        public Builder setMicro_page_name(String micro_page_name) {
            this.micro_page_name = micro_page_name;
            return this;
        }

        public Builder setTime_length(String time_length) {
            this.time_length = time_length;
            return this;
        }


        public String getMicro_page_id() {
            return micro_page_id;
        }

        public Builder setComponent_name(String component_name) {
            this.component_name = component_name;
            return this;
        }

        /**
         * Also called by the MicroConvertExBean branch, which does so only when that bean's
         * business line is non-empty.
         */
        public Builder setBusiness_line(String business_line) {
            this.business_line = business_line;
            return this;
        }

        public Builder setResourceType(String resourceType) {
            this.resourceType = resourceType;
            return this;
        }

        public Builder setIsFree(String isFree) {
            this.isFree = isFree;
            return this;
        }

        /**
         * Declared here rather than with the other fields; tracker sends it only when non-empty.
         */
        private String business_line;

        /**
         * Returns void, unlike the other setters, so it cannot sit in the middle of a chained
         * builder call.
         */
        public void setMicro_component_secondSindex(int micro_component_secondSindex) {
            this.micro_component_secondSindex = micro_component_secondSindex;
        }

        public Builder setMicro_component_sindex(int micro_component_sindex) {
            this.micro_component_sindex = micro_component_sindex;
            return this;
        }

        public Builder setMicro_component_type(String micro_component_type) {
            this.micro_component_type = micro_component_type;
            return this;
        }

        public Builder setPrice_type(String price_type) {
            this.price_type = price_type;
            return this;
        }

        /**
         * Reads typed data from the given item, overwrites the matching exposure fields and
         * returns this for chaining. The instanceof chain runs top to bottom and only the first
         * match applies, so a subclass must be tested before its parent. An item of none of these
         * types is still stored in microNodeBean but changes nothing else.
         */
        public Builder convertExposureBean(UrlProvider microNodeBean){
            // A null item is ignored entirely: no field changes and the builder is returned as is.
            if(microNodeBean != null){
                this.microNodeBean = microNodeBean;

                // Checked before NativeConvertExBean because it is a subclass; swapping the order
                // would send search items to the parent branch and lose the search word, time,
                // request ids and price_type.
                if(microNodeBean instanceof NativeConvertExSearchBean){
                    NativeConvertExSearchBean convertGoodsBean = (NativeConvertExSearchBean) microNodeBean;
                    exposure_content = convertGoodsBean.getGoodsName();
                    exposure_id = convertGoodsBean.getGoodsId();
                    micro_component_link = convertGoodsBean.buildUrl();
                    component_name = convertGoodsBean.getComponent_name();
                    micro_component_sindex = convertGoodsBean.getPosition();
                    search_word = convertGoodsBean.getSearch_word();
                    search_time = convertGoodsBean.getSearch_time();
                    // Test, request and misc values are copied only when non-empty, so a value set
                    // by an earlier conversion or setter is kept when the item has none.
                    if (!TextUtils.isEmpty(convertGoodsBean.getTest_status())){
                        test_status = convertGoodsBean.getTest_status();
                    }
                    if (!TextUtils.isEmpty(convertGoodsBean.getTest_id())){
                        test_id = convertGoodsBean.getTest_id();
                    }
                    // 0 or a negative value counts as no model id, e.g. 0 leaves algoId as it was
                    // while 1024 becomes "1024".
                    if(convertGoodsBean.getAlgoId() > 0){
                        algoId = String.valueOf(convertGoodsBean.getAlgoId());
                    }
                    if (!TextUtils.isEmpty(convertGoodsBean.getRequest_id())) {
                        request_id = convertGoodsBean.getRequest_id();
                    }
                    if (!TextUtils.isEmpty(convertGoodsBean.getOps_request_misc())) {
                        ops_request_misc = convertGoodsBean.getOps_request_misc();
                    }

                    // Search items always count as commodities: their goods id and name are
                    // mirrored into commodity_id and commodity_name, which tracker sends only when
                    // needExtUserInfo is true.
                    commodity_id = exposure_id;
                    commodity_name = exposure_content;
                    // Copied without a check, so a null here clears any earlier mixedPageId and
                    // price_type.
                    mixedPageId = convertGoodsBean.mixedPageId;
                    price_type = convertGoodsBean.price_type;
                }else if(microNodeBean instanceof NativeConvertExBean){
                    NativeConvertExBean convertGoodsBean = (NativeConvertExBean) microNodeBean;
                    exposure_content = convertGoodsBean.getGoodsName();
                    exposure_id = convertGoodsBean.getGoodsId();
                    micro_component_link = convertGoodsBean.buildUrl();
                    component_name = convertGoodsBean.getComponent_name();
                    micro_component_sindex = convertGoodsBean.getPosition();
                    // Unlike the search branch, this branch copies the second-level index.
                    micro_component_secondSindex = convertGoodsBean.getSecondSindex();
                    if (!TextUtils.isEmpty(convertGoodsBean.getTest_status())){
                        test_status = convertGoodsBean.getTest_status();
                    }
                    if (!TextUtils.isEmpty(convertGoodsBean.getTest_id())){
                        test_id = convertGoodsBean.getTest_id();
                    }
                    if(convertGoodsBean.getAlgoId() > 0){
                        algoId = String.valueOf(convertGoodsBean.getAlgoId());
                    }

                    // Commodity fields are set only for items flagged as goods; otherwise they
                    // keep their previous values.
                    if (convertGoodsBean.isGoods()) {
                        commodity_id = String.valueOf(exposure_id);
                        commodity_name = exposure_content;
                    }
                    mixedPageId = convertGoodsBean.mixedPageId;
                }else if(microNodeBean instanceof MicroConvertExBean){
                    MicroConvertExBean convertGoodsBean = (MicroConvertExBean) microNodeBean;
                    if (TextUtils.isEmpty(convertGoodsBean.getTitle())){
                        exposure_content = convertGoodsBean.getImage();
                    }else {
                        exposure_content = convertGoodsBean.getTitle();
                    }
                    user_group_name = convertGoodsBean.getUserGroupName();
                    micro_component_link = convertGoodsBean.buildUrl();
                    // The id, business line, resource type and free flag are each copied only when
                    // non-empty, leaving earlier values in place otherwise.
                    if (!TextUtils.isEmpty(convertGoodsBean.getId())){
                        exposure_id = convertGoodsBean.getId();
                    }
                    if (!TextUtils.isEmpty(convertGoodsBean.getBusinessLine())){
                        setBusiness_line(convertGoodsBean.getBusinessLine());
                    }
                    if (!TextUtils.isEmpty(convertGoodsBean.getResourceType())){
                        setResourceType(convertGoodsBean.getResourceType());
                    }
                    if (!TextUtils.isEmpty(convertGoodsBean.getIsFree())){
                        setIsFree(convertGoodsBean.getIsFree());
                    }
                    if(convertGoodsBean.getAlgoId() > 0){
                        algoId = String.valueOf(convertGoodsBean.getAlgoId());
                    }

                    micro_component_secondSindex = convertGoodsBean.getMicroComponentSecondSindex();
                }else  if (microNodeBean instanceof MicroGroupBean) {
                    MicroGroupBean convertGoodsBean = (MicroGroupBean) microNodeBean;
                    String content = convertGoodsBean.getTitle2();
                    if (TextUtils.isEmpty(content)) {
                        content = convertGoodsBean.getTitle1();
                    }
                    exposure_content = content;
                    micro_component_link = convertGoodsBean.buildUrl();
                    exposure_id = String.valueOf(convertGoodsBean.getGoodsId());
                    commodity_id = String.valueOf(convertGoodsBean.getGoodsId());
                    commodity_name = content;

                }else if(microNodeBean instanceof MicroImageBean){
                    MicroImageBean convertGoodsBean = (MicroImageBean) microNodeBean;
                    if (TextUtils.isEmpty(convertGoodsBean.getTitle())){
                        exposure_content = convertGoodsBean.getImage();
                    }else {
                        exposure_content = convertGoodsBean.getTitle();
                    }
                    user_group_name = convertGoodsBean.getUserGroupName();
                    micro_component_link = convertGoodsBean.buildUrl();
                    if (!TextUtils.isEmpty(convertGoodsBean.getData())){
                        exposure_id = convertGoodsBean.getData();
                    }
                    // A MicroTopBannerIconBean reaches this point only by also being a
                    // MicroImageBean, and its name then replaces the title or image chosen above.
                    if(microNodeBean instanceof MicroTopBannerIconBean){
                        exposure_content=((MicroTopBannerIconBean) microNodeBean).getName();
                    }
                }else if(microNodeBean instanceof MicroGoodsBean){
                    MicroGoodsBean convertGoodsBean = (MicroGoodsBean) microNodeBean;
                    String title1 = convertGoodsBean.getTitle1();
                    if (TextUtils.isEmpty(title1)) {
                        title1 = convertGoodsBean.getTitle2();
                    }
                    if (TextUtils.isEmpty(title1)) {
                        title1 = convertGoodsBean.getName();
                    }

                    exposure_content = title1;
                    micro_component_link = convertGoodsBean.buildUrl();
                    exposure_id = String.valueOf(convertGoodsBean.getGoodsId());
                    commodity_id = String.valueOf(convertGoodsBean.getGoodsId());
                    commodity_name = title1;
                    // Only AllTypeGoodsBean supplies commodity_type; for other goods it keeps its
                    // earlier value.
                    if (convertGoodsBean instanceof AllTypeGoodsBean) {
                        AllTypeGoodsBean allTypeGoodsBean = (AllTypeGoodsBean) convertGoodsBean;
                        commodity_type = String.valueOf(allTypeGoodsBean.getExposureCommodityType());
                    }

                    // Test status and id are checked only for null before being stringified, so an
                    // empty value is still copied, and tracker then omits it.
                    if (convertGoodsBean.getTestStatus() != null) {
                        test_status = String.valueOf(convertGoodsBean.getTestStatus());
                    }
                    if (convertGoodsBean.getTestId() != null) {
                        test_id = String.valueOf(convertGoodsBean.getTestId());
                    }
                    // algoId is copied as given whenever it is not null, with no check on its
                    // value.
                    if (convertGoodsBean.getAlgoId() != null){
                        algoId = convertGoodsBean.getAlgoId();
                    }
                    // 热销商品监测
                    if (convertGoodsBean.isSupportHot()) {
                        // Hot tag 1 gives true and any other value false, e.g. 0 reports is_hot as
                        // false rather than leaving it out.
                        is_hot = convertGoodsBean.getHotTag() == 1;
                    }
                    // Copied without a check, like the native branches.
                    mixedPageId = convertGoodsBean.getMixedPageId();
                }else if(microNodeBean instanceof MicroVideoBean){
                    MicroVideoBean convertGoodsBean = (MicroVideoBean) microNodeBean;
                    if (TextUtils.isEmpty(convertGoodsBean.getSrc())){
                        exposure_content = convertGoodsBean.getPoster();
                    }else {
                        exposure_content = convertGoodsBean.getSrc();
                    }
                    micro_component_link = convertGoodsBean.buildUrl();
                    exposure_id = String.valueOf(convertGoodsBean.getSrc());
                }else if(microNodeBean instanceof MicroPostBean){
                    MicroPostBean convertGoodsBean = (MicroPostBean) microNodeBean;
                    if (TextUtils.isEmpty(convertGoodsBean.getTitle())){
                        exposure_content = convertGoodsBean.getIntroduction();
                    }else {
                        exposure_content = convertGoodsBean.getTitle();
                    }
                    micro_component_link = convertGoodsBean.buildUrl();
                    exposure_id = String.valueOf(convertGoodsBean.getPostId());
                }else if(microNodeBean instanceof MicroKnowledgeBean){
                    MicroKnowledgeBean convertGoodsBean = (MicroKnowledgeBean) microNodeBean;
                    if (TextUtils.isEmpty(convertGoodsBean.getName())){
                        exposure_content = convertGoodsBean.getSubtitle();
                    }else {
                        exposure_content = convertGoodsBean.getName();
                    }
                    micro_component_link = convertGoodsBean.buildUrl();
                    exposure_id = String.valueOf(convertGoodsBean.getId());
                } else if(microNodeBean instanceof MicroRootNodeBean){
                    MicroRootNodeBean convertGoodsBean = (MicroRootNodeBean) microNodeBean;
                    exposure_form = convertGoodsBean.getExposureForm();
                    user_group_name = convertGoodsBean.getUserGroupName();
                    exposure_content = convertGoodsBean.getExposureContent();
                    micro_component_link = convertGoodsBean.buildUrl();
                } else if (microNodeBean instanceof CollectKnow) {
                    CollectKnow know = (CollectKnow) microNodeBean;
                    exposure_id = know.getCategoryId() + "_" + know.getServerId();
                } else if (microNodeBean instanceof MicroBookBean) {
                    MicroBookBean microBookBean = (MicroBookBean) microNodeBean;
                    exposure_id = microBookBean.getBookid();
                    exposure_content = microBookBean.getTitle();
                } else if (microNodeBean instanceof MicroSeaViewBean) {
                    MicroSeaViewBean microSeaViewBean = (MicroSeaViewBean) microNodeBean;
                    exposure_id = String.valueOf(microSeaViewBean.getGoodsId());
                    exposure_content = microSeaViewBean.getGoodsName();
                    micro_component_link = microSeaViewBean.buildUrl();
                } else if (microNodeBean instanceof MicroWholeExposureBean) {
                    MicroWholeExposureBean microWholeExposureBean = (MicroWholeExposureBean) microNodeBean;
                    exposure_content = microWholeExposureBean.getExposureContent();
                    exposure_form = microWholeExposureBean.getExposureFrom();
                } else if (microNodeBean instanceof MicroMemberLimitTimeGoodsBean) {
                    MicroMemberLimitTimeGoodsBean bean = (MicroMemberLimitTimeGoodsBean) microNodeBean;
                    exposure_content = bean.getExposureContent();
                    exposure_id = bean.getExposureId();
                    micro_component_link = bean.buildUrl();
                    commodity_name = bean.getCommodityName();
                    commodity_id = bean.getCommodityId();

                } else if (microNodeBean instanceof MicroMemberCardBean) {
                    MicroMemberCardBean bean = (MicroMemberCardBean) microNodeBean;
                    exposure_content = bean.getExposureContent();
                    micro_component_link = bean.buildUrl();

                } else if (microNodeBean instanceof MicroMemberRightsItem) {
                    MicroMemberRightsItem bean = (MicroMemberRightsItem) microNodeBean;
                    exposure_content = bean.getTitle();
                    micro_component_link = bean.buildUrl();

                }
            }

            // Returned in every case, including null and unmatched items, so the call can sit in a
            // chain.
            return this;
        }


        /**
         * Set only by the AllTypeGoodsBean case and sent only when non-empty.
         */
        private String commodity_type;

        /**
         * Shows only some fields. Second index, business line, resource type, free flag, request
         * ids, mixed page id, hot flag and commodity type are left out, so compare it with tracker
         * output when diagnosing.
         */
        @Override
        @NonNull
        public String toString() {
            return "Builder{" +
                    "commodity_id='" + commodity_id + '\'' +
                    ", commodity_name='" + commodity_name + '\'' +
                    ", time_length='" + time_length + '\'' +
                    ", micro_page_name='" + micro_page_name + '\'' +
                    ", micro_page_id='" + micro_page_id + '\'' +
                    ", micro_cindex=" + micro_cindex +
                    ", micro_cindex_background=" + micro_cindex_background +
                    ", component_name='" + component_name + '\'' +
                    ", micro_component_type='" + micro_component_type + '\'' +
                    ", micro_component_sindex=" + micro_component_sindex +
                    ", user_group_name='" + user_group_name + '\'' +
                    ", exposure_content='" + exposure_content + '\'' +
                    ", micro_component_link='" + micro_component_link + '\'' +
                    ", exposure_id='" + exposure_id + '\'' +
                    ", test_status='" + test_status + '\'' +
                    ", test_id='" + test_id + '\'' +
                    ", algoId=" + algoId +
                    ", search_word='" + search_word + '\'' +
                    ", search_time=" + search_time +
                    ", exposure_form='" + exposure_form + '\'' +
                    ", price_type='" + price_type + '\'' +
                    '}';
        }


        /**
         * Serializes the current fields into a new JSONObject on each call without changing
         * builder state, so it can be called repeatedly. Page, component and exposure keys are
         * always put; optional keys are added only when non-empty, non-null or positive. Any
         * exception while building makes it return null, so callers must check the result.
         */
        public JSONObject tracker(boolean needExtUserInfo) {
            try {
                JSONObject jsonObject = new JSONObject();
                // These keys are written without any check, before any optional key.
                jsonObject.put("micro_page_name", micro_page_name);
                jsonObject.put("micro_page_id", micro_page_id);
                jsonObject.put("micro_cindex", micro_cindex);
                jsonObject.put("micro_cindex_background", micro_cindex_background);
                jsonObject.put("component_name", component_name);
                jsonObject.put("micro_component_type", micro_component_type);
                jsonObject.put("micro_component_sindex", micro_component_sindex);
                jsonObject.put("micro_component_secondSindex", micro_component_secondSindex);
                jsonObject.put("exposure_content", exposure_content);
                jsonObject.put("micro_component_link", micro_component_link);
                jsonObject.put("exposure_id", exposure_id);

                if (!TextUtils.isEmpty(test_status)){
                    jsonObject.put("test_status", test_status);
                }
                if (!TextUtils.isEmpty(test_id)){
                    jsonObject.put("test_id", test_id);
                }

                if (!TextUtils.isEmpty(user_group_name)) {
                    jsonObject.put("user_group_name", user_group_name);
                }
                if (!TextUtils.isEmpty(exposure_form)) {
                    jsonObject.put("exposure_form", exposure_form);
                }
                if (!TextUtils.isEmpty(business_line)) {
                    jsonObject.put("business_line", business_line);
                }
                if (!TextUtils.isEmpty(resourceType)) {
                    jsonObject.put("resourceType", resourceType);
                }
                if (!TextUtils.isEmpty(isFree)) {
                    // The key is spelled is_Free, which differs from the field name.
                    jsonObject.put("is_Free", isFree);
                }
                // Checked with isEmpty after a null test because algoId is a String that may be
                // null.
                if (algoId != null && !algoId.isEmpty()){
                    jsonObject.put("algoId", algoId);
                }
                // Sent as a JSON boolean; null means no hot-supporting goods item was converted.
                if (is_hot != null){
                    jsonObject.put("is_hot", is_hot);
                }

                if (!TextUtils.isEmpty(search_word)){
                    jsonObject.put("search_word", search_word);
                }

                // 0 means no search context, e.g. a native item that is not a search item, so the
                // key is omitted.
                if (search_time > 0){
                    jsonObject.put("search_time", search_time);
                }
                if (!TextUtils.isEmpty(commodity_type)) {
                    jsonObject.put("commodity_type", commodity_type);
                }

                //如果是要组件停留时长曝光再加下面4个字段
                if (needExtUserInfo) {
                    // commodity_id and commodity_name are filled only by the goods-like branches,
                    // and time_length only by setTime_length, so for other items these may be
                    // null.
                    jsonObject.put("time_length", time_length);
                    jsonObject.put("commodity_id", commodity_id);
                    jsonObject.put("commodity_name", commodity_name);
                    // The user id is read from UserPrefs at serialization time rather than stored
                    // in the builder.
                    jsonObject.put("userid", UserPrefs.getUserId());
                }
                if (!TextUtils.isEmpty(request_id)) {
                    jsonObject.put("request_id", request_id);
                }
                if (!TextUtils.isEmpty(ops_request_misc)) {
                    jsonObject.put("ops_request_misc", ops_request_misc);
                }
                if (!TextUtils.isEmpty(mixedPageId)) {
                    // Written under the key mixed_page_id, although the field name is camel case.
                    jsonObject.put("mixed_page_id", mixedPageId);
                }
                if (!TextUtils.isEmpty(price_type)) {
                    jsonObject.put("price_type", price_type);
                }
                return jsonObject;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
