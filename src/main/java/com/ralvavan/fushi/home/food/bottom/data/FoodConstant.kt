package com.ralvavan.fushi.home.food.bottom.data

/**
 * Ids and display names that DataConvertUtil matches exactly against the tag-category response.
 */
object FoodConstant {
    /**
     * Compared with each category's id. If one differs from the server value, that category's list
     * comes back empty.
     */
    const val tagAgeId = 5L               //年龄
    const val tagPabulumId = 6L           //补充营养
    const val tagCommonId = 7L            //常用辅食
    const val tagSickId = 8L              //针对宝宝的症状
    const val tagKindId = 9L              //辅食种类

    /**
     * Age names must match tagName exactly, including the tilde and the 满 prefix, or the
     * fushi_home_age_6 drawable is used.
     */
    const val tagAgeItem1224 = "1~2岁"    //1-2 岁
    const val tagAgeItem2536 = "2~3岁"    //2-3 岁
    const val tagAgeItem36 = "3岁+"       //3岁+
    const val tagAgeItem7 = "满7个月"      //7 个月
    const val tagAgeItem8 = "满8个月"      //8 个月
    const val tagAgeItem9 = "满9个月"      // 9 个月
    const val tagAgeItem10 = "满10个月"    //10 个月
    const val tagAgeItem11 = "满11个月"    //11 个月


    /**
     * The nutrient, common-food, kind and symptom names below fall back to fushi_home_item_null
     * when they differ from the server text.
     */
    const val tagPabulumItemV = "维生素"     //维生素
    const val tagPabulumItemGai = "补钙"     //补钙
    const val tagPabulumItemXin = "补锌"     //补锌
    const val tagPabulumItemTie = "补铁"     //补铁
    const val tagPabulumItemDha = "DHA"     //DHA
    const val tagPabulumItemDan = "蛋白质"   //蛋白质
    const val tagPabulumItemXian = "膳食纤维" //膳食纤维
    const val tagPabulumItemTiao = "调味"   //调味


    const val tagCommonItemZhou = "粥"          //粥
    const val tagCommonItemFan = "饭"           //饭
    const val tagCommonItemBing = "饼"          //饼
    const val tagCommonItemTanGeng = "汤羹"     //汤羹
    const val tagCommonItemNiHu = "泥糊"        //泥糊
    const val tagCommonItemCaiPing = "菜品"     //菜品
    const val tagCommonItemMianTiao = "面条"     //面条
    const val tagCommonItemLingShi = "零食点心"   //零食点心
    const val tagCommonItemMianShi = "面食"       //面食
    const val tagCommonItemShouGong = "自制调味料" //自制调味料



    const val tagKindItemRongDou = "溶豆"     //溶豆
    const val tagKindItemTuDou= "土豆"       //土豆
    const val tagKindItemHuLuoBo = "胡萝卜"  //胡萝卜
    const val tagKindItemJiDan = "鸡蛋"      //鸡蛋
    const val tagKindItemXia = "虾"          //虾
    const val tagKindItemMiFeng = "米粉"     //米粉
    const val tagKindItemRouSong = "肉松"    //肉松
    const val tagKindItemZhuGan = "猪肝"     //猪肝
    const val tagKindItemDouFu = "豆腐"      //豆腐
    const val tagKindItemZhuRou = "猪肉"     //猪肉
    const val tagKindItemNiuRou = "牛肉"     //牛肉
    const val tagKindItemShanYao = "山药"    //山药
    const val tagKindItemNaiNao = "奶酪"     //奶酪
    const val tagKindItemNanGua = "南瓜"     //南瓜
    const val tagKindItemYu = "鱼"           //鱼
    const val tagKindItemJiRou = "鸡肉"       //鸡肉

    const val tagSickItemGanMao = "感冒"     //感冒
    const val tagSickItemFuXie = "腹泻"      //腹泻
    const val tagSickItemBianMi = "便秘"     //便秘
}
