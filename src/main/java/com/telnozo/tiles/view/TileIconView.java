/*
 * A single-line white text tile that plays a short shrink-and-return bounce before passing on a
 * click. Setting a click listener installs the view itself as the real listener and keeps the
 * given one. Each tap therefore runs the animation first and only then calls the stored listener.
 */
package com.telnozo.tiles.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.telnozo.tiles.R;

public class TileIconView extends TextView implements View.OnClickListener {
    private OnClickListener mClickListener;

    public TileIconView(Context context) {
        this(context, null);
    }


    public TileIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.maint_tile_text_size));
        // Long labels are cut to one line that ends in an ellipsis.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // This view is registered even when the given listener is null; taps then still animate
        // but call nothing.
        super.setOnClickListener(this);
        mClickListener = l;
    }

    public void startAnimate(final Runnable onAnimEnd) {

        AnimatorSet sizeAnimation = new AnimatorSet();
        // Each axis goes from 1 down to 0.7 and back to 1 within the 200 ms duration.
        sizeAnimation.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 1, 0.7f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 1, 0.7f, 1f));

        sizeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        sizeAnimation.setDuration(200);
        sizeAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Posting runs the callback on a later pass of the view's message queue, after the
                // animator has finished its end handling.
                post(onAnimEnd);
            }
        });
        sizeAnimation.start();

    }

    @Override
    public void onClick(final View v) {
        startAnimate(new Runnable() {
            @Override
            public void run() {
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
            }
        });
    }
}
