/*
 * Declares an empty public class with no declared members.
 */
package mall.dorrotor.com.gendu.score;

public class GenDuScoreStub {
}
