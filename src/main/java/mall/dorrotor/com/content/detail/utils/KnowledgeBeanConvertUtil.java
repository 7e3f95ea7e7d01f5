/*
 * Builds KnowledgeFrameworkBean objects from several source beans, then derives the smaller
 * fragment and bottom-bar beans from a framework bean, so data flows source bean → framework bean
 * → fragment or bottom bean. Every method is static, keeps no state and returns a new bean. The
 * two product converters also compute a distribution reckon price through DistributionUtil. The
 * follow-read converters put fixed zeros and nulls in the source, relation, fission and
 * member-price slots. Only convertFrameWorkToBottom accepts a null input; the others dereference
 * their argument at once.
 */
package mall.dorrotor.com.content.detail.utils;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.net.res.FollowReadCategoryDetailRes;
import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;
import com.dorrotor.base_lib.utils.DistributionUtil;

import mall.dorrotor.com.content.detail.common.fragment.bean.KnowledgeFragmentBean;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBean;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBottomBean;

public class KnowledgeBeanConvertUtil {

    /**
     * Copies a KnowledgeBean field by field; the 18 constructor arguments are positional, so their
     * order must match the constructor exactly. The relation id comes from the bean itself, while
     * the channel name is supplied by the caller.
     */
    public static KnowledgeFrameworkBean convertKnowledgeToFrameWork(KnowledgeBean data, String releationChanelName) {
        KnowledgeFrameworkBean bean = new KnowledgeFrameworkBean(data.getId(), data.getType(), data.getSourceType(),
                data.getSourceId(), data.getDetailId(), data.getFrontCover(), data.getIsFree(), data.getAmount(),
                data.getOriginalPrice(), data.isBuy(), data.getTopicId(), data.getStatus(), data.getFissionDetail(),
                data.isTryFlag(), data.getRelationGoodsList(), data.getReleationId(), releationChanelName, data.getMemberPrice());
        bean.setGroupBuyInfoDetail(data.getGroupBuyInfoDetail());
        bean.setName(data.getName());
        bean.setSubscribers(data.getSubscribers());
        bean.setActivityPriceInfoList(data.getActivityPriceInfoList());
        bean.setActivityPriceFlag(data.getActivityPriceFlag());
        // The source's try type becomes the audition type unchanged; the column converter below
        // uses a fixed value instead.
        bean.setAuditionType(data.getTryType());
        bean.setDistReckonPrice(DistributionUtil.getKnowledgeReckonPrice(data.getOriginalPrice(), data.getAmount(), data.getActivityPriceInfoList()));
        bean.setNewUserActivityPrice(data.getNewUserActivityPrice());
        bean.setGameImage(data.getGameImage());
        bean.setGameUrl(data.getGameUrl());
        bean.setWxappId(data.getWxappId());
        bean.setLiteUrl(data.getLiteUrl());

        bean.setCourseSeckillVoBean(data.getCourseSeckillVo());
        bean.setMemberInfoBean(data.getMemberInfoBean());
        return bean;
    }

    /**
     * Builds the same target from a column-goods relation: goods id and goods type fill the id and
     * type slots, and the relation's own type fills the source-type slot. The relation id arrives
     * as a parameter, and the try flag and relation goods list are fixed to false and null.
     */
    public static KnowledgeFrameworkBean convertColumnGoodsRelationToFrameWork(ColumnGoodsRelationBean data, long releationId, String releationChanelName) {
        // getSourceId() returns an object converted with intValue(), so a null source id throws
        // NullPointerException here.
        KnowledgeFrameworkBean bean = new KnowledgeFrameworkBean(data.getGoodsId(), data.getGoodsType(), data.getType(),
                data.getSourceId().intValue(), data.getDetailId(), data.getFrontCover(), data.getIsFree(), data.getAmount(),
                data.getOriginalPrice(), data.isBuy(), data.getTopicId(), data.getStatus(), data.getFissionDetail(),
                false, null, releationId, releationChanelName, data.getMemberPrice());
        bean.setPlayPercent(data.getPlayPercent());
        bean.setName(data.getName());
        bean.setSubscribers(data.getSubscribers());
        bean.setGroupBuyInfoDetail(data.getGroupBuyInfoDetail());
        bean.setActivityPriceInfoList(data.getActivityPriceInfoList());
        bean.setActivityPriceFlag(data.getActivityPriceFlag());
        // Fixed at -1 whatever the relation data holds; game, wx app id and lite url fields are
        // not copied by this converter.
        bean.setAuditionType(-1);
        bean.setDistReckonPrice(DistributionUtil.getKnowledgeReckonPrice(data.getOriginalPrice(), data.getAmount(), data.getActivityPriceInfoList()));
        bean.setNewUserActivityPrice(data.getNewUserActivityPrice());

        bean.setCourseSeckillVoBean(data.getCourseSeckillVo());
        bean.setMemberInfoBean(data.getMemberInfoBean());
        return bean;
    }

    /**
     * Keeps only identity and display fields: ids, cover, topic, purchase flag, sub-item id, name,
     * game links, wx app id and lite url. No price or promotion data reaches the fragment bean.
     */
    public static KnowledgeFragmentBean convertFrameWorkToFragment(KnowledgeFrameworkBean data) {
        KnowledgeFragmentBean object = new KnowledgeFragmentBean(data.getId(), data.getType(), data.getSourceId(),
                data.getDetailId(), data.getFrontCover(), data.getTopicId(), data.isBuy(), data.getSubItemId());
        object.setSourceType(data.getSourceType());
        object.setSubscribers(data.getSubscribers());
        object.setName(data.getName());
        object.setGameImage(data.getGameImage());
        object.setGameUrl(data.getGameUrl());
        object.setWxappId(data.getWxappId());
        object.setLiteUrl(data.getLiteUrl());
        return object;
    }

    /**
     * A null framework bean yields an empty bottom bean instead of an exception, so the result is
     * never null.
     */
    public static KnowledgeFrameworkBottomBean convertFrameWorkToBottom(KnowledgeFrameworkBean data) {
        KnowledgeFrameworkBottomBean object = new KnowledgeFrameworkBottomBean();
        if (data != null) {
            object.setName(data.getName());
            object.setKnowledgeType(data.getType());
            object.setGoodsId(data.getId());
            object.setUserBuy(data.isBuy());
            object.setHasAudition(data.isHasAudition());
            object.setState(data.getStatus());
            // Only an isFree value of exactly 1 counts as free; 0, 2 or any other value gives
            // false.
            object.setFree(data.getIsFree() == 1 ? true : false);
            object.setOriginPrice(data.getOriginPrice());
            object.setSalePrice(data.getAmount());
            object.setFissionDetailBean(data.getFissionDetail());
            object.setGroupBuyInfoDetail(data.getGroupBuyInfoDetail());
            object.setActivityPriceInfoList(data.getActivityPriceInfoList());
            object.setActivityPriceFlag(data.getActivityPriceFlag());
            object.setAuditionType(data.getAuditionType());
            object.setNewUserActivityPrice(data.getNewUserActivityPrice());

            object.setCourseSeckillVoBean(data.getCourseSeckillVoBean());
            object.setMemberPrice(data.getMemberPrice());
        }
        return object;
    }

    /**
     * Builds a follow-read course entry with type fixed at 5, source type 0 and source id 0. The
     * fission detail, relation list, relation id, channel name and member price are all empty.
     */
    public static KnowledgeFrameworkBean convertFollowReadToFrameWork(FollowReadCourseDetailBean data) {
        // 5: 古诗跟读专辑一级列表
        KnowledgeFrameworkBean object = new KnowledgeFrameworkBean(data.getCourseId(), 5, 0, 0L,
                data.getCourseDeatilId(), data.getCourseFrontCover(), data.getIsFree(), data.getCourseSalePrice(),
                data.getCourseOriginPrice(), data.isBuy(), data.getCourseTopicId(), data.getCourseStatus(), null,
                data.isHasAudition(), null, 0L, null, null);
        object.setName(data.getCourseTitle());
        // Audition type 1 is set only when the course has audition; otherwise the bean keeps
        // whatever value its constructor leaves.
        if (data.isHasAudition()) {
            object.setAuditionType(1);
        }
        return object;
    }

    /**
     * Same as the course converter but for a category entry: type is 6, the topic id is fixed at
     * 0, and the detail id and cover come from the category fields.
     */
    public static KnowledgeFrameworkBean convertFollowReadCategoryToFrameWork(FollowReadCategoryDetailRes data) {
        // 6: 古诗跟读专辑二级列表
        KnowledgeFrameworkBean object = new KnowledgeFrameworkBean(data.getCourseId(), 6, 0, 0L,
                data.getCategoryDetailId(), data.getCategoryFrontCover(), data.getIsFree(), data.getCourseSalePrice(),
                data.getCourseOriginPrice(), data.isBuy(), 0L, data.getCourseStatus(), null, data.isHasAudition(),
                null, 0L, null, null);
        object.setName(data.getCourseTitle());
        if (data.isHasAudition()) {
            object.setAuditionType(1);
        }
        return object;
    }

}
