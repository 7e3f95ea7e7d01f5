/*
 * Plain model of a displayed row with a title, a subtitle and an int status. Status can only be
 * set through the constructor, since it has no setter.
 */
package app.model2;

public class DisplayItem {

    public String title;
    public String subtitle;
    public int status;

    /**
     * Leaves status at 0.
     */
    public DisplayItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public DisplayItem(int status) {
        this.status = status;
    }
}
