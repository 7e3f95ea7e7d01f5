package com.ralvavan.artbox.learn.level2.adapter

import com.ralvavan.niangaomama.R

/**
 * Description:数据资源
 */

private val ART_BOX_LEVEL2_STAGE1_BG_LIST = arrayListOf(R.drawable.artbox_level2_chapter_pink_bg, R.drawable.artbox_level2_chapter_brown_bg, R.drawable.artbox_level2_chapter_yellow_bg,
        R.drawable.artbox_level2_chapter_light_green_bg, R.drawable.artbox_level2_chapter_green_bg, R.drawable.artbox_course_level2_l1_chapter_qinzi_bg)
/**
 * Pairs one to one with the stage 1 backgrounds, six each. The last two entries share one gap
 * drawable.
 */
private val ART_BOX_LEVEL2_STAGE1_CROSS_RES_LIST = arrayListOf(R.drawable.artbox_course_level2_gap_pink, R.drawable.artbox_course_level2_gap_brown, R.drawable.artbox_course_level2_gap_yellow,
        R.drawable.artbox_course_level2_gap_light_green, R.drawable.artbox_course_level2_gap_l1_qinzi, R.drawable.artbox_course_level2_gap_l1_qinzi)
/**
 * One group per chapter background, two images each. The last chapter has a single image, and -1
 * fills its empty second slot. There are six groups, matching the six backgrounds.
 */
private val ART_BOX_LEVEL2_STAGE1_IMAGE_LIST = arrayListOf(ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image1, R.drawable.artbox_course_level2_stage1_image2), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image3, R.drawable.artbox_course_level2_stage1_image4),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image5, R.drawable.artbox_course_level2_stage1_image6), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image7, R.drawable.artbox_course_level2_stage1_image8), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image9, R.drawable.artbox_course_level2_stage1_image10),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_l1_chapter_qinzi, -1))   //根据布局来 二张为一组
/**
 * Stage 2 has seven chapters, so its background, gap and image lists each hold seven entries.
 * Unlike the other stage lists, this one is public.
 */
val ART_BOX_LEVEL2_STAGE2_BG_LIST = arrayListOf(R.drawable.artbox_level2_chapter_yellow_bg, R.drawable.artbox_level2_chapter_light_green_bg, R.drawable.artbox_level2_chapter_green_bg,
        R.drawable.artbox_level2_chapter_light_blue_bg, R.drawable.artbox_level2_chapter_blue_bg, R.drawable.artbox_level2_chapter_pink_bg, R.drawable.artbox_course_level2_l2_chapter_qinzi_bg)
private val ART_BOX_LEVEL2_STAGE2_CROSS_RES_LIST = arrayListOf(R.drawable.artbox_course_level2_gap_yellow, R.drawable.artbox_course_level2_gap_light_green,
        R.drawable.artbox_course_level2_gap_green, R.drawable.artbox_course_level2_gap_light_blue, R.drawable.artbox_course_level2_gap_blue,
        R.drawable.artbox_course_level2_gap_l2_qinzi, R.drawable.artbox_course_level2_gap_l2_qinzi)
private val ART_BOX_LEVEL2_STAGE2_IMAGE_LIST = arrayListOf(ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image1, R.drawable.artbox_course_level2_stage2_image2), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image3, R.drawable.artbox_course_level2_stage2_image4),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image5, R.drawable.artbox_course_level2_stage2_image6), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image7, R.drawable.artbox_course_level2_stage2_image8),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image9, R.drawable.artbox_course_level2_stage2_image10), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image11, R.drawable.artbox_course_level2_stage2_image12),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_l2_chapter_qinzi, -1))   //根据布局来 二张为一组
private val ART_BOX_LEVEL2_STAGE3_BG_LIST = arrayListOf(R.drawable.artbox_level2_chapter_blue_bg, R.drawable.artbox_level2_chapter_pink_bg, R.drawable.artbox_level2_chapter_brown_bg,
        R.drawable.artbox_level2_chapter_yellow_bg, R.drawable.artbox_level2_chapter_light_green_bg, R.drawable.artbox_course_level2_l3_chapter_qinzi_bg)
/**
 * Same shape as stage 1: six entries, and the last two gaps use one drawable.
 */
private val ART_BOX_LEVEL2_STAGE3_CROSS_RES_LIST = arrayListOf(R.drawable.artbox_course_level2_gap_blue, R.drawable.artbox_course_level2_gap_pink, R.drawable.artbox_course_level2_gap_brown,
        R.drawable.artbox_course_level2_gap_yellow, R.drawable.artbox_course_level2_gap_l3_qinzi, R.drawable.artbox_course_level2_gap_l3_qinzi)
private val ART_BOX_LEVEL2_STAGE3_IMAGE_LIST = arrayListOf(ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image1, R.drawable.artbox_course_level2_stage3_image2), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image3, R.drawable.artbox_course_level2_stage3_image4),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image5, R.drawable.artbox_course_level2_stage3_image6), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image7, R.drawable.artbox_course_level2_stage3_image8),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image9, R.drawable.artbox_course_level2_stage3_image10), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_l3_chapter_qinzi, -1))   //根据布局来 二张为一组
/**
 * The outer lists are indexed by stage 0..2. For each stage, the background, gap and image lists
 * keep the same length (6, 7, 6), so one chapter index is valid in all three. Adding a chapter
 * means adding a background, a gap and an image group together.
 */
val ART_BOX_LEVEL2_BG_LIST = arrayListOf(ART_BOX_LEVEL2_STAGE1_BG_LIST, ART_BOX_LEVEL2_STAGE2_BG_LIST, ART_BOX_LEVEL2_STAGE3_BG_LIST)
val ART_BOX_LEVEL2_GAP_IMAGE_LIST = arrayListOf(ART_BOX_LEVEL2_STAGE1_CROSS_RES_LIST, ART_BOX_LEVEL2_STAGE2_CROSS_RES_LIST, ART_BOX_LEVEL2_STAGE3_CROSS_RES_LIST)
val ART_BOX_LEVEL2_IMAGE_LIST = arrayListOf(ART_BOX_LEVEL2_STAGE1_IMAGE_LIST, ART_BOX_LEVEL2_STAGE2_IMAGE_LIST, ART_BOX_LEVEL2_STAGE3_IMAGE_LIST)               //图片资源
