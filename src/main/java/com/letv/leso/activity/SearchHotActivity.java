/*
 * Runs the hot-search home screen for a remote-controlled TV: a search box that opens the search
 * board, up to six card tabs, a self-define entry that opens card customisation, and a grid of the
 * selected card's items. Cards are fetched through requestCards, whose response goes to
 * SearchHotCardCallback along with the requested content, and the stored MainCardBean is then read
 * by showChannelCards, updateNewCardPrompt and onSeek. The selected tab is kept in two places: as
 * a keyed Boolean tag on each tab view, read by getSelectedRecommend and onFocusChange, and as
 * selectedIndex, read by onSeek. Key, focus, wheel and touch handlers expand or collapse the
 * result area by changing its top margin and animating the scroll view, then post a delayed focus
 * runnable through handler. An optional voice panel swallows all keys while visible and turns
 * recognised text into a search-board search.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.AppContext;
import com.letv.core.util.StringUtils;
import com.letv.core.view.FocusStyle;
import com.letv.leso.LesoApplication;
import com.letv.leso.R;
import com.letv.leso.config.AppConfig;
import com.letv.leso.http.bean.MainCardBean;
import com.letv.leso.http.bean.MainCardDetailBean;
import com.letv.leso.http.bean.MainCardListBean;
import com.letv.leso.http.parameter.MainCardsParameter;
import com.letv.leso.http.request.MainCardRequest;
import com.letv.leso.listener.ProgressListener;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.model.SearchLive;
import com.letv.leso.panel.SearchTextListener;
import com.letv.leso.panel.VoiceInputListener;
import com.letv.leso.panel.VoiceInputPanel;
import com.letv.leso.search.DetailsPageJumper;
import com.letv.leso.search.SearchSource;
import com.letv.leso.search.SearchState;
import com.letv.leso.search.VoiceRecognizer;
import com.letv.leso.util.DefineChannelUtils;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;
import com.letv.leso.util.SearchHintUtils;
import com.letv.leso.view.CustomToast;
import com.letv.leso.view.SlideScrollView;
import com.letv.leso.widget.SelfGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHotActivity extends LesoBaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
        View.OnGenericMotionListener, View.OnKeyListener, View.OnTouchListener,
        ProgressListener, VoiceInputListener, SearchTextListener {

    private final Logger log = new Logger("SearchHotActivity");

    private final int startIndex = 1;
    /**
     * Upper bound on tabs shown, matching the six views in recommendViews; showCardTabs,
     * saveShownCardIds and onSeek all cap at it.
     */
    private final int maxCardCount = 6;

    /**
     * Page size sent with each card request through MainCardsParameter.
     */
    private final String pageSize = "12";
    /**
     * Joins card ids in saveShownCardIds and splits them again in updateNewCardPrompt;
     * String.split reads it as a regex, where a lone hyphen matches itself.
     */
    private final String separator = "-";

    /**
     * Lifetime of cached card requests: 1000 * 60 * 10 = 600000 ms, ten minutes; uncached requests
     * pass -1 instead.
     */
    private final long cacheTime = 1000 * 60 * 10;

    /**
     * Scroll target for the expanded state, computed on the first showResultLayout as the search
     * box's Y plus its height; 0 means not yet computed, and the value is then kept for later
     * calls.
     */
    private int scrollOffset = 0;

    /**
     * Unscaled top margins of resultLayout for the collapsed and expanded states, read from dimens
     * in onCreate and passed through ScaleUtils.scaleHeight each time they are applied.
     */
    private int collapsedMargin;
    private int expandedMargin;

    /**
     * Delay in ms before a posted focus runnable runs after a scroll animation starts.
     */
    private final int delayMillis = 500;
    /**
     * Window in ms within which a second back press exits instead of showing the toast again.
     */
    private final int toastInterval = 3000;

    private String loadingText;
    private String exitPromptText;
    String defaultKeyword = "";

    private int selectedColor;
    private int normalColor;

    /**
     * Time of the last exit toast; because it starts at 0, the first back press always shows the
     * toast.
     */
    private long lastToastTime;
    /**
     * Index in recommendViews of the highlighted tab, set by selectRecommendView and
     * updateRecommendColors and used by onSeek to step left or right.
     */
    private int selectedIndex;

    /**
     * True from the first ACTION_MOVE of a touch on the scroll view until its ACTION_UP.
     */
    private boolean isScrolling;

    String cardType = "";

    /**
     * SearchHotHandler bound to this activity; it also posts and cancels the two focus runnables.
     */
    Handler handler;
    /**
     * Loaded card response; showChannelCards, updateNewCardPrompt and onSeek check it for null
     * before reading it.
     */
    MainCardBean mainCard;
    /**
     * Items of the card bound to the grid; onProgress indexes into it with the grid position.
     */
    ArrayList<MainCardDetailBean> detailList;
    /**
     * The six tab views in layout order, filled in onCreate.
     */
    ArrayList<TextView> recommendViews;
    MainCardListBean currentCard;

    View errorLayout;

    Button retryButton;

    RelativeLayout tabContainer;
    private RelativeLayout resultLayout;

    SelfGridView gridView;

    EditText searchEdit;
    SlideScrollView scrollView;

    TextView promptView;

    private TextView recommendView1;
    private TextView recommendView2;
    private TextView recommendView3;
    private TextView recommendView4;
    private TextView recommendView5;
    private TextView recommendView6;

    /**
     * Opens DefineCardActivity on click or enter; when its keyed selection tag is true, no tab is
     * tagged.
     */
    private View selfDefineLayout; // 自定义
    private View voiceIcon;

    private VoiceInputPanel voicePanel;

    /**
     * Y of the first move in a touch gesture; 0 also means not recorded, so a gesture that really
     * starts at Y 0 is recorded again on the next move.
     */
    private float touchStartY = 0;

    /**
     * Posted after scrolling to the top and after expanding; each one is removed before it is
     * posted again, so at most one of each is pending.
     */
    private final Runnable scrollToTopRunnable = new SearchHotFocusRunnable(this);
    private final Runnable scrollToResultRunnable = new SearchHotKeywordFocusRunnable(this);

    // keeps only cards that have a name and at least one item
    static ArrayList<MainCardListBean> filterValidCards(ArrayList<MainCardListBean> list) {
        ArrayList<MainCardListBean> validCards = new ArrayList<MainCardListBean>();
        // Null or empty input yields a new empty list, not null, so callers can read size()
        // directly.
        if (list == null || list.size() == 0) {
            return validCards;
        }
        for (MainCardListBean bean : list) {
            // A card is kept only with a non-empty name and a non-null, non-empty data list; names
            // "A" (2 items), "" (3 items) and "C" (0 items) leave just "A".
            if (!StringUtils.isEmpty(bean.getCard_name()) && bean.getData_list() != null
                    && bean.getData_list().size() != 0) {
                validCards.add(bean);
            }
        }
        return validCards;
    }

    void selectRecommendView(View view) {
        if (null == view) {
            return;
        }
        int childCount = recommendViews.size();
        // combine with the "Define" check status
        if (view == selfDefineLayout) {
            // Choosing the self-define entry clears every tab's tag but leaves text colours and
            // selectedIndex as they were.
            for (TextView child : recommendViews) {
                child.setTag(R.id.recommend_state_selected, false);
            }
            selfDefineLayout.setTag(R.id.recommend_state_selected, true);
            return;
        }
        // The chosen tab gets the tag, the selected colour and selectedIndex, and every other tab
        // is reset, so at most one tab is tagged; views in neither group are ignored.
        if (recommendViews.contains(view)) {
            selfDefineLayout.setTag(R.id.recommend_state_selected, false);
            TextView child;
            for (int i = 0; i < childCount; i++) {
                child = recommendViews.get(i);
                if (view == child) {
                    selectedIndex = i;
                    child.setTag(R.id.recommend_state_selected, true);
                    child.setTextColor(selectedColor);
                } else {
                    child.setTag(R.id.recommend_state_selected, false);
                    child.setTextColor(normalColor);
                }
            }
        }
    }

    private void updateRecommendColors(TextView view) {
        // Same colour and selectedIndex update as selectRecommendView, but no selection tag is
        // changed, so getSelectedRecommend still returns the view tagged earlier.
        if (view != null) {
            int childCount = recommendViews.size();
            TextView child;
            for (int i = 0; i < childCount; i++) {
                child = recommendViews.get(i);
                if (view == child) {
                    selectedIndex = i;
                    child.setTextColor(selectedColor);
                } else {
                    child.setTextColor(normalColor);
                }
            }
        }
    }

    // shows the names of the first cards on the recommend tabs
    void showCardTabs(ArrayList<MainCardListBean> list) {
        // All six tabs are hidden and cleared first, so tabs from an earlier, longer list do not
        // stay visible.
        for (TextView view : recommendViews) {
            view.setVisibility(View.GONE);
            view.setText(null);
        }
        int size = list.size();
        // Shows min(size, 6) tabs: 4 cards show tabs 0-3 and leave 4-5 gone, while 9 cards show
        // all six.
        int count = size >= maxCardCount ? maxCardCount : size;
        for (int i = 0; i < count; i++) {
            recommendViews.get(i).setText(list.get(i).getCard_name());
            recommendViews.get(i).setVisibility(View.VISIBLE);
        }
    }

    final void requestCards(String content, boolean isCache) {
        // Cached requests may be served for up to cacheTime, and -1 is passed when isCache is
        // false; the response goes to SearchHotCardCallback together with content.
        long expires = isCache ? cacheTime : -1;
        new MainCardRequest(this, new SearchHotCardCallback(this, content)).execute(new MainCardsParameter(cardType, content, pageSize).combineParams(), isCache, expires);
    }

    private void showResultLayout(boolean isTouched) {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            // error occurred
            return;
        }
        // Focus and wheel triggers pass true, so results expand only from the very top; touch
        // swipes pass false and skip this check.
        if (isTouched) {
            if (scrollView.getScrollY() != 0) {
                // has been scrolled
                return;
            }
        }
        if (scrollOffset == 0) {
            scrollOffset = (int) searchEdit.getY() + searchEdit.getHeight();
        }
        // The margin and second row change first, then the scroll animates to scrollOffset and the
        // result focus runnable is queued 500 ms later, replacing any one still pending.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resultLayout.getLayoutParams();
        params.topMargin = ScaleUtils.getInstance().scaleHeight(expandedMargin);
        resultLayout.setLayoutParams(params);
        gridView.setSecondRowVisible(true);
        resumeFocus();
        scrollView.animateScrollTo(scrollOffset);
        handler.removeCallbacks(scrollToResultRunnable);
        handler.postDelayed(scrollToResultRunnable, delayMillis);
    }

    private void showChannelCards(String channel) {
        if (TextUtils.isEmpty(channel)) {
            log.info("current channel is empty");
            return;
        }
        if (mainCard == null) {
            return;
        }
        ArrayList<MainCardListBean> list = filterValidCards(mainCard.getCard_data_list());
        if (list == null || list.size() <= 0) {
            return;
        }
        MainCardListBean bean;
        int size = list.size();
        // Binds the card whose name equals the tab text, using its index in the filtered list as
        // the grid page; the loop does not stop at a match, so with two cards of the same name the
        // later one ends up bound.
        for (int i = 0; i < size; i++) {
            bean = list.get(i);
            if (channel.equals(bean.getCard_name())) {
                currentCard = bean;
                detailList = bean.getData_list();
                gridView.setCurrentPage(i);
                gridView.bindItems(detailList, bean.getCard_name(), false);
            }
        }
    }

    // stores the ids of the shown cards, joined by the separator
    void saveShownCardIds(ArrayList<MainCardListBean> list) {
        // Ids of at most the first six cards are joined, each followed by the separator, with
        // empty ids skipped: ids "a", "" and "c" give "a-c-".
        int size = list.size();
        if (size >= maxCardCount) {
            size = maxCardCount;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            String cardId = list.get(i).getCard_id();
            if (!TextUtils.isEmpty(cardId)) {
                builder.append(new StringBuilder(String.valueOf(cardId)).append(separator).toString());
            }
        }
        // The joined string is stored as the current channel, which the retry key later sends as
        // request content.
        DefineChannelUtils.setCurrentChannel(builder.toString());
    }

    private void hideResultLayout(boolean isTouched) {
        // When isTouched is true nothing happens at the top; touch swipes pass false and always
        // collapse.
        if (isTouched) {
            if (scrollView.getScrollY() == 0) {
                // already on top
                return;
            }
        }
        // Mirrors showResultLayout: collapsed margin, second row hidden, then scrollToTop queues
        // the top focus runnable.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resultLayout.getLayoutParams();
        params.topMargin = ScaleUtils.getInstance().scaleHeight(collapsedMargin);
        resultLayout.setLayoutParams(params);
        gridView.setSecondRowVisible(false);
        scrollToTop();
    }

    // shows how many cards are not among the saved ones
    void updateNewCardPrompt(String cardIds) {
        // With a saved channel list, counts the ids in cardIds that it lacks: "a-b-c-" splits to
        // a, b and c (split drops the trailing empty piece), and saved [a, b] gives 1, which is
        // shown in the prompt, while 0 hides it. An empty cardIds returns early and leaves the
        // prompt as it was.
        List<String> savedIds = DefineChannelUtils.getChannelList();
        if (savedIds != null) {
            if (StringUtils.isEmpty(cardIds)) {
                return;
            }
            int newCount = 0;
            for (String id : Arrays.asList(cardIds.split(separator))) {
                if (!savedIds.contains(id)) {
                    newCount++;
                }
            }
            if (newCount > 0) {
                showPrompt();
                promptView.setText(String.valueOf(newCount));
                return;
            }
        } else {
            // Without a saved list the count is card_total_count minus card_count from mainCard,
            // e.g. "20" minus "6" gives 14, and the prompt is shown whatever the result, 0
            // included.
            if (mainCard == null) {
                return;
            }
            try {
                int newCount = Integer.valueOf(mainCard.getCard_total_count()).intValue()
                        - Integer.valueOf(mainCard.getCard_count()).intValue();
                showPrompt();
                promptView.setText(String.valueOf(newCount));
                return;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Reached when no new ids are found or the counts fail to parse.
        hidePrompt();
    }

    void hideErrorLayout() {
        // Acts only while the error layout is shown, restoring the tabs and grid with the grid
        // collapsed to one row.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            tabContainer.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            gridView.setSecondRowVisible(false);
        }
    }

    private void isOpen() {
        // Request code 0; onActivityResult does not check the code and reloads whenever a last
        // channel is set.
        Intent intent = new Intent(this, DefineCardActivity.class);
        startActivityForResult(intent, 0);
    }

    private void openSearchBoard() {
        startActivity(new Intent(this, SearchBoardActivity.class));
    }

    void showErrorLayout() {
        // Acts only when the error layout is not yet shown; scrolls to the top first if scrolled,
        // then hides the tabs and grid.
        if (errorLayout.getVisibility() != View.VISIBLE) {
            errorLayout.setVisibility(View.VISIBLE);
            if (scrollView.getScrollY() != 0) {
                scrollToTop();
            }
            tabContainer.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
    }

    final View getSelectedRecommend() {
        // Order of choice: the self-define entry if tagged, else the first tagged tab, else tab 0.
        // A null tag counts as unselected, and the null check comes first so the Boolean cast
        // never unboxes null.
        View selectedView = null;
        if (selfDefineLayout.getTag(R.id.recommend_state_selected) != null
                && (Boolean) selfDefineLayout.getTag(R.id.recommend_state_selected)) {
            selectedView = selfDefineLayout;
        } else {
            for (TextView view : recommendViews) {
                if (view.getTag(R.id.recommend_state_selected) != null
                        && (Boolean) view.getTag(R.id.recommend_state_selected)) {
                    selectedView = view;
                    break;
                }
            }
            if (selectedView == null) {
                selectedView = recommendViews.get(0);
            }
        }
        return selectedView;
    }

    final void hidePrompt() {
        if (promptView.getVisibility() == View.VISIBLE) {
            promptView.setVisibility(View.GONE);
        }
    }

    final void showPrompt() {
        if (promptView.getVisibility() != View.VISIBLE) {
            promptView.setVisibility(View.VISIBLE);
        }
    }

    private void showExitPrompt() {
        // The first back press, or one coming more than 3000 ms after the last toast, shows the
        // toast; a press within 3000 ms exits. Presses at 0 and 2000 ms exit, while presses at 0
        // and 4000 ms show the toast twice.
        if (System.currentTimeMillis() - lastToastTime > toastInterval) {
            CustomToast.makeTextWithDuration(this, exitPromptText, Toast.LENGTH_SHORT).show();
            lastToastTime = System.currentTimeMillis();
        } else {
            LesoApplication.exitApp();
        }
    }

    final void scrollToTop() {
        // Focus is resumed before the animation, and the top focus runnable is queued again to run
        // 500 ms later.
        resumeFocus();
        scrollView.animateScrollTo(0);
        handler.removeCallbacks(scrollToTopRunnable);
        handler.postDelayed(scrollToTopRunnable, delayMillis);
    }

    @Override
    public final void onProgress(int progress) {
        // progress is the chosen position in detailList.
        if (detailList == null || detailList.size() == 0) {
            return;
        }
        MainCardDetailBean bean = detailList.get(progress);
        if (bean == null) {
            return;
        }
        // One reserved id opens a sport live page of type 4, named from resources, instead of a
        // detail page.
        if ("-2014".equals(bean.getId())) {
            // jump to search wordcup
            SearchLive live = new SearchLive();
            live.setType(4);
            live.setGameName(AppContext.getContext().getResources().getString(R.string.search_wordcup_2014));
            DetailsPageJumper.jumpToSportLive(live);
        } else {
            // Other items open their detail page from id and src, both turned into strings with
            // String.valueOf.
            DetailsPageJumper.jumpToDetail(String.valueOf(bean.getId()), String.valueOf(bean.getSrc()));
        }
    }

    @Override
    public final void onTextResult(String text) {
        // Non-empty recognised text opens the search board with the text in the extra
        // immediately_search_keyword; empty text is dropped.
        if (!StringUtils.isEmpty(text)) {
            Intent intent = new Intent(this, SearchBoardActivity.class);
            intent.putExtra("immediately_search_keyword", text);
            startActivity(intent);
        }
    }

    @Override
    public final void onSeek(int direction) {
        // Direction codes: 1 focuses the selected tab, 2 and 3 step one tab right or left, and 4
        // acts like a back press.
        if (direction == 1) {
            View selectedView = getSelectedRecommend();
            selectedView.requestFocus();
        } else if (direction == 2) {

            // The limit on the right is the number of card tabs shown.
            if (mainCard != null && mainCard.getCard_data_list() != null) {
                // With 4 valid cards and selectedIndex 3, 3 < 4 - 1 fails and nothing moves; with
                // 9 cards the limit is still 6.
                int length = Math.min(filterValidCards(mainCard.getCard_data_list()).size(), maxCardCount);// 数组长度
                if (selectedIndex < length - 1) { // 如果没到最右边
                    // Blocking descendant focus keeps the tab views from taking focus while the
                    // tab is switched and the grid's first item is focused; normal focus order is
                    // restored afterwards.
                    tabContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    TextView selectChild = recommendViews.get(selectedIndex + 1);
                    selectRecommendView(selectChild);
                    showChannelCards(selectChild.getText().toString());
                    gridView.focusFirstItem();
                    tabContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
            }
        } else if (direction == 3) {
            // Steps left to tab selectedIndex - 1 with the same blocked-focus sequence, and stops
            // at tab 0.
            if (selectedIndex > 0) { // 如果没到最左边
                tabContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                TextView selectChild = recommendViews.get(selectedIndex - 1);
                selectRecommendView(selectChild);
                showChannelCards(selectChild.getText().toString());
                gridView.focusFirstItem();
                tabContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

            }
        } else if (direction == 4) {
            showExitPrompt();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the voice panel is visible every key event is consumed here, so nothing behind it
        // reacts.
        if (voicePanel != null && voicePanel.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onVoiceEnd() {
        // Focus handling is paused when voice input ends and resumed when it starts.
        pauseFocus();
    }

    @Override
    public final void onVoiceStart() {
        resumeFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new-card prompt is hidden on any return from DefineCardActivity; with a last channel
        // set, tab 0 is coloured (its selection tag is left alone), loading is shown and cards are
        // requested without cache for that channel.
        hidePrompt();
        String currentChannel = DefineChannelUtils.getLastChannel();
        log.info("onActivityResult content:" + currentChannel);
        if (!TextUtils.isEmpty(currentChannel)) {
            updateRecommendColors(recommendViews.get(0));
            LoadingDialogs.show(this, loadingText);
            requestCards(currentChannel, false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == searchEdit) {
            openSearchBoard();
        } else if (view == selfDefineLayout) {
            // 我的频道
            isOpen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchhot_layout);

        // Keeps the soft keyboard hidden; the search box only opens the search board.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // init view
        collapsedMargin = (int) getResources().getDimension(R.dimen.dimen_350_6dp);

        expandedMargin = (int) getResources().getDimension(R.dimen.dimen_376dp);

        tabContainer = (RelativeLayout) findViewById(R.id.tabcontainer);

        errorLayout = findViewById(R.id.searchhot_error_layout);
        retryButton = (Button) findViewById(R.id.searchhot_error_retry_btn);

        recommendView1 = (TextView) findViewById(R.id.recommend1);
        recommendView2 = (TextView) findViewById(R.id.recommend2);
        recommendView3 = (TextView) findViewById(R.id.recommend3);
        recommendView4 = (TextView) findViewById(R.id.recommend4);
        recommendView5 = (TextView) findViewById(R.id.recommend5);
        recommendView6 = (TextView) findViewById(R.id.recommend6);

        searchEdit = (EditText) findViewById(R.id.edittext);
        scrollView = (SlideScrollView) findViewById(R.id.scrollview);
        selfDefineLayout = findViewById(R.id.selfdefinelayout);

        gridView = (SelfGridView) findViewById(R.id.selfgridview);

        promptView = (TextView) findViewById(R.id.defineprompt);

        resultLayout = (RelativeLayout) findViewById(R.id.resultlayout);
        voiceIcon = findViewById(R.id.hot_voice_icon);

        recommendViews = new ArrayList<TextView>();
        recommendViews.add(recommendView1);
        recommendViews.add(recommendView2);
        recommendViews.add(recommendView3);
        recommendViews.add(recommendView4);
        recommendViews.add(recommendView5);
        recommendViews.add(recommendView6);

        // Retry focus: up goes to the search box, left points back to the button itself so focus
        // stays, right goes to the self-define entry.
        retryButton.setOnKeyListener(this);
        retryButton.setNextFocusUpId(R.id.edittext);
        retryButton.setNextFocusLeftId(R.id.searchhot_error_retry_btn);
        retryButton.setNextFocusRightId(R.id.selfdefinelayout);

        // With input type NULL and no key listener the box takes no typing; it acts as a focusable
        // button that opens the search board on click or enter.
        searchEdit.setOnKeyListener(this);
        searchEdit.setInputType(InputType.TYPE_NULL); // disable soft
        // keyboard
        searchEdit.setKeyListener(null);
        searchEdit.setOnClickListener(this);

        selfDefineLayout.setOnFocusChangeListener(this);
        selfDefineLayout.setOnKeyListener(this);
        // Grid positions chosen by the user arrive in onProgress; the grid starts with its second
        // row hidden.
        gridView.setListener(this);
        gridView.setSecondRowVisible(false);
        // Down from the self-define entry, and from each tab below, lands on the grid's first
        // item.
        selfDefineLayout.setNextFocusDownId(gridView.getFirstItemId());
        selfDefineLayout.setOnClickListener(this);

        scrollView.setOnGenericMotionListener(this);
        scrollView.setOnTouchListener(this);

        for (TextView recommendView : recommendViews) {
            recommendView.setOnFocusChangeListener(this);
            recommendView.setOnKeyListener(this);
            recommendView.setNextFocusDownId(gridView.getFirstItemId());
            recommendView.setOnClickListener(this);
            // The unkeyed tag holds the focus style, while the selection flag uses the separate
            // R.id.recommend_state_selected key, so the two do not clash.
            recommendView.setTag(FocusStyle.TEXT.getValue());
        }
        selfDefineLayout.setTag(FocusStyle.TEXT.getValue());

        handler = new SearchHotHandler(this);

        // With voice on, the panel is inflated, scaled, added to the window's content root, and
        // wired to this activity for panel events and recognised text.
        if (SearchState.isVoiceEnabled()) {
            View view = getLayoutInflater().inflate(R.layout.searchboard_voice_input_panel, null);
            ScaleUtils.getInstance().scaleView(view);

            voicePanel = (VoiceInputPanel) view.findViewById(R.id.searchboard_voice_input_container);
            voicePanel.setPanelListener(this);
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            content.addView(voicePanel);

            voicePanel.setTextListener(this);
        }
        // AppConfig can hide the self-define entry entirely.
        if (!AppConfig.isDefineBtnEnabled()) {
            selfDefineLayout.setVisibility(View.GONE);
        }

        exitPromptText = getResources().getString(R.string.exit_prompt_text);

        selectedColor = getResources().getColor(R.color.color_52caff);
        normalColor = getResources().getColor(R.color.color_b8b8b8);

        loadingText = getResources().getString(R.string.main_loadingtext);

        // request hot cards
        searchEdit.requestFocus();

        // A loading dialog is shown before SearchHotLoadThread is started with this activity to
        // load the first data.
        LoadingDialogs.show(this, loadingText);

        new SearchHotLoadThread(this).start();

        if (SearchState.isVoiceEnabled()) {
            // The voice key goes to the recognizer here, so the base activity does not take it.
            voiceReceiverEnabled = false;
            // With voice on the hint comes from SearchHintUtils; otherwise it comes from resources
            // and the voice icon is hidden.
            searchEdit.setHint(SearchHintUtils.getHintText());
        } else {
            voiceIcon.setVisibility(View.GONE);
            searchEdit.setHint(getResources().getString(R.string.main_edit_hinttext));
        }

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Focusing a tab expands results, but the tab is selected and rebound only when its
            // tag is set and false, so a tab already selected, or one whose tag was never set,
            // keeps the current grid.
            if (recommendViews.contains(view)) {
                showResultLayout(true);
                if (view.getTag(R.id.recommend_state_selected) != null
                        && !(Boolean) view.getTag(R.id.recommend_state_selected)) {
                    selectRecommendView(view);
                    showChannelCards(((TextView) view).getText().toString());
                }
            } else if (view == selfDefineLayout) {
                // The self-define entry is marked selected but binds no cards.
                showResultLayout(true);
                selectRecommendView(view);
            }
        }
    }

    @Override
    public boolean onGenericMotion(View view, MotionEvent event) {
        if (view != scrollView) {
            return super.onGenericMotionEvent(event);
        }
        // Only pointer-class scroll events are handled: a negative vertical axis value expands
        // results, any other value collapses them, and the event is consumed.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_SCROLL:
                if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                    showResultLayout(true);
                } else {
                    hideResultLayout(true);
                }
                return true;
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Every event other than ACTION_UP is consumed while the scroll view reports scrolling, so
        // focus cannot move in mid-animation.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            if (scrollView.getScrolling()) {
                // is scrolling, return true
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from the search box goes to retry while the error is shown; otherwise
                    // its next-down target becomes the selected tab, and returning false lets the
                    // system move focus there.
                    if (view == searchEdit) {
                        if (errorLayout.getVisibility() == View.VISIBLE) {
                            retryButton.requestFocus();
                            return true;
                        } else {
                            // focus to the last down focus view
                            searchEdit.setNextFocusDownId(getSelectedRecommend().getId());
                        }

                    } else if (view == selfDefineLayout) {
                        if (errorLayout.getVisibility() == View.VISIBLE) {
                            retryButton.requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from a tab or the self-define entry collapses results; from self-define
                    // with the error shown, focus goes to the search box and nothing collapses.
                    if (recommendViews.contains(view) || view == selfDefineLayout) {
                        if (view == selfDefineLayout) {
                            if (errorLayout.getVisibility() == View.VISIBLE) {
                                searchEdit.requestFocus();
                                break;
                            }
                        }
                        hideResultLayout(true);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from self-define goes to retry while the error is shown.
                    if (view == selfDefineLayout) {
                        if (errorLayout.getVisibility() == View.VISIBLE) {
                            retryButton.requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (view == searchEdit) {
                        openSearchBoard();
                        return true;
                    } else if (view == selfDefineLayout) {
                        isOpen();
                        return true;
                    } else if (view == retryButton) {
                        LoadingDialogs.show(this, loadingText);
                        requestCards(DefineChannelUtils.getCurrentChannel(), false);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // Back shows the exit prompt or exits, and false is still returned for the
                    // press.
                    showExitPrompt();
                    break;

                }
            }
            return false;
        }
        // Every ACTION_UP that reaches this listener is consumed.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The voice receiver is registered only between onResume and onPause.
        if (SearchState.isVoiceEnabled()) {
            VoiceRecognizer.unregisterVoiceReceiver();
        }
    }

    @Override
    protected void onResume() {

        if (SearchState.isVoiceEnabled()) {
            VoiceRecognizer.registerVoiceReceiver();
            VoiceRecognizer.setListener(voicePanel);
        }

        // When the page is at the top, focus goes back to the search box.
        if (scrollView.getScrollY() == 0) {
            // is already on top, focus to search edit view
            if (!searchEdit.isFocused()) {
                searchEdit.requestFocus();
            }
        }

        // A page-view report with this page's code is sent on each resume, before super.onResume.
        PvReportModel pvModel = ReportBuilder.getInstance().buildPvReport(SearchSource.isSourceOverridden(), "6640001", null);
        ReportSender.getInstance();
        ReportSender.sendPvReport(pvModel);
        super.onResume();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view != scrollView) {
            return false;
        }

        // A move marks a swipe and records the start Y only once per gesture.
        if(event.getAction()==MotionEvent.ACTION_MOVE){
            isScrolling = true;

            if (touchStartY == 0) {
                touchStartY = event.getY();
            }
        }else if(event.getAction()==MotionEvent.ACTION_UP){
            // On release the sign of endY - startY picks the action: start 400 and end 250 give
            // -150, an upward swipe, which expands, while a downward swipe collapses. A distance
            // of 0 does neither, but the gesture is still reset and consumed.
            if (isScrolling) {
                float distance=event.getY()-touchStartY;
                if (distance < 0) {
                    showResultLayout(false);

                } else if (distance > 0) {
                    hideResultLayout(false);
                }
                touchStartY = 0;
                isScrolling = false;
                return true;
            }
        }
        // Taps without a move, and all other actions, are left to the scroll view.
        return false;
    }
}
