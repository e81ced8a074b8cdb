package com.letv.leso.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.leso.R;
import com.letv.leso.adapter.SuggestionAdapter;
import com.letv.leso.model.Suggestion;
import com.letv.leso.search.SearchBoardPresenter;
import com.letv.leso.view.SuggestionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list between the keyboard and the results: the typed keyword and the server's suggestions
 * for it, or the search history and the recommends, with a clear-history button. A suggestion that
 * keeps the focus for a moment is searched in advance; OK on it searches and goes to the results.
 */
public class SearchSuggestionPanel extends SlideableSearchPanel implements View.OnClickListener,
        View.OnFocusChangeListener {

    final Logger logger = new Logger("SearchSuggestionPanel");
    SuggestionMode mode;
    View clearHistoryView;
    SuggestionAdapter adapter;
    SuggestionListView suggestionList;
    Suggestion selectedSuggestion;
    final List<SuggestionListener> listeners = new ArrayList<SuggestionListener>();

    private final Handler searchHandler = new SuggestionHandler(this);
    private final SuggestionNotifier notifier = new SuggestionNotifier(this);
    private SearchInputPanel inputPanel;

    public SearchSuggestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        clearHistoryView = findViewById(R.id.clear_history);
        clearHistoryView.setOnClickListener(this);
        suggestionList = (SuggestionListView) findViewById(R.id.suggestion_list);
        adapter = new SuggestionAdapter(getContext());
        adapter.setClickListener(this);
        adapter.setFocusListener(this);
        adapter.setUpFocusId(clearHistoryView.getId());
        suggestionList.setAdapter(adapter);
    }

    public final Handler getSearchHandler() {
        return searchHandler;
    }

    @Override
    public void setPresenter(SearchBoardPresenter presenter) {
        super.setPresenter(presenter);
        listeners.add(presenter);
    }

    public final void setInputPanel(SearchInputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }

    @Override
    public void onClick(View view) {
        if (view == clearHistoryView) {
            for (SuggestionListener listener : listeners) {
                listener.onDismiss();
            }
            return;
        }
        Suggestion suggestion = (Suggestion) view.getTag();
        selectedSuggestion = suggestion;
        removeCallbacks(notifier);
        for (SuggestionListener listener : listeners) {
            listener.onSuggestionSelected(suggestion);
        }
        slideController.isSliding();
    }

    /**
     * A focused suggestion is handed to the listeners as filled once it kept the focus for 500 ms.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view.getTag() instanceof Suggestion) {
            selectedSuggestion = (Suggestion) view.getTag();
            notifier.setSuggestion(selectedSuggestion);
            removeCallbacks(notifier);
            postDelayed(notifier, 500);
        }
    }

    @Override
    public boolean isAvailable() {
        return adapter.getCount() != 0;
    }

    @Override
    public void reset() {
        removeCallbacks(notifier);
        selectedSuggestion = null;
        mode = null;
        adapter.setSuggestions(null);
        adapter.notifyDataSetChanged();
        clearHistoryView.setVisibility(View.INVISIBLE);
    }

    @Override
    View getDefaultFocus() {
        return suggestionList.getChildCount() != 0 ? suggestionList.getChildAt(0) : null;
    }

    /**
     * With nothing to show, the board goes back to the keyboard.
     */
    @Override
    public void onOpen() {
        if (adapter.getCount() == 0 && inputPanel != null) {
            slideController.slideTo(inputPanel);
            return;
        }
        super.onOpen();
    }

    @Override
    public void onClose() {
        super.onClose();
        removeCallbacks(notifier);
    }
}
