/*
 * Scales pixel sizes and view layouts from a 1920×1080 design at density 1.5 to the current
 * screen, using screen metrics held in static fields. getInstance must run once to load the real
 * metrics. Until then the defaults make the screen match the design exactly, so scaleView and
 * scaleChildren return without changes. scaleWidth and scaleHeight first convert a pixel value to
 * design units through the density, then stretch it by the long or short screen side. scaleView
 * applies both to a view's layout size, margins, paddings and minimum sizes in place.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.letv.core.util.AppContext;
import com.letv.core.util.ReflectUtil;
import com.letv.core.util.SystemUtil;

import java.lang.reflect.Field;

/**
 * Static-only helper; the private instance exists only so that constructing it loads the screen
 * metrics into the static fields.
 */
public final class ScaleUtils {

    private static final float BASE_HEIGHT = 1080F;
    private static final float BASE_WIDTH = 1920F;

    /**
     * Screen metrics shared by every static method; getInstance overwrites these defaults, which
     * equal the design size and density.
     */
    private static float longSide = 1920F;
    private static float shortSide = 1080F;
    private static float density = 1.5F;

    private static ScaleUtils instance;

    /**
     * Orientation is ignored: the larger pixel dimension always becomes longSide and the smaller
     * becomes shortSide. For example, 720×1280 portrait gives longSide 1280 and shortSide 720.
     */
    private ScaleUtils(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        if (metrics.widthPixels <= metrics.heightPixels) {
            longSide = metrics.heightPixels;
            shortSide = normalizeWidth(metrics.widthPixels);
        } else {
            longSide = metrics.widthPixels;
            shortSide = normalizeWidth(metrics.heightPixels);
        }
    }

    /**
     * 自适应缩放
     */
    public static int scaleAdaptive(float originSize) {
        if (originSize < 0) {
            return 0;
        }

        if (isScaleDisabled()) {
            return (int) originSize;
        } else if ((longSide / BASE_WIDTH) >= (shortSide / BASE_HEIGHT)) {
            return scaleHeight((int) originSize);
        } else {
            return scaleWidth((int) originSize);
        }

    }

    /**
     * 宽度缩放
     */
    public static int scaleWidth(int originWidth) {
        int result = Math.round((toDesignUnit((float) originWidth) * (longSide) / BASE_WIDTH));
        return result;
    }

    /**
     * 缩放实例
     */
    public static ScaleUtils getInstance() {
        if (instance == null) {
            Context context = AppContext.getContext();
            if (instance == null) {
                instance = new ScaleUtils(context);
            }
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * TextView.getMinWidth exists only from API 16, so older versions read the field by
     * reflection. If reflection fails for any reason, the view's current width is used instead.
     */
    private static Integer getTextMinWidth(TextView textView) {
        Integer value;
        if (isLegacyApi()) {
            try {
                Field field = TextView.class.getDeclaredField("mMinWidth");
                value = (Integer) ReflectUtil.getFieldValue(field, textView);
            } catch (Exception e) {
                value = textView.getWidth();
            }
        } else {
            value = textView.getMinWidth();
        }
        return value;
    }

    /**
     * 计算缩放
     */
    public static void scaleView(View view) {
        if (view == null) {
            return;
        }
        if (isScaleDisabled()) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int height = params.height;
            int width = params.width;
            if (height > 0 && !isHeightUnscaled()) {
                params.height = scaleHeight(height);
            }
            if (width > 0 && !isWidthUnscaled()) {
                params.width = scaleWidth(width);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
                if (p != null && !isScaleDisabled()) {
                    if (!isWidthUnscaled()) {
                        if (p.leftMargin != 0) {
                            p.leftMargin = scaleWidth(p.leftMargin);
                        }
                        if (p.rightMargin != 0) {
                            p.rightMargin = scaleWidth(p.rightMargin);
                        }
                    }
                    if (!isHeightUnscaled()) {
                        if (p.topMargin != 0) {
                            p.topMargin = scaleHeight(p.topMargin);
                        }
                        if (p.bottomMargin != 0) {
                            p.bottomMargin = scaleHeight(p.bottomMargin);
                        }
                    }
                }

            }

        }

        if (view != null) {
            if (isScaleDisabled()) {
                return;
            }
            int paddingLeft = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();

            if (!isWidthUnscaled()) {
                paddingLeft = paddingLeft > 0 ? scaleWidth(paddingLeft) : paddingLeft;
                paddingRight = paddingRight > 0 ? scaleWidth(paddingRight) : paddingRight;

                Integer viewMinWidth = getViewMinWidth(view);
                if (viewMinWidth > 0) {
                    view.setMinimumWidth(scaleWidth(viewMinWidth));
                }

                if (view instanceof TextView) {
                    Integer textMinWidth = getTextMinWidth((TextView) view);
                    if (textMinWidth > 0) {
                        textMinWidth = scaleWidth(textMinWidth);
                        ((TextView) view).setMinWidth(textMinWidth);
                    }
                }
            }

            if (!isHeightUnscaled()) {
                paddingBottom = paddingBottom > 0 ? scaleHeight(paddingBottom) : paddingBottom;
                paddingTop = paddingTop > 0 ? scaleHeight(paddingTop) : paddingTop;

                Integer viewMinHeight = getViewMinHeight(view);
                if (viewMinHeight > 0) {
                    view.setMinimumHeight(scaleHeight(viewMinHeight));
                }

                if (view instanceof TextView) {
                    Integer textMinHeight = getTextMinHeight((TextView) view);
                    if (textMinHeight > 0) {
                        textMinHeight = scaleHeight(textMinHeight);
                        ((TextView) view).setMinHeight(textMinHeight);
                    }
                }
            }
            // Padding is written back even when only one axis changed, because setPadding needs
            // all four values.
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Scales only the direct children, not deeper descendants, and does not touch the parent
     * itself.
     */
    public static void scaleChildren(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        if (isScaleDisabled()) {
            return;
        }
        int children = parent.getChildCount();
        for (int i = 0; i < children; i++) {
            View view = parent.getChildAt(i);
            scaleView(view);
        }
    }

    /**
     * Expresses a runtime pixel value at design density 1.5, rounding half up for positive values.
     * For example, 30 px at density 1.0 becomes 45.
     */
    private static int toDesignUnit(float runtimeUnit) {
        return (int) ((runtimeUnit / density * 1.5F) + 0.5F);
    }

    /**
     * 高度缩放
     */
    public static int scaleHeight(int originHeight) {
        int result = Math.round((toDesignUnit((float) originHeight) * (shortSide) / BASE_HEIGHT));
        return result;
    }

    /**
     * On API 15 and below, reads View's private minimum width by reflection and falls back to the
     * current width on any failure.
     */
    private static Integer getViewMinWidth(View view) {
        Integer minWidth;
        if (isLegacyApi()) {
            try {
                Field field = View.class.getDeclaredField("mMinWidth");
                minWidth = (Integer) ReflectUtil.getFieldValue(field, view);
            } catch (Exception e) {
                minWidth = view.getWidth();
            }
        } else {
            minWidth = view.getMinimumWidth();
        }
        return minWidth;
    }

    /**
     * Reads the field named "mMinimum" on API 15 and below, falling back to the current height on
     * any failure.
     */
    private static Integer getTextMinHeight(TextView textView) {
        Integer value;
        if (isLegacyApi()) {
            try {
                Field field = TextView.class.getDeclaredField("mMinimum");
                value = (Integer) ReflectUtil.getFieldValue(field, textView);
            } catch (Exception e) {
                value = textView.getHeight();
            }
        } else {
            value = textView.getMinHeight();
        }
        return value;
    }

    private static boolean isLegacyApi() {
        return SystemUtil.getSdkVersion() <= 15;
    }

    /**
     * A short side from 672 to 720 inclusive is treated as 720. For example, 1280×700 yields
     * shortSide 720.
     */
    private static int normalizeWidth(int widthPixels) {
        int px = widthPixels;
        if (widthPixels >= 672 && widthPixels <= 720) {
            px = 720;
        }
        return px;
    }

    private static Integer getViewMinHeight(View view) {
        Integer minHeight;
        if (isLegacyApi()) {
            try {
                Field field = View.class.getDeclaredField("mMinHeight");
                minHeight = (Integer) ReflectUtil.getFieldValue(field, view);
            } catch (Exception e) {
                minHeight = view.getHeight();
            }
        } else {
            minHeight = view.getMinimumHeight();
        }
        return minHeight;
    }

    /**
     * Scaling is off only when both axes are unscaled, which is always the case with the static
     * defaults before getInstance runs.
     */
    private static boolean isScaleDisabled() {
        return isHeightUnscaled() && isWidthUnscaled();
    }

    private static boolean isHeightUnscaled() {
        // An axis is unscaled when its stretch equals density/1.5, because toDesignUnit and the
        // stretch then cancel out. For example, 720/1080 equals 1.0/1.5 for a 1280×720 screen at
        // density 1.0.
        return shortSide / BASE_HEIGHT == density / 1.5F;
    }

    private static boolean isWidthUnscaled() {
        return longSide / BASE_WIDTH == density / 1.5F;
    }
}
