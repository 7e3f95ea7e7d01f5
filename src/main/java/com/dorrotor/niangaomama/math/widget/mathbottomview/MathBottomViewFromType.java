/*
 * Integer codes telling which page opened the math bottom view: game course or math detail.
 */
package com.dorrotor.niangaomama.math.widget.mathbottomview;

public class MathBottomViewFromType {

    public static final int GAMECOURSE            = 1;//从游戏页面过来的
    public static final int MATHDETAIL            = 2;//从数学详情页面过来的
}
