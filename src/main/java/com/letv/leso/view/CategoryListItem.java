/*
 * One row of CategoryListView: it holds the category id used for lookups, plus a title and a
 * selection indicator found after inflation. setTitle and setSelected use those cached views, so
 * they need onFinishInflate to have run.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.leso.IdRes;

public class CategoryListItem extends ScaleLinearLayout
{
    private int categoryId;
    private TextView titleView;
    private View indicator;

    public CategoryListItem(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final int getCategoryId()
    {
        return categoryId;
    }

    public final void setCategoryId(final int categoryId)
    {
        this.categoryId = categoryId;
    }

    public final void setTitle(final String title)
    {
        titleView.setText(title);
    }

    protected void onFinishInflate()
    {
        super.onFinishInflate();
        indicator = findViewById(IdRes.category_indicator);
        titleView = (TextView)findViewById(IdRes.category_title);
    }

    /**
     * Overrides View.setSelected without calling super, so only the title's selected state and the
     * indicator's visibility follow the flag, while the row keeps its own selected state.
     */
    public void setSelected(final boolean selected)
    {
        titleView.setSelected(selected);
        final View view = indicator;
        byte byte0;
        if (selected)
        {
            byte0 = 0;
        } else
        {
            byte0 = 4;
        }
        view.setVisibility(byte0);
    }
}
