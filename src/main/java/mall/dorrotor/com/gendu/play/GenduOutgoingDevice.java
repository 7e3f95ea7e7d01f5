/*
 * Names the two audio output routes, speaker and headset, as int codes checked through the Mode
 * annotation.
 */
package mall.dorrotor.com.gendu.play;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface GenduOutgoingDevice {



    int OUTGOING = 1;

    int HEADSET = 2;

    @IntDef({OUTGOING, HEADSET})
    @Retention(value = RetentionPolicy.SOURCE)
    @interface Mode {

    }

}
