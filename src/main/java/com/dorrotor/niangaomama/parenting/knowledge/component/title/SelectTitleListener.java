/*
 * Callback that receives a chosen title's age code and description.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.title;

public interface SelectTitleListener {
    void selectTitleCallBack(Integer ageCode, String desc);
}
