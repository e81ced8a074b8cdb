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
				// show the error layout and focus the retry button.
				if (cardList != null && cardList.size() != 0) {
					activity.hideErrorLayout();
					ArrayList cards = SearchHotActivity.filterValidCards(cardList);
					activity.showCardTabs(cards);
					if (TextUtils.isEmpty(keyword)) {
						// Only a load of the default cards (no card ids asked for) saves the ids
						// it shows.
						activity.saveShownCardIds(cards);
					}
					activity.selectRecommendView(activity.getSelectedRecommend());
					activity.currentCard = (MainCardListBean) cards.get(0);
					activity.detailList = activity.currentCard.getData_list();
					activity.gridView.setPageCount(cards.size());
					activity.gridView.setCurrentPage(0);
					activity.gridView.bindItems(activity.detailList, activity.currentCard.getCard_name(), true);
					activity.updateNewCardPrompt(activity.mainCard.getUpdate_list());
					return;
				}
			}
		} else {
			PromptToast.showPrompt(activity, status, new SearchHotRetryCallback(this));
		}

		activity.showErrorLayout();
		activity.retryButton.requestFocus();
	}
}
