/*
 * Drives the result grid from presenter calls: reset starts a search, and showLoading, showResult,
 * appendResult, showError and clear switch between the grid and the message block. Items sit in
 * the SearchResultBuilder, and GridPageManager lays one page at a time into one of three reusable
 * grids placed in gridContainer. currentPage and loadedServerPage track the shown page and the
 * last server page, while loadingMore blocks a second request while one is out. Keys, the wheel
 * and clicks turn pages or open items, and waitForFills runs before each change to the builder's
 * items.
 */
package com.letv.leso.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.leso.IdRes;
import com.letv.leso.R;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.CategoryListAdapter;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.search.DetailsPageJumper;
import com.letv.leso.search.GridPageManager;
import com.letv.leso.search.SearchBoardPresenter;
import com.letv.leso.search.SearchResultBuilder;
import com.letv.leso.util.PlayUrls;
import com.letv.leso.util.ViewScaleUtils;
import com.letv.leso.view.CategoryListItem;
import com.letv.leso.view.CategoryListView;
import com.letv.leso.view.SearchResultPageGrid;

import java.util.List;

/**
 * The results of the current keyword: category bubbles on the left, the result grid in pages of
 * three rows of four cells (albums, people and lives take two cells). Down from the last row shows
 * the next page, up from the first row the one before; when the loaded items run short, the next
 * page of the server is asked for. While searching, and when nothing is found, the panel shows a
 * message and the "guess you like" albums.
 */
public class SearchResultPanel extends SlideableSearchPanel implements View.OnClickListener,
        View.OnFocusChangeListener {

    final Logger logger = new Logger("SearchResultPanel");
    /**
     * Set from the presenter's answer each time loadMore asks for a further server page.
     */
    int requestId;
    String keyword;
    /**
     * Guess-you-like albums handed to resultLoader whenever the message block shows.
     */
    List recommendList;
    View mainView;
    View sideView;
    CategoryListAdapter bubbleAdapter;
    SearchResultLoader resultLoader;

    TextView titleText;
    View guessLabel;
    GridLayout guessGrid;

    private final Handler searchHandler = new SearchResultHandler(this);
    /**
     * These runnables are posted, so each runs after the current call returns.
     */
    private final Runnable loadTask = new SearchResultLoadTask(this);
    private final Runnable refreshTask = new SearchResultRefreshTask(this);
    private final Runnable clearTask = new SearchResultClearTask(this);
    private final Runnable hideMainTask = new SearchResultHideMainTask(this);
    private final Runnable hideSideTask = new SearchResultHideSideTask(this);

    private SearchResultBuilder builder;
    private GridPageManager pageManager;
    private SearchResultPageGrid[] grids;
    private CategoryListView categoryList;
    private ViewGroup gridContainer;
    private View emptyView;
    private TextView messageText;
    private TextView pageIndexText;
    private TextView countText;
    private GridLayout currentGrid;
    private int currentPage;
    private int loadedServerPage;
    private boolean loadingMore;
    private boolean searching;

    public SearchResultPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sideView = findViewById(R.id.result_side);
        categoryList = (CategoryListView) findViewById(R.id.category_list);
        mainView = findViewById(R.id.result_grid_container);
        gridContainer = (ViewGroup) mainView;
        emptyView = findViewById(R.id.result_empty);
        messageText = (TextView) findViewById(R.id.result_message);
        titleText = (TextView) findViewById(R.id.result_title);
        pageIndexText = (TextView) findViewById(R.id.result_page_index);
        countText = (TextView) findViewById(R.id.result_count);
        guessLabel = findViewById(R.id.guess_label);
        guessGrid = (GridLayout) findViewById(R.id.guess_grid);

        builder = new SearchResultBuilder(getContext());
        builder.setClickListener(this);
        builder.setFocusListener(this);
        // Three grids serve all pages; pageManager hands one of them out for each page shown.
        grids = new SearchResultPageGrid[3];
        for (int i = 0; i < grids.length; i++) {
            grids[i] = new SearchResultPageGrid(getContext(), null);
            grids[i].setColumnCount(4);
        }
        pageManager = new GridPageManager(builder, grids);
        resultLoader = new SearchResultLoader(this, builder);

        bubbleAdapter = new CategoryListAdapter(getContext());
        bubbleAdapter.setClickListener(this);
    }

    public final Handler getSearchHandler() {
        return searchHandler;
    }

    /** Waits for the grids still being filled in the background, before the items change. */
    private void waitForFills() {
        // Blocks this thread until each live fill ends; an interrupt is only printed and the loop
        // moves on to the next grid.
        for (SearchResultPageGrid grid : grids) {
            Thread thread = grid.getRefreshThread();
            if (thread != null && thread.isAlive()) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void dropResults() {
        // Waits first so no fill reads items while they are cleared; currentGrid null then makes
        // refresh and focusCell do nothing, and loadingMore false lets the next search ask for
        // pages.
        waitForFills();
        builder.clear();
        pageManager.reset();
        gridContainer.removeAllViews();
        currentGrid = null;
        currentPage = 0;
        loadingMore = false;
        pageIndexText.setText(null);
        countText.setText(null);
    }

    /** A new search has started (its request id is set already). */
    @Override
    public void reset() {
        keyword = SearchBoardPresenter.getCurrentKeyword();
        // searching true makes isAvailable report the panel as usable; loadTask runs after this
        // call returns.
        searching = true;
        dropResults();
        post(loadTask);
    }

    /** The keyword was cleared: nothing is searched any more. */
    final void clear() {
        keyword = null;
        // With searching false the panel reports itself unusable; the title is emptied while the
        // guess albums stay if the list has any, and clearTask is posted only when the slide
        // controller can slide here.
        searching = false;
        dropResults();
        post(hideMainTask);
        post(hideSideTask);
        messageText.setText(null);
        resultLoader.load(null, recommendList);
        emptyView.setVisibility(View.VISIBLE);
        if (slideController.canSlideTo(this)) {
            post(clearTask);
        }
    }

    final void showLoading() {
        // The grid is hidden at once, not through a posted task, and the message names the
        // keyword.
        mainView.setVisibility(View.GONE);
        messageText.setText(getContext().getString(R.string.search_result_loading, keyword));
        emptyView.setVisibility(View.VISIBLE);
    }

    final void showResult(SearchResultItemModel model) {
        waitForFills();
        // Taken from the model, so the title matches the answer shown.
        keyword = model.getKeyword();
        titleText.setText(keyword);
        builder.reset(model, 0);
        pageManager.reset();
        // Kept so loadMore asks for the page after it; an answer for page 1 makes the next request
        // ask for page 2.
        loadedServerPage = model.getCurrentPage();
        loadingMore = false;
        // An empty answer goes to the message block, which also drops the items just set.
        if (builder.size() == 0) {
            showMessage(getContext().getString(R.string.search_result_empty, keyword));
            return;
        }
        emptyView.setVisibility(View.GONE);
        mainView.setVisibility(View.VISIBLE);
        // Bubbles show only when there are some and the board can slide here.
        if (bubbleAdapter.getCount() != 0 && slideController.canSlideTo(this)) {
            sideView.setVisibility(View.VISIBLE);
        }
        categoryList.setSelectedCategory(model.getCategoryId());
        countText.setText(getContext().getString(R.string.search_result_count, model.getCount()));
        // May already ask for more when page 0 is the last loaded page.
        showPageAt(0);
        if (slideController.canSlideTo(this) && findFocus() == null) {
            focusCell(0, 0);
        }
    }

    final void appendResult(SearchResultItemModel model) {
        waitForFills();
        builder.append(model);
        loadedServerPage = model.getCurrentPage();
        // Clearing the guard lets the page after this one be asked for; refreshTask is posted
        // rather than run here.
        loadingMore = false;
        post(refreshTask);
    }

    final void onLoadFinished() {
        // Clears the request guard so the next showPageAt or nextPage can ask again.
        loadingMore = false;
    }

    final void showError() {
        showMessage(getContext().getString(R.string.search_result_error, keyword));
    }

    private void showMessage(String message) {
        dropResults();
        post(hideMainTask);
        messageText.setText(message);
        // The message block titles the guess albums with the keyword.
        resultLoader.load(keyword, recommendList);
        emptyView.setVisibility(View.VISIBLE);
    }

    final void showBubbles() {
        // Old bubble views are dropped before the adapter fills the list again.
        categoryList.removeAllViews();
        categoryList.setAdapter(bubbleAdapter);
    }

    /** Shows the current page again, with the items that came since. */
    final void refresh() {
        if (currentGrid == null) {
            return;
        }
        // Read before the page is laid out again; focus outside the grid gives null, and focus is
        // then left alone.
        int[] cell = cellOf(currentGrid.findFocus());
        pageManager.reset();
        showPageAt(currentPage);
        if (cell != null) {
            focusCell(cell[0], cell[1]);
        }
    }

    private void showPageAt(int page) {
        GridLayout grid = pageManager.showPage(page);
        currentPage = page;
        if (grid != currentGrid) {
            gridContainer.removeAllViews();
            // A view can have only one parent, so a grid still held elsewhere is detached before
            // it is added.
            if (grid.getParent() != null) {
                ((ViewGroup) grid.getParent()).removeView(grid);
            }
            gridContainer.addView(grid);
            currentGrid = grid;
        }
        // Shown one-based, so page 0 reads as 1.
        pageIndexText.setText(String.format(getContext().getString(StringRes.pageIndexFormat), page + 1));
        // Reaching the last loaded page asks for the next server page; with pages 0 to 2 loaded,
        // showing page 2 calls loadMore.
        if (builder.hasPageAt(page) && !builder.hasMorePages(page)) {
            loadMore();
        }
    }

    private void loadMore() {
        // One request at a time; the flag is cleared by appendResult, onLoadFinished, showResult
        // and dropResults.
        if (!loadingMore) {
            loadingMore = true;
            requestId = presenter.getItemHeight(loadedServerPage + 1);
        }
    }

    private static int[] cellOf(View view) {
        // Views without an Integer row tag give null.
        if (view == null || !(view.getTag(IdRes.tag_row) instanceof Integer)) {
            return null;
        }
        return new int[] {(Integer) view.getTag(IdRes.tag_row), (Integer) view.getTag(IdRes.tag_column)};
    }

    /** Focuses the cell at row and column of the current page, or the nearest one above it. */
    private void focusCell(int row, int column) {
        if (currentGrid == null || !(currentGrid.getTag() instanceof View[][])) {
            return;
        }
        // The grid's tag holds its cells as rows of columns; empty places are null.
        View[][] cells = (View[][]) currentGrid.getTag();
        // The row is clamped to the last row, then each row upwards is scanned from the column
        // leftwards; focusCell(2, 3) on a page whose only cells are row 0, columns 0 to 2, skips
        // rows 2 and 1, finds column 3 empty and focuses column 2.
        for (int r = Math.min(row, cells.length - 1); r >= 0; r--) {
            for (int c = column; c >= 0; c--) {
                if (cells[r][c] != null) {
                    cells[r][c].requestFocus();
                    return;
                }
            }
        }
    }

    private boolean nextPage(int column) {
        // Only a page already loaded is shown; otherwise more is asked for and focus stays.
        if (builder.hasMorePages(currentPage)) {
            showPageAt(currentPage + 1);
            focusCell(0, column);
            return true;
        }
        loadMore();
        return false;
    }

    private boolean previousPage(int column) {
        if (currentPage > 0) {
            showPageAt(currentPage - 1);
            // Row 2 is the last row; focusCell falls back upwards when it is empty.
            focusCell(2, column);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View focused = findFocus();
        // Only a focused view that contains places in the current grid, and that has a row tag,
        // takes part in paging.
        int[] cell = currentGrid != null && focused != null && contains(currentGrid, focused) ? cellOf(focused) : null;
        if (cell != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View next = focused.focusSearch(View.FOCUS_DOWN);
                // When focus would find nothing, leave the grid or land on a cell with alpha below
                // 1, the page turns instead; the key is used up even when no next page exists.
                if (next == null || !contains(currentGrid, next) || next.getAlpha() < 1f) {
                    nextPage(cell[1]);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && cell[0] == 0) {
                previousPage(cell[1]);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** The wheel turns the pages. */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_SCROLL && currentGrid != null) {
            // A negative vertical scroll goes forward and anything else, 0 included, goes back;
            // the result says whether a page turned.
            if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0) {
                return nextPage(0);
            }
            return previousPage(0);
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onClick(View view) {
        // A bubble click lands on a child of a CategoryListItem and switches the presenter to that
        // category.
        if (view.getParent() instanceof CategoryListItem) {
            CategoryListItem item = (CategoryListItem) view.getParent();
            presenter.setState(item.getCategoryId());
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof RecommendAlbum) {
            RecommendAlbum album = (RecommendAlbum) tag;
            DetailsPageJumper.jumpToDetail(album.aid, album.src);
        } else if (tag instanceof SearchResultModel) {
            open((SearchResultModel) tag);
        }
    }

    /**
     * A live opens its channel, stream or sports page, a person the star page (the player page in
     * sports), a video plays, and an album or album list opens its detail page.
     */
    private static void open(SearchResultModel model) {
        switch (model.getDataType()) {
        case -2:
            DetailsPageJumper.jumpToSportLive(model.getSearchLive());
            break;
        case 3:
            // Category 4 passes 2 and any other category passes 1.
            DetailsPageJumper.jumpToSportDetail(model.getCategoryId() == 4 ? 2 : 1, model.getSid());
            break;
        case 2:
            // The video plays at once, with a play url built from its vid.
            VideoPlayModel play = new VideoPlayModel();
            play.src = model.getSrc();
            play.albumId = model.getAid();
            play.videoId = model.getVid();
            play.mid = model.getVids();
            play.videoName = model.getName();
            play.categoryId = String.valueOf(model.getCategoryId());
            play.videoDuration = model.getDuration();
            play.playUrl = PlayUrls.buildPlayUrl(model.getVid());
            play.website = "letv";
            DetailsPageJumper.playVideo(play);
            break;
        default:
            DetailsPageJumper.jumpToDetail(model.getAid(), model.getSrc());
            break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ViewScaleUtils.enlargeView(view);
        } else {
            ViewScaleUtils.resetView(view);
        }
    }

    @Override
    public boolean isAvailable() {
        // True from reset until clear.
        return searching;
    }

    @Override
    View getDefaultFocus() {
        // First cell of the shown page, else the first guess album while shown, else the first
        // bubble's title, else null.
        if (currentGrid != null && currentGrid.getTag() instanceof View[][]) {
            View[][] cells = (View[][]) currentGrid.getTag();
            if (cells[0][0] != null) {
                return cells[0][0];
            }
        }
        if (guessGrid.isShown() && guessGrid.getChildCount() != 0) {
            return guessGrid.getChildAt(0);
        }
        return categoryList.getChildCount() != 0 ? categoryList.getChildAt(0).findViewById(IdRes.category_title) : null;
    }

    @Override
    public void onOpen() {
        // Cancels a side hide still pending from onClose, so a return within 500 ms keeps the
        // bubbles.
        removeCallbacks(hideSideTask);
        if (bubbleAdapter.getCount() != 0 && mainView.getVisibility() == View.VISIBLE) {
            sideView.setVisibility(View.VISIBLE);
        }
        super.onOpen();
    }

    /** Away from the board's right part, the grid moves left over the hidden bubbles. */
    @Override
    public void onClose() {
        super.onClose();
        // The hide waits 500 ms so that onOpen can still cancel it.
        postDelayed(hideSideTask, 500);
    }
}
