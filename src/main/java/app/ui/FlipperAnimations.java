/*
 * Builds vertical slide animations for a ViewFlipper and switches its displayed child with them.
 * Moving forward slides the new child up from the bottom while the old one leaves through the top;
 * moving back does the reverse. Each animation is a fresh TranslateAnimation spanning one full
 * parent height, lasting 500 ms with an accelerating curve.
 */
package app.ui;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class FlipperAnimations {
    public static Animation createInFromTop(){
        // Y runs from -1.0 to 0.0 parent heights, so the view starts one full height above its
        // place and ends in it; X stays fixed.
        Animation inFromTop = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, -1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromTop.setDuration(500);
        inFromTop.setInterpolator(new AccelerateInterpolator());
        return inFromTop;
    }

    public static void showNextChild(int childIndex, ViewFlipper flipper){
        // Animations are set before setDisplayedChild so the switch uses them; fresh instances are
        // made on every call.
        flipper.setInAnimation(FlipperAnimations.createInFromBottom());
        flipper.setOutAnimation(FlipperAnimations.createOutToTop());
        flipper.setDisplayedChild(childIndex);
    }

    public static Animation createOutToBottom(){
        // Y goes from 0.0 to 1.0 parent heights, moving the view down until it sits fully below
        // the parent.
        Animation outtoBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        outtoBottom.setDuration(500);
        outtoBottom.setInterpolator(new AccelerateInterpolator());
        return outtoBottom;
    }

    public static void showPreviousChild(int childIndex, ViewFlipper flipper){
        flipper.setInAnimation(FlipperAnimations.createInFromTop());
        flipper.setOutAnimation(FlipperAnimations.createOutToBottom());
        // childIndex goes straight to setDisplayedChild without comparison to the current child,
        // so the slide direction depends only on which of the two methods the caller picks.
        flipper.setDisplayedChild(childIndex);
    }

    public static Animation createInFromBottom(){
        // Starts one parent height below (1.0) and ends in place (0.0).
        Animation inFromBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromBottom.setDuration(500);
        inFromBottom.setInterpolator(new AccelerateInterpolator());
        return inFromBottom;
    }

    public static Animation createOutToTop(){
        // Ends one parent height above its place (-1.0).
        Animation outtoTop = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f);
        outtoTop.setDuration(500);
        outtoTop.setInterpolator(new AccelerateInterpolator());
        return outtoTop;
    }
}
