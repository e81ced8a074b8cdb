/*
 * Shows a star's details as two fragments side by side in a horizontal scroll view: a profile page
 * and a video list. onCreate and onNewIntent read star_sid and start a profile request behind a
 * loading dialog. isOpen rebuilds both fragments from profileModel and videosModel, sizes their
 * containers to each fragment's width, commits synchronously and resets to the first page. Focus
 * moves, key codes from the fragments and scroll snaps all go through selectFragment, which limits
 * the focus range to the chosen fragment's span, scrolls to its offset and updates the page index.
 * onPageSelected and onPageFocused also set the page texts.
 */
package com.letv.leso.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.fragment.DetailPageListener;
import com.letv.leso.fragment.PlayerDetailsBaseFragment;
import com.letv.leso.fragment.PlayerProfileFragment;
import com.letv.leso.fragment.PlayerVideosFragment;
import com.letv.leso.http.parameter.PlayerProfileParameter;
import com.letv.leso.http.parameter.PlayerVideosParameter;
import com.letv.leso.http.request.PlayerProfileRequest;
import com.letv.leso.http.request.PlayerVideosRequest;
import com.letv.leso.model.PlayerProfileModel;
import com.letv.leso.model.PlayerVideosModel;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.search.SearchSource;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;
import com.letv.leso.view.FocusRangeLinearLayout;
import com.letv.leso.view.LesoHorizontalScrollView;
import com.letv.leso.view.PageChangeListener;

public class PlayerDetailsActivity extends DetailPageRootActivity implements ViewTreeObserver.OnGlobalFocusChangeListener, DetailPageListener, PageChangeListener {

	String starSid;
	String title;
	
	PlayerProfileModel profileModel;
	PlayerVideosModel videosModel;
	
	/**
	 * Null until isOpen runs. Index 0 is the profile fragment and index 1 the videos fragment, and
	 * offsets are summed in this order.
	 */
	private PlayerDetailsBaseFragment[] fragments;
	
	private LesoHorizontalScrollView scrollView;
	private FocusRangeLinearLayout focusLayout;
	private LinearLayout contentLayout;
	private TextView pageIndexText;
	private TextView pageCountText;
	private FrameLayout profileContainer;
	private FrameLayout videosContainer;
	
	/**
	 * Index of the fragment whose span is the current focus range; isOpen resets it to 0.
	 */
	private int currentIndex;

	final Logger log = new Logger("sam");
	
	/**
	 * 设置contentFrameLayout的自由移动范围
	 * @param left
	 * @param right
	 */
	private void setFocusRange(int left, int right) {
		focusLayout.setFocusRangeStart(left);
		focusLayout.setFocusRangeEnd(right);
	}
	
	/**
	 * 加载明星的视频列表
	 */
	static void loadVideos(PlayerDetailsActivity activity) {
		// The response goes to a PlayerDetailsCallback that holds this activity; starSid must
		// already be set.
		PlayerVideosRequest request = new PlayerVideosRequest(activity, new PlayerDetailsCallback(activity));
		request.execute(new PlayerVideosParameter(activity.starSid).combineParams());
	}
	
	/**
	 * 滚动到contentFrameLayout
	 * 具体指向某一页
	 * @param index
	 */
	private void selectFragment(int index) {
		// 判断当前颗粒是否已经选中
		if (this.currentIndex != index) {
			// A new index moves the focus range to [offset, offset + width] of that fragment
			// before scrolling, then shows page 1 or 2. Any other index leaves the page text
			// unchanged.
			this.currentIndex = index;
			int offset = fragmentOffset(index);
			// 设置contentFrameLayout的自由移动范围
			setFocusRange(offset, offset + fragments[index].getFragmentWidth(this));
			// 将scrollView滚动到指定X位置
			this.scrollView.scrollToOffset(offset);
			if (this.currentIndex == 0) {
				this.pageIndexText.setText(getString(StringRes.page_index_format, 1));
			}else if(this.currentIndex == 1){
				this.pageIndexText.setText(getString(StringRes.page_index_format, 2));
			}
			} else {
			// Reselecting the current index only scrolls when the view is not already at that
			// fragment's offset.
			int offset = fragmentOffset(index);
			// 将scrollView滚动到指定X位置
			if (this.scrollView.getScrollX() == offset) {
				return;
			}
			this.scrollView.scrollToOffset(offset);
		}
	}

	/**
	 * 计算第i个fragment scrollView滚动的相对位置偏移量
	 * 
	 * @param i
	 * @return
	 */
	private int fragmentOffset(int i) {
		// Sums the widths of the fragments before i: with widths 600 and 1200, offset(0) is 0 and
		// offset(1) is 600. fragments must be non-null and i at most its length.
		int offset = 0;
		// 计算所有Fragment宽度之和
		for (int j = 0; j < i; j++) {
			offset += this.fragments[j].getFragmentWidth(this);
		}
		return offset;
	}
	
	/**
	 * 根据方向切换到对应的Fragment，16切到第一页，其余切到第二页
	 * @param keyCode
	 */
	private void onFocusKey(int keyCode) {
		// Nothing to switch before the fragments exist, or with a single page.
		if (fragments == null || fragments.length == 1) {
			return;
		}
		int newIndex = keyCode == 16 ? 0 : 1;
		int oldIndex = this.currentIndex;
		this.selectFragment(newIndex);
		// onSelected runs only when the index actually changed, after selectFragment has updated
		// the focus range and scroll.
		if (oldIndex != newIndex) {
			fragments[newIndex].onSelected();
		}
	}
	
	@Override
	public final void onItemSelected(int keyCode) {
		// Key code 0 carries no direction, so the view snaps to the nearest fragment instead of
		// switching.
		if (keyCode == 0) {
			inSnap();
			return;
		}
		// 处理处理遥控器上的上下按键
		this.onFocusKey(keyCode);
	}
	
	/**
	 * 滚动到距离当前位置最近的Fragment
	 */
	private void inSnap() {
		if (fragments == null || fragments.length == 1) {
			return;
		}
		// Picks the fragment whose offset is closest to scrollX, and the strict < keeps the lower
		// index on ties. With offsets 0 and 600, scrollX 300 snaps to the first fragment and
		// scrollX 301 to the second.
		int index = 0;
		int distance = Integer.MAX_VALUE;
		int scrollX = this.scrollView.getScrollX();
		for (int i = 0; i < fragments.length; i++) {
			int offset = fragmentOffset(i);
			int diff = Math.abs(offset - scrollX);
			if (diff < distance) {
				index = i;
				distance = diff;
			}
		}

		int oldIndex = currentIndex;
		selectFragment(index);
		if (oldIndex != index) {
			fragments[index].onSelected();
		}
	}
	
	@Override
	public final void onItemScrolled(int keyCode) {
		if (keyCode == 0) {
			inSnap();
			return;
		}
		onFocusKey(keyCode);
	}
	
	/**
	 * 展示或者取消加载提示
	 */
	public final void showLoading(boolean isShow) {
		// The dialog shown by loadDetail stays up until showLoading(false) is called.
		if (isShow) {
			LoadingDialogs.show(this, getString(StringRes.loading_message));
		}else {
			LoadingDialogs.dismiss();
		}
	}
	
	@Override
	public final void onPageSelected(int size) {
		// Resets to page 1 and shows size + 1 pages in all, e.g. size 3 gives 4.
		pageIndexText.setText(getString(StringRes.page_index_format, 1));
		pageCountText.setText(getString(StringRes.page_count_format, size+1));
	}
	
	@Override
	public final void onPageFocused(int page) {
		// Acts only while the videos fragment is current; page 0 shows as 2, the same number
		// selectFragment shows for index 1.
		if (currentIndex == 1) {
			pageIndexText.setText(getString(StringRes.page_index_format, page + 2));
		}
	}
	
	@Override
	protected final void isOpen() {
		// Does nothing after destruction. While paused it only sets pendingRefresh and leaves the
		// fragments alone.
		if (destroyed) {
			return;
		}
		if (paused) {
			this.pendingRefresh = true;
			return;
		}
		// The old fragments are removed first, so a reload replaces them.
		removeFragments();
		
		profileContainer = (FrameLayout) this.findViewById(IdRes.profile_container);
		videosContainer = (FrameLayout) this.findViewById(IdRes.videos_container);

		this.fragments = new PlayerDetailsBaseFragment[2];
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		PlayerDetailsBaseFragment fragment0 = new PlayerProfileFragment();
		fragment0.setModels(profileModel, videosModel);
		fragment0.setContainer(profileContainer);
		this.fragments[0] = fragment0;
		PlayerDetailsBaseFragment fragment1 = new PlayerVideosFragment();
		fragment1.setModels(profileModel, videosModel);
		fragment1.setContainer(videosContainer);
		((PlayerVideosFragment)fragment1).setDetailPageListener((DetailPageListener) this);
		this.fragments[1] = fragment1;
		// Each container gets its fragment's width, so the container widths equal the widths
		// fragmentOffset sums.
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(fragments[0].getFragmentWidth(this), LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(fragments[1].getFragmentWidth(this), LinearLayout.LayoutParams.MATCH_PARENT);
		profileContainer.setLayoutParams(lp0);
		videosContainer.setLayoutParams(lp1);
		transaction.replace(profileContainer.getId(), this.fragments[0]);
		transaction.replace(videosContainer.getId(), this.fragments[1]);
		transaction.commit();
		// Runs the commit at once, so both fragments are attached before currentIndex and the
		// focus range are reset.
		getFragmentManager().executePendingTransactions();
		currentIndex = 0;
		setFocusRange(fragmentOffset(currentIndex), fragmentOffset(currentIndex) + fragments[currentIndex].getFragmentWidth(this));
		((TextView)this.findViewById(IdRes.details_title)).setText(title);
	}
	
	/**
	 * 删除Fragment
	 */
	private void removeFragments() {
		// Does nothing before the first isOpen.
		if (fragments == null) {
			return;
		}
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			transaction.remove(fragments[i]);
		}
		transaction.commit();
		getFragmentManager().executePendingTransactions();
	}
	
	/**
	 * 加载数据
	 */
	private void loadDetail() {
		log.info("loadDetail");
		// Shows the loading dialog, then starts the profile request for starSid, whose response
		// goes to PlayerDetailsCallback2.
		this.showLoading(true);
		PlayerProfileRequest request = new PlayerProfileRequest(this, new PlayerDetailsCallback2(this));
		request.execute(new PlayerProfileParameter(starSid).combineParams());
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(LayoutRes.activity_player_details);
		this.starSid = getIntent().getStringExtra("star_sid");
		scrollView = (LesoHorizontalScrollView) this.findViewById(IdRes.details_scroll_view);
		scrollView.setOnPageChangeListener(this);
		focusLayout = (FocusRangeLinearLayout) this.findViewById(IdRes.details_focus_layout);
		contentLayout = (LinearLayout) this.findViewById(IdRes.details_content_layout);
		// 设置全局焦点改变观察者
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
		pageIndexText = (TextView) this.findViewById(IdRes.details_page_index);
		pageCountText = (TextView) this.findViewById(IdRes.details_page_count);
		this.loadDetail();
	}

	private void initPvReport(){
		PvReportModel model = ReportBuilder.getInstance().buildPvReport(
				SearchSource.isSourceOverridden(), "6640006_11", null);
		ReportSender.getInstance().sendPvReport(model);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁全局观察者
		scrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
	}
	
	@Override
	/**
	 * 全局焦点改变监听：两个参数，第一个为上个焦点框，第二个为新的焦点框
	 */
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// 判断newFocus不为空并且具有父View
		while(newFocus != null && newFocus.getParent() instanceof View) {
			// Walks up from the focused view to the ancestor whose parent is focusLayout, then
			// selects the fragment whose container is that ancestor. If the walk reaches the root
			// first, nothing changes.
			if (newFocus.getParent() == focusLayout) {
				// 从contentFrameLayout中排在最后开始，看newFocus属于哪一个Fragment
				for (int i = fragments.length - 1; i >= 0; i--) {
					if (fragments[i].getContainer() == newFocus) {
						// 获取newFocus所属Fragment的索引
						if (i != this.currentIndex) {
							this.selectFragment(i);
						}
						return;
					}
				}
				return;
			}
			newFocus = (View) newFocus.getParent();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The old fragments are removed before the new star loads, so the old pages are gone while
		// the request runs.
		this.removeFragments();
		starSid = intent.getStringExtra("star_sid");
		this.loadDetail();
	}
	
	@Override
	public void onBackPressed() {
		if (this.fragments != null) {
			// Removes both fragments synchronously, as removeFragments does, before the default
			// back handling finishes the activity.
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			for (int i = 0; i < fragments.length; i++) {
				transaction.remove(fragments[i]);
			}
			transaction.commit();
			getFragmentManager().executePendingTransactions();
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A page-view report is sent on every resume, including the first one after onCreate.
		initPvReport();
	}
}
