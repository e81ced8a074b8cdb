/*
 * Builds a detail page from side-by-side fragment pages that scroll horizontally, with a row of
 * tabs above them. loadDetail checks that the two intent extras are numeric and starts a
 * DetailRequest. isOpen then chooses fragment classes by detailType, places each one in its own
 * ScaleFrameLayout inside focusRangeLayout, and adds a matching TabView. currentTab, the scroll
 * offset (the summed widths of the earlier pages), the focus range and a delayed
 * DetailFragmentRunnable must stay in step. So focus changes, scroll callbacks and back presses
 * all go through selectTab to keep them that way.
 */
package com.letv.leso.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.StringUtils;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.fragment.DataCallback;
import com.letv.leso.fragment.DetailActorsFragment;
import com.letv.leso.fragment.DetailBaseFragment;
import com.letv.leso.fragment.DetailCallback;
import com.letv.leso.fragment.DetailForeshowFragment;
import com.letv.leso.fragment.DetailFragment;
import com.letv.leso.fragment.DetailPartFragment;
import com.letv.leso.fragment.DetailRelatedFragment;
import com.letv.leso.fragment.DetailSelectSetEntertainmentFragment;
import com.letv.leso.fragment.DetailSelectSetSeriesFragment;
import com.letv.leso.fragment.DetailSelectSetVarietyShowFragment;
import com.letv.leso.fragment.DetailSelectTVSeriesFragment;
import com.letv.leso.fragment.DetailVideoClipsFragment;
import com.letv.leso.fragment.FocusOrigin;
import com.letv.leso.http.parameter.DetailParameter;
import com.letv.leso.http.parameter.DetailWebInfoParameter;
import com.letv.leso.http.request.DetailRequest;
import com.letv.leso.http.request.DetailWebInfoRequest;
import com.letv.leso.trace.key.PageKey;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.ScrollHelper;
import com.letv.leso.view.CustomToast;
import com.letv.leso.view.FocusRangeLinearLayout;
import com.letv.leso.view.LesoHorizontalScrollView;
import com.letv.leso.view.PageChangeListener;
import com.letv.leso.view.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail activity, the main entry to show the data
 */
public class DetailActivity extends DetailPageRootActivity implements ViewTreeObserver.OnGlobalFocusChangeListener,
		ViewTreeObserver.OnGlobalLayoutListener, DetailCallback, DataCallback, PageChangeListener {

	/**
	 * Runs the delayed task for each selected tab; onDestroy removes every callback and message it
	 * still holds.
	 */
	private final Handler handler = new Handler();

	/**
	 * Comes from the "detail_id" extra and must parse as an int, or loadDetail shows a toast and
	 * sends no request.
	 */
	private String detailId;

	private String detailSrc;

	/**
	 * Read by isOpen to choose and fill the fragments; onNewIntent sets it to null before loading
	 * again.
	 */
	AlbumNewDataBean albumData;

	/**
	 * Chooses the switch branch in isOpen and, when it is 5, which test hasClipVideos uses.
	 */
	int detailType;

	/**
	 * The first DetailFragment in fragments, which gets this activity's callbacks; clearFragments
	 * sets it to null.
	 */
	private DetailFragment detailFragment;

	/** Represent the index of the current tab **/
	private int currentTab;

	/** The delayed task posted for the currently selected tab **/
	private Runnable pendingScroll;

	/**
	 * Milliseconds before the runnable for a newly selected tab runs; a new selection within that
	 * time cancels the earlier runnable.
	 */
	private final int scrollDelay = 2000;

	/**
	 * Besides starting the focus range, this is the X position that onGlobalLayout scrolls to once
	 * the new pages have been laid out.
	 */
	private int contentWidth = 0; // total width of the fragments placed before the detail fragment

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CriticalPathLogger.log(PageKey.LesoDetailActivity, "DetailActivity onCreate");
		setContentView(LayoutRes.activity_detail);
		categoryView = (TextView) findViewById(IdRes.detail_category_name);
		horizontalScrollView = (LesoHorizontalScrollView) findViewById(IdRes.detail_scroll_view);
		focusRangeLayout = (FocusRangeLinearLayout) findViewById(IdRes.detail_page_container);
		tabContainer = (LinearLayout) findViewById(IdRes.detail_tab_container);
		// Lets onGlobalFocusChanged see focus moving into any page so it can switch tabs to match.
		horizontalScrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
		horizontalScrollView.setOnPageChangeListener(this);
		loadDetail(getIntent());
	}

	/**
	 * The range is in pixels along focusRangeLayout and runs from the start to the end of the
	 * selected page.
	 */
	private void setFocusRange(int start, int end) {
		this.focusRangeLayout.setFocusRangeStart(start);
		this.focusRangeLayout.setFocusRangeEnd(end);
	}

	private void loadDetail(Intent data) {
		Bundle bundle = data.getExtras();
		detailId = bundle.getString("detail_id");
		detailSrc = bundle.getString("detail_src");
		CriticalPathLogger.log(PageKey.LesoDetailActivity, "album id = " + detailId + ", src = " + detailSrc);
		try {
			// Both values are parsed once first only as a check; a null or non-numeric value (for
			// example "abc") throws NumberFormatException and takes the toast branch.
			Integer.parseInt(detailId);
			Integer.parseInt(detailSrc);
			logger.info("loadDetail");
			resumeFocus();
			// The dialog stays up until onDetailReady, showLoadError or hideLoading dismisses it.
			setLoading(true);
			new DetailRequest(this, new LoadDetailCallback(this)).execute(new DetailParameter(Integer
					.parseInt(detailId), Integer.parseInt(detailSrc)).combineParams());
		} catch (NumberFormatException e) {
			CustomToast.makeShortText(this, getString(StringRes.detail_invalid_params)).show();
		}
	}

	/**
	 * Static and taking the activity, so callback objects that hold the activity can report a
	 * failure with a toast.
	 */
	static void showLoadError(DetailActivity activity, String message) {
		activity.pauseFocus();
		activity.setLoading(false);
		CustomToast.makeShortText(activity, message).show();
	}

	private void setLoading(boolean visible) {
		if (visible) {
			LoadingDialogs.show(this, getString(StringRes.detail_loading));
		} else {
			LoadingDialogs.dismiss();
		}
	}

	static void hideLoading(DetailActivity activity) {
		activity.setLoading(false);
	}

	private TabView[] tabViews;

	private FrameLayout[] tabLayouts;

	DetailBaseFragment[] fragments;

	private LinearLayout tabContainer;

	private LesoHorizontalScrollView horizontalScrollView;

	private FocusRangeLinearLayout focusRangeLayout;

	private TextView categoryView;

	/**
	 * For a new index it cancels the pending runnable, posts one for the new page and sets the
	 * focus range to [offset, offset + page width]. For example, with widths 600, 1280 and 960,
	 * tab 2 starts at 1880 and gets the range 1880..2840. It then scrolls there and marks only
	 * that tab as selected. For the index already selected it only scrolls back if the scroll X
	 * has drifted.
	 */
	final void selectTab(int index) {
		if (currentTab != index) {
			handler.removeCallbacks(pendingScroll);
			DetailBaseFragment fragment = fragments[index];
			pendingScroll = new DetailFragmentRunnable(this, fragment);
			handler.postDelayed(pendingScroll, scrollDelay);
			currentTab = index;
			int tabStart = getTabOffset(index);
			setFocusRange(tabStart, fragments[index].getPageWidth(this) + tabStart);
			horizontalScrollView.scrollToOffset(tabStart);
			for (int i = tabViews.length - 1; i >= 0; --i) {
				tabViews[i].setSelected(i == index);
			}
			// If focus is already inside the detail page's layout, the detail fragment moves it to
			// its default view.
			if (fragments[index] == detailFragment && tabLayouts[index].findFocus() != null) {
				detailFragment.requestDefaultFocus();
			}
		} else {
			int offset = getTabOffset(index);
			if (horizontalScrollView.getScrollX() != offset) {
				horizontalScrollView.scrollToOffset(offset);
			}
		}
	}

	/**
	 * Adds up getPageWidth of every page before the tab, so tab 0 is at 0. It uses the fragments'
	 * own widths, not the widened width isOpen may give the last layout.
	 */
	private int getTabOffset(int tab) {
		int result = 0;
		for (int i = 0; i < tab; ++i) {
			result = result + fragments[i].getPageWidth(this);
		}

		return result;
	}

	/**
	 * Finds the first pair of neighbouring tabs whose offsets enclose the scroll X; bounds are
	 * inclusive, so an X on a boundary matches the earlier pair. Position 16 picks the left tab of
	 * the pair and any other position the right one. An X past the last offset leaves tab 0.
	 * Example: with offsets 0, 600 and 1880 and X = 900, the pair is (1, 2), so position 16 gives
	 * tab 1 and others give tab 2.
	 */
	private void snapToTabAt(int itemPosition) {
		if (fragments == null) {
			return;
		}
		int x = horizontalScrollView.getScrollX();
		int newtab = 0;
		for (int i = 0; i < fragments.length - 1; ++i) {
			int start = getTabOffset(i);
			int end = getTabOffset(i + 1);
			if (x >= start && x <= end) {
				if (itemPosition == 16) {
					newtab = i;
				} else {
					newtab = i + 1;
				}
				break;
			}
		}

		// currentTab is saved before selectTab overwrites it, so focus moves only when the tab
		// really changes.
		int tab = currentTab;
		selectTab(newtab);
		if (tab != newtab) {
			fragments[newtab].requestFocusFrom(FocusOrigin.FOCUS_FROM_LEFT_TOP);
		}
	}

	/**
	 * Removes the old fragments in one transaction and runs it at once, before their container
	 * views are removed. It also resets contentWidth and detailFragment so isOpen can build from
	 * zero.
	 */
	private void clearFragments() {
		if (this.fragments != null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			for (DetailBaseFragment fragment : fragments) {
				transaction.remove(fragment);
			}
			transaction.commit();
			// Runs the removals now rather than later, so they can't run after the new fragments
			// have been added.
			getFragmentManager().executePendingTransactions();
		}
		focusRangeLayout.removeAllViews();
		tabContainer.removeAllViews();
		contentWidth = 0;
		detailFragment = null;
		// The same call onGlobalLayout and onDestroy make on the scroll view.
		ScrollHelper.bind(horizontalScrollView, this);
	}

	private void setTabFocusListeners() {
		for (int i = tabViews.length - 1; i >= 0; --i) {
			// Each listener gets its tab index, so focus on a tab can map back to its page.
			tabViews[i].setOnFocusChangeListener(new DetailFocusListener(this, i));
		}
	}

	/**
	 * Determines whether this detail has series videos or not
	 * 
	 * @return true if this has series videos
	 */
	private boolean hasSeriesVideos() {
		// True when any video has type "1"; a null or empty list gives false.
		if (albumData.getVideoList() != null) {
			for (DetailVideoInfo videoInfo : albumData.getVideoList()) {
				if ("1".equals(videoInfo.getVideoType())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Determines whether this detail has clip videos or not
	 * 
	 * @return true if this has clip videos
	 */
	private boolean hasClipVideos() {
		// Checks for a video whose type is not "1". The check runs only when detailType is 5 and
		// vType is not "180002", or when vType is "180001"; any other case gives false, as does an
		// empty list.
		if (detailType == 5 && !"180002".equals(albumData.vType) && albumData.getVideoList() != null) {
			for (DetailVideoInfo videoInfo : albumData.getVideoList()) {
				if (!"1".equals(videoInfo.getVideoType())) {
					return true;
				}
			}
			return false;
		} else if ("180001".equals(albumData.vType) && albumData.getVideoList() != null) {
			for (DetailVideoInfo videoInfo : albumData.getVideoList()) {
				if (!"1".equals(videoInfo.getVideoType())) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}

	}

	/**
	 * Snaps to the tab whose start offset is closest to the current scroll position
	 */
	private void snapToClosestTab() {
		if (fragments == null) {
			return;
		}

		// Ties keep the earlier tab because the comparison is strict. Example: with offsets 0, 600
		// and 1880 and X = 1300, the distances are 1300, 700 and 580, so tab 2 wins.
		int minDistance = Integer.MAX_VALUE;
		int minIndex = 0;
		int x = horizontalScrollView.getScrollX();

		for (int i = 0; i < fragments.length; ++i) {
			int start = getTabOffset(i);
			int distance = Math.abs(start - x);
			if (distance < minDistance) {
				minDistance = distance;
				minIndex = i;
			}
		}

		int tab = currentTab;
		selectTab(minIndex);
		if (tab != minIndex) {
			fragments[minIndex].requestFocusFrom(FocusOrigin.FOCUS_FROM_LEFT_TOP);
		}
	}

	@Override
	public final void onItemSelected(int newPosition) {
		// Position 0 snaps to the nearest tab start; any other position is passed to snapToTabAt
		// to pick a side.
		if (newPosition == 0) {
			snapToClosestTab();
		} else {
			snapToTabAt(newPosition);
		}
	}

	@Override
	public final void onItemScrolled(int newPosition) {
		// Same choice as onItemSelected.
		if (newPosition == 0) {
			snapToClosestTab();
		} else {
			snapToTabAt(newPosition);
		}

	}

	private final Logger logger = new Logger("DetailActivity");

	@Override
	protected final void isOpen() {
		// While paused it only sets pendingRefresh and builds nothing; once destroyed it does
		// nothing at all.
		if (!destroyed) {
			if (paused) {
				pendingRefresh = true;
			} else {
				CriticalPathLogger.log(PageKey.LesoDetailActivity, "DetailActivity addFragmentAndTabsToView");
				clearFragments();
				final List<Class<? extends DetailBaseFragment>> fragmentList = new ArrayList<Class<? extends DetailBaseFragment>>();
				// The order the classes are added is the order of the tabs. The detail page's
				// index therefore depends on which optional tabs come before it. Every branch adds
				// at most five classes, which matches the five ids below.
				switch (detailType) {
					case 1:
						if (albumData.getActorInfo() != null && albumData.getActorInfo().size() != 0) {
							fragmentList.add(DetailActorsFragment.class);
						}
						if ("1".equals(albumData.getSrc())) {
							fragmentList.add(DetailRelatedFragment.class);
						}
						fragmentList.add(DetailFragment.class);

						// No foreshow tab when the video list is null or empty, or when vType is
						// "180001" and the only video has type "1" (&& binds tighter than ||).
						if ((albumData.getVideoList() == null || albumData.getVideoList().size() == 0)
								|| "180001".equals(albumData.vType)
								&& albumData.getVideoList().size() == 1
								&& "1".equals(albumData.getVideoList().get(0)
										.getVideoType())) {
							// no foreshow tab
						} else {
							fragmentList.add(DetailForeshowFragment.class);
						}
						break;
					case 2:
						if (albumData.getActorInfo() != null && albumData.getActorInfo().size() != 0) {
							fragmentList.add(DetailActorsFragment.class);
						}
						if ("1".equals(albumData.getSrc())) {
							fragmentList.add(DetailRelatedFragment.class);
						}
						fragmentList.add(DetailFragment.class);
						// For vType "180001" the TV series tab is always added, and the clips tab
						// follows only if hasClipVideos finds a clip.
						if ("180001".equals(albumData.vType)) {
							if (hasClipVideos()) {
								fragmentList.add(DetailSelectTVSeriesFragment.class);
								fragmentList.add(DetailVideoClipsFragment.class);
							} else {
								fragmentList.add(DetailSelectTVSeriesFragment.class);
							}
						} else {
							fragmentList.add(DetailVideoClipsFragment.class);
						}
						break;
					case 3:
					case 4:
					case 8:
						if ("1".equals(albumData.getSrc())) {
							fragmentList.add(DetailRelatedFragment.class);
						}
						fragmentList.add(DetailFragment.class);
						if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
							fragmentList.add(DetailSelectSetEntertainmentFragment.class);
						}
						break;
					case 5:
						if (albumData.getActorInfo() != null && albumData.getActorInfo().size() != 0) {
							fragmentList.add(DetailActorsFragment.class);
						}
						if ("1".equals(albumData.getSrc())) {
							fragmentList.add(DetailRelatedFragment.class);
						}
						fragmentList.add(DetailFragment.class);

						// Unless vType is "180002", the series and clip tabs each depend on their
						// own check; for "180002" only the clips tab is added.
						if (!"180002".equals(albumData.vType)) {
							if (hasSeriesVideos()) {
								fragmentList.add(DetailSelectSetSeriesFragment.class);
							}
							if (hasClipVideos()) {
								fragmentList.add(DetailVideoClipsFragment.class);
							}
						} else {
							fragmentList.add(DetailVideoClipsFragment.class);
						}
						break;
					case 9:
						if ("1".equals(albumData.getSrc())) {
							fragmentList.add(DetailRelatedFragment.class);
						}
						fragmentList.add(DetailFragment.class);
						if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
							fragmentList.add(DetailSelectSetEntertainmentFragment.class);
						}
						break;
					case 11:
						if ("1".equals(albumData.getSrc())) {
							fragmentList.add(DetailRelatedFragment.class);
						}
						if (!StringUtils.isEmpty(albumData.getRelationid())) {
							fragmentList.add(DetailPartFragment.class);
						}
						fragmentList.add(DetailFragment.class);

						if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
							fragmentList.add(DetailSelectSetVarietyShowFragment.class);
						}
						break;
					case 16:
						if ("1".equals(albumData.getSrc())) {
							fragmentList.add(DetailRelatedFragment.class);
						}
						fragmentList.add(DetailFragment.class);
						if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
							fragmentList.add(DetailSelectSetVarietyShowFragment.class);
						}
						break;
					case 34:
						if (albumData.getActorInfo() != null && albumData.getActorInfo().size() != 0) {
							fragmentList.add(DetailActorsFragment.class);
						}
						if ("1".equals(albumData.getSrc())) {
							fragmentList.add(DetailRelatedFragment.class);
						}
						fragmentList.add(DetailFragment.class);
						if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
							fragmentList.add(DetailSelectSetEntertainmentFragment.class);
						}
						break;
					default:
						if ("1".equals(albumData.getSrc())) {
							fragmentList.add(DetailRelatedFragment.class);
						}
						fragmentList.add(DetailFragment.class);
						if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
							fragmentList.add(DetailSelectSetEntertainmentFragment.class);
						}
						break;
				}

				// Tabs can't take focus until onDetailReady sets FOCUS_AFTER_DESCENDANTS again.
				tabContainer.setDescendantFocusability(LinearLayout.FOCUS_BLOCK_DESCENDANTS);
				categoryView.setText(albumData.getCategoryName());

				tabViews = new TabView[fragmentList.size()];
				tabLayouts = new ScaleFrameLayout[fragmentList.size()];
				fragments = new DetailBaseFragment[fragmentList.size()];
				final int count = fragmentList.size();
				// Index i of these arrays gives the container id and the tab id of page i.
				final int[] layoutIds = { IdRes.detail_page_layout_1, IdRes.detail_page_layout_2,
						IdRes.detail_page_layout_3, IdRes.detail_page_layout_4, IdRes.detail_page_layout_5 };
				final int[] itemIds = { IdRes.detail_tab_1, IdRes.detail_tab_2, IdRes.detail_tab_3,
						IdRes.detail_tab_4, IdRes.detail_tab_5 };

				FragmentTransaction transaction = getFragmentManager().beginTransaction();

				boolean selectTabFound = false;

				// to calculate currentTab
				int currentTab = 0;
				int tabWidth = 0;
				for (int i = 0; i < count; ++i) {
					try {
						DetailBaseFragment fragment = fragmentList.get(i).newInstance();
						fragment.setAlbumData(albumData);
						int fragmentWidth = fragment.getPageWidth(this);
						// adjust fragment width to fit the screen if this is the last one
						if (i == count - 1) {
							int screenWidth = getResources().getDisplayMetrics().widthPixels;
							int gap = fragmentWidth % screenWidth;
							if (gap != 0) {
								fragmentWidth += screenWidth - gap;
							}
						}

						FrameLayout layout = new ScaleFrameLayout(this);
						layout.setId(layoutIds[i]);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(fragmentWidth,
								LinearLayout.LayoutParams.MATCH_PARENT);
						focusRangeLayout.addView(layout, layoutParams);
						// The layout gets its id and is attached before the fragment is added to
						// that container id.
						transaction.add(layout.getId(), fragment);

						TabView tabView = new TabView(this);
						Resources resources = getResources();
						tabView.setLabelText(fragment.getTabTitle(this));
						LinearLayout.LayoutParams tabViewLayoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// The margin goes only between tabs, not before the first.
						if (tabContainer.getChildCount() > 0) {
							tabViewLayoutParams.leftMargin = ScaleUtils.getInstance().scaleWidth(
									resources.getDimensionPixelSize(DimenRes.detail_tab_margin));
						}
						tabContainer.addView(tabView, tabViewLayoutParams);
						tabViews[i] = tabView;
						tabView.setId(itemIds[i]);
						fragment.setTabView(tabView);

						// mark the last fragment
						if (i == count - 1) {
							fragment.markAsLast();
						}

						tabLayouts[i] = layout;
						fragments[i] = fragment;

						// the first detail fragment becomes the selected tab
						if (!selectTabFound) {
							if (fragment instanceof DetailFragment) {
								detailFragment = (DetailFragment) fragment;
								selectTabFound = true;
								tabWidth = fragmentWidth;
								currentTab = i;
								detailFragment.setDataCallback((DataCallback) this);
								detailFragment.setDetailCallback((DetailCallback) this);
							} else {
								contentWidth += fragmentWidth;
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				transaction.commit();
				// Running the transaction now attaches the fragments before the tab state and
				// focus range below are set.
				getFragmentManager().executePendingTransactions();

				this.currentTab = currentTab;
				// If no DetailFragment was found, tab 0 stays selected and the focus range starts
				// at the summed width of all pages.
				tabViews[currentTab].setSelected(true);
				setFocusRange(contentWidth, contentWidth + tabWidth);
				// onGlobalLayout scrolls to contentWidth once these new views have been measured.
				horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
				setTabFocusListeners();
			}
		}

	}

	@Override
	public final void onDataReady() {
		// Each branch in isOpen adds at most one related page, so at most one tab asks for focus
		// here.
		int count = fragments.length;
		for (int i = 0; i < count; ++i) {
			if (fragments[i] instanceof DetailRelatedFragment) {
				tabViews[i].requestFocus();
			}
		}
	}

	@Override
	public final void onDetailReady() {
		pauseFocus();
		setLoading(false);
		// Opens the tabs to focus again after isOpen blocked it.
		tabContainer.setDescendantFocusability(LinearLayout.FOCUS_AFTER_DESCENDANTS);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Answers request code 1000 with the chosen site's tag, name and aid.
		if (resultCode == RESULT_OK && requestCode == 1000) {
			final String siteTag = data.getStringExtra("selected_site");
			final String siteName = data.getStringExtra("selected_sitename");
			final String siteAid = data.getStringExtra("selected_aid");
			if (StringUtils.isEmpty(siteTag) || StringUtils.isEmpty(siteName)) {
				// Needs both the tag and the name; after this return, the later isEmpty checks on
				// siteTag always pass.
				return;
			}
			detailFragment.setSiteName(siteName);
			// fragments[0] stands for all pages' source state. Choosing the album's own sub-source
			// switches any pages showing another source back. Choosing the other known source
			// switches all pages to it, and choosing it again changes nothing. Any other site
			// loads its web info.
			if (!StringUtils.isEmpty(siteTag) && siteTag.equals(albumData.getSubSrc())) {
				if (fragments[0].isShowingAnotherSource()) {
					for (DetailBaseFragment fragment : fragments) {
						fragment.setShowAnotherSource(false);
					}
				}
			} else if (!fragments[0].isShowingAnotherSource() && !StringUtils.isEmpty(siteTag)
					&& albumData.getAnotherSouce() != null
					&& siteTag.equals(albumData.getAnotherSouce().getSite())) {
				for (DetailBaseFragment fragment : fragments) {
					fragment.setShowAnotherSource(true);
				}
			} else if (fragments[0].isShowingAnotherSource() && !StringUtils.isEmpty(siteTag)
					&& siteTag.equals(albumData.getAnotherSouce().getSite())) {
				// nothing
			} else {
				setLoading(true);
				new DetailWebInfoRequest(this, new OtherSourceCallback(this, siteAid, siteTag)).execute(new DetailWebInfoParameter(siteAid,
						siteTag).combineParams());
			}
		}
	}

	@Override
	public void onBackPressed() {
		// While a page other than the detail page is selected, Back returns to the detail tab
		// instead of closing the activity.
		if (fragments != null && detailFragment != null && fragments[currentTab] != detailFragment) {

			for (int i = 0; i < fragments.length; ++i) {
				if (fragments[i] == detailFragment) {
					selectTab(i);
					detailFragment.requestDefaultFocus();
					return;
				}
			}
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CriticalPathLogger.log(PageKey.LesoDetailActivity, "DetailActivity onDestroy");
		// Stops a pending DetailFragmentRunnable from running after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		horizontalScrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
		ScrollHelper.bind(horizontalScrollView, this);
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		View maybeALayout = newFocus;
		// Climbs from the newly focused view to the direct child of focusRangeLayout; the loop
		// ends without effect at a parent that is not a View.
		while (maybeALayout != null && maybeALayout.getParent() instanceof View) {
			if (maybeALayout.getParent() == focusRangeLayout) {
				for (int i = tabLayouts.length - 1; i >= 0; --i) {
					if (tabLayouts[i] == maybeALayout) {
						if (i != currentTab) {
							// A neighbouring tab is selected directly. For a farther jump, the
							// pages in between are offered focus in the direction of travel, and
							// the first to accept it becomes the tab. Example: from tab 0 to tab
							// 3, tabs 1 and then 2 are tried with FOCUS_FROM_LEFT_BOTTOM, and if
							// neither accepts, tab 3 is selected.
							if (Math.abs(i - currentTab) == 1) {
								// if the index difference is less than 2, we will just set focus directly
								selectTab(i);
							} else {
								final FocusOrigin focusOrigin = i < currentTab ? FocusOrigin.FOCUS_FROM_RIGHT_BOTTOM
										: FocusOrigin.FOCUS_FROM_LEFT_BOTTOM;
								boolean requestSuccess = false;

								// else we need to find a fragment in between which can take the focus
								if (focusOrigin == FocusOrigin.FOCUS_FROM_LEFT_BOTTOM) {
									for (int j = currentTab + 1; j < i; j++) {
										if (fragments[j].requestFocusFrom(focusOrigin)) {
											requestSuccess = true;
											selectTab(j);
											break;
										}
									}
								} else {
									for (int j = currentTab - 1; j > i; j--) {
										if (fragments[j].requestFocusFrom(focusOrigin)) {
											requestSuccess = true;
											selectTab(j);
											break;
										}
									}
								}

								// if not, we simply select tab
								if (!requestSuccess) {
									selectTab(i);
								}
							}
						}

						return;
					}
				}
				// The focused view is in focusRangeLayout but is not one of the tab layouts, so no
				// tab changes.
				return;
			}
			maybeALayout = (View) maybeALayout.getParent();
		}
	}

	@Override
	public void onGlobalLayout() {
		// Runs after the first layout pass of new tabs and puts the detail tab at the left edge;
		// ScrollHelper.bind then takes this listener off.
		horizontalScrollView.scrollTo(contentWidth, horizontalScrollView.getScrollY());
		ScrollHelper.bind(horizontalScrollView, this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		CriticalPathLogger.log(PageKey.LesoDetailActivity, "DetailActivity onNewIntent");
		// The old pages are removed before the new request, so a failed load doesn't leave the
		// previous album's tabs on screen.
		clearFragments();
		albumData = null;
		loadDetail(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CriticalPathLogger.log(PageKey.LesoDetailActivity, "DetailActivity onPause");
		resumeFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CriticalPathLogger.log(PageKey.LesoDetailActivity, "DetailActivity onResume");
		pauseFocus();
		// The null check covers a slot left empty when a fragment failed to build.
		if (fragments != null && fragments[currentTab] != null) {
			fragments[currentTab].onPageResume();
		}
	}
}
