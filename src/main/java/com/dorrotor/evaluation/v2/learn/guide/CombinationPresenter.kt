/*
 * Presenter for the combination screen. load tells the view to show its content at once, with no
 * data fetched or passed to it. The class also exposes testData, a fixed JSON array built as one
 * string.
 */
package com.dorrotor.evaluation.v2.learn.guide

/**
 * mView is a property of this class and is also the argument passed to BasePresenter at
 * construction. load reads this class's property, so reassigning it changes which view load calls.
 */
class CombinationPresenter constructor(var mView: IChildEducationCombinationContract.IChildEducationCombinationView) :
        IChildEducationCombinationContract.IChildEducationCombinationPresenter(mView) {


    /**
     * Calls showContent1 synchronously, on whatever thread invokes load.
     */
    override fun load() {
        mView.showContent1();
    }


    /**
     * The getter has no backing field, so each read builds the same text again. It holds twelve
     * objects, and each has the keys itemType, titleOrContent, imageUrl and tag. The itemType
     * sequence is 101, 104, 102, 104, 102, 101, 104, 102, 104, 102, 104, 102. Every 104 entry is
     * directly followed by a 102 entry, and 101 appears only in the first and sixth places. The
     * embedded newlines and spaces only indent the text, and a JSON parser skips them.
     */
    val testData: String
        get() = "[ \n" +
                "        { \n" +
                "            \"itemType\":101, \n" +
                "            \"titleOrContent\":\"本月目标\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":104, \n" +
                "            \"titleOrContent\":\"目标 1\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":102, \n" +
                "            \"titleOrContent\":\"通过摇铃吸引宝宝抓握和耙，锻炼宝宝抓握能力、身体平衡能力以及四肢力量\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":104, \n" +
                "            \"titleOrContent\":\"目标 2\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":102, \n" +
                "            \"titleOrContent\":\"通过摇铃吸引宝宝抓握和耙，锻\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":101, \n" +
                "            \"titleOrContent\":\"游戏步骤\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":104, \n" +
                "            \"titleOrContent\":\"Step 1\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":102, \n" +
                "            \"titleOrContent\":\"用多种方式展示摇铃，激发宝宝兴趣\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":104, \n" +
                "            \"titleOrContent\":\"Step 2\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":102, \n" +
                "            \"titleOrContent\":\"分解示范抓握动作，引导宝宝练习抓握分解示范抓握动作，引导宝宝练习抓握分解示范抓握动作（最多两行）\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":104, \n" +
                "            \"titleOrContent\":\"Step 3\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        }, \n" +
                "        { \n" +
                "            \"itemType\":102, \n" +
                "            \"titleOrContent\":\"鼓励宝宝伸手抓握摇铃，并耙向自己身边（50字）\", \n" +
                "            \"imageUrl\":\"\", \n" +
                "            \"tag\":\"\"\n" +
                "        } \n" +
                "    ]"
}
