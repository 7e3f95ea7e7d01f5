/*
 * Receives a level choice by position, a title tap and a container tap.
 */
package ui.levelpicker;

public interface ChangeLevelListener {

    void onLevelSelected(int position);

    void onNameClicked();

    void onContainerClicked();

}
