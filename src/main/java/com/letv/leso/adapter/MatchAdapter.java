/*
 * Binds match rows in one of two data shapes chosen by matchType: types 1 and 2 read
 * WorldCupDetailBean items and type 3 reads Game items. The constructor loads labels and colors
 * once and turns the given millisecond date into the text that formatDate swaps for the today
 * label. Every row and its two buttons carry item_position and click_type tags. The buttons also
 * get an action code as their default tag, chosen by the match state. onClick uses click_type
 * either to move focus from the row to a usable button or to pass the view to the outer listener,
 * which can read those tags.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.image.ImageLoader;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.LesoColors;
import com.letv.leso.StringRes;
import com.letv.leso.model.Game;
import com.letv.leso.model.WorldCupDetailBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class MatchAdapter extends BaseAdapter implements OnClickListener {

    /**
     * Types 1 and 2 are bound the same way. Type 3, written as a literal in getView, binds Game
     * items.
     */
    private static final int COMEA = 1;
    private static final int WORLD_CUP = 2;

    private final Context context;
    private ArrayList<?> items;
    private final OnClickListener clickListener;
    private OnKeyListener keyListener;
    private final int matchType;
    /**
     * Stays empty when no date is given, so a formatted day such as "06月12日" never matches it and
     * the today label is never used.
     */
    private String todayDate = "";
    private final String todayLabel;
    private final String state1Text, state2Text, state3Text;
    private final String previewText;
    private final String playText;
    private final String watchText;
    private final String bookText;
    private final String reserveText;
    private final String cancelReserveText;
    private final int state1Color, state2Color;
    private final int disabledColor;

    private final String separator = ":";

    /**
     * The date is parsed with Long.valueOf as milliseconds since the epoch, so a non-numeric value
     * throws NumberFormatException here.
     */
    public MatchAdapter(Context context, ArrayList<?> items, int matchType,
            final OnClickListener listener, String date) {
        this.context = context;
        this.items = items;
        this.clickListener = listener;
        this.matchType = matchType;
        if (!StringUtils.isEmpty(date)) {
            SimpleDateFormat form = new SimpleDateFormat("MM月dd日");
            Date time = new Date(Long.valueOf(date));
            todayDate = form.format(time);
        }
        todayLabel = this.context.getResources().getString(StringRes.match_today);
        state2Text = this.context.getResources().getString(StringRes.match_state_2);
        state1Text = this.context.getResources().getString(StringRes.match_state_1);
        state3Text = this.context.getResources().getString(StringRes.match_state_3);
        playText = this.context.getResources().getString(StringRes.match_play);
        previewText = this.context.getResources().getString(StringRes.match_preview);
        watchText = this.context.getResources().getString(StringRes.match_watch);
        bookText = this.context.getResources().getString(StringRes.match_book);
        reserveText = this.context.getResources().getString(StringRes.match_reserve);
        cancelReserveText = this.context.getResources().getString(StringRes.match_cancel_reserve);
        state2Color = this.context.getResources().getColor(LesoColors.state_highlight);
        state1Color = this.context.getResources().getColor(LesoColors.state_normal);
        disabledColor = this.context.getResources().getColor(LesoColors.text_disabled);
    }

    /**
     * Reduces a "yyyy-MM-dd HH:mm:ss" timestamp to hours and minutes; for example, a time part of
     * 20:30:45 gives "20:30". Empty input, or input that fails to parse, yields "".
     */
    private static String formatTime(String time) {
        String matchTime = "";
        if (!StringUtils.isEmpty(time)) {
            SimpleDateFormat form1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date objectDate = null;
            try {
                objectDate = form1.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
            SimpleDateFormat form = new SimpleDateFormat("HH:mm");
            matchTime = form.format(objectDate);
        }
        return matchTime;
    }

    /**
     * Reformats dateStr from pattern1 to pattern2 and replaces the result with the today label
     * when it equals todayDate. Empty or unparseable input yields "".
     */
    private String formatDate(String dateStr, String pattern1, String pattern2) {
        String date = "";
        if (!StringUtils.isEmpty(dateStr)) {
            SimpleDateFormat form1 = new SimpleDateFormat(pattern1);
            Date objectDate = null;
            try {
                objectDate = form1.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
            SimpleDateFormat form = new SimpleDateFormat(pattern2);
            date = form.format(objectDate);
            if (date.equals(todayDate)) {
                date = todayLabel;
            }
        }
        return date;
    }

    /**
     * Sets the label to the text for state 1, 2 or 3. State 2 gets the highlight color, and states
     * 1 and 3 share the normal color. An empty or other state leaves the label's existing text and
     * color as they were.
     */
    private void setStateText(TextView label, String state) {
        if (!StringUtils.isEmpty(state)) {
            switch (Integer.valueOf(state)) {
                case 2:
                    label.setText(state2Text);
                    label.setTextColor(state2Color);
                    break;

                case 1:
                    label.setText(state1Text);
                    label.setTextColor(state1Color);
                    break;

                case 3:
                    label.setText(state3Text);
                    label.setTextColor(state1Color);
                    break;
            }
        }
    }

    /**
     * True only for a non-null game with a non-empty id. The book and reserve buttons are enabled
     * by it.
     */
    private static boolean hasGameId(Game game) {
        return (game != null && !StringUtils.isEmpty(game.getId()));
    }

    public void setKeyListener(OnKeyListener listener) {
        keyListener = listener;
    }

    /**
     * Unlike the other adapters here, it triggers a rebind itself.
     */
    public void setItems(ArrayList<?> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items != null ? items.size() : 0);
    }

    @Override public Object getItem(int position) {
        return null;
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        MatchHolder holder;
        // Listeners, the key listener and all tags but item_position are attached only when a
        // row is first inflated.
        // setKeyListener must therefore be called before rows are created to take effect.
        if (convertView == null) {
            holder = new MatchHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.match_item, null);
            holder.stateView = (TextView) convertView.findViewById(IdRes.match_state_label);
            holder.dateView = (TextView) convertView.findViewById(IdRes.match_date);
            holder.timeView = (TextView) convertView.findViewById(IdRes.match_time);
            holder.homeNameView = (TextView) convertView.findViewById(IdRes.home_name);
            holder.guestNameView = (TextView) convertView.findViewById(IdRes.guest_name);
            holder.scoreView = (TextView) convertView.findViewById(IdRes.match_score);
            holder.homeImageView = (ImageView) convertView.findViewById(IdRes.home_image);
            holder.guestImageView = (ImageView) convertView.findViewById(IdRes.guest_image);
            holder.stageView = (TextView) convertView.findViewById(IdRes.match_stage);
            holder.primaryButton = (TextView) convertView.findViewById(IdRes.primary_button);
            holder.secondaryButton = (TextView) convertView.findViewById(IdRes.secondary_button);
            holder.titleView = (TextView) convertView.findViewById(IdRes.match_title);
            holder.container = (ViewGroup) convertView.findViewById(IdRes.match_container);
            convertView.setTag(holder);
            // click_type 4 marks the row and 5 marks a button. onClick branches on this value.
            convertView.setTag(IdRes.item_position, position);
            convertView.setTag(IdRes.click_type, 4);
            holder.primaryButton.setTag(IdRes.item_position, position);
            holder.primaryButton.setTag(IdRes.click_type, 5);
            holder.secondaryButton.setTag(IdRes.item_position, position);
            holder.secondaryButton.setTag(IdRes.click_type, 5);
            holder.primaryButton.setOnClickListener(this);
            holder.secondaryButton.setOnClickListener(this);
            holder.primaryButton.setOnKeyListener(keyListener);
            holder.secondaryButton.setOnKeyListener(keyListener);
            convertView.setOnKeyListener(keyListener);
            convertView.setOnClickListener(this);
        } else {
            holder = (MatchHolder) convertView.getTag();
            // Positions are refreshed on each reuse, so clicks report the item now shown.
            convertView.setTag(IdRes.item_position, position);
            holder.primaryButton.setTag(IdRes.item_position, position);
            holder.secondaryButton.setTag(IdRes.item_position, position);
            // Undoes the title-only layout that a non-versus Game row may have left on this
            // recycled view.
            holder.titleView.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
        }
        // For any other matchType the row keeps whatever content it was inflated or recycled with.
        switch (matchType) {
            case WORLD_CUP:
            case COMEA:
                // Items must be WorldCupDetailBean for these types, or the cast throws
                // ClassCastException.
                WorldCupDetailBean data = (WorldCupDetailBean) items.get(position);
                //保证时间格式一致，年月日时分秒
                holder.dateView.setText(formatDate(data.getMatchTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(formatTime(data.getMatchTime()));
                // A do/while(false) block serves as a breakable block. Any break skips setting the
                // names and score.
                do {
                    if (data == null || holder == null) {
                        break;
                    }
                    String matchScore = "";
                    // State 3 shows the final score padded with spaces, for example home 2 and
                    // away 1 give " 2-1 ". Other states show " VS ".
                    if (Integer.valueOf(data.getMatchState()) == 3) {
                        matchScore = " " + data.getHomeScore() + "-" + data.getAwayScore()+ " ";
                    } else {
                        matchScore = " VS ";
                    }
                    String homeName = data.getHomeGamer();
                    String guestName = data.getAwayGamer();
                    // Both names must be non-empty and contain a colon, or the names and score are
                    // skipped.
                    if (StringUtils.isEmpty(homeName) || StringUtils.isEmpty(guestName) || !homeName.contains(":") ||
                    		!guestName.contains(":")) {
                        break;
                    }
                    String[] homeNames = homeName.split(":");
                    String[] guestNames = guestName.split(":");
                    if(homeNames.length <= 1 || guestNames.length <= 1) {
                    	break;
                    }
                    // Only the text between the first and second colon is kept, with quotes and
                    // closing braces removed; for example {"name":"Alpha"} splits into {"name" and
                    // "Alpha"}, which becomes Alpha.
                    String homeEnglishName = homeNames[1];
                    String guestEnglishName = guestNames[1];
                    homeEnglishName = homeEnglishName.replace("\"", "");
                    homeEnglishName = homeEnglishName.replace("}", "");
                    guestEnglishName = guestEnglishName.replace("\"", "");
                    guestEnglishName = guestEnglishName.replace("}", "");
                    holder.homeNameView.setText(homeEnglishName);
                    holder.guestNameView.setText(guestEnglishName);
                    holder.scoreView.setText(matchScore);
                } while (false);
                // Stage and place are joined with a slash only when both are present; for example
                // "Group A" and "Arena" give "Group A/Arena", and place alone gives "Arena".
                StringBuilder stage = new StringBuilder("");
                if (!StringUtils.isEmpty(data.getStage())) {
                    stage.append(data.getStage());
                }
                String place = data.getPlace();
                if (!StringUtils.isEmpty(data.getStage()) && !StringUtils.isEmpty(place)) {
                    stage.append('/');
                }
                if (!StringUtils.isEmpty(place)) {
                    stage.append(place);
                }
                holder.stageView.setText(stage);
                setStateText(holder.stateView, data.getMatchState());
                // The raw state rides on the row for the outer listener.
                convertView.setTag(IdRes.match_state, data.getMatchState());
                break;
            case 3:
                Game game = (Game) items.get(position);
                holder.stageView.setVisibility(View.GONE);
                // An empty play date leaves the date view unchanged.
                if (!StringUtils.isEmpty(game.getPlayDate())) {
                    holder.dateView.setText(game.getPlayDate());
                }
                if (!StringUtils.isEmpty(game.getMatchStartTime())) {
                    holder.timeView.setVisibility(View.VISIBLE);
                    // If parsing fails, the time view is still made visible but keeps its earlier
                    // text.
                    SimpleDateFormat form1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date;
                    try {
                        date = form1.parse(game.getMatchStartTime());
                        SimpleDateFormat form = new SimpleDateFormat("HH:mm");
                        String matchTime = form.format(date);
                        holder.timeView.setText(matchTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // "1" means a versus match. Any other value, including null, switches the row to a
                // single title line.
                if ("1".equals(game.getIsVs())) {
                    do {
                        if (game == null || holder == null) {
                            break;
                        }
                        String homeName = game.getHomeTeam();
                        String guestName = game.getGuestTeam();
                        String matchScore = "";
                        if (!StringUtils.isEmpty(homeName) && !StringUtils.isEmpty(guestName)) {
                            // The score replaces " VS " only for state 3 with both scores present;
                            // for example scores "3" and "0" give " 3-0 ".
                            if (!StringUtils.isEmpty(game.getMatchState()) &&
                                    Integer.valueOf(game.getMatchState()) == 3 &&
                                    !StringUtils.isEmpty(game.getHomeScore()) &&
                                    !StringUtils.isEmpty(game.getGuestScore())) {
                                matchScore = " " + game.getHomeScore() + "-" + game.getGuestScore() + " ";
                            } else {
                                matchScore = " VS ";
                            }
                            holder.homeNameView.setText(homeName.trim());
                            holder.guestNameView.setText(guestName.trim());
                            holder.scoreView.setText(matchScore);
                            // Both logos are hidden first, then each is shown and loaded only when
                            // its image URL is present.
                            holder.homeImageView.setVisibility(View.GONE);
                            holder.guestImageView.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(game.getHomeImgUrl())) {
                                holder.homeImageView.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(game.getHomeImgUrl(), holder.homeImageView, null, null);
                            }
                            if (!StringUtils.isEmpty(game.getGuestImgUrl())) {
                                holder.guestImageView.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(game.getGuestImgUrl(), holder.guestImageView, null, null);
                            }
                            break;
                        }
                        // If either team name is empty, the title, or "" when there is none, goes
                        // in the home name view.
                        String title = game.getTitle();
                        title = (title == null ? "" : title);
                        holder.homeNameView.setText(title);
                    } while (false);
                } else {
                    holder.container.setVisibility(View.GONE);
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(game.getTitle());
                }
                // Both buttons start hidden, and the state below reveals the ones that apply.
                holder.primaryButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);
                if (game != null && holder != null && !StringUtils.isEmpty(game.getMatchState())) {
                    // A non-numeric state throws in Integer.valueOf.
                    int matchState = Integer.valueOf(game.getMatchState());
                    // An enabled button has white text and can take focus; a disabled one has the
                    // disabled color and cannot. The default tags 6 to 11 are action codes that
                    // the outer listener reads from the clicked button. They are rewritten on
                    // every bind.
                    switch (matchState) {
                        // State 1 shows both buttons. Watch (code 8) is enabled only with a play
                        // URL. The other button is preview (7) when there is no preview video id,
                        // and play (6) otherwise.
                        case 1:
                            holder.primaryButton.setVisibility(View.VISIBLE);
                            holder.secondaryButton.setVisibility(View.VISIBLE);
                            holder.secondaryButton.setText(watchText);
                            holder.secondaryButton.setTag(8);
                            if (!StringUtils.isEmpty(game.getPlayUrl())) {
                                holder.secondaryButton.setTextColor(0xFFFFFFFF);
                                holder.secondaryButton.setFocusable(true);
                            } else {
                                holder.secondaryButton.setTextColor(disabledColor);
                                holder.secondaryButton.setFocusable(false);
                                
                            }
                            if (StringUtils.isEmpty(game.getPreVid())){
                                holder.primaryButton.setText(previewText);
                                holder.primaryButton.setTag(7);
                            } else {
                                holder.primaryButton.setText(playText);
                                holder.primaryButton.setTag(6);
                            }
                            break;
                        // State 2 shows only the book button (code 9), which is enabled when the
                        // game has an id.
                        case 2:
                            holder.secondaryButton.setVisibility(View.VISIBLE);
                            holder.secondaryButton.setText(bookText);
                            holder.secondaryButton.setTag(9);
                            if (hasGameId(game)) {
                                holder.secondaryButton.setTextColor(0xFFFFFFFF);
                                holder.secondaryButton.setFocusable(true);
                            } else {
                                holder.secondaryButton.setTextColor(disabledColor);
                                holder.secondaryButton.setFocusable(false);
                            }
                            break;
                        // State 3 shows reserve (10) and cancel-reserve (11). Reserve is disabled
                        // only when there is neither a recording id nor a game id, and
                        // cancel-reserve is enabled only with a video id.
                        case 3:
                            holder.primaryButton.setVisibility(View.VISIBLE);
                            holder.secondaryButton.setVisibility(View.VISIBLE);
                            holder.primaryButton.setText(reserveText);
                            holder.primaryButton.setTag(10);
                            holder.secondaryButton.setText(cancelReserveText);
                            holder.secondaryButton.setTag(11);
                            if (StringUtils.isEmpty(game.getRecordingId()) && !hasGameId(game)) {
                                holder.primaryButton.setTextColor(disabledColor);
                                holder.primaryButton.setFocusable(false);
                            } else {
                                holder.primaryButton.setTextColor(0xFFFFFFFF);
                                holder.primaryButton.setFocusable(true);
                            }
                            if (StringUtils.isEmpty(game.getVid())) {
                                holder.secondaryButton.setTextColor(disabledColor);
                                holder.secondaryButton.setFocusable(false);
                            } else {
                                holder.secondaryButton.setTextColor(0xFFFFFFFF);
                                holder.secondaryButton.setFocusable(true);
                            }
                            break;
                        default:
                            break;
                    }
                }
                setStateText(holder.stateView, game.getMatchState());
                convertView.setTag(IdRes.match_state, game.getMatchState());
                break;
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Every view that uses this listener had click_type set when it was inflated.
        int type = (Integer) view.getTag(IdRes.click_type);
        MatchHolder holder;
        switch (type) {
            case 4:
                // a click on the row moves focus to its first usable button
                holder = (MatchHolder) view.getTag();
                if (holder.primaryButton.getVisibility() == View.VISIBLE && holder.primaryButton.isFocusable()) {
                    holder.primaryButton.requestFocus();
                } else if (holder.secondaryButton.getVisibility() == View.VISIBLE
                        && holder.secondaryButton.isFocusable()) {
                    holder.secondaryButton.requestFocus();
                } else if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;

            // Button clicks (type 5) go straight to the outer listener, which can read the
            // button's action code and item_position.
            default:
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
        }
    }
}
