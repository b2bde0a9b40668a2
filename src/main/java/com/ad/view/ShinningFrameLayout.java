/*
 * Shows a coin or diamond icon in front of a glow. The constructor inflates the layout and
 * attaches a one-off scale animation to the icon and a fade plus endless rotation to the glow.
 * setShiny swaps both drawables and restarts the animations. Attaching to a window starts them and
 * detaching cancels them. The shiny flag is saved in SavedState and applied again on restore.
 */
package com.ad.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.advertisement.core.R;

public class ShinningFrameLayout extends FrameLayout {

    public static final String EXTRA_GLOW = "ShinningFrameLayout.EXTRAS_GLOW";
    public View coinView;
    public View glowView;
    /**
     * Last value passed to setShiny; saved across instance-state round trips.
     */
    public boolean shiny;


    public ShinningFrameLayout(Context context) {
        this(context, null, 0);
    }

    public ShinningFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinningFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        inflate(getContext(), R.layout.ad_view_shinning, this);
        coinView = findViewById(R.id.v_coin);
        glowView = findViewById(R.id.v_glow);

        // false lets each child animation keep its own linear interpolator instead of sharing one.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(createFadeAnimation());
        animationSet.addAnimation(createRotateAnimation());
        coinView.setAnimation(createScaleAnimation());
        glowView.setAnimation(animationSet);
    }

    /**
     * true selects the yellow coin and glow, false the blue diamond and glow; both animations
     * restart either way.
     */
    public void setShiny(boolean shiny) {
        this.shiny = shiny;
        if (shiny) {
            coinView.setBackgroundResource(R.drawable.ad_ic_coin_shinning);
            glowView.setBackgroundResource(R.drawable.ad_ic_glow_yellow);
        } else {
            coinView.setBackgroundResource(R.drawable.ad_ic_diamond);
            glowView.setBackgroundResource(R.drawable.ad_ic_glow_blue);
        }

        startViewAnim(coinView);
        startViewAnim(glowView);
    }

    private Animation createFadeAnimation() {
        // Fades from 30% to full opacity over 500ms and runs once.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        return alphaAnimation;
    }

    private Animation createRotateAnimation() {
        // Turns a full circle about the view's centre every 2000ms without end; with a linear
        // interpolator the RESTART jump from 360 back to 0 is not visible.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        return rotateAnimation;
    }

    private Animation createScaleAnimation() {
        // Grows from 40% to full size, pivoting at the horizontal centre and bottom edge, so the
        // icon rises upward from its base.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.4f, 1.f, 0.4f, 1.f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(500);
        return scaleAnimation;
    }

    private void cancelViewAnim(View view) {
        if (view != null) {
            Animation animation = view.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
        }
    }

    /**
     * Restarts whatever animation is already set on the view; does nothing for a null view or a
     * view without an animation.
     */
    private void startViewAnim(View view) {
        if (view != null) {
            Animation animation = view.getAnimation();
            if (animation != null) {
                animation.start();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startViewAnim(coinView);
        startViewAnim(glowView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelViewAnim(coinView);
        cancelViewAnim(glowView);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The superclass must receive its own nested state, so a SavedState is unwrapped first;
        // other state objects pass through unchanged.
        super.onRestoreInstanceState(state instanceof SavedState ? ((SavedState) state).getSuperState() : state);
        if (state instanceof SavedState) {
            shiny = SavedState.getShinyState((SavedState) state);
            // Reapplies the saved drawables and restarts the animations, since only the flag was
            // saved.
            setShiny(shiny);
        }
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(parcelable);
        final boolean state = shiny;
        SavedState.setShinyState(savedState, state);
        return savedState;
    }

    /**
     * Parcels the shiny flag as an int, 1 for true and 0 for false, after the superclass state.
     */
    public static class SavedState extends BaseSavedState {
        public boolean shinyState;

        private SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        public SavedState(Parcel in) {
            super(in);
            // Must read in the same order writeToParcel writes: superclass state first, then this
            // int.
            shinyState = in.readInt() == 1;
        }

        public static boolean getShinyState(final SavedState state) {
            return state.shinyState;
        }

        /**
         * Stores the flag and returns the same value.
         */
        public static boolean setShinyState(final SavedState state, final boolean value) {
            state.shinyState = value;
            return value;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(shinyState ? 1 : 0);
        }

        /**
         * Needed so the framework can rebuild SavedState from a Parcel during restore.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
