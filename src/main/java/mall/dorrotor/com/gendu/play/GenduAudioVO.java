/*
 * Pairs two audio URI strings in private fields.
 */
package mall.dorrotor.com.gendu.play;

public class GenduAudioVO {


    private String genduUri;

    private String yuanshegnUri;
}
