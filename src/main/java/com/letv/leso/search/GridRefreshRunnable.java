package com.letv.leso.search;

/**
 * Fills grids[slot] with the given page on the thread started by requestPage, not the caller's.
 */
final class GridRefreshRunnable implements Runnable {

	private final int slot;
	private final int page;
	final GridPageManager owner;

	/**
	 * 创建搜索结果刷新任务
	 * 
	 * @param owner
	 *            所有者
	 * @param slot
	 *            格子位置
	 * @param page
	 *            页码
	 */
	GridRefreshRunnable(GridPageManager owner, int slot, int page) {
		this.owner = owner;
		this.slot = slot;
		this.page = page;
	}

	@Override
	public final void run() {
		this.owner.builder.fillPage(this.owner.grids[slot], page);
	}

}
