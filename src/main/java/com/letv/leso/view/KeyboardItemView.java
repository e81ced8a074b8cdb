/*
 * One on-screen keyboard key: its first child is the key view, shrunk at inflation and restored by
 * setHighlighted(true). The key with id keyboard_space always yields a single space and ignores
 * setKeyValue; other keys read and write the text of that first child.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.IdRes;
import com.letv.leso.util.ViewScaleUtils;

public class KeyboardItemView extends ScaleFrameLayout
{

    private View keyView;
    private TextView labelView;

    public KeyboardItemView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final String getKeyValue()
    {
        String s;
        if (getId() == IdRes.keyboard_space)
            s = " ";
        else
            s = labelView.getText().toString();
        return s;
    }

    public final void setKeyValue(final String keyValue)
    {
        if (getId() != IdRes.keyboard_space)
            labelView.setText(keyValue);
    }

    public final void setHighlighted(final boolean shouldHighlight)
    {
        if (shouldHighlight)
            ViewScaleUtils.resetView(keyView);
        else
            ViewScaleUtils.shrinkView(keyView);
    }

    protected void onFinishInflate()
    {
        super.onFinishInflate();
        keyView = getChildAt(0);
        ViewScaleUtils.shrinkView(keyView);
        if (getId() != IdRes.keyboard_space)
        {
            final View keyElement = keyView;
            // A non-space key needs a TextView as its first child; otherwise labelView stays null
            // and getKeyValue and setKeyValue fail.
            if (keyElement instanceof TextView)
                labelView = (TextView)keyElement;
        }
    }
}
