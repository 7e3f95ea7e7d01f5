package bottomcomponents;

import mall.dorrotor.com.content.detail.group.widget.function.CollegeHomeItem;

/**
 * The always-present first item of the group-buy bottom bar: the college home entry.
 */
public class BaseBottomComponent extends CollegeHomeItem {}
