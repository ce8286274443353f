// Stand-in for the animation library's view: an ImageView that records that it was played.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private boolean animating;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        animating = true;
    }

    public boolean isAnimating() {
        return animating;
    }
}
