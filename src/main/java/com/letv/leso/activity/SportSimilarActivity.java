/*
 * Shows a paged grid of sport matches for a competition (type 3), a team (type 4) or a plain game
 * list (type 8), with the type taken from the "isdetail" extra. onCreate reads the extras and, for
 * a known type, issues a server-time request with a type-specific callback. The package-visible
 * static helpers take the activity explicitly and read or fill its shared fields (games, worldCup,
 * worldCupDetails, teamId, gameName), ending in showList, which builds the adapter once and picks
 * the first selected row. Row clicks open a match info dialog, play a live URL in the inline video
 * view, or pass a SportPlayModel to DetailsPageJumper.listener. Back and onStop hide the inline
 * video and return focus to the grid.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import com.letv.core.image.ImageLoader;
import com.letv.core.log.Logger;
import com.letv.core.util.StringUtils;
import com.letv.core.view.PageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.R;
import com.letv.leso.IdRes;
import com.letv.leso.adapter.MatchAdapter;
import com.letv.leso.http.parameter.LesoBaseParameter;
import com.letv.leso.http.parameter.SearchParameter;
import com.letv.leso.http.parameter.SportTeamParameter;
import com.letv.leso.http.request.GetServerTimeRequest;
import com.letv.leso.http.request.SearchRequest;
import com.letv.leso.http.request.SportTeamRequest;
import com.letv.leso.http.request.WorldCupRequest;
import com.letv.leso.model.ActionReportModel;
import com.letv.leso.model.Game;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SportPlayModel;
import com.letv.leso.model.SportTeamBean;
import com.letv.leso.model.WorldCupBean;
import com.letv.leso.model.WorldCupDetailBean;
import com.letv.leso.search.DetailsPageJumper;
import com.letv.leso.search.SearchBoardPresenter;
import com.letv.leso.search.SearchSource;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PlayUrls;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;
import com.letv.leso.util.SpecialCharDecoder;
import com.letv.leso.view.CustomToast;
import com.letv.leso.view.MessageDialog;
import com.letv.leso.view.MyVideoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SportSimilarActivity extends LesoBaseActivity
		implements
			View.OnClickListener,
			View.OnKeyListener,
			PageChangeListener {

	private final Logger logger = new Logger("SportSimilarActivity");

	/**
	 * 直播数据gridView
	 */
	private PageGridView gridView;

	/**
	 * 直播数据适配器
	 */
	private MatchAdapter gridAdapter;

	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 菊花的提示语
	 */
	private String loadingText;
	/**
	 * 今日赛程提示语
	 */
	String todayLabel;

	/**
	 * 直播logo
	 */
	private ImageView logoView;
	/**
	 * 直播播放view
	 */
	private MyVideoView videoView;
	/**
	 * 比赛信息提示框
	 */
	private MessageDialog matchDialog;

	/**
	 * Index into worldCupDetails of the row whose live URL was last started inline; hideVideo
	 * restores the grid selection to it.
	 */
	private int selectedPosition;

	private String playToast;

	private String unavailableToast;

	/**
	 * Set from the "cname" extra; it titles the page, is matched against each live entry's game
	 * name in findLiveGames, and is sent as the sport name when a game is played.
	 */
	String gameName = "";

	/**
	 * Raw "isdetail" extra; when not empty it is parsed with Integer.parseInt in onCreate,
	 * playSportItem and onClick, so it must be a decimal integer string or those calls throw
	 * NumberFormatException.
	 */
	private String detailType = "";


	WorldCupBean worldCup;
	String teamId = "";
	SportTeamBean sportTeam;

	/**
	 * Flat list of every group's matches, rebuilt and sorted by collectWorldCupDetails;
	 * playSportItem, onClick and the initial selection in showList index into it by row position.
	 */
	ArrayList<WorldCupDetailBean> worldCupDetails;

	/**
	 * Matches passed in through the "game_list" extra; updateMatchStates writes a date label and
	 * state into each one in place.
	 */
	ArrayList<Game> games;
	String title;
	private String logoUrl;//直播logo url

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_similar);
		initFocusView();
		videoView = (MyVideoView) findViewById(R.id.match_videoview);
		gridView = (PageGridView) findViewById(R.id.match_grids);
		titleView = (TextView) findViewById(R.id.match_lable);
		logoView=(ImageView) findViewById(R.id.search_detail_similar_head_logo);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle data = intent.getExtras();
			if(data!=null){
				detailType = data.getString("isdetail","");
				gameName = data.getString("cname");
				teamId = data.getString("teamId");
				logoUrl = data.getString("sport_logo");
				games = data.getParcelableArrayList("game_list");
			}
		}
		titleView.setText(gameName);
		if(!StringUtils.isEmpty(logoUrl)){
			logoView.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(logoUrl, logoView,null,null);
		}
		// These strings are loaded before any request is issued, because updateMatchStates uses
		// todayLabel as the date label for same-day matches.
		loadingText = getResources().getString(R.string.load_tips);
		todayLabel = getResources().getString(R.string.match_today);
		playToast = getResources().getString(R.string.playing_sport);
		unavailableToast = getResources()
				.getString(R.string.sport_not_avaliable);
		initMessageDialog();
		// With an empty type no request is made and no loading dialog is shown, so the grid stays
		// empty.
		if (!StringUtils.isEmpty(detailType)) {
			LoadingDialogs.show(this, loadingText);
			// 先取服务器时间，再按类型加载数据
			switch (Integer.parseInt(detailType)) {
			// Each branch passes the current device time in milliseconds as a string to the
			// server-time request and differs only in the callback object that receives the reply.
			case 3:
				new GetServerTimeRequest(this, new SportSimilarCallback(this),
						String.valueOf(System.currentTimeMillis()))
						.execute(new LesoBaseParameter().combineParams(), false);
				break;
			case 4:
				// A team page needs a team id; without one the loading dialog opened above is
				// closed at once, since nothing would close it later.
				if (!StringUtils.isEmpty(teamId)) {
					new GetServerTimeRequest(this, new SportSimilarDataCallback(this),
							String.valueOf(System.currentTimeMillis()))
							.execute(new LesoBaseParameter().combineParams(), false);
				} else {
					LoadingDialogs.dismiss();
				}
				break;
			case 8:
				LoadingDialogs.show(this, loadingText);
				new GetServerTimeRequest(this, new SportSimilarStringCallback(this),
						String.valueOf(System.currentTimeMillis()))
						.execute(new LesoBaseParameter().combineParams(), false);
				break;
			// Unknown types close the loading dialog opened above, because no request follows.
			default:
				LoadingDialogs.dismiss();
				break;
			}
		}
	}

	private void initMessageDialog() {
		matchDialog = new MessageDialog(this, R.style.msg_dialog_style);
		// The dismiss listener is attached once, here, so it applies to every later show of the
		// same dialog instance.
		matchDialog.setOnDismissListener(new SportSimilarDismissListener(this));
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on first creation, so returning to this page sends
		// another page-view report.
		PvReportModel reportModel = ReportBuilder
				.getInstance()
				.buildPvReport(
						SearchSource.isSourceOverridden(),
						"6640006_10",
						null);
		ReportSender.getInstance().sendPvReport(reportModel);
	}


	/**
	 * 从搜索结果中取出当前赛事的比赛列表
	 */
	static ArrayList findLiveGames(SportSimilarActivity activity,
			SearchResultItemModel model) {
		// Returns the games of the first live entry whose type is 3 and whose game name equals
		// gameName. It returns null when the model is null, its live list is null or empty, or no
		// entry matches. For example, with entries of types [2, 3, 3] only the first type-3 entry
		// with a matching name is used.
		if (model != null && model.getLive_list() != null
				&& model.getLive_list().size() != 0) {
			List liveList = model.getLive_list();
			for (int i = 0; i < liveList.size(); i++) {
				SearchLive live = (SearchLive) liveList.get(i);
				if (3 == live.getType()
						&& activity.gameName.equals(live.getGameName())) {
					return live.getGames();
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * 请求球队的比赛数据
	 */
	static void requestSportTeam(SportSimilarActivity activity) {
		// The team id must already be set on the activity, since it is the only request parameter.
		new SportTeamRequest(activity, new SportSimilarTeamCallback(activity))
				.execute(new SportTeamParameter(activity.teamId).combineParams(), false);
	}

	static void displayList(SportSimilarActivity activity, int type,
			ArrayList items) {
		activity.showList(type, items);
	}

	/**
	 * 搜索赛事数据，名称为空时关闭加载框
	 */
	static void searchSportGames(SportSimilarActivity activity, String name) {
		// With no name there is nothing to search for, so the loading dialog is closed here
		// instead of by a callback.
		if (StringUtils.isEmpty(name)) {
			LoadingDialogs.dismiss();
		} else {
			// The query text is the current keyword of SearchBoardPresenter after
			// special-character decoding; name is only handed to the callback.
			new SearchRequest(activity, new SportSimilarSearchCallback(activity, name))
					.execute(new SearchParameter(SpecialCharDecoder
							.decodeSpecialChars(SearchBoardPresenter.getCurrentKeyword()), "1", 1, 5, "")
							.combineParams());
		}
	}

	/**
	 * 根据服务器时间设置每场比赛的日期和状态
	 */
	static void updateMatchStates(SportSimilarActivity activity,
			String serverTime) {
		// serverTime is a millisecond timestamp string; Long.valueOf throws NumberFormatException
		// on other text, and that exception is not caught here, only ParseException.
		if (activity.games != null && activity.games.size() != 0) {
			SimpleDateFormat timeFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat labelFormat = new SimpleDateFormat(
					"MM\u6708dd\u65e5");
			try {
				// Formatting and re-parsing drops the milliseconds, so "now" has the same
				// one-second precision as the match times. For example, server time 12:00:00.750
				// becomes 12:00:00.000, which then equals a start time of "… 12:00:00".
				Date now = timeFormat.parse(timeFormat.format(new Date(Long
						.valueOf(serverTime).longValue())));
				int size = activity.games.size();
				for (int i = 0; i < size; i++) {
					Game game = activity.games.get(i);
					// Games missing a start or end time keep their previous date label and state.
					if (!StringUtils.isEmpty(game.getMatchStartTime())
							&& !StringUtils.isEmpty(game.getMatchEndTime())) {
						Date start = timeFormat.parse(game.getMatchStartTime());
						Date end = timeFormat.parse(game.getMatchEndTime());
						String today = dayFormat.format(new Date(Long.valueOf(
								serverTime).longValue()));
						String startDay = dayFormat.format(start);
						boolean sameDay = !StringUtils.isEmpty(today)
								&& !StringUtils.isEmpty(startDay)
								&& today.equals(startDay);
						// A match starting on the same calendar day as the server time gets
						// todayLabel; any other match gets a month-and-day label built by
						// labelFormat.
						game.setPlayDate(sameDay ? activity.todayLabel
								: labelFormat.format(start));
						// && binds tighter than ||, so a match counts as in progress ("2") when
						// now lies strictly between start and end or equals either bound. A match
						// that starts later is "1"; otherwise it has ended and is "3".
						if (start.before(now) && end.after(now)
								|| start.equals(now) || end.equals(now)) {
							game.setMatchState("2");
						} else if (start.after(now)) {
							game.setMatchState("1");
						} else {
							game.setMatchState("3");
						}
					}
				}
			} catch (ParseException e) {
				// A parse failure stops the loop, so games before the bad one keep their new
				// states and later games are left unchanged.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求世界杯数据
	 */
	static void requestWorldCup(SportSimilarActivity activity) {
		new WorldCupRequest(activity, new WorldCupDataCallback(activity))
				.execute(new LesoBaseParameter().combineParams(), false);
	}

	/**
	 * 合并各小组的比赛并排序
	 */
	static void collectWorldCupDetails(SportSimilarActivity activity) {
		// With no world cup data, worldCupDetails keeps its previous value and nothing is sorted.
		if (activity.worldCup != null) {
			// A fresh list is built each time, so repeated calls do not duplicate matches. Groups
			// A to H are appended in that order, null groups are skipped, and isOpen then sorts
			// the result.
			activity.worldCupDetails = new ArrayList<WorldCupDetailBean>();
			if (activity.worldCup.getA() != null) {
				activity.worldCupDetails.addAll(activity.worldCup.getA());
			}
			if (activity.worldCup.getB() != null) {
				activity.worldCupDetails.addAll(activity.worldCup.getB());
			}
			if (activity.worldCup.getC() != null) {
				activity.worldCupDetails.addAll(activity.worldCup.getC());
			}
			if (activity.worldCup.getD() != null) {
				activity.worldCupDetails.addAll(activity.worldCup.getD());
			}
			if (activity.worldCup.getE() != null) {
				activity.worldCupDetails.addAll(activity.worldCup.getE());
			}
			if (activity.worldCup.getF() != null) {
				activity.worldCupDetails.addAll(activity.worldCup.getF());
			}
			if (activity.worldCup.getG() != null) {
				activity.worldCupDetails.addAll(activity.worldCup.getG());
			}
			if (activity.worldCup.getH() != null) {
				activity.worldCupDetails.addAll(activity.worldCup.getH());
			}
			activity.isOpen();
		}
	}

	static void showGames(SportSimilarActivity activity) {
		activity.showList(3, activity.games);
	}

	/**
	 * 根据类型播放指定位置的赛事
	 */
	private void playSportItem(int position) {
		// For types 3 and 4 the URL is built from the vid of the row in worldCupDetails; for type
		// 8 the game's own play URL and id are used. position must be a valid index into the list
		// of that type. Any other type sends a model with only default values.
		SportPlayModel sportPlayModel = new SportPlayModel();
		switch (Integer.parseInt(detailType)) {
			case 3:
				sportPlayModel.setSportType(3);//世界杯

				WorldCupDetailBean detailWorldCupBean = worldCupDetails
						.get(position);

				sportPlayModel.setUrl(PlayUrls
						.buildPlayUrl(detailWorldCupBean.getVid()));
				break;
			case 4:
				sportPlayModel.setSportType(4);//球队
				WorldCupDetailBean detailTeamBean = worldCupDetails.get(position);

				sportPlayModel.setUrl(PlayUrls
						.buildPlayUrl(detailTeamBean.getVid()));
				break;
			case 8:
				sportPlayModel.setSportType(8);

				Game game = games.get(position);
				sportPlayModel.setUrl(game.getPlayUrl());
				sportPlayModel.setSportId(game.getId());
				break;
		}
		// Without a registered listener the click has no effect.
		if (DetailsPageJumper.listener != null) {
			DetailsPageJumper.listener.onSportPlay(sportPlayModel);
		}
	}

	/**
	 * 显示球队的赛程，赛果，亦或者是各个联赛的数据
	 */
	private void showList(int type, ArrayList<?> items) {
		// The adapter, with its type and title, is created only on the first call; later calls
		// only swap the items, so the initial selection below is chosen once.
		if (gridAdapter == null) {// 第一次显示数据
			gridAdapter = new MatchAdapter(this, items, type, this, title);
			gridView.setPageAdapter(gridAdapter);
			gridAdapter.setKeyListener(this);
			if (items != null && items.size() != 0) {
				int position = 0;
				switch (type) {
				// For types 1 and 2 the scan runs over worldCupDetails and for type 3 over games,
				// not over items. The first in-progress row ("2") is chosen; otherwise the row
				// before the first not-started row ("1") at an index above 0; otherwise the last
				// row. For example, states [3, 3, 1, 1] select index 1, [1, 1] select index 0, and
				// [3, 3] select index 1.
				case 1:
				case 2:
					if (worldCupDetails == null
							|| worldCupDetails.size() == 0) {
						position = 0;
					}else{
						for (int i = 0; i < worldCupDetails.size(); i++) {
							WorldCupDetailBean tmpWorldCup = worldCupDetails
									.get(i);
							if (String.valueOf(2).equals(
									tmpWorldCup
											.getMatchState())) {
								position = i;
								break;
							} else if (String.valueOf(1).equals(
									tmpWorldCup
											.getMatchState()) && i > 0) {
								position = i;
								position--;
								break;
							}else if (i == worldCupDetails.size() - 1) {
								position = worldCupDetails
										.size() - 1;
								break;
							}
						}
					}
					gridView.setSelection(position);
					break;
				case 3:

					if (games == null || games.size() == 0) {
						position = 0;
					}else{
						for (int i = 0; i < games.size(); i++) {
							Game game = (Game) games.get(i);
							if ("2".equals(game
									.getMatchState())) {
								position = i;
								break;
							} else if ("1".equals(game
									.getMatchState()) && i > 0) {
								position = i;
								position--;
								break;
							}else if (i == games.size() - 1) {
								position = games
										.size() - 1;
								break;
							}
						
						}
					}
					gridView.setSelection(position);
					break;
				default:
					gridView.setSelection(0);
					break;
				}
			}

		} else {
			gridAdapter.setItems(items);
		}
	}

	/**
	 * The row view must contain the home name, guest name and score text views; their current
	 * texts become the dialog's title and detail.
	 */
	private void showMatchInfo(View matchView) {

		if (matchView != null) {
			TextView localTeamName = (TextView) matchView
					.findViewById(IdRes.home_name);
			TextView visitorTeamName = (TextView) matchView
					.findViewById(IdRes.guest_name);

			TextView matchScore = (TextView) matchView
					.findViewById(IdRes.match_score);

			String matchTitleOne = localTeamName.getText().toString()
					+ visitorTeamName.getText().toString();
			String matchTitle = matchScore.getText().toString();
			if (matchDialog != null && !matchDialog.isShowing()) {
				// This only runs when the dialog is not already showing, so repeated clicks do not
				// reopen or retitle it. The team names are joined with no separator, and the
				// detail is the row's score text (" 2-1 ", or " VS " before the end).
				resumeFocus();
				matchDialog.show();
				matchDialog.setTitleText(matchTitleOne);
				matchDialog.setDetailText(matchTitle);
			}
		}

	}

	@Override
	public void onClick(View view) {
		try {
			// Each clickable view carries Integer tags for its click type and row position. A
			// missing or mistyped tag, or an out-of-range position, throws and is caught at the
			// end, so the click is ignored.
			int gridChildType = (Integer) view
					.getTag(IdRes.click_type);
			int childPosition = (Integer) view
					.getTag(IdRes.item_position);
			if (gridChildType == 4) {// 点击每行的数据
				// The row state tag is a numeric string: 1 opens the info dialog, 2 plays live and
				// reports "1", and 3 plays through playSportItem and reports "2".
				int rowType = Integer.parseInt((String) view
						.getTag(IdRes.match_state));
				// 点击某行播放数据的按钮
				switch (rowType) {
				case 1:
					showMatchInfo(view);
					break;
				case 2:

					// Type 8 plays through the listener; any other type plays the row's live URL
					// inline in the video view.
					switch (Integer.parseInt(detailType)) {
					case 8:
						playSportItem(childPosition);
						break;
					default:
						selectedPosition = childPosition;
						WorldCupDetailBean detailWorldCupBean = worldCupDetails.get(selectedPosition);
						String videoUrl = detailWorldCupBean.getLiveUrl();
						if (!StringUtils.isEmpty(videoUrl)) {
							// 开始播放视频
							CustomToast.makeTextWithDuration(this, playToast, 0).show();
							videoView.setVisibility(View.VISIBLE);
							videoView.setVideoURI(Uri.parse(videoUrl));
							// The false argument leaves out the fast-forward and rewind buttons of
							// the media controller.
							videoView.setMediaController(new MediaController(this, false));
							videoView.requestFocus();
							videoView.start();
						} else {
							// 不可播放
							CustomToast.makeTextWithDuration(this, unavailableToast, 0).show();
						}
						break;

					}
					reportAction("1");
					break;
				case 3:
					playSportItem(childPosition);

					reportAction("2");
					break;

				default:
					break;
				}
			} else {
				// Other click types act on the game at the row position, and the view's plain tag
				// holds the live play type.
				if(games!=null&&games.size()!=0){
					Game game = games.get(childPosition);
					int liveType = (Integer) view.getTag();
					String platform = game.getPlatform();
					//判断该赛事是否只支持移动端播放
					boolean isMbox = !StringUtils.isEmpty(platform) && platform.contains("Mobile") && !platform.contains("PC") && !platform.contains("TV");
					if (isMbox) {
						DetailsPageJumper.jumpToMobileOnlyTip();
					} else {
						// Live type 7 shows the match info of the whole row, which is the clicked
						// view's parent. Any other live type sends a full play model and reports
						// "1" for type 9 and "2" for all others.
						if (liveType == 7) {
							showMatchInfo((View) view.getParent());
						} else {
							SportPlayModel sportPlayModel = new SportPlayModel();
							sportPlayModel.setSportType(8);
							sportPlayModel.setSportId(game.getId());
							sportPlayModel.setRecordingId(game.getRecordingId());
							sportPlayModel.setVid(game.getVid());
							sportPlayModel.setSportLivePlayType(liveType);
							sportPlayModel.setPlatForm(game.getPlatform());
							sportPlayModel.setPlayUrl(game.getPlayUrl());
							sportPlayModel.setSportTitle(game.getTitle());
							sportPlayModel.setPreVid(game.getPreVid());
							sportPlayModel.setSportName(gameName);
							if (DetailsPageJumper.listener != null) {
								DetailsPageJumper.listener.onSportPlay(sportPlayModel);
							}
							reportAction(liveType == 9 ? "1": "2");
						}
					}
				}else{
					logger.debug("sportlive data is null when button click");
				}
			}
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}


	/**
	 * 点击视频后，点击返回键时，隐藏视频，显示grid
	 */
	@Override
	public void onBackPressed() {
		// While inline video is visible, back only closes the video and stays on this page.
		if (videoView.isShown()) {
			hideVideo();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 隐藏视频，显示grid
	 */
	private void hideVideo() {
		// Playback is stopped before the view is hidden, so the stream does not keep running
		// behind the grid.
		videoView.stopPlayback();
		videoView.setVisibility(View.GONE);
		gridView.requestFocus();
		gridView.setSelection(selectedPosition);
	}

	@Override
	public final void onPageChanged(int oldPageIndex, int newPageIndex) {

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only key-down events are handled; returning false for every other key lets the default
		// focus handling move between views.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int childPosition = (Integer) v.getTag(IdRes.item_position);
			int gridChildType = (Integer) v.getTag(IdRes.click_type);
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (gridChildType == 4) {
					// Right on a row (click type 4) is delegated to the grid, which reports
					// whether it used the key.
					handled = gridView.handleRightKey(childPosition);
				}
			}else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
				// For click type 5, up and down move the selection one row while the neighbouring
				// index is in range: not above the grid's child count and not below 0.
				if(gridChildType == 5&&gridView.getChildCount()>childPosition+1){
					gridView.setSelection(childPosition + 1);
					handled = true;
				}
			}else if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
				if(gridChildType==5&&childPosition>0){
					gridView.setSelection(childPosition - 1);
					handled = true;
				}
				
			}
		}
		return handled;
	}

	/**
	 * @param opertionType
	 *            运营按钮id
	 */
	private static void reportAction(String opertionType) {
		// Sends an action report whose operation type is "1" or "2", as chosen by the click
		// handlers above.
		ActionReportModel report = ReportBuilder.getInstance().buildActionReport(
				"0",
				opertionType, "type", null, null, null, "6640006");
		ReportSender.getInstance().sendActionReport(report);
	}

	@Override
	protected void onStop() {
		// Hiding the video before stopping ends playback when the page is no longer visible and
		// restores the grid selection for the next return.
		if (videoView.isShown()) {
			hideVideo();
		}
		super.onStop();
	}

	/**
	 * 对列表进行排序
	 */
	final void isOpen() {
		// Sorts worldCupDetails in place with WorldCupDetailComparator; a null or empty list is
		// left as it is.
		if (worldCupDetails != null && worldCupDetails.size() != 0) {
			Collections.sort(worldCupDetails, new WorldCupDetailComparator(this));
		}
	}

}
