package com.application.tutorial.activity.anim;

import android.app.Activity;
import android.content.Context;

/**
 * Screen-change animations of the tutorial module: called right after startActivity or finish.
 */
public class Animatoo {

    /** The new screen slides in from the left while the old one slides out to the right. */
    public static void animateSlide(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** The new screen fades in over the old one. */
    public static void animateTransition(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
