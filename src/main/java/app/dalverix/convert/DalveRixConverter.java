/*
 * Turns network response beans for search results, recommended recipes and saved collections into
 * list item view objects. Each public convert method wraps every recipe in a DalveRixItemVO whose
 * placeholder side is null. Only convertRecipeItems also builds placeholder rows and splices them
 * between the recipes. Tag lists pass through convertSearchTags or convertRecipeTags, which keep
 * at most one random tag from category 6 and one from category 7, while age tags are copied whole.
 * A null input list gives null back, and an empty one gives an empty list.
 */
package app.dalverix.convert;

import android.text.TextUtils;

import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixPlaceHolderVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO.AgeTagVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO.TagVO;
import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;
import com.dorrotor.base_lib.net.res.dalverix.PageQueryFeedSourceListRes.PageQueryFeedSourceListResItem;
import com.dorrotor.base_lib.net.res.dalverix.RecipeRecommendListRes.AgeTagsItem;
import com.dorrotor.base_lib.net.res.dalverix.RecipeRecommendListRes.RecipeRecommendListResItem;
import com.dorrotor.base_lib.net.res.dalverix.RecipeRecommendListRes.TagsItem;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean.TagsBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DalveRixConverter {

    /**
     * Maps each search bean to one recipe row, keeping the input order. The collected flag is
     * always false here. The request id and ops misc values are set after construction because the
     * constructor has no parameters for them.
     */
    public static List<DalveRixItemVO> convertSearchResults(List<DalveRixSearchBean> beanList) {
        if (null == beanList) {
            return null;
        }


        List<DalveRixItemVO> resultList = new ArrayList<>();
        for (DalveRixSearchBean bean : beanList) {
            DalveRixRecipeItemVO recipeItemVO = new DalveRixRecipeItemVO(bean.getId(),
                    bean.getTitle(),
                    bean.getSubTitle(),
                    bean.getHeadImages(),
                    bean.getPageview(),
                    bean.getCollection(),
                    bean.getContentId(),
                    convertSearchTags(bean.getTags()),
                    convertSearchAgeTags(bean.getAgeTags()),
                    false);
            recipeItemVO.setRequestId(bean.getRequestId());
            recipeItemVO.setOpsRequestMisc(bean.getOpsRequestMisc());

            // The null first argument marks this row as a recipe rather than a placeholder.
            DalveRixItemVO itemVO = new DalveRixItemVO(null, recipeItemVO);
            resultList.add(itemVO);
        }

        return resultList;
    }


    /**
     * Builds recipe rows from resItems, skipping null entries, then inserts placeholder rows taken
     * from placeHolders by index. Null or empty placeHolders give the recipes alone. Placeholders
     * beyond the slots that the recipes reach are never used.
     */
    public static List<DalveRixItemVO> convertRecipeItems(
            List<RecipeRecommendListResItem> resItems, List<PageQueryFeedSourceListResItem> placeHolders) {
        if (null == resItems) {
            return null;
        }

        List<DalveRixItemVO> vos = new ArrayList<>();
        List<DalveRixRecipeItemVO> itemList = new ArrayList<>();
        List<DalveRixPlaceHolderVO> placeHolderList = new ArrayList<>();

        for (RecipeRecommendListResItem resItem : resItems) {
            if (resItem != null) {
                DalveRixRecipeItemVO vo = new DalveRixRecipeItemVO(resItem.getId(),
                        resItem.getTitle(),
                        resItem.getSubTitle(),
                        resItem.getHeadImages(),
                        resItem.getPageviewNum(),
                        resItem.getCollectionNum(),
                        resItem.getContentId(),
                        convertRecipeTags(resItem.getTags()),
                        convertRecipeAgeTags(resItem.getAgeTags()),
                        resItem.isCollect());
                itemList.add(vo);
            }
        }

        if (placeHolders != null) {
            for (PageQueryFeedSourceListResItem resItem : placeHolders) {
                if (resItem != null) {
                    DalveRixPlaceHolderVO vo = new DalveRixPlaceHolderVO(resItem.getId(),
                            resItem.getType(),
                            resItem.getName(),
                            resItem.getPicture(),
                            resItem.getUrl(),
                            resItem.getLiteUrl(),
                            resItem.getWxAppId(),
                            resItem.getSeq());
                    placeHolderList.add(vo);
                }
            }
        }

        // Every block of 14 items gets up to two placeholders: after position 3 and after position 10
        if (!CollectionUtils.isCollectionEmpty(itemList)) {
            // Slots are checked against the size of the mixed list right after each recipe is
            // added, so placeholders count toward the 14. Trace: recipes 1 to 3 bring the size to
            // 3 and placeholder 0 goes in (size 4). Recipes 4 to 9 bring it to 10 and placeholder
            // 1 goes in (size 11). Recipes 10 to 15 reach 17, where 17 % 14 == 3, so page 1 takes
            // placeholder 2.
            for (DalveRixRecipeItemVO vo : itemList) {
                vos.add(new DalveRixItemVO(null, vo));

                // This is computed before any insertion. For example, size 17 gives page 1, so the
                // pair for that block is placeholders 2 and 3.
                int currentPage = vos.size() / 14;
                if (vos.size() % 14 == 3) {
                    // When placeHolderList has no entry at this index, the slot is skipped, and
                    // later slots are still measured on the list size.
                    if (!CollectionUtils.isCollectionEmpty(placeHolderList) &&
                            placeHolderList.size() > currentPage * 2) {
                        DalveRixPlaceHolderVO holderVO = placeHolderList.get(currentPage * 2);
                        vos.add(new DalveRixItemVO(holderVO, null));
                    }
                } else if (vos.size() % 14 == 10) {
                    if (!CollectionUtils.isCollectionEmpty(placeHolderList) &&
                            placeHolderList.size() > currentPage * 2 + 1) {
                        DalveRixPlaceHolderVO holderVO = placeHolderList.get(currentPage * 2 + 1);
                        vos.add(new DalveRixItemVO(holderVO, null));
                    }
                }
            }
        }


        return vos;
    }

    /**
     * Converts saved collections and reads the counts from strings. The subtitle is set to empty
     * and the collected flag to false. Tags go through the search-tag converters, which accept the
     * same tag type this bean carries.
     */
    public static List<DalveRixItemVO> convertCollects(List<MyCollectBean> resItems) {
        if (null == resItems) {
            return null;
        }

        List<DalveRixItemVO> vos = new ArrayList<>();
        for (MyCollectBean resItem : resItems) {

            // Null or empty count strings count as 0. Both parses share one try block, so if the
            // pageview string is not a number, the collection count is never parsed and both
            // values stay 0.
            long pageViewNum = 0, collectionNum = 0;
            try {
                pageViewNum = TextUtils.isEmpty(resItem.getPageviewNum()) ? 0
                        : Long.parseLong(resItem.getPageviewNum());
                collectionNum = TextUtils.isEmpty(resItem.getCollectionNum()) ? 0
                        : Long.parseLong(resItem.getCollectionNum());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            DalveRixRecipeItemVO vo = new DalveRixRecipeItemVO(resItem.getServerId(),
                    resItem.getTitle(),
                    "",
                    resItem.getFrontCover(),
                    pageViewNum,
                    collectionNum,
                    resItem.getContentId(),
                    convertSearchTags(resItem.getTags()),
                    convertSearchAgeTags(resItem.getAgeTags()),
                    false);
            vos.add(new DalveRixItemVO(null, vo));
        }
        return vos;
    }

    /**
     * Sorts tags into category 6 and category 7, dropping null tags and every other category, then
     * keeps one random tag from each non-empty group. The result has 0 to 2 tags, with category 6
     * first. For example, tags in categories 6, 6, 7 and 3 give one of the two category 6 tags
     * followed by the category 7 tag. Because the choice is random, repeated calls on the same
     * input can differ.
     */
    public static List<TagVO> convertSearchTags(List<TagsBean> tags) {
        if (tags == null) {
            return null;
        }

        List<TagVO> vegetables = new ArrayList<>();
        List<TagVO> elements = new ArrayList<>();
        List<TagVO> displayTags = new ArrayList<>();


        for (TagsBean tagsBean : tags) {
            if (tagsBean == null) {
                continue;
            }

            TagVO tagVO = new TagVO(tagsBean.getTagId(), tagsBean.getTagName(), tagsBean.getCategoryId());

            if (tagsBean.getCategoryId() == 6) {
                vegetables.add(tagVO);
            } else if (tagsBean.getCategoryId() == 7) {
                elements.add(tagVO);
            }

        }

        if (!vegetables.isEmpty()) {
            TagVO vegetableTag = pickRandomTag(vegetables);
            displayTags.add(vegetableTag);
        }

        if (!elements.isEmpty()) {
            TagVO elementTag = pickRandomTag(elements);
            displayTags.add(elementTag);
        }

        return displayTags;
    }

    /**
     * Makes the same selection as convertSearchTags, but for the recommend-list tag type, whose
     * category id is a Long that may be null.
     */
    public static List<TagVO> convertRecipeTags(List<TagsItem> tags) {
        if (tags == null) {
            return null;
        }

        List<TagVO> vegetables = new ArrayList<>();
        List<TagVO> elements = new ArrayList<>();
        List<TagVO> displayTags = new ArrayList<>();


        for (TagsItem tagsItem : tags) {
            if (tagsItem == null) {
                continue;
            }

            Long cateId = tagsItem.getTagCategoryId();

            TagVO tagVO = new TagVO(tagsItem.getId(), tagsItem.getTagName(), cateId);

            // Checking for null first avoids an unboxing NullPointerException in the comparisons;
            // tags without a category are dropped.
            if (cateId != null) {
                if (cateId == 6) {
                    vegetables.add(tagVO);
                } else if (cateId == 7) {
                    elements.add(tagVO);
                }
            }
        }
        if (!vegetables.isEmpty()) {
            TagVO vegetableTag = pickRandomTag(vegetables);
            displayTags.add(vegetableTag);
        }

        if (!elements.isEmpty()) {
            TagVO elementTag = pickRandomTag(elements);
            displayTags.add(elementTag);
        }

        return displayTags;
    }

    /**
     * The list must be non-empty, since nextInt(0) throws IllegalArgumentException; both callers
     * check this first. A new Random is created on each call.
     */
    public static TagVO pickRandomTag(List<TagVO> vegetables) {
        Random random = new Random();
        return vegetables.get(random.nextInt(vegetables.size()));
    }

    /**
     * Copies every non-null age tag in order, with no category filtering and no random choice.
     */
    public static List<AgeTagVO> convertSearchAgeTags(List<TagsBean> ageTags) {
        if (ageTags == null) {
            return null;
        }

        List<AgeTagVO> ageTagVOS = new ArrayList<>();

        for (TagsBean bean : ageTags) {
            if (bean == null) {
                continue;
            }

            AgeTagVO ageTagVO = new AgeTagVO(bean.getTagId(), bean.getTagName(), bean.getCategoryId());
            ageTagVOS.add(ageTagVO);
        }

        return ageTagVOS;
    }

    /**
     * Does the same as convertSearchAgeTags for the recommend-list age tag type, which reads its
     * id from getId and its category from getTagCategoryId.
     */
    public static List<AgeTagVO> convertRecipeAgeTags(List<AgeTagsItem> ageTags) {
        if (ageTags == null) {
            return null;
        }

        List<AgeTagVO> ageTagVOS = new ArrayList<>();

        for (AgeTagsItem bean : ageTags) {
            if (bean == null) {
                continue;
            }

            AgeTagVO ageTagVO = new AgeTagVO(bean.getId(), bean.getTagName(), bean.getTagCategoryId());
            ageTagVOS.add(ageTagVO);
        }

        return ageTagVOS;
    }
}
