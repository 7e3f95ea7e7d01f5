package com.dorrotor.app.person.me.refresh;

import android.view.animation.Interpolator;

public class BounceInterpolator2 implements Interpolator {
        double mAmplitude = 0.5;
        double mFrequency = 5;

        @Override
        public float getInterpolation(float input) {
            if(input == 0){
                return 0;
            }
            if(input>=1){
                return 1;
            }

            // Four 8t² parabolas: the first rises from 0, the later ones dip to 0.7, 0.9 and 0.95
            // at inputs 0.54719, 0.8526 and 1.0435, so each bounce is smaller.
            if(input<0.3535){
                return bounce(input);
            }else if(input<0.7408){
                return bounce(input - 0.54719f) + 0.7f;
            }else if(input<0.9644){
                return bounce(input - 0.8526f) + 0.9f;
            }else{
                return bounce(input - 1.0435f) + 0.95f;
            }
        }

        public float bounce(float t) {
            return t * t * 8;
        }
}
