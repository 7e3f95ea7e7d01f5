package tracker;

/**
 * A click on a player element for tracking: the element and the page it is on.
 */
public class ElementClickInfo {
    public String elementName;
    public String pageName;
    public String pageTitle;
}
