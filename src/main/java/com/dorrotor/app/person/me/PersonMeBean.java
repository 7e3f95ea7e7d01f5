/*
 * Holds everything the personal "me" page shows: the home config response, the fission red-packet
 * response, personal detail, membership, share link, renewal reminder and ad list, each set and
 * read through plain accessors. Config entries are indexed by their type string in configBeanMap,
 * which getConfigBean fills lazily, either from the JSON config array in queryHomeRes or, when
 * that is absent, from a fixed default list. The derived flags such as distribution display and
 * early evaluation all read personalDetailBean and fall back to false or 0 when it is null. The
 * map is rebuilt only while it is empty or when initConfigBeanMap is called, so setting a new
 * queryHomeRes after a lookup does not by itself refresh it.
 */
package com.dorrotor.app.person.me;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.member.ReNewMember;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.personal.QueryHomeRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JsonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class PersonMeBean {

    private QueryHomeRes queryHomeRes;
    private QueryFissRedPacketRes queryFissRedPacketRes;

    private PersonalDetailBean personalDetailBean;
    // 会员
    private PersonalMemberBean personalMemberBean;
    // 分享有礼
    private String shareGiftLink;
    // 会员续费提醒
    private ReNewMember mReNewMember;

    // 广告列表
     private List<AdPopupDetailHo> adPopupDetailHos;

    /**
     * Starts empty so that the first getConfigBean call triggers initialisation. Both init paths
     * replace the whole map rather than adding to it, so entries from an earlier config do not
     * survive a rebuild.
     */
    private Map<String, QueryHomeRes.BaseConfigBean> configBeanMap = new ConcurrentHashMap<>();

    /**
     * Fallback used when there is no home response or it has no config array. Each fixed type gets
     * a bean with only its type set, so lookups for these ten types return non-null. Unlike the
     * server path, "mom_radio_station" is not in this list.
     */
    private void initDefaultConfigBeanMap() {

        Map<String, QueryHomeRes.BaseConfigBean> map = new HashMap<>();
        List<String> defaultStrs = Arrays.asList("course", "earlyLearning", "mathBox", "growthEvaluation",
                "onlineService", "RedeemCode", "feedback", "babyInfo", "myPosts"
                , "mycollection");
        for (String str : defaultStrs) {
            QueryHomeRes.BaseConfigBean baseConfigBean = new QueryHomeRes.BaseConfigBean();
            baseConfigBean.setType(str);
            map.put(baseConfigBean.getType(), baseConfigBean);
        }

        configBeanMap = new ConcurrentHashMap<>(map);
    }

    public List<AdPopupDetailHo> getAdPopupDetailHos() {
        return adPopupDetailHos;
    }

    /**
     * Lazily builds the map on first use, or whenever it holds no entries. The result is null for
     * any type the current map lacks.
     */
    public QueryHomeRes.BaseConfigBean getConfigBean(String type) {
        if (CollectionUtils.isEmpty(configBeanMap)) {
            initConfigBeanMap();
        }

        return configBeanMap.get(type);
    }

    public String getDistEntranceUrl() {

        if (personalDetailBean != null) {
            return personalDetailBean.getDistEntryUrl();
        }

        return null;
    }

    public int getEvaluation() {
        if (personalDetailBean != null) {
            return personalDetailBean.getEvaluation();
        }

        return 0;
    }

    public PersonalDetailBean getPersonalDetailBean() {
        return personalDetailBean;
    }

    public PersonalMemberBean getPersonalMemberBean() {
        return personalMemberBean;
    }

    public QueryFissRedPacketRes getQueryFissRedPacketRes() {
        return queryFissRedPacketRes;
    }

    public QueryHomeRes getQueryHomeRes() {
        return queryHomeRes;
    }

    public ReNewMember getReNewMember() {
        return mReNewMember;
    }

    public String getShareGiftLink() {
        return shareGiftLink;
    }

    /**
     * Each element of the config array must be a JSON object, or the cast throws. Elements without
     * "type" are skipped. For duplicate types the later element wins; for example, two "course"
     * objects plus the added radio entry leave two keys.
     */
    public void initConfigBeanMap() {
        if (queryHomeRes == null || queryHomeRes.getConfig() == null) {
            initDefaultConfigBeanMap();
            return;
        }

        JsonArray jsonArray = queryHomeRes.getConfig();
        // The capacity of 4 is only a sizing hint, and the HashMap grows as entries are added.
        Map<String, QueryHomeRes.BaseConfigBean> map = new HashMap<>(4);
        for (JsonElement jsonElement : jsonArray) {
            JsonObject object = (JsonObject) jsonElement;
            if (object.has("type")) {
                String type = object.get("type").getAsString();
                QueryHomeRes.BaseConfigBean baseConfigBean;
                // "newUser" entries are parsed as the NewUserBean subclass, so callers can
                // downcast that one entry to reach its extra fields.
                if ("newUser".equals(type)) {
                    baseConfigBean = JsonUtils.fromJson2(object.toString(), QueryHomeRes.NewUserBean.class);
                } else {
                    baseConfigBean = JsonUtils.fromJson2(object.toString(), QueryHomeRes.BaseConfigBean.class);
                }

                // A null result from JsonUtils.fromJson2 drops the entry instead of storing null
                // under the type.
                if (baseConfigBean == null) {
                    continue;
                }

                map.put(type, baseConfigBean);
            }
        }

        // Guarantees a "mom_radio_station" entry whenever the server config exists, even if the
        // server omitted it; a server-sent entry is kept as is.
        if (!map.containsKey("mom_radio_station")) {
            QueryHomeRes.BaseConfigBean baseConfigBean = new QueryHomeRes.BaseConfigBean();
            baseConfigBean.setType("mom_radio_station");
            map.put("mom_radio_station", baseConfigBean);
        }

        configBeanMap = new ConcurrentHashMap<>(map);
    }

    /**
     * 判断是否已经完成分销联盟注册
     *
     * @return true:已经注册分销联盟；false:未注册分销联盟
     */
    public boolean isCompleteDist() {
        // Registration is judged only by whether a distUser object is present, not by any of its
        // fields.
        if (personalDetailBean == null || personalDetailBean.getDistUser() == null) {
            return false;
        }
        return true;
    }

    public boolean isEarlyEva() {
        int evaluation = getEvaluation();
        // Only evaluation values 1 and 2 count. A missing personalDetailBean yields 0 through
        // getEvaluation, so the result is false.
        return evaluation == 1 || evaluation == 2;
    }

    public boolean isEarlyLearning() {
        if (personalDetailBean != null) {
            return personalDetailBean.isEarlyLearning();
        }

        return false;
    }

    public boolean isShowDist() {
        if (personalDetailBean == null) {
            return false;
        }

        // isShowDist and isShowDistFiss test distDisplay for 1 and 2 respectively, so at most one
        // is true; any other value makes both false.
        if (personalDetailBean.getDistDisplay() == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isShowDistFiss() {
        if (personalDetailBean == null) {
            return false;
        }

        if (personalDetailBean.getDistDisplay() == 2) {
            return true;
        } else {
            return false;
        }
    }

    public void setAdPopupDetailHos(List<AdPopupDetailHo> adPopupDetailHos) {
        this.adPopupDetailHos = adPopupDetailHos;
    }

    public void setPersonalDetailBean(PersonalDetailBean personalDetailBean) {
        this.personalDetailBean = personalDetailBean;
    }

    public void setPersonalMemberBean(PersonalMemberBean personalMemberBean) {
        this.personalMemberBean = personalMemberBean;
    }

    public void setQueryFissRedPacketRes(QueryFissRedPacketRes queryFissRedPacketRes) {
        this.queryFissRedPacketRes = queryFissRedPacketRes;
    }

    public void setQueryHomeRes(QueryHomeRes queryHomeRes) {
        this.queryHomeRes = queryHomeRes;
    }

    public void setReNewMember(ReNewMember mReNewMember) {
        this.mReNewMember = mReNewMember;
    }

    public void setShareGiftLink(String shareGiftLink) {
        this.shareGiftLink = shareGiftLink;
    }
}
