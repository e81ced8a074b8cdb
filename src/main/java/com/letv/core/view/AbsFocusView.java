/*
 * Draws a focus frame as a full-size overlay that follows whichever view holds focus in a
 * container. Global focus and layout listeners on the container's ViewTreeObserver feed
 * onGlobalFocusChanged, which resolves the view to frame and keeps it only through a weak
 * reference. refreshFocus reads that view's on-screen rectangle, style tag and corner radius.
 * updateArea then turns the rectangle into coordinates relative to this overlay and calls the
 * subclass's drawFocus only when something changed. Subclasses must set container before calling
 * registerListeners, and position the single frame child through layoutFocus.
 */
package com.letv.core.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.letv.core.ColorIds;
import com.letv.core.log.Logger;
import com.letv.core.roundangleview.RoundAngleView;
import com.letv.core.util.FocusUtil;

import java.lang.ref.WeakReference;

/**
 * 焦点框View
 */
public abstract class AbsFocusView extends RelativeLayout implements ViewTreeObserver.OnGlobalFocusChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    public static final String normalType = FocusStyle.NORMAL.getValue(); // 一般的焦点类型
    public static final String textType = FocusStyle.TEXT.getValue(); // 文字类焦点类型
    public static final String iconType = FocusStyle.ICON.getValue(); // 头部图标类焦点类型
    public static final String tabViewType = FocusStyle.TAB_VIEW.getValue(); // 文件夹类焦点类型
    /**
     * 用于将本View添加到容器中，一般是RelativeLayout或者FrameLayout。该View占满整个容器
     */
    protected View                           container;
    /**
     * 焦点框实际View
     */
    protected View                           focusFrame;

    /**
     * Inputs of the last drawFocus call, compared by updateArea to skip redundant redraws.
     */
    private final Rect                       lastArea          = new Rect();
    private boolean                          lastValid;
    private FocusStyle                       lastType;

    private boolean                          enabled           = true;

    /**
     * When fixedArea is non-null, refreshFocus draws this rectangle and style instead of tracking
     * the focused view.
     */
    private FocusStyle                       fixedType;
    private Rect                             fixedArea;

    /**
     * Kept as a field so layoutFocus can compare against and update the frame's current size and
     * position.
     */
    private RelativeLayout.LayoutParams      frameParams;
    // 焦点
    private WeakReference<View>              focusedRef;
    private final Logger                     logger            = new Logger("AbsFocusView");
    private int                              lastRadius;

    public AbsFocusView(Context context) {
        super(context);
        initViews(context);
    }

    public AbsFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AbsFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Starts the frame at zero size; it gets a real size only once drawFocus calls layoutFocus.
     */
    private void initViews(Context context) {
        frameParams = new RelativeLayout.LayoutParams(0, 0);
        focusFrame = new FocusBorderView(this, context);
        this.addView(focusFrame, frameParams);
    }

    /**
     * Shifts a global rectangle into this overlay's coordinates. For example, a target at
     * (100,200,300,260) with the overlay's origin at (0,50) becomes (100,150,300,210). Validity
     * also drops when the overlay itself has no visible rectangle. radius only decides whether a
     * redraw happens and is not passed to drawFocus.
     */
    private void updateArea(Rect rect, boolean isValid, FocusStyle type, int radius) {
        Rect area = new Rect();
        if (rect != null) {
            area.set(rect);
        }
        if (isValid) {
            Rect parentArea = new Rect();
            boolean b = this.getGlobalVisibleRect(parentArea);
            isValid = b;
            area.left = area.left - parentArea.left;
            area.right = area.right - parentArea.left;
            area.top = area.top - parentArea.top;
            area.bottom = area.bottom - parentArea.top;
        }
        logger.debug("isValid = " + isValid);

        if (lastArea.equals(area) && (lastValid == isValid) && lastType == type && lastRadius == radius) {
            logger.debug("same area and type, return");
        } else {
            lastArea.set(area);
            lastValid = isValid;
            lastType = type;
            lastRadius = radius;
            drawFocus(area, isValid, type);
        }
    }

    private View getFocusedView() {
        return focusedRef != null ? focusedRef.get() : null;
    }

    /**
     * Listeners are removed from the container's observer. Removing the layout listener uses the
     * API 16 method where available and the older method otherwise; any exception is only printed.
     */
    private void unregisterListeners() {
        if (container != null) {
            container.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
            // 移除GlobalLayout监听
            View container = this.container;
            AbsFocusView view = this;
            if ((container != null) && (view != null)) {
                try {
                    if (Build.VERSION.SDK_INT >= 16) {
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(view);
                    } else {
                        container.getViewTreeObserver().removeGlobalOnLayoutListener(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示当前获得焦点的View
     */
    public final void refreshFocus() {
        if (fixedArea == null) {
            View view = getFocusedView();
            Rect tempRect = new Rect();
            boolean res = false;
            // 提取可能存在的tag
            FocusStyle type = null;
            int radius = 0;
            if (view != null) {
                res = view.getGlobalVisibleRect(tempRect);
                if (res) {
                    // 测试scale之后的宽和高是否与GlobalVisibleRect得出的宽和高相等
                    int globalWidth = tempRect.width();
                    int globalHeight = tempRect.height();
                    int scaleWidth = (int) (view.getWidth() * view.getScaleX());
                    int scaleHeight = (int) (view.getHeight() * view.getScaleY());

                    if (globalWidth != scaleWidth) {
                        // 相差1px时修正
                        logger.debug("global width = " + globalWidth + ", scaleWidth = " + scaleWidth);
                        if ((globalWidth - scaleWidth) == 1) {
                            tempRect.right--;
                        }
                    }
                    if (globalHeight != scaleHeight) {
                        logger.debug("global height = " + globalHeight + ", scaleHeight = " + scaleHeight);
                        if ((globalHeight - scaleHeight) == 1) {
                            tempRect.bottom--;
                        }
                    }
                }

                // The tag under the colorPrimary key takes priority over the plain tag;
                // FocusStyle.findByPrefix maps whichever is found to a style.
                Object tag = view.getTag(ColorIds.colorPrimary);
                // 没有专用tag时使用普通tag
                if (tag == null) {
                    tag = view.getTag();
                }

                type = FocusStyle.findByPrefix(tag);
                if (view instanceof RoundAngleView) {
                    radius = ((RoundAngleView) view).getRoundAngle();
                }
                // With a nine-patch background, including one that is the current state of a state
                // list, the rectangle shrinks by the view's padding so the frame surrounds the
                // padded area.
                Drawable background = view.getBackground();
                if ((background instanceof NinePatchDrawable)
                        || ((background instanceof StateListDrawable) && ((StateListDrawable) background).getCurrent() instanceof NinePatchDrawable)) {
                    tempRect.left += view.getPaddingLeft();
                    tempRect.top += view.getPaddingTop();
                    tempRect.right -= view.getPaddingRight();
                    tempRect.bottom -= view.getPaddingBottom();
                }

                updateArea(tempRect, res, type, radius);

            } else {
                updateArea(tempRect, false, null, 0);
            }
        } else {
            updateArea(fixedArea, true, fixedType, 0);
        }
    }

    /**
     * 根据参数调整focusFrame布局。
     */
    protected final void layoutFocus(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if ((width != frameParams.width) || (height != frameParams.height) || (left != frameParams.leftMargin) || (top != frameParams.topMargin)) {
            logger.debug("left = " + left + ", top = " + top + ", width = " + width + ", height = " + height);
            frameParams.width = width;
            frameParams.height = height;
            frameParams.leftMargin = left;
            frameParams.topMargin = top;
            focusFrame.layout(left, top, right, bottom);
        }

    }

    /**
     * 将当前FocusView添加到activity中
     * 
     * @see #attachToContainer(ViewGroup)
     */
    public abstract void attachToActivity(Activity activity);

    /**
     * 绘制焦点框
     */
    protected abstract void drawFocus(Rect globalRect, boolean isVisibleFocus, FocusStyle type);

    /**
     * 将当前FocusView添加到另外一个View中
     * 
     * @param containerView 需要是RelativeLayout或者FrameLayout
     * @see #attachToActivity(Activity)
     */
    public abstract void attachToContainer(ViewGroup containerView);

    /**
     * Always false for null.
     */
    public final boolean isFocusedView(View view) {
        return view != null && getFocusedView() == view;
    }

    public final void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enters the focus logic with the current focused view as the old focus. List containers
     * use it to hand over their selected child.
     */
    public final void notifyFocusChanged(View newFocus) {
        onGlobalFocusChanged(getFocusedView(), newFocus);
    }

    /**
     * 设置当前焦点View不显示
     */
    public final void hide() {
        this.setVisibility(View.INVISIBLE);
    }

    /**
     * Removes first so that a second call, such as from onAttachedToWindow after an attach method,
     * does not register the listeners twice.
     */
    protected final void registerListeners() {
        unregisterListeners();
        if (container != null) {
            ViewTreeObserver observer = container.getViewTreeObserver();
            observer.addOnGlobalFocusChangeListener(this);
            observer.addOnGlobalLayoutListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {

        logger.debug("onAttachedToWindow");
        // 注册OnGlobalFocusChangeListener、OnGlobalLayoutListener
        super.onAttachedToWindow();
        registerListeners();

    }

    @Override
    protected void onDetachedFromWindow() {
        logger.debug("onDetachedFromWindow");
        // 移除OnGlobalFocusChangeListener、OnGlobalLayoutListener
        super.onDetachedFromWindow();
        unregisterListeners();

    }

    /**
     * Focus on a list or spinner is redirected to its selected child; if that is null, the frame
     * hides. Other views are kept only when FocusUtil.findFocusView returns this overlay, and
     * scroll views and adapter views are never framed themselves. Every change clears fixedArea.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        logger.debug("onGlobalFocusChanged: newFocus" + newFocus);
        // 焦点变动时，可以控制是否重新设置焦点框状态
        if (!enabled) {
            return;
        }
        fixedArea = null;
        if (newFocus instanceof AbsListView) {
            AbsListView v = (AbsListView) newFocus;
            View view = v.getSelectedView();
            notifyFocusChanged(view);
        } else if (newFocus instanceof AbsSpinner) {
            AbsSpinner v = (AbsSpinner) newFocus;
            View view = v.getSelectedView();
            notifyFocusChanged(view);
        } else {
            // 判断焦点
            if ((newFocus != null) && (FocusUtil.findFocusView(newFocus) == this) && !(newFocus instanceof HorizontalScrollView)
                    && !(newFocus instanceof ScrollView) && !(newFocus instanceof AdapterView)) {
                focusedRef = new WeakReference<View>(newFocus);
            } else {
                focusedRef = null;
            }
            refreshFocus();
        }
    }

    /**
     * 一旦屏幕的状态有可能改变（例如可见性），这个方法就会调用（在ViewTree中） <br>
     * 注意：当View的布局变化，就会触发此方法（例如TextView文字改变也会触发此方法）
     */
    @Override
    public void onGlobalLayout() {
        logger.debug("onGlobalLayout:" + hashCode());
        // 判断焦点View与当前View的关系
        ViewParent parent = this.getParent();
        if (parent instanceof View) {
            View findFocus = ((View) parent).findFocus();
            onGlobalFocusChanged(getFocusedView(), findFocus);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // View大小发生变化，焦点框的坐标没有变化，所以需要刷新焦点
        refreshFocus();
    }

}
