/*
 * Hosts three search panels (input, suggestion and result) laid side by side in a horizontal
 * scroll view, and shows one at a time by scrolling to that panel's pixel offset and making it
 * currentPanel. The panels call back through the controller methods, such as isOpen, isSliding and
 * slideTo, and the scroll view reports page changes through onItemScrolled and onItemSelected.
 * Every move goes through activatePanel or switchPanel. Key and touch input is swallowed while
 * isSwitching is set, while the voice panel is visible, or while the stroke-tips overlay is shown.
 * Panel offsets are measured on the first window focus.
 */
package com.letv.leso.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.StringUtils;
import com.letv.leso.DrawableRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.trace.key.PageKey;
import com.letv.leso.panel.PanelCallback;
import com.letv.leso.panel.SearchInputPanel;
import com.letv.leso.panel.SearchResultPanel;
import com.letv.leso.panel.SearchSuggestionPanel;
import com.letv.leso.panel.SlideableSearchPanel;
import com.letv.leso.panel.SlidePanelController;
import com.letv.leso.panel.VoiceInputListener;
import com.letv.leso.panel.VoiceInputPanel;
import com.letv.leso.search.SearchBoardPresenter;
import com.letv.leso.search.SearchState;
import com.letv.leso.search.VoiceRecognizer;
import com.letv.leso.view.LesoHorizontalScrollView;
import com.letv.leso.view.PageChangeListener;

/**
 * 搜索界面 负责切换不同的子view:
 * input panel, suggestion panel, search result panel
 */
public class SearchBoardActivity extends LesoBaseActivity implements
		SlidePanelController, VoiceInputListener, PageChangeListener {
	private LesoHorizontalScrollView scrollView;
	private SearchInputPanel inputPanel;
	private SearchSuggestionPanel suggestionPanel;
	private SearchResultPanel resultPanel;
	/**
	 * Receives every key event that passes the filters in dispatchKeyEvent, and every generic
	 * motion event; it is cast to View there, so each assigned panel must be a View.
	 */
	PanelCallback currentPanel;
	private VoiceInputPanel voicePanel;

	private View strokeTipsView;
	/**
	 * Set by switchPanel and never set back to false in this class. While true, key and touch
	 * input is dropped, isOpen and isSliding do nothing, and isExpanded returns true.
	 */
	boolean isSwitching = false;

	private final int initialOffset = 0;
	/**
	 * Scroll X of the suggestion panel, equal to the input panel's width, while resultOffset adds
	 * the suggestion width: widths of 600 and 800 give offsets 600 and 1400.
	 */
	private int suggestionOffset = 0;
	private int resultOffset = 0;

	private final Handler handler = new Handler();
	private final Runnable resetSwitchingTask = new SearchBoardFocusRunnable(this);
	/**
	 * Makes postKeywordCheck run only on the first focus gain.
	 */
	private boolean pendingImmediateSearch = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CriticalPathLogger.log(PageKey.LesoSearchBoard, "SearchBoardActivity onCreate");
		setContentView(LayoutRes.activity_search_board);
		scrollView = (LesoHorizontalScrollView) findViewById(IdRes.scroll_view);
		scrollView.setBackgroundResource(DrawableRes.screenscreenshot_1);
		scrollView.setOnPageChangeListener(this);

		inputPanel = (SearchInputPanel) findViewById(IdRes.input_panel);
		inputPanel.setController(this);
        inputPanel.setPresenter(SearchBoardPresenter.getInstance());
		suggestionPanel = (SearchSuggestionPanel) findViewById(IdRes.suggestion_panel);
		suggestionPanel.setController(this);
		suggestionPanel.setPresenter(SearchBoardPresenter.getInstance());
        suggestionPanel.setInputPanel(inputPanel);

		resultPanel = (SearchResultPanel) findViewById(IdRes.result_panel);
		resultPanel.setController(this);
		resultPanel.setPresenter(SearchBoardPresenter.getInstance());

		currentPanel = inputPanel;
		// These handlers are registered with the shared presenter and must be removed again in
		// onDestroy.
		SearchBoardPresenter.addHandler(suggestionPanel.getSearchHandler());
		SearchBoardPresenter.addHandler(resultPanel.getSearchHandler());

		if (SearchState.isVoiceEnabled()) {
			View root = getLayoutInflater().inflate(
					LayoutRes.layout_recognize_voice, null);
			// The voice layout is inflated without a parent, so it is scaled here and then added
			// on top of the content view.
			ScaleUtils.getInstance().scaleView(root);
			voicePanel = (VoiceInputPanel) root
					.findViewById(IdRes.voice_input_frame);
			voicePanel.setPanelListener(this);
			((ViewGroup) findViewById(android.R.id.content)).addView(voicePanel);
			voicePanel.setTextListener(SearchBoardPresenter.getInstance());
		}
		if (SearchState.isVoiceEnabled()) {
			voiceReceiverEnabled = false;
		}
	}

	@Override
	protected void onDestroy() {
		SearchBoardPresenter.removeHandler(suggestionPanel.getSearchHandler());
		SearchBoardPresenter.removeHandler(resultPanel.getSearchHandler());
		// The presenter is a shared instance, so it is reset here to keep this session's search
		// state out of the next one.
		SearchBoardPresenter.getInstance().resetSearchState();
		CriticalPathLogger.log(PageKey.LesoSearchBoard, "SearchBoardActivity onDestroy");
		super.onDestroy();
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return ((View) currentPanel).onGenericMotionEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		// While the tips overlay is showing, generic motion events are consumed and never reach
		// the panels.
		if (strokeTipsView != null) {
			return true;
		}
		return super.dispatchGenericMotionEvent(event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (strokeTipsView != null) {
			// With the tips shown, only a key press of center, enter or back dismisses them; every
			// event, the releases included, is consumed.
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
					|| event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event
					.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
				dismissStrokeTips();
			}
			return true;
		}
		if (isSwitching || (voicePanel != null && voicePanel.getVisibility() == View.VISIBLE)) {
			return true;
		}
		// Back and escape act on key release, not press, and go to onBackPressed instead of the
		// panel.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)
				&& event.getAction() == KeyEvent.ACTION_UP) {
			onBackPressed();
			return true;
		}
		// Remaining keys go to the current panel alone, bypassing the default activity dispatch.
		return ((View) currentPanel).dispatchKeyEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CriticalPathLogger.log(PageKey.LesoSearchBoard, "SearchBoardActivity onPause");
		if (SearchState.isVoiceEnabled()) {
			VoiceRecognizer.unregisterVoiceReceiver();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		CriticalPathLogger.log(PageKey.LesoSearchBoard, "SearchBoardActivity onResume");
		if (SearchState.isVoiceEnabled()) {
			VoiceRecognizer.registerVoiceReceiver();
			VoiceRecognizer.setListener(voicePanel);
		}
		if (currentPanel != null) {
			currentPanel.onUpdate();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		String immediatelySearchKeyword = null;
		if (hasFocus) {
			immediatelySearchKeyword = getIntent().getStringExtra("immediately_search_keyword");
			// Overwritten with an empty string so the keyword is read once; later focus gains see
			// it as empty, which lets the stroke tips show after an immediate search.
			getIntent().putExtra("immediately_search_keyword", "");
		}
		if (hasFocus && pendingImmediateSearch) {
			CriticalPathLogger.log(PageKey.LesoSearchBoard, "immediatelySearchKeyword = "
					+ immediatelySearchKeyword);
			SearchBoardPresenter.getInstance().postKeywordCheck(immediatelySearchKeyword);
			pendingImmediateSearch = false;
		}
		// Measured only while still zero, so if the panels were not yet laid out, the next focus
		// change retries.
		if (suggestionOffset == 0) {
			suggestionOffset = inputPanel.getWidth();
		}
		if (resultOffset == 0) {
			resultOffset = suggestionOffset + suggestionPanel.getWidth();
		}
		// The tips show only for stroke input outside the HK mode, only until dismissed once, and
		// only when no immediate keyword came in.
		if (strokeTipsView == null && SearchState.isStrokeEnabled() && !SearchState.isHk()
				&& !SharedPreferencesManager.getBoolean("ignore_stroke_input_tips")
				&& StringUtils.isEmpty(immediatelySearchKeyword)) {
			strokeTipsView = getLayoutInflater().inflate(LayoutRes.popup_stroke_tips, null);
			ScaleUtils.getInstance().scaleView(strokeTipsView);
			((ViewGroup) findViewById(android.R.id.content)).addView(strokeTipsView);
			((ViewGroup) findViewById(android.R.id.content)).bringChildToFront(strokeTipsView);
		}
	}

	/**
	 * keyCode 16 looks for a panel toward the input side and 1 toward the result side, with
	 * fallbacks for unavailable panels; any other code gives null, so nothing moves. At scrollX
	 * equal to suggestionOffset, the first two branches win: with offset 600, scrollX 600 and code
	 * 1, the result panel is chosen if it is available.
	 */
	private void choosePanelByKey(int keyCode) {
		int scrollX = scrollView.getScrollX();
		SlideableSearchPanel targetPanel = null;
		if (scrollX >= suggestionOffset && keyCode == 16) {
			if (suggestionPanel.isAvailable()) {
				targetPanel = suggestionPanel;
			} else if (inputPanel.isAvailable()) {
				targetPanel = inputPanel;
			}
		} else if (scrollX >= suggestionOffset && keyCode == 1) {
			if (resultPanel.isAvailable()) {
				targetPanel = resultPanel;
			} else if (suggestionPanel.isAvailable()) {
				targetPanel = suggestionPanel;
			} else if (inputPanel.isAvailable()) {
				targetPanel = inputPanel;
			}
		} else if (scrollX <= suggestionOffset && keyCode == 16) {
			if (inputPanel.isAvailable()) {
				targetPanel = inputPanel;
			}
		} else if (scrollX <= suggestionOffset && keyCode == 1) {
			if (suggestionPanel.isAvailable()) {
				targetPanel = suggestionPanel;
			} else if (inputPanel.isAvailable()) {
				targetPanel = inputPanel;
			}
		}
		activatePanel(targetPanel);
	}

	private void switchPanel(PanelCallback targetPanel) {
		isSwitching = true;
		// The old panel must be closed before currentPanel is reassigned.
		currentPanel.onClose();
		currentPanel = targetPanel;
		if (targetPanel == inputPanel) {
			scrollToInput();
		} else if (targetPanel == suggestionPanel) {
			scrollToSuggestion();
		} else {
			scrollToResult();
		}
		handler.postDelayed(resetSwitchingTask, 500L);
	}

	/**
	 * A null target is ignored. Re-targeting the current panel scrolls back to its offset, and for
	 * the result panel this also reports a search submission again.
	 */
	private void activatePanel(PanelCallback targetPanel) {
		if (targetPanel != null) {
			if (currentPanel == targetPanel) {
				if (currentPanel == inputPanel) {
					scrollToInput();
				} else if (currentPanel == suggestionPanel) {
					scrollToSuggestion();
				} else if (currentPanel == resultPanel) {
					scrollToResult();
				}
			} else {
				switchPanel(targetPanel);
			}
		}
	}

	private void dismissStrokeTips() {
		((ViewGroup) findViewById(android.R.id.content))
				.removeView(strokeTipsView);
		strokeTipsView = null;
		// Persisted so the tips never show again.
		SharedPreferencesManager.putBoolean("ignore_stroke_input_tips", true);
	}

	private void scrollToInput() {
		scrollView.scrollToOffset(initialOffset);
	}

	private void scrollToSuggestion() {
		scrollView.scrollToOffset(suggestionOffset);
	}

	private void scrollToResult() {
		scrollView.scrollToOffset(resultOffset);
		// Every scroll to the result panel also tells the presenter that a search was submitted.
		SearchBoardPresenter.getInstance().onSearchSubmitted();
	}

	private void snapToNearestPanel() {
		int scrollX = scrollView.getScrollX();
		// initialOffset is 0, so this is just the distance to the left edge.
		int distToInput = Math.abs(scrollX + initialOffset);
		int distToSuggestion = Math.abs(scrollX - suggestionOffset);
		int distToResult = Math.abs(scrollX - resultOffset);
		int minDist = Math.min(Math.min(distToInput, distToSuggestion),
				distToResult);
		SlideableSearchPanel targetPanel = null;
		// fall back to the suggestion panel, then the input panel, when the nearest one is not available
		if (minDist == distToResult && resultPanel.isAvailable()) {
			targetPanel = resultPanel;
		} else if ((minDist == distToSuggestion || minDist == distToResult) && suggestionPanel.isAvailable()) {
			targetPanel = suggestionPanel;
		} else if (inputPanel.isAvailable()) {
			targetPanel = inputPanel;
		}
		activatePanel(targetPanel);
	}

	@Override
	public final void onItemScrolled(int keyCode) {
		// Code 0 means free scrolling ended, so the view snaps to the nearest panel instead of
		// moving by key.
		if (keyCode == 0) {
			snapToNearestPanel();
		} else {
			choosePanelByKey(keyCode);
		}
	}

	@Override
	public final void onItemSelected(int keyCode) {
		if (keyCode == 0) {
			snapToNearestPanel();
		} else {
			choosePanelByKey(keyCode);
		}
	}

	@Override
	public final boolean isOpen() {
		boolean handled = false;
		if (!isSwitching) {
			if (currentPanel == resultPanel) {
				if (suggestionPanel.isAvailable()) {
					switchPanel(suggestionPanel);
				} else {
					switchPanel(inputPanel);
				}
			} else if (currentPanel == suggestionPanel && inputPanel.isAvailable()) {
				switchPanel(inputPanel);
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public final void slideTo(PanelCallback targetPanel) {
		if (targetPanel != currentPanel) {
			switchPanel(targetPanel);
		}
	}

	@Override
	public final boolean isSliding() {
		boolean result = false;
		if (!isSwitching) {
			if (currentPanel == inputPanel) {
				if (suggestionPanel.isAvailable()) {
					switchPanel(suggestionPanel);
					result = true;
				} else if (resultPanel.isAvailable()) {
					switchPanel(resultPanel);
					result = true;
				}
			} else if (currentPanel == suggestionPanel) {
				if (resultPanel.isAvailable()) {
					switchPanel(resultPanel);
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public final boolean canSlideTo(PanelCallback targetPanel) {
		// True only for the panel currently shown.
		return targetPanel == currentPanel;
	}

	@Override
	public final void collapse() {
		// pauseFocus is skipped mid-switch, while expand always calls resumeFocus.
		if (!isSwitching) {
			pauseFocus();
		}
	}

	@Override
	public final void expand() {
		resumeFocus();
	}

	@Override
	public final boolean isExpanded() {
		return isSwitching;
	}

	@Override
	public final void onVoiceEnd() {
		// Voice activity removes the stroke tips without waiting for the user.
		if (strokeTipsView != null) {
			dismissStrokeTips();
		}
		if (!isSwitching) {
			pauseFocus();
		}
	}

	@Override
	public final void onVoiceStart() {
		if (strokeTipsView != null) {
			dismissStrokeTips();
		}
		resumeFocus();
	}

	@Override
	public void onBackPressed() {
		// Back first dismisses the tips, then returns to the input panel, and only from the input
		// panel finishes and resets all three panels.
		if (strokeTipsView != null) {
			dismissStrokeTips();
		} else if (currentPanel != inputPanel) {
			switchPanel(inputPanel);
		} else {
			super.onBackPressed();
			inputPanel.reset();
			suggestionPanel.reset();
			resultPanel.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean result = false;
		// A touch-down only dismisses the tips when it falls inside the got-it button. The
		// button's hit rect is moved to its screen position, so a rect at (10, 20) on a view
		// located at (310, 420) becomes (310, 420). With the tips shown, no touch reaches the
		// activity's views.
		if (strokeTipsView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
			Rect rect = new Rect();
			strokeTipsView.findViewById(IdRes.btn_got_it).getHitRect(rect);
			int[] coords = new int[2];
			strokeTipsView.findViewById(IdRes.btn_got_it).getLocationOnScreen(coords);
			rect.offset(coords[0] - rect.left, coords[1] - rect.top);
			if (rect.contains((int) event.getX(), (int) event.getY())) {
				dismissStrokeTips();
			}
		} else if (isSwitching || (voicePanel != null && voicePanel.getVisibility() == View.VISIBLE)) {
			result = true;
		} else {
			result = super.dispatchTouchEvent(event);
		}
		return result;
	}
}
