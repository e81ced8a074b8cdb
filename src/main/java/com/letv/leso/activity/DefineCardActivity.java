/*
 * Lets the user pick which cards appear on the desk, keeping between one and six of them. A saved
 * dash-joined id string is split into selectedIds, and the card list is requested with
 * DefineCardListCallback. showCards then binds cards to the grid. Clicks toggle a card, keeping
 * count, the order of selectedIds and the item's icon tag in step, while focus and scroll events
 * move the focus frame. On back, the selected ids and all card ids are saved as dash-joined
 * strings.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.FocusUtil;
import com.letv.core.util.StringUtils;
import com.letv.core.util.ThreadUtils;
import com.letv.leso.R;
import com.letv.leso.adapter.CardGridAdapter;
import com.letv.leso.adapter.OnCardClickListener;
import com.letv.leso.http.bean.DefineCardBean;
import com.letv.leso.http.parameter.DefineCardsParameter;
import com.letv.leso.http.request.DefineCardRequest;
import com.letv.leso.util.DefineChannelUtils;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.view.CustomToast;
import com.letv.leso.view.LesoFocusView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  卡片定制主页
 */
public class DefineCardActivity extends LesoBaseActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener,OnCardClickListener{

	private final Logger logger = new Logger("DefineCardActivity");
	
	/**
	 * Delay in milliseconds before DefineCardLayoutTask runs, measured from when the adapter is
	 * bound in showCards.
	 */
	private final int delayMillis = 200;
	/**
	 * Bounds on count enforced in onCardToggled: adding a card at 6 or removing one at 1 is
	 * refused with a toast.
	 */
	private final int maxCount = 6;
	private final int minCount = 1;
	/**
	 * Joins ids when saving and splits them when loading. Saved strings end with it, e.g. "a-b-",
	 * and String.split drops the trailing empty part, giving [a, b].
	 */
	private final String separator = "-";
	
	private String loadingText;
	private String addText;
	private String removeText;
	private String maxLimitText;
	private String minLimitText;
	private String countPrefix;
	
	/**
	 * Selection state of the focused item. readSelectState copies it from the item's icon tag and
	 * onCardToggled flips it, so every toggle depends on it matching the item being toggled.
	 */
	private boolean selected;
	private TextView promptView;
	LesoFocusView focusView2;
	GridView gridView;
	View focusedView;
	
	CardGridAdapter adapter;
	/**
	 * Ordered ids the user has chosen; newly added ids are inserted at the front.
	 */
	ArrayList<String> selectedIds;
	ArrayList<DefineCardBean> cards;
	private List<String> initialIds;
	
	/**
	 * Number of selected cards, shown as count/maxCount. showCards sets it from selectedIds, and
	 * after that only toggles change it.
	 */
	int count = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.selfcard_layout);
		
		initFocusView();
		promptView = (TextView) findViewById(R.id.addprompt);
		gridView = (GridView) findViewById(R.id.define_gridview);
		gridView.setColumnWidth(ScaleUtils.getInstance().scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_352dp)));
		gridView.setOnItemSelectedListener(this);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(this);
		gridView.setOnGenericMotionListener(new DefineCardMotionListener(this));
		
		addText = getResources().getString(R.string.define_addtodesk);
		removeText = getResources().getString(R.string.define_deletefromdesk);
		maxLimitText = getResources().getString(R.string.define_maxlimit);
		minLimitText = getResources().getString(R.string.define_minlimit);
		countPrefix = getResources().getString(R.string.define_addtext);
		loadingText = getResources().getString(R.string.main_loadingtext);
		
		Intent intent = getIntent();
		if(intent != null && "com.letv.leso.desktop.receiver".equals(intent.getAction())){
			//如果从桌面进入,启动一条线程加载
			ThreadUtils.runOnNewThread(new DefineCardLoadTask(this));
		} else {
			String multiIds = DefineChannelUtils.getCurrentChannel();
			loadCards(multiIds);
		}
	}
	
	void loadCards(String multiIds){
		if(!StringUtils.isEmpty(multiIds)){
			// When multiIds is empty, initialIds keeps its earlier value, which may be null.
			initialIds = Arrays.asList(multiIds.split(separator));
		}
		List<String> arr = this.initialIds;
		// Copied into a new ArrayList because the list from Arrays.asList is fixed-size and would
		// reject the add and remove done on each toggle.
		selectedIds = new ArrayList<String>();
		if(arr != null && arr.size() != 0){
			for(String id : arr){
				selectedIds.add(id);
			}
		}
		// Shows the loading dialog, then fires the card request with DefineCardListCallback as the
		// receiver of its result.
		LoadingDialogs.show(this,loadingText);
		DefineCardRequest request = new DefineCardRequest(this,new DefineCardListCallback(this));
		request.execute(new DefineCardsParameter().combineParams(), false);
	}
	
	void showCards(){
		adapter = new CardGridAdapter(this, cards, selectedIds);
		adapter.setClickListener(this);
		gridView.setAdapter(adapter);
		if(selectedIds != null){
			// count starts from the saved selection, so a saved string holding three ids shows
			// 3/6.
			count = selectedIds.size();
		}
		updateCountText();
		new Handler().postDelayed(new DefineCardLayoutTask(this), delayMillis);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onCardToggled(view, position);
	}
	
	private void onCardToggled(View view, int position){
		// Adding is refused at maxCount and removing is refused at minCount; in both cases the
		// method returns before anything else changes.
		if(!selected){
			if(count == maxCount){
				CustomToast.makeTextWithDuration(this, maxLimitText, Toast.LENGTH_SHORT).show();
				return;
			}
			count ++;
			selected = true;
			CustomToast.makeTextWithDuration(this, addText, Toast.LENGTH_SHORT).show();
		}else{
			if(count == minCount){
				CustomToast.makeTextWithDuration(this, minLimitText, Toast.LENGTH_SHORT).show();
				return;
			}
			count --;
			selected = false;
			CustomToast.makeTextWithDuration(this, removeText, Toast.LENGTH_SHORT).show();
		}
		// The id list is only touched for a non-empty id, while count has already been changed
		// above in either case.
		DefineCardBean bean = cards.get(position);
		String id = bean.getId();
		if(!StringUtils.isEmpty(id) && selectedIds != null){
			//已选中则移除，否则添加到最前面
			if(selectedIds.contains(id)){
				selectedIds.remove(id);
			}else{
				selectedIds.add(0, id);
			}
		}
		boolean state = selected;
		// The icon image and its Boolean tag both record the new state; readSelectState reads that
		// tag back when the item gains focus later.
		ImageView imageView = (ImageView) view.findViewById(R.id.defineselecticon);
		if(state){
			imageView.setImageResource(R.drawable.define_select_icon);
			imageView.setTag(true);
		}else{
			imageView.setImageResource(R.drawable.define_add_icon);
			imageView.setTag(false);
		}
		updateCountText();
	}
	
	private void readSelectState(View child){
		if(child != null){
			ImageView imageView = (ImageView) child.findViewById(R.id.defineselecticon);
			// Expects the tag to hold a Boolean; a null tag would throw when it is unboxed.
			boolean state = (Boolean) imageView.getTag();
			if(state){
				selected = true;
			}else{
				selected = false;
			}
		}
	}
	
	/**
	 * Syncs selected with the first visible grid child, and does nothing if the grid has no
	 * children yet.
	 */
	void readFirstItemState(){
		if(gridView != null && gridView.getChildCount() != 0){
			readSelectState(gridView.getChildAt(0));
		}
	}
	
	final void updateCountText(){
		// For example, a count of 2 with maxCount 6 shows the prefix followed by "2/6".
		promptView.setText(countPrefix + count + "/" + maxCount);
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		//同步选中状态并移动焦点框
		if(view != null){
			readSelectState(view);
			focusView2.notifyFocusChanged(view);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {	
	}

	@Override
	public final void onCardClick(View view, int position) {
		// A click on a view other than a set focusedView only moves the focus frame; otherwise the
		// item's state is read first and then toggled.
		if(focusedView != null && focusedView != view){
			focusView2.notifyFocusChanged(view);
			focusedView = view;
		}else{
			readSelectState(view);
			onCardToggled(view, position);
		}
	}
	
	@Override
	protected final void initFocusView() {
		super.initFocusView();
		// Attaches a LesoFocusView to this activity as focusView2, which the selection and scroll
		// handlers use to mark the focused card.
		focusView2 = (LesoFocusView) FocusUtil.attachToActivity(this, new LesoFocusView(this));
		focusView2.setListener(new DefineCardItemListener(this));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Builds the selected ids in list order, each followed by a dash, e.g. [b, a] becomes
		// "b-a-"; empty ids are skipped.
		StringBuilder sb = new StringBuilder();
		if(selectedIds != null){
			int size = selectedIds.size();
			for(int i = 0;i < size;i++){
				String id = selectedIds.get(i);
				if(!StringUtils.isEmpty(id)){
					sb.append(id + "-");
				}
			}
		}
		String modifyIds = sb.toString();
		logger.info("ids:" + modifyIds);
		// Saves the selected ids together with the dash-joined ids of every loaded card, then
		// reports RESULT_CANCELED.
		DefineChannelUtils.saveChannel(modifyIds,isOpen());
		setResult(RESULT_CANCELED);
	}
	
	/**
	 * 拼接所有卡片的ID
	 */
	private String isOpen(){
		// Uses the same format as the selection string: every non-empty card id followed by a
		// dash, or an empty string when cards is null.
		StringBuilder sb = new StringBuilder();
		if(cards != null){
			for(DefineCardBean card : cards){
				String id = card.getId();
				if(!StringUtils.isEmpty(id)){
					sb.append(id + "-");
				}
			}
		}
		return sb.toString();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(view == gridView) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE :
				// After scrolling stops, the first child may be cut off at the top; in that case
				// the child one row down, at index getNumColumns(), gets the focus frame instead.
				View v = gridView.getChildAt(0);
				if (v.getTop() < 0) {
					v = gridView.getChildAt(gridView.getNumColumns());
				}
				focusView2.notifyFocusChanged(v);
				focusView2.show();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING :
				// The frame is hidden during a fling and shown again once scrolling is idle.
				focusView2.hide();
				break;
			}
		}
	}

}
