/*
 * Holds the data for one category tab: its name and id, two icon strings for the selected and
 * unselected states, and, for a recommend tab, two int icons with lists of recommended ids and
 * names. The tabs adapter reads it through the getters when it draws each row.
 */
package mall.dorrotor.com.category.tab;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, which matters when
 * the fields are filled by name, for example by reflection.
 */
@Keep
public class CollegeCategoryTabBean {
    public String clickIcon;
    public String noClickIcon;
    public String name;
    public long categoryId;
    /**
     * A non-empty list, together with empty clickIcon and noClickIcon, makes the adapter draw the
     * int recommend icons instead of the string ones.
     */
    public ArrayList<Long> recommendIds;
    public ArrayList<String> recommendNames;
    public int recommendClickIcon;
    public int recommendNoClickIcon;

    public long getCategoryId() {
        return categoryId;
    }

    public String getClickIcon() {
        return clickIcon;
    }

    public String getName() {
        return name;
    }

    public String getNoClickIcon() {
        return noClickIcon;
    }

    public int getRecommendClickIcon() {
        return recommendClickIcon;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public ArrayList<Long> getRecommendIds() {
        return recommendIds;
    }

    public ArrayList<String> getRecommendNames() {
        return recommendNames;
    }

    public int getRecommendNoClickIcon() {
        return recommendNoClickIcon;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setClickIcon(String clickIcon) {
        this.clickIcon = clickIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoClickIcon(String noClickIcon) {
        this.noClickIcon = noClickIcon;
    }

    public void setRecommendClickIcon(int recommendClickIcon) {
        this.recommendClickIcon = recommendClickIcon;
    }

    public void setRecommendIds(ArrayList<Long> recommendIds) {
        this.recommendIds = recommendIds;
    }

    public void setRecommendNames(ArrayList<String> recommendNames) {
        this.recommendNames = recommendNames;
    }

    public void setRecommendNoClickIcon(int recommendNoClickIcon) {
        this.recommendNoClickIcon = recommendNoClickIcon;
    }
}
