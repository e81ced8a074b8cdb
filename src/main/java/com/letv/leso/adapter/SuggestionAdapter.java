/*
 * Shows search suggestions as rows with a highlighted name and a category. Each row's id is set to
 * its position and used to chain up and down focus between rows, with the first row's up target
 * coming from setUpFocusId. The holder sits under the suggestion_holder tag key, which leaves the
 * default tag free for the Suggestion itself, so the click and focus listeners can read it.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.text.Html;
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
import com.letv.leso.model.Suggestion;

import java.util.List;

public final class SuggestionAdapter extends BaseAdapter {

    private final Context context;
    private List<Suggestion> suggestions;
    private OnFocusChangeListener focusListener;
    private OnClickListener clickListener;
    private int upFocusId;

    public SuggestionAdapter(Context context) {
        this.context = context;
    }

    public void setUpFocusId(int upFocusId) {
        this.upFocusId = upFocusId;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFocusListener(OnFocusChangeListener listener) {
        focusListener = listener;
    }

    public void setSuggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        return (suggestions != null ? suggestions.size() : 0);
    }

    @Override public Object getItem(int position) {
        // Returns null when no list is set; otherwise an index outside the list throws as List.get
        // does.
        return (suggestions != null ? suggestions.get(position) : null);
    }

    @Override public long getItemId(int position) {
        // Ids equal positions, and getView uses them as view ids for focus chaining.
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.suggestion_item, null);
            ScaleUtils.getInstance().scaleView(convertView);
            holder = new SuggestionHolder(this);
            holder.titleView = (TextView) convertView.findViewById(IdRes.suggestion_name);
            holder.categoryView = (TextView) convertView.findViewById(IdRes.suggestion_category);
            convertView.setTag(IdRes.suggestion_holder, holder);
        } else {
            holder = (SuggestionHolder) convertView.getTag(IdRes.suggestion_holder);
        }
        Suggestion suggestion = suggestions.get(position);
        if (suggestions != null) {
            if (position >= 0 && position < suggestions.size()
                    && suggestion != null) {
                // The ">" characters are doubled before "<" is expanded because the inserted font
                // tag itself ends in ">". For example "<ab>c" becomes "<ab>>c", then "<font
                // color='#5ac2ff'>ab>>c", then "<font color='#5ac2ff'>ab</font>c".
                String name = suggestion.getName();
                // highlight the parts of the name enclosed in angle brackets
                name = name.
                    replace(">", ">>").
                    replace("<", "<font color='#5ac2ff'>").
                    replace(">>", "</font>");
                holder.titleView.setText(Html.fromHtml(name));
                holder.categoryView.setText(suggestion.getCategory());
            }
        }
        // Replaces any id the layout gave the row's root.
        convertView.setId((int) getItemId(position));
        if (position != getCount() - 1) {
            convertView.setNextFocusDownId((int) getItemId(position + 1));
        } else if (getCount() != 1) {
            convertView.setNextFocusDownId(0);
        }
        if (position != 0) {
            convertView.setNextFocusUpId((int) getItemId(position - 1));
        } else {
            convertView.setNextFocusUpId(upFocusId);
        }
        convertView.setOnFocusChangeListener(focusListener);
        convertView.setOnClickListener(clickListener);
        // The Suggestion is the default tag, so listeners can get it with getTag().
        convertView.setTag(suggestion);
        return convertView;
    }
}
