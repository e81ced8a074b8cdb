package com.letv.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.letv.core.DimenIds;
import com.letv.core.DrawableIds;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleUtils;

/**
 * Concrete focus overlay that chooses a drawable and extra insets for each focus style and lays
 * the frame out around the target rectangle. The insets come from dimension resources scaled
 * through ScaleUtils. It can sit over an activity's content or inside a RelativeLayout or
 * FrameLayout.
 */
public class FocusView extends AbsFocusView {
    private int posterResId;
    private int normalResId;

    // paddings
    private Rect textInset; // 文字类焦点显示与焦点框之间的距离（px）
    /**
     * Each inset adds extra space on each side, beyond the frame's own padding, around the focused
     * view.
     */
    private Rect iconInset; // 头部图标类焦点显示与焦点框之间的距离（px）
    private Rect tabInset; // 文件夹类焦点显示与焦点框之间的距离（px）
    private Logger logger = new Logger("FocusView");

    public FocusView(Context context) {
        super(context);
        initResources();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    };

    public FocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    /**
     * ScaleUtils.getInstance runs before any scaling so the insets use the real screen metrics
     * rather than the static defaults. The tab inset copies the text inset and reduces only the
     * bottom. For example, a text bottom of 12 and a scaled tab-bottom value of 4 give 8.
     */
    private void initResources() {
        posterResId = DrawableIds.focusPoster;
        normalResId = DrawableIds.focusNormal;

        // paddings
        Resources res = getResources();
        // 初始化缩放参数
        ScaleUtils.getInstance();
        int focus_padding = res.getDimensionPixelSize(DimenIds.focusPadding);
        int focus_padding_normal = res.getDimensionPixelSize(DimenIds.focusPaddingNormal);
        int focus_padding_text = res.getDimensionPixelSize(DimenIds.focusPaddingText);
        int focus_padding_tab_view = res.getDimensionPixelSize(DimenIds.focusPaddingTabView);
        iconInset = new Rect(
                ScaleUtils.scaleWidth(focus_padding_normal),
                ScaleUtils.scaleHeight(focus_padding_normal),
                ScaleUtils.scaleWidth(focus_padding_normal),
                ScaleUtils.scaleHeight(focus_padding_normal));

        textInset = new Rect(
                ScaleUtils.scaleWidth(focus_padding_text),
                ScaleUtils.scaleHeight(focus_padding),
                ScaleUtils.scaleWidth(focus_padding_text),
                ScaleUtils.scaleHeight(focus_padding));

        tabInset = new Rect(textInset);
        tabInset.bottom = tabInset.bottom - ScaleUtils.scaleHeight(res.getDimensionPixelSize(DimenIds.focusPaddingTabViewBottom));
    }

    @Override
    public final void attachToActivity(Activity activity) {
        container = activity.findViewById(android.R.id.content);
        registerListeners();
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected final void drawFocus(Rect globalRect, boolean isVisibleFocus, FocusStyle type) {
        logger.debug("drawFocus");
        if (isVisibleFocus && (globalRect.width() > 0) && (globalRect.height() > 0)) {
            logger.debug("show focus");
            int styleId = 0;

            Rect insetRect = null;

            switch (type) {
            case NORMAL:
                styleId = normalResId;
                break;
            case TEXT:
                styleId = normalResId;
                insetRect = textInset;
                break;
            case ICON:
                styleId = normalResId;
                insetRect = iconInset;
                break;
            case TAB_VIEW:
                styleId = normalResId;
                insetRect = tabInset;
                break;
            case POSTER:
                styleId = posterResId;
                break;
            }
            // Background
            focusFrame.setBackgroundResource(styleId);

            if (insetRect == null) {
                // 默认
                int left = globalRect.left - focusFrame.getPaddingLeft();
                int top = globalRect.top - focusFrame.getPaddingTop();
                int right = globalRect.right + focusFrame.getPaddingRight();
                int bottom = globalRect.bottom + focusFrame.getPaddingBottom();
                layoutFocus(left, top, right, bottom);
            } else {
                int left = globalRect.left - focusFrame.getPaddingLeft() - insetRect.left;
                int top = globalRect.top - focusFrame.getPaddingTop() - insetRect.top;
                int right = globalRect.right + focusFrame.getPaddingRight() + insetRect.right;
                int bottom = globalRect.bottom + focusFrame.getPaddingBottom() + insetRect.bottom;
                layoutFocus(left, top, right, bottom);
            }
            focusFrame.setVisibility(View.VISIBLE);
        } else {
            logger.debug("hide focus");
            focusFrame.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void attachToContainer(ViewGroup containerView) {
        if (containerView != null && !(containerView instanceof RelativeLayout) && !(containerView instanceof FrameLayout)) {
            throw new RuntimeException("containerView must be RelativeLayout or FrameLayout");
        }
        container = containerView;
        registerListeners();
        containerView.setTag("focus_container");
        ViewGroup.MarginLayoutParams params = null;
        if (containerView instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (containerView instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        containerView.addView(this, params);
    }

}
