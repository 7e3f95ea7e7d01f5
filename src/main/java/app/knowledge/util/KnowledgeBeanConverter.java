/*
 * Turns four source records (related column goods, first- and second-level follow-read albums, and
 * a detail-page KnowledgeBean) into a KnowledgeFrameworkBean, and turns that bean into a
 * bottom-bar bean or a fragment bean. Every method is static and keeps no state; each builds a new
 * object through an 18-argument positional constructor and then fills further fields with setters.
 * The follow-read builders fix the second argument at 5 or 6, the same numbers KnowledgePageTitles
 * treats as album list pages, and pass 0 or null for the slots their sources lack. toBottomBean
 * and toFragmentBean read back what the builders set, so a field a builder leaves unset stays
 * unset in their output.
 */
package app.knowledge.util;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.net.res.FollowReadCategoryDetailRes;
import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;
import com.dorrotor.base_lib.utils.DistLinkUtils;

import mall.dorrotor.com.content.detail.common.fragment.bean.KnowledgeFragmentBean;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBean;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBottomBean;

/**
 * 知识点实体转换器
 * 负责 KnowledgeFrameworkBean 与各种输入类型之间的转换
 */
public class KnowledgeBeanConverter {

    /**
     * 从 ColumnGoodsRelationBean 创建 KnowledgeFrameworkBean
     *
     * @param bean 关联商品信息
     * @return 知识点实体
     */
    public static KnowledgeFrameworkBean fromColumnGoodsRelation(
            ColumnGoodsRelationBean bean,
            long distId,
            String blockName) {

        // getSourceId() is unboxed with intValue(), so a null source id throws
        // NullPointerException here. Compared with fromKnowledgeBean, this source has no trial
        // flag or related-goods list, so false and null fill those slots, and distId goes where
        // fromKnowledgeBean passes getReleationId().
        KnowledgeFrameworkBean knowledge = new KnowledgeFrameworkBean(
                bean.getGoodsId(),
                bean.getGoodsType(),
                bean.getType(),
                bean.getSourceId().intValue(),
                bean.getDetailId(),
                bean.getFrontCover(),
                bean.getIsFree(),
                bean.getAmount(),
                bean.getOriginalPrice(),
                bean.isBuy(),
                bean.getTopicId(),
                bean.getStatus(),
                bean.getFissionDetail(),
                false,
                null,
                distId,
                blockName,
                bean.getMemberPrice()
        );

        // Play percent is set only by this builder; none of the others set it.
        knowledge.setPlayPercent(bean.getPlayPercent());
        knowledge.setName(bean.getName());
        knowledge.setSubscribers(bean.getSubscribers());
        knowledge.setGroupBuyInfoDetail(bean.getGroupBuyInfoDetail());
        knowledge.setActivityPriceInfoList(bean.getActivityPriceInfoList());
        knowledge.setActivityPriceFlag(bean.getActivityPriceFlag());
        // This path always sets audition type -1, while the follow-read paths set 1 only when an
        // audition exists and fromKnowledgeBean copies getTryType().
        knowledge.setAuditionType(-1);

        // The distribution price comes from DistLinkUtils.resolveActivityPrice, given the same
        // original price, amount and activity list that were just stored on the bean.
        knowledge.setDistReckonPrice(DistLinkUtils.resolveActivityPrice(
                bean.getOriginalPrice(),
                bean.getAmount(),
                bean.getActivityPriceInfoList()
        ));

        knowledge.setNewUserActivityPrice(bean.getNewUserActivityPrice());
        knowledge.setCourseSeckillVoBean(bean.getCourseSeckillVo());
        knowledge.setMemberInfoBean(bean.getMemberInfoBean());

        return knowledge;
    }

    /**
     * 从 FollowReadCategoryDetailRes 创建 KnowledgeFrameworkBean
     *
     * @param textBookCategoryDetail 古诗跟读专辑二级列表详情
     * @return 知识点实体
     */
    public static KnowledgeFrameworkBean fromFollowReadCategory(
            FollowReadCategoryDetailRes textBookCategoryDetail) {

        // Type slot fixed at 6. Source type, source id, topic id and dist id are all 0, and
        // fission detail, related goods, block name and member price are null. The category detail
        // id fills the detail slot while the course id fills the id slot.
        KnowledgeFrameworkBean bean = new KnowledgeFrameworkBean(
                textBookCategoryDetail.getCourseId(),
                6,
                0,
                0L,
                textBookCategoryDetail.getCategoryDetailId(),
                textBookCategoryDetail.getCategoryFrontCover(),
                textBookCategoryDetail.getIsFree(),
                textBookCategoryDetail.getCourseSalePrice(),
                textBookCategoryDetail.getCourseOriginPrice(),
                textBookCategoryDetail.isBuy(),
                0L,
                textBookCategoryDetail.getCourseStatus(),
                null,
                textBookCategoryDetail.isHasAudition(),
                null,
                0L,
                null,
                null
        );

        // The name comes from the course title rather than from a category field.
        bean.setName(textBookCategoryDetail.getCourseTitle());

        // The audition flag goes to the constructor and, when true, also sets audition type 1;
        // when false the audition type is left as the constructor set it.
        if(textBookCategoryDetail.isHasAudition()) {
            bean.setAuditionType(1);
        }

        return bean;
    }

    /**
     * 从 FollowReadCourseDetailBean 创建 KnowledgeFrameworkBean
     *
     * @param bean 古诗跟读专辑一级列表详情
     * @return 知识点实体
     */
    public static KnowledgeFrameworkBean fromFollowReadCourse(
            FollowReadCourseDetailBean bean) {

        // Same layout as fromFollowReadCategory but with type 5, the course detail id, and the
        // course topic id in place of 0.
        KnowledgeFrameworkBean knowledge = new KnowledgeFrameworkBean(
                bean.getCourseId(),
                5,
                0,
                0L,
                bean.getCourseDeatilId(),
                bean.getCourseFrontCover(),
                bean.getIsFree(),
                bean.getCourseSalePrice(),
                bean.getCourseOriginPrice(),
                bean.isBuy(),
                bean.getCourseTopicId(),
                bean.getCourseStatus(),
                null,
                bean.isHasAudition(),
                null,
                0L,
                null,
                null
        );

        knowledge.setName(bean.getCourseTitle());

        if(bean.isHasAudition()) {
            knowledge.setAuditionType(1);
        }

        return knowledge;
    }

    /**
     * 从 KnowledgeFrameworkBean 创建 KnowledgeFrameworkBottomBean
     *
     * @param knowledgeBean 知识点实体，可为 null
     * @return 底部实体
     */
    public static KnowledgeFrameworkBottomBean toBottomBean(KnowledgeFrameworkBean knowledgeBean) {
        KnowledgeFrameworkBottomBean bean = new KnowledgeFrameworkBottomBean();

        // A null input returns an empty bean rather than null, so callers always receive an
        // object.
        if (knowledgeBean == null) {
            return bean;
        }

        bean.setName(knowledgeBean.getName());
        bean.setKnowledgeType(knowledgeBean.getType());
        bean.setGoodsId(knowledgeBean.getId());
        bean.setUserBuy(knowledgeBean.isBuy());
        bean.setHasAudition(knowledgeBean.isHasAudition());
        bean.setState(knowledgeBean.getStatus());
        // Free only when getIsFree() is exactly 1; 0 or any other value gives false.
        bean.setFree(knowledgeBean.getIsFree() == 1);
        bean.setOriginPrice(knowledgeBean.getOriginPrice());
        // The sale price is the bean's amount; distReckonPrice, member info and subscribers are
        // not copied across.
        bean.setSalePrice(knowledgeBean.getAmount());
        bean.setFissionDetailBean(knowledgeBean.getFissionDetail());
        bean.setGroupBuyInfoDetail(knowledgeBean.getGroupBuyInfoDetail());
        bean.setActivityPriceInfoList(knowledgeBean.getActivityPriceInfoList());
        bean.setActivityPriceFlag(knowledgeBean.getActivityPriceFlag());
        bean.setAuditionType(knowledgeBean.getAuditionType());
        bean.setNewUserActivityPrice(knowledgeBean.getNewUserActivityPrice());
        bean.setCourseSeckillVoBean(knowledgeBean.getCourseSeckillVoBean());
        bean.setMemberPrice(knowledgeBean.getMemberPrice());

        return bean;
    }

    /**
     * 从 KnowledgeFrameworkBean 创建 KnowledgeFragmentBean
     *
     * @param bean 知识点实体
     * @return Fragment 实体
     */
    public static KnowledgeFragmentBean toFragmentBean(KnowledgeFrameworkBean bean) {
        // No null check here, unlike toBottomBean: a null argument throws NullPointerException.
        KnowledgeFragmentBean fragmentBean = new KnowledgeFragmentBean(
                bean.getId(),
                bean.getType(),
                bean.getSourceId(),
                bean.getDetailId(),
                bean.getFrontCover(),
                bean.getTopicId(),
                bean.isBuy(),
                bean.getSubItemId()
        );

        fragmentBean.setSourceType(bean.getSourceType());
        fragmentBean.setSubscribers(bean.getSubscribers());
        fragmentBean.setName(bean.getName());
        // Only fromKnowledgeBean sets the game and wxapp fields, so beans from the other builders
        // pass on whatever the constructor leaves in them.
        fragmentBean.setGameImage(bean.getGameImage());
        fragmentBean.setGameUrl(bean.getGameUrl());
        fragmentBean.setWxappId(bean.getWxappId());
        fragmentBean.setLiteUrl(bean.getLiteUrl());

        return fragmentBean;
    }

    /**
     * 从 KnowledgeBean 创建 KnowledgeFrameworkBean
     *
     * @param bean 详情页返回的知识点实体
     * @return 知识点实体
     */
    public static KnowledgeFrameworkBean fromKnowledgeBean(KnowledgeBean bean,
                                                           String blockName) {
        // The only builder that fills the trial flag and the related-goods list, and the only one
        // that takes its dist id from the source (getReleationId()) instead of a parameter.
        KnowledgeFrameworkBean knowledgeBean = new KnowledgeFrameworkBean(
                bean.getId(),
                bean.getType(),
                bean.getSourceType(),
                bean.getSourceId(),
                bean.getDetailId(),
                bean.getFrontCover(),
                bean.getIsFree(),
                bean.getAmount(),
                bean.getOriginalPrice(),
                bean.isBuy(),
                bean.getTopicId(),
                bean.getStatus(),
                bean.getFissionDetail(),
                bean.isTryFlag(),
                bean.getRelationGoodsList(),
                bean.getReleationId(),
                blockName,
                bean.getMemberPrice()
        );

        knowledgeBean.setGroupBuyInfoDetail(bean.getGroupBuyInfoDetail());
        knowledgeBean.setName(bean.getName());
        knowledgeBean.setSubscribers(bean.getSubscribers());
        knowledgeBean.setActivityPriceInfoList(bean.getActivityPriceInfoList());
        knowledgeBean.setActivityPriceFlag(bean.getActivityPriceFlag());
        // The audition type is copied from getTryType() here, not derived from the trial flag.
        knowledgeBean.setAuditionType(bean.getTryType());

        // Same derivation as in fromColumnGoodsRelation: original price, amount and the activity
        // list already set above.
        knowledgeBean.setDistReckonPrice(DistLinkUtils.resolveActivityPrice(
                bean.getOriginalPrice(),
                bean.getAmount(),
                bean.getActivityPriceInfoList()
        ));
        knowledgeBean.setNewUserActivityPrice(bean.getNewUserActivityPrice());

        // These four fields are what toFragmentBean copies onward for this kind of bean.
        knowledgeBean.setGameImage(bean.getGameImage());
        knowledgeBean.setGameUrl(bean.getGameUrl());
        knowledgeBean.setWxappId(bean.getWxappId());
        knowledgeBean.setLiteUrl(bean.getLiteUrl());

        // Seckill and member info are set last; fromKnowledgeBean and fromColumnGoodsRelation are
        // the only builders that set them.
        knowledgeBean.setCourseSeckillVoBean(bean.getCourseSeckillVo());
        knowledgeBean.setMemberInfoBean(bean.getMemberInfoBean());

        return knowledgeBean;
    }
}
