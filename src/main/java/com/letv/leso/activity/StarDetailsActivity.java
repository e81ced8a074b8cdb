/*
 * Shows a star's profile and works on a horizontally scrolling screen split into a left profile
 * page and a right works-grid page, with one tab per works category. loadDetail starts the profile
 * request; the static helpers take the activity as an argument, with loadWorksInfo fetching works
 * and onWorksDataLoaded choosing a default category once every category has data, then calling
 * isOpen to build the tabs and fragment pairs. Page changes come from focus moving between
 * containers, from key and scroll callbacks, and from snapping to the nearest page, and every one
 * of them goes through selectTab, which keeps currentIndex, the focus range and the scroll offset
 * in step. switchCategory swaps the visible pair when another category tab is chosen.
 */
package com.letv.leso.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.util.StringUtils;
import com.letv.leso.ArrayResIds;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.fragment.ProfileListener;
import com.letv.leso.fragment.StarDetailsBaseFragment;
import com.letv.leso.fragment.StarProfileFragment;
import com.letv.leso.fragment.StarWorksGridFragment;
import com.letv.leso.fragment.StarWorksPageListener;
import com.letv.leso.http.parameter.StarProfileParameter;
import com.letv.leso.http.parameter.StarWorksInfoParameter;
import com.letv.leso.http.request.StarProfileRequest;
import com.letv.leso.http.request.StarWorksInfoRequest;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.model.StarCategoryInfoModel;
import com.letv.leso.model.StarProfileModel;
import com.letv.leso.model.StarWorksInfoModel;
import com.letv.leso.search.SearchSource;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;
import com.letv.leso.view.CustomToast;
import com.letv.leso.view.FocusRangeLinearLayout;
import com.letv.leso.view.LesoHorizontalScrollView;
import com.letv.leso.view.PageChangeListener;
import com.letv.leso.view.TabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StarDetailsActivity extends DetailPageRootActivity implements OnGlobalFocusChangeListener,ProfileListener,StarWorksPageListener,PageChangeListener {
	
	final Logger logger = new Logger("morgan");
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_star_details);
		// The star is identified by the "star_sid" extra; onNewIntent reads it again, so a reused
		// activity loads the new star.
		starSid = getIntent().getStringExtra("star_sid");
		scrollView = (LesoHorizontalScrollView) findViewById(IdRes.star_details_scroll_view);
		scrollView.setOnPageChangeListener(this);
		focusRangeLayout = (FocusRangeLinearLayout) findViewById(IdRes.star_details_focus_range_layout);
		tabContainer = (LinearLayout) findViewById(IdRes.star_details_tab_container);
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
		pageIndicator = (TextView) findViewById(IdRes.star_details_page_indicator);
		pageCountText = (TextView) findViewById(IdRes.star_details_page_count);
		leftContainer = (FrameLayout) findViewById(IdRes.star_details_left_container);
		rightContainer = (FrameLayout) findViewById(IdRes.star_details_right_container);
		// professionalMap pairs the two string arrays by index, mapping a profession name to a
		// comma-separated list of values that onWorksDataLoaded compares with each category's
		// getCategory(); names past the end of the shorter values array are dropped.
		professionalMap = new HashMap<String, String>();
		Resources res=getResources();
		String []key = res.getStringArray(ArrayResIds.star_professional_names);
		String []value = res.getStringArray(ArrayResIds.star_professional_categories);
		for (int i = 0; i < key.length; i++) {
			if(i<value.length)
			professionalMap.put(key[i], value[i]);
		}
		// The loading dialog shown by loadDetail is hidden in this class only by onDataReady or
		// onLoadFailed.
		loadDetail();
		resumeFocus();
		
	}

	/**
	 * Walks up from the newly focused view to the ancestor that is a direct child of
	 * focusRangeLayout, then, if that ancestor is one of the visible fragment containers, switches
	 * page so scrolling follows focus. For example, focus landing inside rightContainer while
	 * currentIndex is 0 calls selectTab(1).
	 */
	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		View tempView = newFocus;
		while(tempView!=null&&tempView.getParent() instanceof View){
			if(tempView.getParent() == focusRangeLayout){
				break;
			}
			tempView = (View) tempView.getParent();
		}
		// The parent check is repeated because the loop also stops at the root, where focus lies
		// outside the paged area and nothing should change.
		if(newFocus !=null&& tempView!=null && currentFragments!=null && tempView.getParent() == focusRangeLayout){
			//check if focus into different tab area
			for (int i = currentFragments.length-1; i >=0 ; i--) {
				StarDetailsBaseFragment  fragment = currentFragments[i];
				if(fragment.getContainer()==tempView){
					//enter new tab
					if(i!=currentIndex){
						selectTab(i);
					}
					break;
				}
			}
			
		}
	}
	

	/**
	 * Limits focus movement in focusRangeLayout to the span from start to end, in the same units
	 * as the fragment content widths used for the container layout params.
	 */
	final void setFocusRange(int start ,int end){
		focusRangeLayout.setFocusRangeStart(start);
		focusRangeLayout.setFocusRangeEnd(end);
	}
	
	
	/**
	 * index is a page within currentFragments (0 left, 1 right), not a category. A new page moves
	 * the focus range to that page's span and scrolls to its start; the current page is only
	 * scrolled again when scrollX no longer equals its offset.
	 */
	private void selectTab(int index){
		//switch between tab 
		if (currentIndex!=index) {
				currentIndex = index;
				int offset = getFragmentOffset(index);				
				setFocusRange(offset, offset+currentFragments[index].getContentWidth(this));
				scrollView.scrollToOffset(offset);	
				// Only pages 0 and 1 exist, so the indicator shows 1 or 2 here; onItemFocused
				// replaces the number while the works page is shown.
				if(currentIndex == 0)
				   pageIndicator.setText(getString(StringRes.star_details_page_index,1));
				else if(currentIndex == 1)
					pageIndicator.setText(getString(StringRes.star_details_page_index,2));
		}else{
			int offset = getFragmentOffset(index);
			if( scrollView.getScrollX()!=offset){
				scrollView.scrollToOffset(offset);
			}
		}
	}
	
	
	final void updateTabSelection(int i){
		for (int j = tabViews.length-1; j >=0; j--) {
			tabViews[j].setSelected(j==i);
		}
	}

	
	/**
	 * Sums the content widths of the pages before index. With widths 600 and 1200, page 0 starts
	 * at 0 and page 1 at 600, so page 1's focus range runs from 600 to 1800.
	 */
	final int getFragmentOffset(int index){
		int offset = 0;
		for (int i = 0; i < index; i++) {
			offset+=currentFragments[i].getContentWidth(this);
		}
		return offset	;
	}
	
	LesoHorizontalScrollView scrollView;
	private FocusRangeLinearLayout  focusRangeLayout;
	
	
	/**
	 * Maps a nonzero key code to a page: 16 selects page 0 and any other code selects page 1. A
	 * layout that is not built or has one page is ignored. requestEnterFocus runs only when the
	 * page actually changes, so repeating a key does not pull focus out of the page.
	 */
	private void handleKeyCode (int keyCode){
		if(currentFragments==null
				||currentFragments.length ==1){
			return;
		}
		int previousIndex  = currentIndex ;
		int toIndex = 1;
		if(keyCode == 16){
			toIndex = 0;
		}
		selectTab(toIndex);
		if(previousIndex!=toIndex){
			currentFragments[toIndex].requestEnterFocus();
		}
	}
	/**
	 * currentIndex is the visible page, 0 or 1, inside the current category's pair.
	 */
	int currentIndex;
	private LinearLayout tabContainer;
	private TabView[] tabViews;
	StarProfileModel profile;
	StarWorksInfoModel worksInfo;
	/**
	 * currentFragments holds the two fragments on screen; allFragments holds every category's
	 * pair, with the profile at 2*i and the works grid at 2*i+1.
	 */
	StarDetailsBaseFragment	[]currentFragments;
	StarDetailsBaseFragment [] allFragments;
	/**
	 * defaultTabIndex is the category currently shown, while defaultCategoryIndex is the one
	 * onWorksDataLoaded picks before isOpen builds the page.
	 */
	int defaultTabIndex ;
	private TextView pageIndicator;
	private TextView pageCountText;
	FrameLayout leftContainer;
	FrameLayout rightContainer;
	HashMap<String, String> professionalMap;
	private String starSid;
	String starId;
	int defaultCategoryIndex = 0;
	/**
	 * Listener callback that hides the loading dialog shown by loadDetail or switchCategory, then
	 * calls pauseFocus.
	 */
	@Override
	public final void onDataReady() {
		showLoading(false);
		pauseFocus();
		
	}


	/**
	 * Builds the page from profile and worksInfo, which must both be set. While paused it only
	 * sets pendingRefresh, and after destruction it does nothing. Each category gets a tab plus a
	 * profile and works pair that share that tab and the two containers; only the default
	 * category's pair is attached, with the containers sized to that pair's content widths.
	 */
	@Override
	protected final void isOpen() {
		if(!destroyed){
			if(!paused){
				clearFragments();
				ArrayList<StarCategoryInfoModel> categroyCountList = worksInfo.getCategory_count_list();
				if(categroyCountList.size()!=0){
					tabViews = new TabView[categroyCountList.size()];
					currentFragments = new StarDetailsBaseFragment[2];//display leftFragment and rightFragment two fragments.
					// Two slots per category, so three categories give six slots, indices 0 to 5.
					allFragments = new StarDetailsBaseFragment[2*(categroyCountList.size())];
					for (int i = 0; i < categroyCountList.size(); i++) {
						String tab_name = categroyCountList.get(i).getCategory_name();
						TabView tabView = new TabView(this);
						Resources res = getResources();
						tabView.setLabelText(tab_name);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// Spacing is added only between tabs, never before the first one.
						if(tabContainer.getChildCount()>0){
							params.leftMargin = res.getDimensionPixelSize(DimenRes.star_tab_spacing);
						}
						tabContainer.addView(tabView,params);
						tabViews[i] = tabView;
						// The tab's view id is its category index.
						tabView.setId(i);
						StarDetailsBaseFragment leftFragment = new StarProfileFragment();
						((StarProfileFragment) leftFragment).setListener(this);
						leftFragment.setData(profile,categroyCountList.get(i));
						allFragments[i*2]  = leftFragment;
						leftFragment.setTabView(tabView);
						
						leftFragment.setContainer(leftContainer);
						StarDetailsBaseFragment rightFragment = new StarWorksGridFragment();
						rightFragment.setData(profile,categroyCountList.get(i));
						allFragments[i*2+1] = rightFragment;
						
						rightFragment.setTabView(tabView);
						rightFragment.setContainer(rightContainer);
						((StarWorksGridFragment) rightFragment).setListener(this);
					}
					defaultTabIndex = defaultCategoryIndex;
					StarProfileFragment tempFragment = (StarProfileFragment) allFragments[defaultTabIndex*2];
					tempFragment.activate();
					leftContainer.setLayoutParams(new LinearLayout.LayoutParams(allFragments[defaultTabIndex*2].getContentWidth(this), LinearLayout.LayoutParams.MATCH_PARENT));
					rightContainer.setLayoutParams(new LinearLayout.LayoutParams(allFragments[defaultTabIndex*2+1].getContentWidth(this), LinearLayout.LayoutParams.MATCH_PARENT));
					currentFragments[0] = allFragments[defaultTabIndex*2];
					currentFragments[1] = allFragments[defaultTabIndex*2+1];
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(leftContainer.getId(),allFragments[defaultTabIndex*2]);
					ft.replace(rightContainer.getId(), allFragments[defaultTabIndex*2+1]);
					ft.commit();
					// executePendingTransactions applies the replacements right away, so the
					// fragments are attached before focus is requested and the focus range is set
					// below.
					getFragmentManager().executePendingTransactions();
					// The page index restarts at 0, while the selected tab is defaultTabIndex; the
					// two are separate counters.
					currentIndex = 0;
					tabViews[defaultTabIndex].requestFocus();
					tabViews[defaultTabIndex].setSelected(true);
					setFocusRange(getFragmentOffset(currentIndex),  getFragmentOffset(currentIndex)+currentFragments[currentIndex].getContentWidth(this));
					bindTabFocus();
					((TextView)findViewById(IdRes.star_details_title)).setText(starId);
				}else{//no works 
					// With no categories, only a profile fragment with a null category is shown,
					// and no tabs or works page are built.
					StarProfileFragment noWorksProfileFragment = new StarProfileFragment(); 
					noWorksProfileFragment.setData(profile, null);
					noWorksProfileFragment.setContainer(leftContainer);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(leftContainer.getId(),noWorksProfileFragment);
					ft.commit();
					getFragmentManager().executePendingTransactions();
					noWorksProfileFragment.activate();
					noWorksProfileFragment.setListener(this);
				}
			}else{
				pendingRefresh = true;
			}
		}
		
	}

	
	/**
	 * Removes the tabs and the on-screen pair synchronously, so a rebuild or a new intent starts
	 * from an empty layout. The other pairs in allFragments are not attached at this point,
	 * because each replace detaches the fragment previously in that container.
	 */
	private void clearFragments(){
		tabContainer.removeAllViews();		
		if(currentFragments!=null){
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			for (int i = 0; i < currentFragments.length; i++) {
				ft.remove(currentFragments[i]);
			}
			ft.commit();
			getFragmentManager().executePendingTransactions();
		}
		
	}

	/**
	 * Each tab gets a StarDetailsFocusListener that carries its category index.
	 */
	private void bindTabFocus(){
		for (int i = tabViews.length-1; i>=0; i--) {
			tabViews[i].setOnFocusChangeListener(new StarDetailsFocusListener(this,i));
		}
		
	}
	

	private void loadDetail(){
		logger.info("loadDetail");
		showLoading(true);
		new StarProfileRequest(this, new StarProfileCallback(this)).execute(new StarProfileParameter(starSid).combineParams());
	}
	
	
	/**
	 * Works are fetched by starId, not starSid, so starId must already be set when this is called.
	 */
	static void loadWorksInfo(StarDetailsActivity activity){
		new StarWorksInfoRequest(activity, new StarWorksCallback(activity)).execute(new StarWorksInfoParameter(activity.starId).combineParams());
	}
	
	
	/**
	 * Does nothing once the activity is finishing, so a second failure report shows no second
	 * toast.
	 */
	static void onLoadFailed(StarDetailsActivity activity){
		if(!activity.isFinishing()){
			activity.showLoading(false);
			CustomToast.makeShortText(activity, activity.getString(StringRes.star_details_load_failed)).show();
			activity.finish();
		}
	}
	
	
	/**
	 * Returns without building until every category's data list is non-null, so repeated calls
	 * build the page only once the last list has arrived.
	 */
	static void onWorksDataLoaded(StarDetailsActivity activity){
		//build the page only after every category has its works
		boolean allLoaded = true;
		for (StarCategoryInfoModel category : activity.worksInfo.getCategory_count_list()) {
			if(category.getDataList()==null){
				allLoaded = false;
				break;
			}
		}
		if(allLoaded){
			activity.defaultCategoryIndex = 0;
			// The profession string is split on commas; profile and its professional value must be
			// non-null.
			String[] professionals = activity.profile.getProfessional().split(",");
			// With several professions, every category value mapped from them competes, and the
			// matching category with the strictly highest count wins. For example, professions A,B
			// mapping to x,y and z, with counts x=10, y=25 and z=5, select y's index. If nothing
			// matches, the index stays 0.
			if(professionals.length!=1){
				//pick the category with the most works among all professions
				List<String> categories = new ArrayList<String>();
				for (int i = 0; i < professionals.length; i++) {
					String value = activity.professionalMap.get(professionals[i]);
					if(!StringUtils.isEmpty(value)){
						String[] names = value.split(",");
						for (int j = 0; j < names.length; j++) {
							categories.add(names[j]);
						}
					}
				}
				int maxCount = 0;
				for (int i = 0; i < categories.size(); i++) {
					for (int j = 0; j < activity.worksInfo.getCategory_count_list().size(); j++) {
						StarCategoryInfoModel model = activity.worksInfo.getCategory_count_list().get(j);
						if(categories.get(i).equals(model.getCategory()) && model.getCount()>maxCount){
							maxCount = model.getCount();
							activity.defaultCategoryIndex = j;
							break;
						}
					}
				}
			}else{
				String value = activity.professionalMap.get(professionals[0]);
				if(!StringUtils.isEmpty(value)){
					String[] names = value.split(",");
					// A single mapped category is taken at its first match in the list, whatever
					// its count.
					if(names.length==1){
						for (int j = 0; j < activity.worksInfo.getCategory_count_list().size(); j++) {
							StarCategoryInfoModel model = activity.worksInfo.getCategory_count_list().get(j);
							if(names[0].equals(model.getCategory())){
								activity.defaultCategoryIndex = j;
								break;
							}
						}
					}else{
						int maxCount = 0;
						for (int i = 0; i < names.length; i++) {
							for (int j = 0; j < activity.worksInfo.getCategory_count_list().size(); j++) {
								StarCategoryInfoModel model = activity.worksInfo.getCategory_count_list().get(j);
								if(names[i].equals(model.getCategory()) && model.getCount()>maxCount){
									maxCount = model.getCount();
									activity.defaultCategoryIndex = j;
									break;
								}
							}
						}
					}
				}
			}
			activity.isOpen();
		}
	}
	
	
	/**
	 * categoryIndex is a tab index. Choosing the category already shown does nothing; otherwise
	 * that category's pair replaces both containers, the view returns to page 0 at scroll 0, and
	 * the tab highlight moves. The loading dialog shown here is not hidden in this method.
	 */
	static void switchCategory(StarDetailsActivity activity, int categoryIndex){
		if(activity.defaultTabIndex!=categoryIndex){
			activity.showLoading(true);
			activity.defaultTabIndex = categoryIndex;
			activity.currentIndex = 0;
			FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
			activity.currentFragments[activity.currentIndex] = activity.allFragments[activity.defaultTabIndex*2];
			activity.currentFragments[activity.currentIndex+1] = activity.allFragments[activity.defaultTabIndex*2+1];
			ft.replace(activity.leftContainer.getId(), activity.currentFragments[activity.currentIndex]);
			activity.leftContainer.setLayoutParams(new LinearLayout.LayoutParams(activity.currentFragments[activity.currentIndex].getContentWidth(activity), LinearLayout.LayoutParams.MATCH_PARENT));
			ft.replace(activity.rightContainer.getId(), activity.currentFragments[activity.currentIndex+1]);
			activity.setFocusRange(activity.getFragmentOffset(activity.currentIndex), activity.getFragmentOffset(activity.currentIndex)+activity.currentFragments[activity.currentIndex].getContentWidth(activity));
			activity.rightContainer.setLayoutParams(new LinearLayout.LayoutParams(activity.currentFragments[activity.currentIndex+1].getContentWidth(activity), LinearLayout.LayoutParams.MATCH_PARENT));
			ft.commit();
			activity.getFragmentManager().executePendingTransactions();
			activity.scrollView.scrollTo(0, activity.scrollView.getScrollY());
			activity.updateTabSelection(categoryIndex);
		}
	}
	
	
	/**
	 * Picks the page whose start offset is nearest to scrollX; the strict comparison sends ties to
	 * the lower page. With offsets 0 and 600 and scrollX 400, the deltas are 400 and 200, so page
	 * 1 is chosen.
	 */
	private void snapToNearest (){
		if(currentFragments==null
				||currentFragments.length ==1){
			return;
		}
		int minDelta = Integer.MAX_VALUE;
		int nearestIndex = 0;
		int scrollX = scrollView.getScrollX();
		for (int i = 0; i < currentFragments.length; i++) {
			int offset = getFragmentOffset(i);
			if(Math.abs(offset-scrollX)<minDelta){
				minDelta = Math.abs(offset-scrollX);
				nearestIndex = i;
			}
		}
		int previousIndex  = currentIndex ;
		selectTab(nearestIndex);
		if(previousIndex!=nearestIndex){
			currentFragments[nearestIndex].requestEnterFocus();
		}
	}

	/**
	 * A code of 0 snaps to the nearest page; any other value is handled as a key press.
	 */
	@Override
	public final void onItemSelected(int keyCode) {
		if(keyCode == 0){
			snapToNearest();
		}else{
			handleKeyCode(keyCode);
		}
	}


	public final void showLoading(boolean show){
		if(show){
			LoadingDialogs.show(this,getString(StringRes.loading));
		}else{
			LoadingDialogs.dismiss();
		}
	}


	/**
	 * Dispatches the same way as onItemSelected.
	 */
	@Override
	public final void onItemScrolled(int i) {
		if(i == 0){
			snapToNearest();
		}else{
			handleKeyCode(i);
		}
		
	}

	/**
	 * While the profile pages move, the page indicator stays at 1 and the count text shows
	 * position+1.
	 */
	@Override
	public final void onItemSelected2(int position) {
		pageIndicator.setText(getString(StringRes.star_details_page_index,1));
		pageCountText.setText(getString(StringRes.star_profile_page_index, position+1));
	}
	
	/**
	 * Only on the works page, the indicator shows position+2, so position 0 reads 2.
	 */
	@Override
	public final void onItemFocused(int position) {
		if(currentIndex == 1)
		   pageIndicator.setText(getString(StringRes.star_details_page_index,position+2));
	}
	
	/**
	 * Removes the global focus listener that onCreate added to the scroll view's tree observer.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		scrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
	}
	
	/**
	 * Reuses the activity for another star: it tears down the current page, starts a new profile
	 * load, scrolls back to the start and clears the title until isOpen sets it again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		clearFragments();
		starSid = intent.getStringExtra("star_sid");
		loadDetail();
		scrollView.scrollTo(0, scrollView.getScrollY());
		resumeFocus();
		((TextView)findViewById(IdRes.star_details_title)).setText(null);
	}
	
	
	/**
	 * A page-view report is sent every time the screen resumes, not only on first creation.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		PvReportModel pvReportModel = ReportBuilder.getInstance().buildPvReport(SearchSource.isSourceOverridden(),"6640006_8", null);
		ReportSender.getInstance().sendPvReport(pvReportModel);
	}
	
}
