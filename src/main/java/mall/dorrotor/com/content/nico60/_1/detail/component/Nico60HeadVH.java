/*
 * Empty class with no fields or methods.
 */
package mall.dorrotor.com.content.nico60._1.detail.component;

public class Nico60HeadVH {
}
