/*
 * Base activity with no window title; the feature is requested before super.onCreate, since it
 * must precede any content.
 */
package com.telnozo.tiles.ui.base;

import android.os.Bundle;
import android.view.Window;

public abstract class BaseNoTitleActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
