/*
 * An image view that shows one of six volume drawables, chosen either directly by level or by
 * sorting a volume reading into levels 1 to 5.
 */
package mall.dorrotor.com.gendu.widiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvavan.niangaomama.R;
import com.tencent.mm.opensdk.utils.Log;

public class MicVolumeView extends AppCompatImageView {

    public MicVolumeView(Context context) {
        this(context, null);
    }

    public MicVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MicVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVolumeAmplitude(double volume) {
        Log.i("MicVolumeView","***");
        Log.i("MicVolumeView","当前音量:" + volume);
        int v1 = 60;
        int v2 = 70;
        int v3 = 80;
        int v4 = 90;
        Log.i("MicVolumeView","v1 = " + v1);
        Log.i("MicVolumeView","v2 = " + v2);
        Log.i("MicVolumeView","v3 = " + v3 );
        Log.i("MicVolumeView","v4 = " + v4 );
        // Buckets are half-open: below 50 is level 1, [50, 60), [60, 70) and [70, 80) give levels
        // 2 to 4, and 80 or more gives level 5, so 65.3 lands in level 3. A NaN reading fails
        // every comparison and falls to level 5.
        if (volume < 50) {
            Log.i("MicVolumeView","档位一");
            setVolumeAmplitudeLevel(1);
        } else if (volume >= 50 && volume < v1 ) {
            Log.i("MicVolumeView","档位二");
            setVolumeAmplitudeLevel(2);
        } else if (volume >= v1 && volume < v2 ) {
            Log.i("MicVolumeView","档位三");
            setVolumeAmplitudeLevel(3);
        } else if (volume >= v2 && volume < v3) {
            Log.i("MicVolumeView","档位四");
            setVolumeAmplitudeLevel(4);
        } else {
            Log.i("MicVolumeView","档位五");
            setVolumeAmplitudeLevel(5);
        }
    }

    public void setVolumeAmplitudeLevel(int level){
        // Levels 0 to 5 each select a drawable; any other value leaves the current image
        // unchanged.
        switch (level){
            case 0:
                setImageResource(R.drawable.content_gendu_record_volume0);
                break;
            case 1:
                setImageResource(R.drawable.content_gendu_record_volume1);
                break;
            case 2:
                setImageResource(R.drawable.content_gendu_record_volume2);
                break;
            case 3:
                setImageResource(R.drawable.content_gendu_record_volume3);
                break;
            case 4:
                setImageResource(R.drawable.content_gendu_record_volume4);
                break;
            case 5:
                setImageResource(R.drawable.content_gendu_record_volume5);
                break;
        }
    }
}
