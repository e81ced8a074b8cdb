/*
 * Keeps a flat list of search results and lays slices of it into grids of three rows by four
 * columns, one page at a time. reset starts a new result set, adding live entries only for page 0,
 * and append adds later batches. fillPage reads pageOffsets[page] as the first index of a page and
 * stores where the next page starts, so pages must be filled in order from 0. hasMorePages,
 * hasPageAt and pageStart compare those offsets with count, the expected total.
 */
package com.letv.leso.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.view.GuessYouLikeView;
import com.letv.leso.view.SearchResultPageGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果生成控制器(注意变量存取顺序，在多线程会存在问题)
 */
public final class SearchResultBuilder {

	// 上下间距
	private static int verticalMargin;

	// 左右间距
	private static int horizontalMargin;

	// 上下文
	private final Context context;

	// 实体集
	private final List<SearchResultModel> results = new ArrayList<SearchResultModel>();

	private final Logger logger = new Logger("jdoe");

	// 点击
	private View.OnClickListener clickListener;

	// 焦点
	private View.OnFocusChangeListener focusListener;

	// 总数
	private int count;

	// 已加入的直播项个数
	private int liveCount;

	// 页码游标相对值
	private int[] pageOffsets;

	/**
	 * 创建搜索结果生成控制器
	 * 
	 * @param context
	 *            上下文
	 */
	public SearchResultBuilder(Context context) {
		this.context = context;

		// Both margins are static, so every instance shares the values set by the most recently
		// built builder; both come from the same dimension scaled with scaleHeight.
		verticalMargin = ScaleUtils.getInstance().scaleHeight(this.context.getResources().getDimensionPixelSize(DimenRes.grid_item_margin));
		horizontalMargin = ScaleUtils.getInstance().scaleHeight(this.context.getResources().getDimensionPixelSize(DimenRes.grid_item_margin));

	}

	/**
	 * 创建布局参数
	 * 
	 * @param row
	 *            行
	 * @param column
	 *            列
	 * @param colSpan
	 *            列跨度
	 * @return 参数
	 */
	private static GridLayout.LayoutParams createParams(int row, int column, int colSpan) {
		GridLayout.LayoutParams params;
		GridLayout.Spec rowSpec, columnSpec;

		// Rows always span one cell; the same margin applies on all four sides.
		rowSpec = GridLayout.spec(row, 1);
		columnSpec = GridLayout.spec(column, colSpan);
		params = new GridLayout.LayoutParams(rowSpec, columnSpec);
		params.leftMargin = horizontalMargin;
		params.rightMargin = horizontalMargin;
		params.topMargin = verticalMargin;
		params.bottomMargin = verticalMargin;

		return params;

	}

	/**
	 * 追加模型
	 * 
	 * @param model
	 *            模型
	 * @param live
	 *            是否加入直播列表
	 */
	private void appendModel(SearchResultItemModel<SearchResultModel> model, boolean live) {
		List<SearchLive> liveList;
		SearchResultModel result;

		// count is replaced by each appended model, not added to. After append it is the latest
		// model's total plus the live entries already in the results.
		this.count = model.getCount() + this.liveCount;

		// 加入直播
		if (live) {

			liveList = model.getLive_list();
			if (liveList != null && liveList.size() > 0) {
				// liveCount is replaced, not added to, and count grows by the live entries: with a
				// reported total of 20 and 3 live entries, count becomes 23.
				this.liveCount = liveList.size();
				this.count += liveList.size();

				for (int i = 0; i < liveList.size(); i++) {

					// 创建直播项
					SearchLive searchLive = liveList.get(i);
					searchLive.setDataType(1);

					// 添加直播项
					searchLive.setCategoryId(65536);
					result = new SearchResultModel();
					// Each live entry is wrapped in a result of data type -2, which isWideItem
					// treats as two columns and which fillPage filters by live type and source.
					result.setDataType(-2);
					result.setSearchLive(searchLive);

					this.results.add(result);
				}

			}
		}

		// 加入剩余项目
		if (model.getItems() != null)
			this.results.addAll(model.getItems());

	}

	/**
	 * 是否为宽格子
	 * 
	 * @param item
	 *            项目
	 * @return true是,false否
	 */
	private static boolean isWideItem(SearchResultModel item) {
		// Types 1, -2, 3 and 4 span two columns; type 2 spans one; null and any other type are
		// skipped by fillPage.
		return (item != null && (item.getDataType() == 1 || item.getDataType() == -2 || item.getDataType() == 3 || item.getDataType() == 4));
	}

	/**
	 * 是否为窄格子
	 * 
	 * @param item
	 *            项目
	 * @return true是,false否
	 */
	private static boolean isNarrowItem(SearchResultModel item) {
		return (item != null && (item.getDataType() == 2));
	}

	/**
	 * 清除数据
	 */
	public final void clear() {
		// count and pageOffsets keep their values; only reset rebuilds the offsets.
		this.results.clear();
		this.liveCount = 0;
	}

	/**
	 * 设置点击监听
	 * 
	 * @param listener
	 *            监听器
	 */
	public final void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * 设置焦点监听
	 * 
	 * @param listener
	 *            监听
	 */
	public final void setFocusListener(View.OnFocusChangeListener listener) {
		this.focusListener = listener;
	}

	/**
	 * 刷新猜你喜欢列表
	 * 
	 * @param grid
	 *            格子
	 * @param recommendList
	 *            猜你喜欢视频列表
	 */
	public final void fillRecommend(GridLayout grid, List<RecommendAlbum> recommendList) {
		RecommendAlbum album;
		GuessYouLikeView albumView;
		View layout;
		GridLayout.LayoutParams params;
		View[][] layoutViews;

		layoutViews = new View[2][6];
		grid.removeAllViews();
		// At most 12 albums are placed, six per row: album 7 goes to row 1, column 1.
		for (int row, column, i = 0; i < 12 && i < recommendList.size(); i++) {
			album = recommendList.get(i);

			// 创建备胎
			layout = LayoutInflater.from(this.context).inflate(LayoutRes.recommend_video_item, null);
			ScaleUtils.getInstance().scaleView(layout);

			albumView = (GuessYouLikeView) layout.findViewById(IdRes.recommend_video_item_image);
			albumView.bind(album);

			row = i / 6;
			column = i % 6;
			params = createParams(row, column, 1);
			albumView.setTag(album);

			layoutViews[row][column] = albumView;

			// 设置角标
			albumView.setTag(IdRes.tag_row, row);
			albumView.setTag(IdRes.tag_column, column);
			albumView.setTag(IdRes.tag_col_span, 1);

			// 设置监听
			albumView.setOnFocusChangeListener(this.focusListener);
			albumView.setOnClickListener(this.clickListener);

			grid.addView(albumView, params);

		}

		// The row-by-column array of views is stored on the grid's tag, with null for empty cells.
		grid.setTag(layoutViews);

	}

	/**
	 * 追加模型
	 * 
	 * @param result
	 *            结果集
	 */
	public final void append(SearchResultItemModel<SearchResultModel> result) {
		appendModel(result, false);
	}

	/**
	 * 重置结果集，首页时加入直播结果
	 * 
	 * @param result
	 *            结果集
	 * @param page
	 *            页码
	 */
	public final void reset(SearchResultItemModel<SearchResultModel> result, int page) {
		this.results.clear();
		this.liveCount = 0;
		// A fresh array makes pageOffsets[0] equal 0; since fillPage writes pageOffsets[page + 1],
		// pages up to 83 fit in 85 entries.
		this.pageOffsets = new int[85];
		appendModel(result, page == 0);

	}

	/**
	 * 填充指定页的格子
	 * 
	 * @param grid
	 *            格子
	 * @param page
	 *            指定页码
	 */
	public final void fillPage(SearchResultPageGrid grid, int page) {

		GridLayout.LayoutParams params;
		SearchResultModel model;
		int row, column, index, span;
		View parent;
		View[][] layoutViews;

		// 每页的数据为panel的容量，row3，col4个
		grid.clearViews();
		layoutViews = new View[3][4];

		row = column = 0;
		// For page 0 this is 0; for any other page it is set only once the previous page has been
		// filled.
		index = this.pageOffsets[page];
		while (row < 3 && index < this.results.size()) {
			model = this.results.get(index);

			// 跳过空项，以及除类型2且来源为"2"之外的直播项
			if (model == null || (model.getDataType() == -2 && !(model.getSearchLive().getType() == 2 && "2".equals(model.getSearchLive().getSourceId())))) {
				index++;
				continue;
			}

			if (isWideItem(model)) {
				// A wide item can't start in the last column, so it is dropped rather than carried
				// over: after three narrow items in a row, column is 3 and the wide item is
				// skipped.
				if (4 - column == 1) {
					index++;
					continue;
				} else {
					parent = grid.obtainAlbumView(model);
					span = 2;
					params = createParams(row, column, 2);
					layoutViews[row][column] = parent;
					// Both cells of a wide item map to the same view.
					layoutViews[row][column + 1] = parent;
				}
			} else if (isNarrowItem(model)) {
				parent = grid.obtainVideoView(model);
				span = 1;
				params = createParams(row, column, 1);
				layoutViews[row][column] = parent;
			} else {
				index++;
				continue;
			}

			parent.setTag(model);

			// 设置角标
			parent.setTag(IdRes.tag_row, row);
			parent.setTag(IdRes.tag_column, column);
			parent.setTag(IdRes.tag_col_span, span);

			// 调整位置
			column += span;
			if (column == 4) {
				row++;
				column = 0;
			}

			// 设置监听
			parent.setOnFocusChangeListener(this.focusListener);
			parent.setOnClickListener(this.clickListener);

			parent.setLayoutParams(params);

			index++;
		}

		grid.setTag(layoutViews);

		// 准备下一页面
		this.pageOffsets[page + 1] = index;

		// 添加未来页的数据，至少panel需要填充完整的数据
		int size = 0;
		// Up to four cells of the next page's items are laid into a fourth row at 20% opacity.
		// They get no tags or listeners and are left out of the tag array; a wide item at the last
		// preview column is skipped.
		for (index = this.pageOffsets[page + 1]; size < 4 && index < results.size(); index++) {
			model = this.results.get(index);

			if (isWideItem(model)) {
				if (4 - size == 1) {
					continue;
				} else {
					parent = grid.obtainAlbumView(model);
					params = createParams(3, size, 2);
					size += 2;
				}
			} else if (isNarrowItem(model)) {
				parent = grid.obtainVideoView(model);
				params = createParams(3, size, 1);
				size++;
			} else
				continue;

			parent.setAlpha(0.2f);
			parent.setLayoutParams(params);

		}

	}

	/**
	 * 检验指定页码之后是否存在更多的页码数据
	 * 
	 * @param page
	 *            指定页码
	 * @return true是，false否
	 */
	public final boolean hasMorePages(int page) {
		int indexExt, countExt;
		SearchResultModel model;

		// 指定页码没有真实数据
		if (!hasPageAt(page))
			return false;

		// 查看下一页的数据是否够
		if (size() - pageStart(page) >= 12)
			return true;

		// 假如不够，检验下一页的填充项
		indexExt = pageStart(page);
		countExt = 0;
		// Wide items count as two cells, narrow as one and anything else as none: five wide items
		// then two narrow ones reach 12.
		for (; countExt < 12 && indexExt < this.results.size(); indexExt++) {
			model = this.results.get(indexExt);

			// 更新容量
			if (isWideItem(model))
				countExt += 2;
			else if (isNarrowItem(model))
				countExt++;

		}

		// 真实的数据已经加载到了结果集上，但没有显示到格子上，也算加载成功
		if (countExt >= 12)
			return true;

		// 数据已全部加载，剩余数据也算一页
		if (size() >= this.count)
			return true;

		// 数据尚未全部加载
		return false;

	}

	/**
	 * 项目个数
	 * 
	 * @return 个数
	 */
	public final int size() {
		return this.results.size();
	}

	/**
	 * 检测指定页码是否有真实数据
	 * 
	 * @param page
	 *            指定页码
	 * @return true是，false否
	 */
	public final boolean hasPageAt(int page) {
		// pageStart(page) is where the page after page begins, so this is true while that start is
		// below count.
		return pageStart(page) < this.count;
	}

	/**
	 * 获取一页的开始位置
	 * 
	 * @param page
	 *            页码
	 * @return 开始位置
	 */
	public final int pageStart(int page) {
		// Returns the index fillPage stored after filling page; for page -1 it gives 0, the start
		// of page 0.
		return this.pageOffsets[page + 1];
	}

}
