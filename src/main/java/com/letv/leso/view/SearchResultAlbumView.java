/*
 * Fills one search result card from a SearchResultModel: a poster, a title, a category label, an
 * optional video-type badge and three text lines. bind first resets every sub-view, since pooled
 * cards are rebound. It then branches on the model's data type (3, 4, -2 or anything else). In the
 * last case it also branches on the category id, which picks the private set...Text helper that
 * fills each line. Those helpers read the model field, so bind stores it before calling any of
 * them. onFinishInflate must run before bind, because it looks up every sub-view and builds
 * infoTexts. The title view calls back onBind through the TextViewBinder interface.
 */
package com.letv.leso.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.util.StringUtils;
import com.letv.leso.StringRes;
import com.letv.leso.IdRes;
import com.letv.leso.search.LocaleTable;
import com.letv.leso.util.DateUtils;
import com.letv.leso.util.DefaultBitmaps;
import com.letv.leso.util.ThumbnailSizes;
import com.letv.leso.model.Game;
import com.letv.leso.model.ProgramInfo;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.model.VideoStarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchResultAlbumView extends ScaleLinearLayout implements TextViewBinder {

  private LayoutedTextView titleText;
  private TextView categoryText;
  private View typeContainer;
  private TextView videoTypeText;
  private PosterView posterView;
  private PosterView livePosterView;
  /**
   * The three text lines in display order (episodesText, infoText, subtitleText), built in
   * onFinishInflate; the data-type branches of bind fill them by index, and bind clears all three
   * at its start.
   */
  private TextView[] infoTexts;
  private TextView episodesText;
  private TextView infoText;
  private TextView subtitleText;
  private View bottomDivider;

  /**
   * Model of the current bind; every private set...Text helper reads it here instead of taking it
   * as a parameter.
   */
  private SearchResultModel model;

  public SearchResultAlbumView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }
  
  /**
   * Shows the badge only for a non-empty vType other than 180001. The text is looked up by vType
   * in LocaleTable's pair map, falls back to getVideoTypeName, and is dropped when empty or equal
   * to the literal string "null"; when dropped, the container stays hidden as bind left it.
   */
  private void setVideoTypeText(final TextView videoTypeText) {
    if (StringUtils.isEmpty(model.vType) || model.vType.equals("180001")) {
      videoTypeText.setText(null);
      typeContainer.setVisibility(View.GONE);
    } else {
      String vTypeText = null;
      final HashMap<String, String> maps = LocaleTable.getPairMap();
      if (maps != null) {
        vTypeText = maps.get(model.vType);
      }
      if (StringUtils.isEmpty(vTypeText)) {
        vTypeText = model.getVideoTypeName();
      }
      if (!StringUtils.isEmpty(vTypeText) && !vTypeText.equalsIgnoreCase("null")) {
          videoTypeText.setText(vTypeText);
          typeContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  private void setDirectoryText(final TextView textView) {
    final StringBuilder buff = new StringBuilder();
    // Only the first entry of the directory map is used; with several entries, which one comes
    // first follows HashMap iteration order.
    HashMap<String, String> maps = model.getDirectory();
    if (maps != null) {
      Iterator<Map.Entry<String, String>> iterator = maps.entrySet().iterator();
      if (iterator.hasNext()) {
        Map.Entry<String, String> entry = iterator.next();
        buff.append(entry.getValue() + " ");
      }
    }
    // Categories 1 and 2 add at most three starring names across all star maps, skipping a value
    // that already occurs anywhere in the buffer by substring match. Example: directory A with
    // starring [{B}, {A}, {C}, {D}, {E}] gives "A B C D ": A is skipped as present, and E is cut
    // off once three names were added.
    if (model.getCategoryId() == 2 || model.getCategoryId() == 1) {
      final ArrayList<HashMap<String, String>> starring = model.getStarring();
      if (starring != null && starring.size() > 0) {
        int index = 0;
        for (HashMap<String, String> star: starring) {
          Iterator<Map.Entry<String, String>> iterator = star.entrySet().iterator();
          while (iterator.hasNext() && index < 3) {
            String val = iterator.next().getValue();
            if (buff.indexOf(val) < 0) {
              buff.append(val + " ");
              index++;
            }
          }
        }
      }
    } else if (model.getCategoryId() == 5) {
      HashMap<String, String> starring = model.actor;
      Iterator<String> iterator = starring.keySet().iterator();
      int index = 0;
      while (iterator.hasNext() && index < 3) {
        final String key = iterator.next();
        buff.append(starring.get(key) + " ");
        index++;
      }
    }
    // When nothing was collected the view keeps its current text, which bind has already cleared.
    final String text = buff.toString();
    if (!StringUtils.isEmpty(text)) {
      textView.setText(String.format(getResources().getString(
          StringRes.director_starring_format), text));
    }
  }

  /**
   * Builds the area, up to two sub-categories and stream labels, then wraps them in
   * area_category_format. The area and each sub-category are skipped when equal to the
   * excluded_tag string. Example: area X, sub-categories "a,b,c" and play streams "4k,3d" give "X
   * a b " followed by the 4k and 3d labels, with c dropped by the two-item limit.
   */
  private void setAreaAndCategoryText(final TextView textView) {
    final StringBuilder buff = new StringBuilder();
    String area = model.getAreaName();
    if (!StringUtils.isEmpty(area) && !area.equals(getContext().getString(StringRes.excluded_tag))) {
      buff.append(area + " ");
    }
    String category = model.getSubCategoryName();
    final String[] subCategories = category.split(",");
    for (int i = 0; i < 2 && i < subCategories.length; i++) {
      if (!subCategories[i].equals(getContext().getString(StringRes.excluded_tag))) {
        buff.append(subCategories[i]).append(" ");
      }
    }
    String videoType = model.getPlayStreams();
    if (!StringUtils.isEmpty(videoType)) {
      // Plain substring checks, so any stream string containing 4k or 3d adds that label, and both
      // labels can appear together.
      if (videoType.contains("4k")) {
        buff.append(getContext().getString(StringRes.stream_4k));
      }
      if (videoType.contains("3d")) {
        buff.append(getContext().getString(StringRes.stream_3d));
      }
    }
    String text = buff.toString();
    if (!StringUtils.isEmpty(text)) {
      text = String.format(getResources().getString(StringRes.area_category_format),
          text);
      textView.setText(text);
    }

  }
  
  /**
   * Prefers the sub-name, then the name, both through subtitle_format; with neither, the view is
   * left unchanged.
   */
  private void setSubNameText(VideoStarInfo starInfo, TextView textView) {
    final String subName = starInfo.getSubName();
    if (!StringUtils.isEmpty(subName)) {
      textView.setText(getContext().getString(StringRes.subtitle_format, subName));
    } else if (!StringUtils.isEmpty(starInfo.getName())) {
      textView.setText(getContext().getString(StringRes.subtitle_format, starInfo.getName()));
    } 
  }

  /**
   * Writes nothing when the total is empty and clears the view when the total parses to 0. A
   * current count that is non-empty, not "0" and textually different from the total gives the
   * progress format with total and current, e.g. 40 and 12. A current count of "40", "0" or empty
   * gives the total format alone.
   */
  private void setEpisodesText(final TextView textView) {
    final String totalEpisodes = model.getEpisodes();
    final String nowEpisodes = model.getNowEpisodes();
    if (!StringUtils.isEmpty(totalEpisodes)) {
      if (Integer.parseInt(totalEpisodes) == 0) {
        textView.setText(null);
      } else if (!totalEpisodes.equals(nowEpisodes) && !StringUtils.isEmpty(nowEpisodes)
          && !nowEpisodes.equals("0")) {
        textView.setText(String.format(getResources().getString(StringRes.episodes_progress_format),
            totalEpisodes, nowEpisodes));
      } else {
        textView.setText(String.format(getResources().getString(StringRes.episodes_total_format),
            totalEpisodes));
      }
    }
  }
  
  /**
   * Joins every actor value in map iteration order, each followed by a space, into actor_format; a
   * null map leaves the view untouched.
   */
  private void setActorText(VideoStarInfo starInfo, TextView textView) {
    HashMap<String, String> actor = starInfo.getActor();
    if (actor != null) {
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, String> entry : actor.entrySet()) {
        sb.append(entry.getValue() + " ");
      }
      final String actors = sb.toString();
      if (!StringUtils.isEmpty(actors)) {
      	textView.setText(String.format(getResources().getString(StringRes.actor_format), actors));
      }
    }
  }

  /**
   * Called by the title view through the binder registered in onFinishInflate. A title that runs
   * past one line hides the subtitle line and the bottom divider, and bind makes both visible
   * again for the next model.
   */
  @Override
  public final void onBind(final TextView textView) {
    if (textView.getLineCount() > 1) {
      subtitleText.setVisibility(View.GONE);
      bottomDivider.setVisibility(View.GONE);
    }
  }

  public final void bind(final SearchResultModel model) {
    this.model = model;
    //pooled views are reused, so restore alpha to 1.0f
    setAlpha(1.0f);
    // Reset everything a previous bind may have changed, so no text, badge, visibility or poster
    // carries over to this model.
    bottomDivider.setVisibility(View.VISIBLE);
    subtitleText.setVisibility(View.VISIBLE);
    videoTypeText.setText(null);
    typeContainer.setVisibility(View.GONE);
    posterView.setImageBitmap(null);
    livePosterView.setImageBitmap(null);
    // Drops the URL left by the previous model before a branch sets a new one.
    posterView.setImageUrl("");
    posterView.setVisibility(View.VISIBLE);
    livePosterView.setVisibility(View.GONE);
    for (final TextView text : infoTexts) {
      text.setText(null);
    }
    // Data type 3: the poster comes from the first non-empty of the three post fields, else from
    // the image map at size index 1. Up to three works fill the lines through works_format, and
    // lines without a work stay blank.
    if (model.getDataType() == 3) {
      if (!StringUtils.isEmpty(this.model.getPostS1())) {
        posterView.setImageUrl(this.model.getPostS1());
      } else if (!StringUtils.isEmpty(this.model.getPostS2())) {
        posterView.setImageUrl(this.model.getPostS2());
      } else if (!StringUtils.isEmpty(this.model.getPostS3())) {
        posterView.setImageUrl(this.model.getPostS3());
      } else {
        posterView.setImageUrl(ThumbnailSizes.pickImageSize(this.model.images, 1));
      }
      titleText.setText(this.model.getName());
      categoryText.setText(StringRes.category_person);
      if (this.model.works != null) {
        for (int i = 0; i < infoTexts.length; i++) {
          if (i < this.model.works.size()) {
            infoTexts[i].setText(getContext().getString(StringRes.works_format,
                this.model.works.get(i).name));
          }
        }
      }
    } else if (model.getDataType() == 4) {
      videoTypeText.setText(null);
      typeContainer.setVisibility(View.GONE);
      categoryText.setText(StringRes.category_album);
      titleText.setText(this.model.getName());
      posterView.setImageUrl(ThumbnailSizes.pickImageSize(this.model.images, 1));
      String[] records = null;
      if (!StringUtils.isBlank(this.model.getAlbumNameList())) {
        records = this.model.getAlbumNameList().split(";");
      } else if (!StringUtils.isBlank(this.model.getVideoNameList())) {
        records = this.model.getVideoNameList().split(";");
      }
      if (records != null) {
        for (int i = 0; i < infoTexts.length; i++) {
          if (i < records.length) {
            infoTexts[i].setText(records[i]);
          } else {
            break;
          }
        }
      }
    } else if(model.getDataType() == -2){
      livePosterView.setVisibility(View.VISIBLE);
      posterView.setVisibility(View.GONE);
      //配置基本信息
      SearchLive searchLive = this.model.getSearchLive();
      videoTypeText.setText(null);
      typeContainer.setVisibility(View.GONE);
      titleText.setText(null);
      categoryText.setText(null);
      if(searchLive != null){
        livePosterView.setImageUrl(searchLive.getImgUrl());
        int matchType = searchLive.getType();
        // Match type 2 takes the title from getNameCn, every other type from getGameName.
        if(matchType == 2){
          titleText.setText(searchLive.getNameCn());
        }else{
          titleText.setText(searchLive.getGameName());
        }
        // Category label by match type: 2 picks one of two channel labels by whether the source id
        // is 5 or 7, 4 and 5 get the game label, and 3 gets the event label; any other type leaves
        // it cleared.
        if(matchType == 2){
          if("5".equals(searchLive.getSourceId()) || "7".equals(searchLive.getSourceId())){
            categoryText.setText(StringRes.live_category_source_channel);
          }else {
            categoryText.setText(StringRes.live_category_channel);
          }
        }else if(matchType == 5 || matchType == 4){
          categoryText.setText(StringRes.live_category_game);
        }else if(matchType == 3){
          categoryText.setText(StringRes.live_category_event);
        }
        //配置赛程
        if(matchType == 4 || matchType == 5 ||matchType == 3){
          if(searchLive.getGames() != null && searchLive.getGames().size() != 0){
            List<Game> gameList = searchLive.getGames();
            List<Game> mayBeLiveGameList = new ArrayList<Game>();
            // Collects, in list order, games whose stage is 1 or 2, and stops once there are as
            // many as there are lines.
            for(int index = 0;mayBeLiveGameList.size() < infoTexts.length && index < gameList.size();index ++){
              final Game game = gameList.get(index);
              if("2".equals(game.getStage()) || "1".equals(game.getStage())){
                mayBeLiveGameList.add(game);
              }
            }
            // When fewer than three were collected and the list holds at least three games, the
            // last three games are shown instead. A list shorter than three is shown whole;
            // otherwise the collected games stay. Example: stages 3,3,1,3,3 collect one game, so
            // games 3 to 5 appear; stages 1,2,1,3 show the first three.
            if(mayBeLiveGameList.size() < infoTexts.length && gameList.size() >= infoTexts.length){
              mayBeLiveGameList = gameList.subList(gameList.size() - infoTexts.length, gameList.size());
            }else if(gameList.size() < infoTexts.length){
              mayBeLiveGameList.clear();
              mayBeLiveGameList.addAll(gameList);
            }
            for(int i = 0;i<infoTexts.length;i++){
              if(i < mayBeLiveGameList.size()){
                final Game game = mayBeLiveGameList.get(i);
                final StringBuilder sb = new StringBuilder();
                // Each line reads the month-day of the play date, the display start time, then a
                // score, a home-versus-guest pair or the title.
                sb.append(DateUtils.toMonthDay(game.getPlayDate()));
                sb.append(" ");
                sb.append(game.getDisplayStartTime());
                sb.append(" ");
                // For a game with isVs "1", stages 2 and 3 show the score in the order home team,
                // home score, guest score, guest team; other stages show only the two teams.
                if("1".equals(game.getIsVs()) ) {
                //比赛 
                  if("3".equals(game.getStage()) || "2".equals(game.getStage())){
                    sb.append(getContext().getString(StringRes.game_score_format, game.getHomeTeam(), game.getHomeScore(),game.getGuestScore(),game.getGuestTeam()));
                  }else {
                    sb.append(getContext().getString(StringRes.game_vs_format, game.getHomeTeam(), game.getGuestTeam()));
                  }
                }else {
                  sb.append(game.getTitle());
                }
                infoTexts[i].setText(sb.toString());
              }
            }
          }
        }else {
        //配置节目单
          if(searchLive.getProgramInfos() != null && searchLive.getProgramInfos().size() != 0){
            // Other match types list the first three program entries as month-day, start time and
            // title; lines beyond the list stay blank.
            List<ProgramInfo> programInfoList = searchLive.getProgramInfos();
            for(int i = 0;i<infoTexts.length;i++){
              if(i < programInfoList.size()){
                final ProgramInfo programInfo = programInfoList.get(i);
                StringBuilder sb = new StringBuilder();
                sb.append(DateUtils.toMonthDay(programInfo.getPlayDate()));
                sb.append(" ");
                sb.append(programInfo.getDisplayStartTime());
                sb.append(" ");
                sb.append(programInfo.getTitle());
                infoTexts[i].setText(sb.toString());
              }
            }
          }
        }
      }
    } else {
      // Any other data type: category and title are set or cleared explicitly. The poster then
      // falls back from poster20 through the three post fields to the image map at size index 1.
      final String categoryName = model.getCategoryName();
      if (!StringUtils.isEmpty(categoryName)) {
        categoryText.setText(categoryName);
      } else {
        categoryText.setText(null);
      }
      final String name = model.getName();
      if (!StringUtils.isEmpty(name)) {
        titleText.setText(name);
      } else {
        titleText.setText(null);
      }
      if (!StringUtils.isEmpty(model.getPoster20())) {
        posterView.setImageUrl(model.getPoster20());
      } else if (!StringUtils.isEmpty(model.getPostS1())) {
        posterView.setImageUrl(model.getPostS1());
      } else if (!StringUtils.isEmpty(model.getPostS2())) {
        posterView.setImageUrl(model.getPostS2());
      } else if (!StringUtils.isEmpty(model.getPostS3())) {
        posterView.setImageUrl(model.getPostS3());
      } else {
        posterView.setImageUrl(ThumbnailSizes.pickImageSize(model.images, 1));
      }
      // The category id decides which helper fills which of the three lines; in categories 2 and 5
      // the same helper targets a different line depending on vType.
      switch (model.getCategoryId()) {
        case 1:
          setVideoTypeText(videoTypeText);
          final TextView tagEpisodes = episodesText;
          // Category 1 puts the release year from DateUtils.getYear on the first line,
          // director/starring on the second and area/category on the third.
          if(!StringUtils.isEmpty(this.model.getReleaseDate())){
            tagEpisodes.setText(getContext().getString(StringRes.release_year_format, DateUtils.getYear(this.model.getReleaseDate())));
          }
          setDirectoryText(infoText);
          setAreaAndCategoryText(subtitleText);
          break;
        case 2:
          setVideoTypeText(videoTypeText);
          // For vType 180001 the lines read episodes, director/starring, area/category. Any other
          // vType moves director/starring and area/category up one line and puts the subtitle,
          // through subtitle_format, on the third.
          if ("180001".equals(model.vType)) {
            setEpisodesText(episodesText);
            setDirectoryText(infoText);
            setAreaAndCategoryText(subtitleText);
          } else {
            setDirectoryText(episodesText);
            setAreaAndCategoryText(infoText);
            if (!StringUtils.isEmpty(model.getSubTitle())) {
              subtitleText.setText(getContext().getString(StringRes.subtitle_format,
                  model.getSubTitle()));
            }
          }
          break;
        case 5:
          setVideoTypeText(videoTypeText);
          // Category 5 mirrors category 2 with the test reversed: vType 180002 gets the shifted
          // layout, and every other vType gets the episodes layout. Its director/starring line
          // draws the cast from model.actor.
          if ("180002".equals(model.vType)) {
            setDirectoryText(episodesText);
            setAreaAndCategoryText(infoText);
            if (!StringUtils.isEmpty(model.getSubTitle())) {
              subtitleText.setText(getContext().getString(StringRes.subtitle_format,
                  model.getSubTitle()));
            }
          } else {
            setEpisodesText(episodesText);
            setDirectoryText(infoText);
            setAreaAndCategoryText(subtitleText);
          }
          break;
        case 11:
          // Only the first VideoStarInfo is used. The episode number comes from getEpisodes unless
          // that is empty or "0", and from getAorder otherwise.
          List<VideoStarInfo> videoList = model.getVideoList();
          if (videoList != null && videoList.size() > 0) {
            final VideoStarInfo videoInfo= videoList.get(0);
            if (!StringUtils.isEmpty(videoInfo.getEpisodes())  && !videoInfo.getEpisodes().equals("0")) {
              episodesText
              .setText(getContext().getString(StringRes.episode_format, videoInfo.getEpisodes()));
            } else if(!StringUtils.isEmpty(videoInfo.getAorder())){
              episodesText
              .setText(getContext().getString(StringRes.episode_format, videoInfo.getAorder()));
            }
            setSubNameText(videoInfo, infoText);
            setActorText(videoInfo, subtitleText);
          }
          break;
        case 16:
          // Like category 11 but numbered by getAorder alone; with no video list, the info and
          // subtitle lines fall back to the sub-category name and the description.
          List<VideoStarInfo> videoJList = model.getVideoList();
          if (videoJList != null && videoJList.size() > 0) {
            final VideoStarInfo videoInfo= videoJList.get(0);
            if(!StringUtils.isEmpty(videoInfo.getAorder())){
              episodesText.setText(
                  String.format(
                      getResources().getString(StringRes.episode_format),
                      videoInfo.getAorder()));
            }
            setSubNameText(videoInfo, infoText);
            setActorText(videoInfo, subtitleText);
          } else {
            infoText.setText(model.getSubCategoryName());
            subtitleText.setText(model.getDescription());
          }
          break;
        default:
          // Every other category shows the default episodes label and puts the names of the first
          // two entries on the info and subtitle lines.
          List<VideoStarInfo> stars = model.getVideoList();
          episodesText.setText(StringRes.default_episodes_label);
          TextView[] textViews = {infoText, subtitleText};
          if (stars != null && stars.size() > 0) {  
            for (int i = 0; i < textViews.length; i++) {
              if (i < stars.size()) {
                final VideoStarInfo starInfo = stars.get(i);
                textViews[i].setText(starInfo.getName());
              } else {
                break;
              }
            }
          }
          break;
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Lookups must happen before any bind, since bind and the helpers use these fields without
    // null checks.
    posterView = (PosterView) findViewById(IdRes.poster);
    livePosterView = (PosterView) findViewById(IdRes.live_poster);
    categoryText = (TextView) findViewById(IdRes.category);
    videoTypeText = (TextView) findViewById(IdRes.video_type);
    typeContainer = findViewById(IdRes.video_type_container);
    titleText = (LayoutedTextView) findViewById(IdRes.title);
    episodesText = (TextView) findViewById(IdRes.episodes);
    infoText = (TextView) findViewById(IdRes.info);
    subtitleText = (TextView) findViewById(IdRes.subtitle);
    // This order fixes the line indexes the data-type branches use: 0 episodes, 1 info, 2
    // subtitle.
    infoTexts = new TextView[] {episodesText, infoText, subtitleText};
    bottomDivider = findViewById(IdRes.bottom_divider);
    // The normal poster gets a fallback bitmap; the live poster is given none.
    posterView.setDefaultBitmap(DefaultBitmaps.getFallbackBitmap());
    livePosterView.setDefaultBitmap((Bitmap) null);
    // Registers this view so the title reports back through onBind.
    titleText.setTextViewBinder(this);
  }

}
