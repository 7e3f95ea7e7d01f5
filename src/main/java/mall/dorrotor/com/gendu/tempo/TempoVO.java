/*
 * Carries two lists of times, compared against play progress, from which TempoView builds its
 * ready keys and its scored tempo keys.
 */
package mall.dorrotor.com.gendu.tempo;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TempoVO {

    public List<Long> readyTime;

    public List<Long> tempoTime;

    public List<Long> getReadyTime() {
        return readyTime;
    }

    public List<Long> getTempoTime() {
        return tempoTime;
    }

    public void setReadyTime(List<Long> readyTime) {
        this.readyTime = readyTime;
    }

    public void setTempoTime(List<Long> tempoTime) {
        this.tempoTime = tempoTime;
    }


}
