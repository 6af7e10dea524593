/*
 * Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), which is not served on
 * Maven Central.
 *
 * The app only places it in layout_control_menu_alert (LayoutControlMenuAlertBinding) and calls
 * none of its members, so it is a plain View.
 */
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
