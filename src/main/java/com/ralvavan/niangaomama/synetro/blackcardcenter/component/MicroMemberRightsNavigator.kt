package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The tab strip of the sticky member rights bar.
 */
class MicroMemberRightsNavigator(context: Context) : CommonNavigator(context)
