package com.letv.leso.activity;

import android.text.TextUtils;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.bean.MainCardBean;
import com.letv.leso.http.bean.MainCardListBean;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PromptToast;

import java.util.ArrayList;

final class SearchHotCardCallback implements ResponseCallback {
	final SearchHotActivity activity;
	private final String keyword;

	SearchHotCardCallback(SearchHotActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public final void callback(int status, String message, String tag, Object value) {
		// Dismissed first so the dialog closes on every outcome.
		LoadingDialogs.dismiss();
		if (status == 0 && value != null) {
			CommonResponse<MainCardBean> response = (CommonResponse<MainCardBean>) value;
			activity.mainCard = response.getData();
			if (activity.mainCard != null) {
				ArrayList<MainCardListBean> cardList = activity.mainCard.getCard_data_list();
				// Only a non-empty list returns early; null data or an empty list falls through to
				// hide loading and focus the retry button.
				if (cardList != null && cardList.size() != 0) {
					SearchHotActivity.resetCards(activity);
					ArrayList cards = SearchHotActivity.toCardList(cardList);
					SearchHotActivity.showCards(activity, cards);
					if (TextUtils.isEmpty(keyword)) {
						// Sorting happens after showCards, and currentCard below is taken from the
						// list after any sort.
						SearchHotActivity.sortCards(cards);
					}
					SearchHotActivity.selectRecommendView(activity, activity.getSelectedRecommend());
					activity.currentCard = (MainCardListBean) cards.get(0);
					activity.detailList = activity.currentCard.getData_list();
					activity.gridView.setPageCount(cards.size());
					activity.gridView.setCurrentPage(0);
					activity.gridView.setData(activity.detailList, activity.currentCard.getCard_name(), true);
					SearchHotActivity.showUpdates(activity, activity.mainCard.getUpdate_list());
					return;
				}
			}
		} else {
			PromptToast.showPrompt(activity, status, new SearchHotRetryCallback(this));
		}

		SearchHotActivity.hideLoading(activity);
		activity.retryButton.requestFocus();
	}
}
