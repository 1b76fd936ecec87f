/*
 * A button that adds nothing of its own: each of the three constructors passes its arguments
 * straight to the matching AppCompatButton constructor, so it inflates from XML like a plain
 * button.
 */
package com.android.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class ColorfulButton extends AppCompatButton {

    public ColorfulButton(Context context) {
        super(context);
    }

    public ColorfulButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorfulButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
