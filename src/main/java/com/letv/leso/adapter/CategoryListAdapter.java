/*
 * Supplies rows for a list of search categories. Each row is inflated from category_list_item and
 * scaled once when created, then filled with one SearchCategory's name and id. The category list
 * and the click and focus listeners are held by reference and set from outside. getView delegates
 * to bindView, which binds the row and also returns the CategoryListItem found inside it. The
 * listeners go on the row's title TextView rather than on the row, so callers receive that
 * TextView as the event source.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.model.SearchCategory;
import com.letv.leso.view.CategoryListItem;

import java.util.List;

/**
 * 全部分类列表Adapter
 */
public final class CategoryListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Null until setCategories is called; until then getCount reports zero rows.
	 */
	private List < SearchCategory> categories;
	private View.OnClickListener clickListener;
	private View.OnFocusChangeListener focusListener;
	
	public CategoryListAdapter(final Context context) {
		super();
		this.context = context;
	}

	/**
	 * Returns the CategoryListItem found under category_item rather than the reused or inflated
	 * root view, and getView hands that item back to the list as the row.
	 */
	public final CategoryListItem bindView(final int position,
			final View reusableView, final ViewGroup parent) {
		View view = reusableView;
		// Scaling runs only when a row is first inflated; a recycled view keeps the scaling it got
		// then.
		if (null == view) {
			view = LayoutInflater.from(context)
					.inflate(LayoutRes.category_list_item, parent, false);
			ScaleUtils.getInstance();
			ScaleUtils.scaleView(view);
		}
		CategoryListItem item = (CategoryListItem) view //CategoryListItem
				.findViewById(IdRes.category_item);
		// Name and id come from the same list element, so position must be in range of the list
		// given to setCategories.
		item.setTitle(categories.get(position).getCategoryName());
		item.setCategoryId(categories.get(position).getCategoryId());
		TextView indexTitle = (TextView) view.findViewById(IdRes.category_title);
		// Both listeners are set again on every bind, reused views included, and stay null if
		// their setters were never called.
		indexTitle.setOnFocusChangeListener(focusListener);
		indexTitle.setOnClickListener(clickListener);
		return item;
	}

	public final void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void setFocusListener(OnFocusChangeListener focusListener) {
		this.focusListener = focusListener;
	}
	
	public final void setCategories(List<SearchCategory> categories) {
		this.categories = categories;
	}

	@Override
	public final int getCount() {
		return this.categories == null ? 0 : this.categories.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.categories.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View view,
			final ViewGroup parent) {
		return bindView(position, view, parent);
	}
	
}
