package com.telnozo.tiles.utils;

import android.app.Activity;
import android.content.res.Resources;

public class DeviceHelper {

    /**
     * Height of the status bar in pixels, from the platform's status_bar_height; 0 where there is
     * none.
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
