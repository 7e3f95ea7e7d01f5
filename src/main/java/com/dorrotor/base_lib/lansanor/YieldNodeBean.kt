/*
 * Holds page, experiment and goods attributes for one tracking node as mutable fields, all
 * nullable and mostly null by default. Callers fill the fields first and then call record(), which
 * hands this object to LansaNorManager.addNode; pageType also drives the two page-kind checks.
 */
package com.dorrotor.base_lib.lansanor

import androidx.annotation.Keep
import app.lansanor.LansaNorManager

@Keep
class YieldNodeBean {
    //page---页面相关
    //一、页面维度
    //页面ID
    var pageId:String? = null

    //页面名称
    var pageName:String? = null

    /**
     * Starts as false rather than null, unlike the other fields.
     */
    var isCleaner:Boolean? = false

    //页面类型
    var pageType:String? = null

    var pageReferType:String? = null

    //时间戳
    var t:Long? = null

    //二、实验相关
    //实验id
    var testId:String? = null

    //是否进入实验
    var testStatus:String? = null

    var sIndex:Int? = null

    var cIndex:Int? = null

    var cIndexBackground: Int? = null

    var cName:String? = null

    var cId: Long? = null

    var cTop:Int? = null

    var cType:String? = null

    var secondSindex:Int? = null

    //节点
    var nodeName:String? = null

    //三、商品相关
    //商品分类
    var commodityType:String? = null

    //商品ID
    var goodsId:Long? = null

    //商品名称
    var goodsName:String? = null


    /**
     * 判断当前页面是否是商品分类页面
     */
    fun isGoodsCategoryPage(): Boolean {
        // Exact string match on pageType, so a null pageType or any other label returns false.
        return pageType == "商品分类页"
    }

    /**
     * 判断当前页面是否是微页面
     */
    fun isSyneTro(): Boolean {
        return pageType == "微页面"
    }

    /**
     * Call only after the fields are filled in.
     */
    open fun record() {
        LansaNorManager.addNode(this)
    }
}
