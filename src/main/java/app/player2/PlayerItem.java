/*
 * Model holding a title on top of whatever BaseModel supplies.
 */
package app.player2;

import model.BaseModel;

public class PlayerItem extends BaseModel {
    public String title;
}
