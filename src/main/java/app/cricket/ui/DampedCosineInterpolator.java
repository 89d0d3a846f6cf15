/*
 * Animation curve 1 − e^(−t/decay)·cos(frequency·t): it starts at 0, then swings about 1 with an
 * amplitude that shrinks faster for a smaller decay.
 */
package app.cricket.ui;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {

    public double decay, frequency;

    public DampedCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;

    }


    @Override
    public float getInterpolation(float i) {
        return (float) (-1 * Math.pow(Math.E, -i / decay) * Math.cos(frequency * i) + 1);
    }
}
