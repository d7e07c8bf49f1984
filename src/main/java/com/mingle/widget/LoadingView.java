/*
 * Drives a looping jump: one ValueAnimator from 0 to 1 over JUMP_MILLIS, repeated without end,
 * lifts the shape image along a sine arc and narrows the shadow image on every frame. Each repeat
 * swaps in the next drawable of SHAPES. animateWhileShown keeps the animator running only while
 * isShown() holds. Attaching and every visibility change re-check it, and detaching cancels it.
 * The prompt's text and appearance are read once from the view's XML attributes.
 */
package com.mingle.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mingle.resources.DrawableRes;
import com.mingle.resources.IdRes;
import com.mingle.resources.LayoutRes;
import com.mingle.resources.StyleableRes;

/**
 * A shape that rises and falls over its shadow and turns circle, rect, triangle each time it
 * lands, above a prompt text. It animates only while it is shown.
 */
public class LoadingView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The shape field indexes this array. The constructor sets no image, so the drawable shown
     * before the first landing is the one the inflated layout gives.
     */
    private static final int[] SHAPES = {DrawableRes.circle, DrawableRes.rect, DrawableRes.triangle};
    private static final long JUMP_MILLIS = 500;
    private static final float RISE_DP = 50;

    final ImageView shapeView;
    final ImageView indicationView;
    final float rise;
    final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    private int shape = 0;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.load_view, this, true);
        shapeView = (ImageView) findViewById(IdRes.shapeLoadingView);
        indicationView = (ImageView) findViewById(IdRes.indication);
        TextView promptView = (TextView) findViewById(IdRes.promptTV);
        // RISE_DP scaled by screen density, so at density 2.0 the shape tops out 100 px above its
        // resting place.
        rise = RISE_DP * getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.LoadingView);
        promptView.setText(a.getString(StyleableRes.LoadingView_loadingText));
        // 0 means the attribute is absent, and the prompt then keeps the appearance the layout
        // gives it.
        int appearance = a.getResourceId(StyleableRes.LoadingView_loadingTextAppearance, 0);
        if (appearance != 0) {
            promptView.setTextAppearance(context, appearance);
        }
        // The TypedArray is read completely before it is recycled, so no getter may move below
        // this call.
        a.recycle();

        animator.setDuration(JUMP_MILLIS);
        // With INFINITE repeats the animator never ends on its own, so only cancel() stops it, and
        // onAnimationRepeat fires at each landing.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // The shape has landed: the next jump shows the next shape.
                shape = (shape + 1) % SHAPES.length;
                shapeView.setImageResource(SHAPES[shape]);
            }
        });
    }

    /** One jump is a sine arc; the shadow narrows as the shape rises. */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Fraction 0 gives 0 (on the ground), 0.5 gives 1 (top: translationY is -rise and the
        // shadow's scaleX is 0.5), and 1 gives about 0 again.
        float height = (float) Math.sin(Math.PI * animation.getAnimatedFraction());
        shapeView.setTranslationY(-height * rise);
        indicationView.setScaleX(1 - height / 2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animateWhileShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates while the view is off the window. onAttachedToWindow starts a new
        // jump from fraction 0 when the view returns.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor's visibility changes (changedView), and isShown()
        // checks the whole chain, so hiding a parent stops the jump too.
        animateWhileShown();
    }

    private void animateWhileShown() {
        if (!isShown()) {
            animator.cancel();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }
}
