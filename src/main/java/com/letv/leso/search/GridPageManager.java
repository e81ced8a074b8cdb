/*
 * Hands out a small pool of result grids for page-by-page display. The requested page is filled
 * synchronously, and neighbouring pages are filled on background threads. pageIndexes[i] records
 * which page grids[i] holds, or -1 when the slot is free; showPage reads and writes it, and
 * requestPage claims slots for prefetching. Each background fill runs SearchResultBuilder.fillPage
 * on a thread stored on the grid, and waitForRefresh joins that thread before the grid is shown or
 * refilled. After reset every slot counts as free again.
 */
package com.letv.leso.search;

import android.view.ViewGroup;
import android.widget.GridLayout;

import com.letv.leso.view.SearchResultPageGrid;

public final class GridPageManager {

	// 格子数组
	final SearchResultPageGrid[] grids;

	// 控制器
	final SearchResultBuilder builder;

	// 页码处理数组
	private final int[] pageIndexes;

	// 正准备显示的格子
	private SearchResultPageGrid currentGrid;

	// 正在准备显示的页码
	private int currentPage;

	/**
	 * 创建搜索结果格子控制器
	 * 
	 * @param builder
	 *            正在工作的控制器
	 * @param grids
	 *            容纳数据的格子
	 */
	public GridPageManager(SearchResultBuilder builder, SearchResultPageGrid[] grids) {
		this.builder = builder;
		this.grids = grids;

		pageIndexes = new int[this.grids.length];
		// grids must be non-empty; the first grid starts as current, so when there are two or
		// more, the first showPage fills a different one.
		this.currentGrid = grids[0];

		for (int i = 0; i < pageIndexes.length; i++)
			pageIndexes[i] = -1;

	}

	/**
	 * 在后台请求指定页的数据
	 * 
	 * @param page
	 *            页码
	 */
	private void requestPage(int page) {
		// 查看该页是否已处理
		boolean handling = false;
		for (int i = 0; i < pageIndexes.length; i++) {
			if (pageIndexes[i] == page) {
				handling = true;
				break;
			}
		}

		// 开启未处理的格子
		if (!handling) {
			for (int i = 0; i < pageIndexes.length; i++) {
				// A slot is reused when it is free or holds a page more than one away from the
				// current page. Example: pageIndexes {2,3,-1}, currentPage 3, request 4: slot 0 is
				// at distance 1 and slot 1 is current, so slot 2 is taken.
				if (pageIndexes[i] == -1 || Math.abs(pageIndexes[i] - this.currentPage) > 1) {

					// 移除原来的parent
					if (this.grids[i].getParent() != null)
						((ViewGroup) this.grids[i].getParent()).removeViewInLayout(this.grids[i]);

					pageIndexes[i] = page;
					Thread thread = new Thread(new GridRefreshRunnable(this, i, page));
					this.grids[i].setRefreshThread(thread);
					thread.start();
					return;
				}
			}
		}
	}

	/**
	 * 显示指定页的数据
	 * 
	 * @param currentPage
	 *            当前页码
	 * @return 该页的格子
	 */
	public final GridLayout showPage(int currentPage) {
		int i;

		// 寻找已填充过的页数
		for (this.currentPage = currentPage, i = 0; i < this.pageIndexes.length; i++) {
			// 匹配页码
			if (this.pageIndexes[i] == currentPage && this.grids[i] != this.currentGrid) {
				this.currentGrid = this.grids[i];
				break;
			}
		}

		// 对于未填充过的页数，使用另一个
		if (i == this.pageIndexes.length) {
			for (SearchResultPageGrid grid : this.grids) {
				if (grid != this.currentGrid) {
					this.currentGrid = grid;
					break;
				}
			}

			// 如果该格子正在后台填充，则先等待填充结束
			waitForRefresh();

			this.builder.fillPage(this.currentGrid, currentPage);

			for (int j = 0; j < this.pageIndexes.length; j++) {
				if (this.grids[j] == this.currentGrid)
					this.pageIndexes[j] = currentPage;
			}

		} else {

			// 如果缓存正在填充，则等待填充
			waitForRefresh();

		}

		// 距上次切换超过800毫秒时才预加载相邻页
		if (System.currentTimeMillis() - this.lastSwitchTime > 800L) {
			if (this.builder.hasMorePages(this.currentPage))
				requestPage(this.currentPage + 1);

			if (this.currentPage != 0)
				requestPage(this.currentPage - 1);
		}
		lastSwitchTime = System.currentTimeMillis();

		return this.currentGrid;
	}

	private long lastSwitchTime;

	private void waitForRefresh() {
		if (this.currentGrid.getRefreshThread() != null && this.currentGrid.getRefreshThread().isAlive()) {
			try {
				this.currentGrid.getRefreshThread().join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.currentGrid.setRefreshThread(null);
		}
	}

	/**
	 * 重置格子信息
	 */
	public final void reset() {
		for (int i = 0; i < pageIndexes.length; i++)
			pageIndexes[i] = -1;
	}

}
