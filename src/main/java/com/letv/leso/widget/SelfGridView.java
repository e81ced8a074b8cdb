/*
 * Lays out twelve poster cards in two rows of six, each with a focusable poster, a scrolling title
 * and an optional rank badge. bindItems fills the cards from a list and hides the unused ones, and
 * processBitmap scales each loaded poster to the card size. Each poster's view id equals its card
 * index 0 to 11. That id indexes the view arrays, links the D-pad neighbours and is what the
 * listener receives. Key-downs at the grid edges become onSeek codes 1 to 4, so setPageCount and
 * setCurrentPage should be called before keys arrive.
 */
package com.letv.leso.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.image.BitmapProcessor;
import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.BitmapUtils;
import com.letv.core.util.StringUtils;
import com.letv.leso.R;
import com.letv.leso.listener.ProgressListener;
import com.letv.leso.http.bean.MainCardDetailBean;
import com.letv.leso.util.DefaultBitmaps;

import java.util.ArrayList;

/** 12个自定义卡片布局 */
public class SelfGridView extends RelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener, BitmapProcessor {
    /**
     * Fixes the array sizes and the grid shape: indexes 0 to 5 form the first row and 6 to 11 the
     * second.
     */
    private final static int itemCount = 12; // 12个item
    private Context context;
    private final RelativeLayout[] itemLayouts= new RelativeLayout[itemCount];
    private final ImageView[] posters= new ImageView[itemCount];
    private final TextView[] titles= new TextView[itemCount];
    private final TextView[] ranks= new TextView[itemCount];
    private ProgressListener listener;
    /**
     * A card name that contains this resource string turns on the numbered rank badges in
     * bindItems.
     */
    private final String rankText;
    private int itemWidth;
    private int itemHeight;
    private int rankPadding;
    private int titlePadding;
    private int titleTextSize;
    private int rankTextSize;
    /**
     * pageCount and currentPage are read only by onKey to decide whether right or left at an edge
     * seeks. A pageCount of 0 never counts as the last page.
     */
    private int pageCount;
    private int currentPage;
    /**
     * Set only by bindItems with a non-empty list, and null until then; onKey and
     * setSecondRowVisible check for null.
     */
    private ArrayList<MainCardDetailBean> items;

    /**
     * The sizes must be computed before createViews, which reads them for every card.
     */
    public SelfGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        itemWidth = ScaleUtils.getInstance().scaleWidth(context.getResources()
                .getDimensionPixelSize(R.dimen.dimen_172dp));
        itemHeight = ScaleUtils.getInstance().scaleHeight(context.getResources()
                .getDimensionPixelSize(R.dimen.dimen_230dp));
        rankPadding = ScaleUtils.getInstance().scaleWidth(context.getResources()
                .getDimensionPixelSize(R.dimen.dimen_8dp));
        titlePadding = ScaleUtils.getInstance().scaleWidth(context
                .getResources().getDimensionPixelSize(R.dimen.dimen_12dp));
        // Text sizes come straight from resources, while widths, heights and paddings go through
        // ScaleUtils.
        titleTextSize = context.getResources().getDimensionPixelSize(
                R.dimen.dimen_22sp);
        rankTextSize = context.getResources().getDimensionPixelSize(
                R.dimen.dimen_28sp);
        createViews();
        rankText = getResources().getString(R.string.define_rank_text);
    }

    private void reportFocus(ImageView imageView) {
        if (imageView != null && listener != null) {
            int[] location = new int[2];
            imageView.getLocationOnScreen(location);
            imageView.getId();
        }
    }

    /**
     * Margins place each card by column. leftMargin is the scaled (card width + gap) times the
     * column, and the second row also gets a topMargin of the scaled (card height + gap). For
     * example, if the scaled width plus gap is 184 px, card 8 (column 2 of row two) gets
     * leftMargin 368.
     */
    private void createViews() {
        for (int i = 0; i < itemCount; i++) {
            RelativeLayout itemLayout = new RelativeLayout(context);
            LayoutParams itemLayoutParams = new LayoutParams(itemWidth,
                    itemHeight);
            if (i >= 6) {
                itemLayoutParams.leftMargin= ScaleUtils.getInstance().scaleWidth(context
                        .getResources().getDimensionPixelSize(R.dimen.dimen_172dp)
                        + context.getResources().getDimensionPixelSize(R.dimen.dimen_12dp))
                        * (i - 6);
                itemLayoutParams.topMargin= ScaleUtils.getInstance().scaleHeight(context
                        .getResources().getDimensionPixelSize(R.dimen.dimen_230dp)
                        + context.getResources().getDimensionPixelSize(R.dimen.dimen_12dp));
            } else {
                itemLayoutParams.leftMargin= ScaleUtils.getInstance().scaleWidth(context
                        .getResources().getDimensionPixelSize(R.dimen.dimen_172dp)
                        + context.getResources().getDimensionPixelSize(R.dimen.dimen_12dp))
                        * i;
            }
            itemLayout.setLayoutParams(itemLayoutParams);

            // 图片
            ImageView imageView = new ScaleImageView(context);
            imageView.setLayoutParams(new LayoutParams(itemWidth, itemHeight));
            imageView.setFocusable(true);
            imageView.setFocusableInTouchMode(true);
            // The id is the card index, which onFocusChange, onKey and onClick rely on. The
            // next-focus ids below point to other posters by the same index.
            imageView.setId(i);

            // Left and right neighbours run across rows, so right from card 5 reaches card 6 and
            // left from 6 reaches 5. Cards 0 and 11 point to themselves, so focus stays put at the
            // two ends.
            int left = i - 1;
            int right = i + 1;
            if (i == 0) {
                left = i;
            }

            if (i == 11) {
                right = i;
            }
            // First-row cards set only a down neighbour and second-row cards only an up neighbour.
            if (i >= 6) {
                imageView.setNextFocusUpId(i - 6);
            } else {
                imageView.setNextFocusDownId(i + 6);
            }
            imageView.setNextFocusLeftId(left);
            imageView.setNextFocusRightId(right);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnFocusChangeListener(this);
            imageView.setOnKeyListener(this);
            imageView.setOnClickListener(this);
            posters[i]= imageView;

            // 标题，获取焦点时滚动显示
            ScaleTextView textView = new ScaleTextView(context);
            // The title fills the card height with bottom gravity, so its text sits over the lower
            // edge of the poster.
            LayoutParams layoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.BOTTOM);
            textView.setPadding(titlePadding, 0, titlePadding, titlePadding);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            textView.setSingleLine();
            // A marquee only scrolls while the view is selected, and onFocusChange toggles that
            // selection. A repeat limit of -1 repeats without end.
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setMarqueeRepeatLimit(-1);
            titles[i]= textView;

            // 排行
            ScaleTextView rankText = new ScaleTextView(context);
            // Fills the card, with text at the top-left after the left padding.
            LayoutParams rankLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rankLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rankText.setLayoutParams(rankLayout);
            rankText.setTextColor(getResources().getColor(R.color.color_b3ffffff));
            rankText.setPadding(rankPadding, 0, 0, 0);
            rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rankTextSize);
            rankText.setSingleLine();
            ranks[i]= rankText;

            // The add order sets drawing order, so the title and the rank are drawn above the
            // poster.
            itemLayout.addView(imageView);
            itemLayout.addView(textView);
            itemLayout.addView(rankText);
            addView(itemLayout);
            itemLayouts[i]= itemLayout;
        }
    }

    /** 回调函数，按卡片尺寸处理图片 */
    @Override
	public final Bitmap processBitmap(Bitmap bitmap) {
		// This view is passed as the processor in bindItems, so each poster bitmap is scaled to
		// the card's pixel size before the FIT_XY image view shows it.
		return BitmapUtils.scaleBitmap(bitmap,
				itemWidth, itemHeight);
    }

    /**
     * If poster 0 already has focus, requestFocus would not fire onFocusChange, so the focus
     * report is made directly.
     */
    public void focusFirstItem() {
        final ImageView imageView = posters[0];
        if (!imageView.isFocused()) {
            imageView.requestFocus();
        } else {
            reportFocus(imageView);
        }
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is ignored and the previous cards and items stay. Otherwise min(size,
     * 12) cards are filled. With 8 items, cards 0 to 7 load posters and cards 8 to 11 become
     * unfocusable and invisible. When asyncLoadSecondRow is true, filled cards in both rows keep
     * their current visibility until setSecondRowVisible or a later bind shows them.
     */
    public void bindItems(ArrayList<MainCardDetailBean> itemDatas,
	    String cardName, boolean asyncLoadSecondRow) {
        if (itemDatas != null && itemDatas.size() != 0) {
            this.items = itemDatas;
            int totalCount = itemDatas.size() < itemCount ? itemDatas.size()
                    : itemCount;
            for (int i = 0; i < itemCount; i++) {
                if (i < totalCount) {
                    ImageLoader.loadImage(itemDatas.get(i).getPoster_st(), posters[i],
                            DefaultBitmaps.getFallbackBitmap(), this, new int[0]);
                    posters[i].setFocusable(true);
                    if (!asyncLoadSecondRow) {
                        itemLayouts[i].setVisibility(View.VISIBLE);
                    }
                    titles[i].setText(itemDatas.get(i).getTitle());
                    titles[i].setBackgroundResource(R.drawable.text_bg);
                    // The badge shows the 1-based position in italics, so card 0 shows "1" and
                    // card 11 shows "12".
                    if (!StringUtils.isEmpty(cardName)
                            && cardName.contains(rankText)) {
                        SpannableString ss = new SpannableString(
                                new StringBuilder(String.valueOf(i + 1))
                                        .toString());
                        ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ranks[i].setText(ss);
                        ranks[i].setBackgroundResource(R.drawable.rank_icon);
                    } else {
                        // Both text and background are cleared so a reused card does not keep an
                        // earlier badge.
                        ranks[i].setText(null);
                        ranks[i].setBackgroundDrawable(null);
                    }
                } else {
                    // Making the poster unfocusable keeps D-pad focus off empty cards.
                    posters[i].setFocusable(false);
                    itemLayouts[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * The bound count is capped at 12, or 12 is used when nothing has been bound. The loop starts
     * at 6, so the first row is never touched. With 4 items the loop does not run.
     */
    public void setSecondRowVisible(boolean show) {
        int size = items != null && items.size() < itemCount ? items.size()
                : itemCount;
        for (int i = 6; i < size; i++) {
            if (show)
                itemLayouts[i].setVisibility(View.VISIBLE);
            else
                itemLayouts[i].setVisibility(View.INVISIBLE);
        }
    }

    public int getFirstItemId() {
        // Poster 0 is created in the constructor with id 0, so this returns 0.
        return posters[0] != null ? posters[0].getId() : 0;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Sends the card index, the same value that Enter sends in onKey.
            listener.onProgress(v.getId());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every key-up is consumed; all decisions below are made on key-down.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The cast holds because this listener is registered only on the poster image views.
            int position = ((ImageView) v).getId();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up from the first row seeks with code 1. Up from the second row falls through to
                // false, so the default focus search follows nextFocusUp.
                if (position < 6 && listener != null) {
                    listener.onSeek(1);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // 没有第二行或已在第二行时拦截向下
                if (items != null && items.size() <= 6 || position >= 6) {
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // On the last page right is left to default focus handling. Otherwise right from
                // card 5 or from the last filled card seeks with code 2. With 9 items,
                // lastItemCount is 8, so right on card 5 or card 8 seeks.
                boolean lastPage = (pageCount > 0)
                        && (currentPage == pageCount - 1);
                if (lastPage) {
                    return false;
                } else if (items != null) {
                    final int lastItemCount = (items.size() < itemCount ? items
                            .size() : itemCount) - 1;
                    if ((position == 5 || position == lastItemCount) && listener != null) {
                        listener.onSeek(2);
                        return true;
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // currentPage starts at 0, so left is never intercepted until a later page is set.
                // After that, left from the first column (card 0 or 6) seeks with code 3.
                boolean firstPage = currentPage == 0;
                if (firstPage) {
                    return false;
                } else if ((position == 0 || position == 6) && listener != null) {
                    listener.onSeek(3);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Enter and D-pad center report the card index, like a click.
                if (listener != null) {
                    listener.onProgress(position);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is turned into seek code 4 when a listener exists.
                if(listener != null) {
                    listener.onSeek(4);
                    return true;
                }
            }
        }
        // Keys not consumed return false, so the framework's default handling, such as moving
        // focus, still applies.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The view id indexes titles, so this handler is valid only for the posters with ids 0 to
        // 11. Selecting the title starts its marquee and deselecting stops it.
        TextView tv = titles[v.getId()];
        if (hasFocus) {
            if (v instanceof ImageView) {
                ImageView imageView = (ImageView) v;
                reportFocus(imageView);
                tv.setSelected(true);
            }
        } else {
            if (v instanceof ImageView) {
                tv.setSelected(false);
            }
        }
    }

}
