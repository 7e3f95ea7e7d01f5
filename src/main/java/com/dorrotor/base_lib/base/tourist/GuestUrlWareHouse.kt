/*
 * Maps a URL to a requirement type: the first key the URL contains wins, otherwise 1, which
 * GuestEngine lets through.
 */
package com.dorrotor.base_lib.base.tourist

object GuestUrlWareHouse {

    val datas : Map<String,Int> = mapOf("parentingChannel/mySilkBag" to 3)

    fun getRequireType(url:String) : Int{
        for (mutableIntList in datas){
            if (url.contains(mutableIntList.key)){
                return mutableIntList.value
            }
        }
        return 1
    }
}
