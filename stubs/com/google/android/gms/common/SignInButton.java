/*
 * Stand-in for Google Play services' sign-in button, which no registry serves: a plain button that
 * shows a word.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

    public static final int SIZE_ICON_ONLY = 2;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in");
    }

    /**
     * The stand-in shows the same word at every size.
     */
    public void setSize(int size) {
    }
}
