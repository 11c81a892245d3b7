/*
 * Static View helpers: finding a maximum, inflating without a parent, showing one tracked
 * full-screen PopupWindow, hit-testing a touch in screen coordinates, setting margins, and drawing
 * a view into a Bitmap. showPopupWindow and dismissPopup share the static sPopupWindow field.
 * Because of that, opening a popup first closes the one opened before, if it is still showing.
 */
package com.calbedor.plugin.assistant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * description ： View 工具类
 */
public class ViewUtils {

    /**
     * 当前显示的弹窗，同一时间只保留一个
     */
    private static PopupWindow sPopupWindow;

    /**
     * 数组中的最大值，如StaggeredGridLayoutManager各列最后可见的位置
     */
    public static int findMax(int[] values) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException.
        // For example, {3, 7, 5} returns 7.
        int max = values[0];
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public static View inflate(Context context, int layoutId) {
        // With a null root, the layout_width and layout_height attributes of the layout's root are
        // not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 全屏弹窗，内容按窗口坐标自行摆放。会先关闭上一个弹窗
     *
     * @param contentView 弹窗内容
     * @param parent      用来取窗口token的view
     * @param x           相对窗口左上角的x偏移
     * @param y           相对窗口左上角的y偏移
     */
    public static PopupWindow showPopupWindow(View contentView, View parent, int x, int y) {
        dismissPopup();
        // MATCH_PARENT in both directions together with focusable true makes the popup window take
        // focus, including key events such as back.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent background drawable is what lets outside touches and back presses close
        // the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // NO_GRAVITY makes x and y plain offsets from the top-left corner of the window.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        sPopupWindow = popupWindow;
        return popupWindow;
    }

    /**
     * 关闭showPopupWindow打开的弹窗，没有时什么也不做
     */
    public static void dismissPopup() {
        // The field is cleared before dismiss, so code reacting to the dismiss already sees no
        // current popup.
        PopupWindow popupWindow = sPopupWindow;
        sPopupWindow = null;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 触摸点（屏幕坐标）是否落在view的区域内
     */
    public static boolean isTouchInView(MotionEvent event, View view) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        // getLocationOnScreen and getRawX/getRawY both use screen coordinates, so they compare
        // directly. The edges count as inside: for a 100 px wide view at x 20, a raw x of 120
        // still hits.
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * 只对支持margin的LayoutParams生效
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose LayoutParams do not support margins are left unchanged without any error.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            // requestLayout makes the new margins take effect in the next layout pass.
            v.requestLayout();
        }
    }

    /**
     * 把view按当前布局画成bitmap；还没有尺寸的view先按屏幕宽度、不限高度测量布局
     */
    public static Bitmap createViewBitmap(View view) {
        // Fallback measure: exactly the screen width, with an UNSPECIFIED height so the content
        // decides. layout then places the view at 0,0 so that getWidth and getHeight return the
        // measured size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int width = view.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // If the view still has zero width or height at this point, Bitmap.createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
