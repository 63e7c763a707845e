package com.ol.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A plain circle with an icon that spins and pulses while the popup cleans.
 */
public class ClearViewIconCircle extends ImageView {
    private ObjectAnimator rotation;
    private ObjectAnimator iconAnimation;

    public ClearViewIconCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xff229aff);
        setBackground(circle);
    }

    public void startRotation() {
        // One full turn every 1000 ms, repeated until finishAnimation cancels it.
        rotation = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.start();
    }

    /** The icon fades out and in. */
    public void startIconAnimation() {
        // Needs a drawable set on the view, or getDrawable() is null. Alpha runs 255 → 80 in 500
        // ms and back in 500 ms, so one pulse takes a second.
        iconAnimation = ObjectAnimator.ofInt(getDrawable(), "alpha", 255, 80);
        iconAnimation.setDuration(500);
        iconAnimation.setRepeatCount(ValueAnimator.INFINITE);
        iconAnimation.setRepeatMode(ValueAnimator.REVERSE);
        iconAnimation.start();
    }

    /** Stops both animations and shows the message view, when there is one. */
    public void finishAnimation(TextView message) {
        // Both start methods must have run first; otherwise these fields are null and this throws.
        rotation.cancel();
        iconAnimation.cancel();
        // Cancel leaves the view at whatever angle and alpha it had, so both are set back by hand.
        setRotation(0f);
        getDrawable().setAlpha(255);
        if (message != null) {
            message.setVisibility(View.VISIBLE);
        }
    }
}
