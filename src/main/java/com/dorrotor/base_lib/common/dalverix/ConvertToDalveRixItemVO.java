/*
 * Turns three kinds of recipe responses (recommend feed, search results and collected items) into
 * lists of DalveRixItemVO wrappers that one list display can share. Each public converter returns
 * null for a null input and otherwise builds a new list. Every wrapper holds either a placeholder
 * VO or a recipe VO, and the other slot is null. The feed converter also weaves placeholder
 * entries in between the recipes. All three paths shrink the regular tags to at most one random
 * tag from category 6 and one from category 7, and they copy the age tags in full.
 */
package com.dorrotor.base_lib.common.dalverix;

import android.text.TextUtils;

import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixPlaceHolderVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO;
import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;
import com.dorrotor.base_lib.net.res.dalverix.PageQueryFeedSourceListRes;
import com.dorrotor.base_lib.net.res.dalverix.RecipeRecommendListRes;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ConvertToDalveRixItemVO {

    //每14个条目为一轮，一轮内穿插两个广告位
    private static final int LOOP_STATIC = 14;

    /**
     * 推荐列表
     */
    public static List<DalveRixItemVO> fuShiFeedListToDalveRixItemVO(List<RecipeRecommendListRes.RecipeRecommendListResItem> recipeList, List<PageQueryFeedSourceListRes.PageQueryFeedSourceListResItem> placeHolderList) {
        // A null recipe list gives null. An empty list, or one with only null entries, gives an
        // empty list.
        if (recipeList == null) {
            return null;
        }
        List<DalveRixItemVO> dalveRixItemVOList = new ArrayList<>();
        List<DalveRixRecipeItemVO> dalveRixRecipeItemVOList = new ArrayList<>();
        List<DalveRixPlaceHolderVO> dalveRixPlaceHolderVOList = new ArrayList<>();

        // Null recipe entries are skipped and leave no gap in the output.
        for (RecipeRecommendListRes.RecipeRecommendListResItem recipeResponse : recipeList) {
            if (recipeResponse == null) {
                continue;
            }

            dalveRixRecipeItemVOList.add(new DalveRixRecipeItemVO(
                    recipeResponse.getId(),
                    recipeResponse.getTitle(),
                    recipeResponse.getSubTitle(),
                    recipeResponse.getHeadImages(),
                    recipeResponse.getPageviewNum(),
                    recipeResponse.getCollectionNum(),
                    recipeResponse.getContentId(),
                    convertFeedToTagVOList(recipeResponse.getTags()),
                    convertFeedToAgeTagVOList(recipeResponse.getAgeTags()),
                    recipeResponse.isCollect()));
        }

        // Placeholders are optional. A null list leaves the pool empty, so the insertion loop
        // below adds nothing. The order of this list decides which placeholder goes into which
        // slot.
        if (placeHolderList != null) {
            for (PageQueryFeedSourceListRes.PageQueryFeedSourceListResItem placeHolder : placeHolderList) {
                if (placeHolder == null) {
                    continue;
                }

                dalveRixPlaceHolderVOList.add(new DalveRixPlaceHolderVO(
                        placeHolder.getId(),
                        placeHolder.getType(),
                        placeHolder.getName(),
                        placeHolder.getPicture(),
                        placeHolder.getUrl(),
                        placeHolder.getLiteUrl(),
                        placeHolder.getWxAppId(),
                        placeHolder.getSeq()));
            }
        }

        // With no recipes, the placeholders are not returned on their own and the result is an
        // empty list.
        if (CollectionUtils.isEmpty(dalveRixRecipeItemVOList)) {
            return dalveRixItemVOList;
        }

        for (DalveRixRecipeItemVO dalveRixRecipeItemVO : dalveRixRecipeItemVOList) {
            dalveRixItemVOList.add(new DalveRixItemVO(null, dalveRixRecipeItemVO));

            // loopSize is the index of the current round, taken after the recipe was added. Trace:
            // the 3rd recipe makes the size 3 (round 0), so placeholder 0 lands at index 3 and the
            // size becomes 4. The 9th recipe makes the size 10, so placeholder 1 follows at index
            // 10. The 15th recipe makes the size 17 (17 % 14 == 3, round 1), so placeholder 2
            // follows.
            int loopSize = dalveRixItemVOList.size() / LOOP_STATIC;
            if (dalveRixItemVOList.size() % LOOP_STATIC == 3) {
                if (CollectionUtils.isEmpty(dalveRixPlaceHolderVOList)) {
                    continue;
                }
                //每轮第3位插入第 2n 个广告位
                if (dalveRixPlaceHolderVOList.size() > loopSize * 2) {
                    dalveRixItemVOList.add(new DalveRixItemVO(dalveRixPlaceHolderVOList.get(loopSize * 2), null));
                }

            } else if (dalveRixItemVOList.size() % LOOP_STATIC == 10) {
                if (CollectionUtils.isEmpty(dalveRixPlaceHolderVOList)) {
                    continue;
                }
                //每轮第10位插入第 2n+1 个广告位
                if (dalveRixPlaceHolderVOList.size() > loopSize * 2 + 1) {
                    dalveRixItemVOList.add(new DalveRixItemVO(dalveRixPlaceHolderVOList.get(loopSize * 2 + 1), null));
                }
            }
        }
        return dalveRixItemVOList;
    }


    /**
     * 搜索列表
     */
    public static List<DalveRixItemVO> searchListToDalveRixItemVO(List<DalveRixSearchBean> tagListResponse) {
        // Each search hit becomes one recipe wrapper, in input order. The search bean's pageview
        // and collection counts are used, and the collect flag is passed as false.
        if (tagListResponse == null) {
            return null;
        }
        List<DalveRixItemVO> dalveRixItemVOList = new ArrayList<>();

        for (DalveRixSearchBean response : tagListResponse) {

            DalveRixRecipeItemVO dalveRixRecipeItemVO = new DalveRixRecipeItemVO(
                    response.getId(),
                    response.getTitle(),
                    response.getSubTitle(),
                    response.getHeadImages(),
                    response.getPageview(),
                    response.getCollection(),
                    response.getContentId(),
                    convertToTagVOList(response.getTags()),
                    convertToAgeTagVOList(response.getAgeTags()),
                    false);
            // These two fields are set after construction and only for search results; the other
            // converters leave them unset.
            dalveRixRecipeItemVO.setRequestId(response.getRequestId());
            dalveRixRecipeItemVO.setOpsRequestMisc(response.getOpsRequestMisc());

            dalveRixItemVOList.add(new DalveRixItemVO(
                    null,
                    dalveRixRecipeItemVO));
        }

        return dalveRixItemVOList;
    }


    /**
     * 我收藏列表
     */

    public static List<DalveRixItemVO> collectListToDalveRixItemVO(List<MyCollectBean> tagListResponse) {
        if (tagListResponse == null) {
            return null;
        }
        List<DalveRixItemVO> dalveRixItemVOList = new ArrayList<>();
        for (MyCollectBean response : tagListResponse) {
            // Counts default to 0. Each parse has its own try, so text that fails to parse leaves
            // only its own count at 0.
            long pageviewNum = 0;
            long collectNum = 0;
            try {
                // TextUtils.isEmpty treats null as empty, so a missing count string skips parsing
                // and the count stays 0.
                if (!TextUtils.isEmpty(response.getPageviewNum())) {
                    pageviewNum = Long.parseLong(response.getPageviewNum());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(response.getCollectionNum())) {
                    collectNum = Long.parseLong(response.getCollectionNum());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Collected items supply the server ID and front cover for the recipe fields, with an
            // empty subtitle and a collect flag of false.
            DalveRixRecipeItemVO dalveRixRecipeItemVO = new DalveRixRecipeItemVO(
                    response.getServerId(),
                    response.getTitle(),
                    "",
                    response.getFrontCover(),
                    pageviewNum,
                    collectNum,
                    response.getContentId(),
                    convertToTagVOList(response.getTags()),
                    convertToAgeTagVOList(response.getAgeTags()),
                    false);

            dalveRixItemVOList.add(new DalveRixItemVO(
                    null,
                    dalveRixRecipeItemVO));
        }

        return dalveRixItemVOList;
    }


    /**
     * Picks a random element with a new Random on each call. The list must not be empty, because
     * nextInt(0) throws IllegalArgumentException; both callers check isEmpty first.
     */
    private static DalveRixRecipeItemVO.TagVO getRandom(List<DalveRixRecipeItemVO.TagVO> tagVOList) {
        int index = new Random().nextInt(tagVOList.size());
        return tagVOList.get(index);
    }

    /**
     * Reduces tags to at most two: one random category-6 tag first, then one random category-7
     * tag. Tags of any other category are dropped. Example: tags in categories 6, 6, 7 and 3 give
     * one of the two category-6 tags followed by the category-7 tag. Null input gives null, and
     * input with no matching tags gives an empty list.
     */
    private static List<DalveRixRecipeItemVO.TagVO> convertToTagVOList(List<DalveRixSearchBean.TagsBean> tagBOList) {
        if (tagBOList == null) {
            return null;
        }

        List<DalveRixRecipeItemVO.TagVO> category6TagVOList = new ArrayList<>();
        List<DalveRixRecipeItemVO.TagVO> category7TagVOList = new ArrayList<>();
        List<DalveRixRecipeItemVO.TagVO> tagVOList = new ArrayList<>();

        for (DalveRixSearchBean.TagsBean tagBO : tagBOList) {
            if (tagBO == null) {
                continue;
            }
            DalveRixRecipeItemVO.TagVO tagVO = new DalveRixRecipeItemVO.TagVO(
                    tagBO.getTagId(),
                    tagBO.getTagName(),
                    tagBO.getCategoryId());

            if (tagBO.getCategoryId() == 6L) {
                category6TagVOList.add(tagVO);
            } else if (tagBO.getCategoryId() == 7L) {
                category7TagVOList.add(tagVO);
            }
        }

        if (!category6TagVOList.isEmpty()) {
            tagVOList.add(getRandom(category6TagVOList));
        }
        if (!category7TagVOList.isEmpty()) {
            tagVOList.add(getRandom(category7TagVOList));
        }

        return tagVOList;
    }

    /**
     * Copies every non-null tag into an AgeTagVO in input order, with no category filter. Null
     * input gives null.
     */
    private static List<DalveRixRecipeItemVO.AgeTagVO> convertToAgeTagVOList(List<DalveRixSearchBean.TagsBean> tagBOList) {
        if (tagBOList == null) {
            return null;
        }

        List<DalveRixRecipeItemVO.AgeTagVO> ageTagVOList = new ArrayList<>();
        for (DalveRixSearchBean.TagsBean tagBO : tagBOList) {
            if (tagBO == null) {
                continue;
            }
            ageTagVOList.add(new DalveRixRecipeItemVO.AgeTagVO(
                    tagBO.getTagId(),
                    tagBO.getTagName(),
                    tagBO.getCategoryId()
            ));
        }

        return ageTagVOList;
    }


    /**
     * Works the same way as convertToTagVOList but reads feed tag items. The category comes from
     * getTagCategoryId, and tags with a null category are dropped along with those outside
     * categories 6 and 7.
     */
    private static List<DalveRixRecipeItemVO.TagVO> convertFeedToTagVOList(List<RecipeRecommendListRes.TagsItem> tagBOList) {
        if (tagBOList == null) {
            return null;
        }

        List<DalveRixRecipeItemVO.TagVO> category6TagVOList = new ArrayList<>();
        List<DalveRixRecipeItemVO.TagVO> category7TagVOList = new ArrayList<>();
        List<DalveRixRecipeItemVO.TagVO> tagVOList = new ArrayList<>();

        for (RecipeRecommendListRes.TagsItem tagBO : tagBOList) {
            if (tagBO == null) {
                continue;
            }
            Long categoryId = tagBO.getTagCategoryId();
            DalveRixRecipeItemVO.TagVO tagVO = new DalveRixRecipeItemVO.TagVO(
                    tagBO.getId(),
                    tagBO.getTagName(),
                    categoryId);

            if (categoryId != null) {
                // categoryId is a Long, so == 6L unboxes it. The null check above keeps that
                // unboxing from throwing NullPointerException.
                if (categoryId == 6L) {
                    category6TagVOList.add(tagVO);
                } else if (categoryId == 7L) {
                    category7TagVOList.add(tagVO);
                }
            }

        }

        if (!category6TagVOList.isEmpty()) {
            tagVOList.add(getRandom(category6TagVOList));
        }
        if (!category7TagVOList.isEmpty()) {
            tagVOList.add(getRandom(category7TagVOList));
        }

        return tagVOList;
    }

    /**
     * Feed version of convertToAgeTagVOList: every non-null age tag is kept in order.
     */
    private static List<DalveRixRecipeItemVO.AgeTagVO> convertFeedToAgeTagVOList(List<RecipeRecommendListRes.AgeTagsItem> tagBOList) {
        if (tagBOList == null) {
            return null;
        }

        List<DalveRixRecipeItemVO.AgeTagVO> ageTagVOList = new ArrayList<>();
        for (RecipeRecommendListRes.AgeTagsItem tagBO : tagBOList) {
            if (tagBO == null) {
                continue;
            }
            ageTagVOList.add(new DalveRixRecipeItemVO.AgeTagVO(
                    tagBO.getId(),
                    tagBO.getTagName(),
                    tagBO.getTagCategoryId()
            ));
        }

        return ageTagVOList;
    }
}
