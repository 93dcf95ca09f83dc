/*
 * Shows a score of zero or more as a horizontal row of NumberView digits and prepares their morph
 * from one value to another. setFromTo only sets each digit's start and end and hands back factor
 * animators for the caller to run.
 */
package com.telnozo.tiles.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telnozo.tiles.R;

import java.util.List;

public class NumberTransformationView extends LinearLayout {

  private int mDigitWidth;
  private int mDigitHeight;

  public NumberTransformationView(Context context) {
    this(context, null);
  }

  public NumberTransformationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context ctx) {
    setOrientation(LinearLayout.HORIZONTAL);

    Resources resources = getResources();
    mDigitWidth = resources.getDimensionPixelSize(R.dimen.score_digit_width);
    mDigitHeight = resources.getDimensionPixelSize(R.dimen.score_digit_height);
  }

  public void setFromTo(int from, int to, List<Animator> animators) {
    if (to < 0) {
      to = 0;
    }
    if (from < 0) {
      from = 0;
    }
    String fromS = String.valueOf(from);
    String toS = String.valueOf(to);
    // Digit views are added or removed at the front so the view count matches the length of the
    // new value.
    int lengthDiff = toS.length() - getChildCount();

    for (int i = 0; i < Math.abs(lengthDiff); i++) {
      if (lengthDiff > 0) {
        NumberView child = new NumberView(getContext());
        addView(child, 0, new LinearLayout.LayoutParams(mDigitWidth, mDigitHeight));
      } else {
        removeViewAt(0);
      }
    }

    // Digits are paired from the left: going from 98 to 102 adds one view, then morphs 9 to 1, 8
    // to 0, and, since 98 has no third digit, 0 to 2.
    for (int i = 0; i < toS.length(); i++) {
      NumberView numberView = (NumberView) getChildAt(i);
      int fromInt;
      if (fromS.length() > i) {
        fromInt = Character.getNumericValue(fromS.charAt(i));
      } else {
        fromInt = 0;
      }
      int toInt = Character.getNumericValue(toS.charAt(i));
      // A digit that does not change and whose view already targets it gets no new animator.
      if (fromInt == toInt && numberView.getToDidit() == toInt) {
        continue;
      }
      numberView.setFromTo(fromInt, toInt);
      if (animators != null) {
        animators.add(ObjectAnimator.ofFloat(numberView, "factor", 0, 1));
      }
    }
  }
}
