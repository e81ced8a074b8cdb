/*
 * FocusView variant: when focus lands on an AbsListView, it skips FocusView's own focus-change
 * handling and only calls the listener's onScroll with that list, if a listener is set. Focus on
 * any other view goes through FocusView as usual.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.letv.core.view.FocusView;

public class LesoFocusView extends FocusView
{
	private AbsListViewScrollListener listener;

	public LesoFocusView(Context context)
    {
        super(context);
    }

    public LesoFocusView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LesoFocusView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public final void setListener(AbsListViewScrollListener listener)
    {
    	this.listener = listener;
    }

    public void onGlobalFocusChanged(View oldFocus, View newFocus)
    {
    	if (newFocus instanceof AbsListView)
        {
    		if(listener != null)
    			listener.onScroll((AbsListView)newFocus);
        } else
        {
        	super.onGlobalFocusChanged(oldFocus, newFocus);
        }
    }
}
