/*
 * Stand-in for the square widgets of the outside package com.jalvotro.lily.ui.widget, which this project uses in
 * item_photo_picker but does not hold: a FrameLayout whose height follows its width.
 */
package com.jalvotro.lily.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
