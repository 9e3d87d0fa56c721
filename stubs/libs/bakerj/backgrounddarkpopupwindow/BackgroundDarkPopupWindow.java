// Stand-in for BackgroundDarkPopupWindow (bakerj.backgrounddarkpopupwindow): a PopupWindow that dims the screen around it.
package bakerj.backgrounddarkpopupwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow that, while shown, lays a coloured layer (a panel window of the anchor's window,
 * added just before the popup so it sits under it) over the screen, or only over the part below a
 * view given to {@link #darkBelow(View)}.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {
    private int darkColor = 0x7F000000;
    private int darkStyle = -1;
    private View darkBelowView;
    private View darkView;
    private WindowManager windowManager;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /** Window animation style of the dark layer; -1 fades it in and out, 0 means none. */
    public void setDarkStyle(int style) {
        darkStyle = style;
    }

    public void setDarkColor(int color) {
        darkColor = color;
        if (darkView != null) {
            darkView.setBackgroundColor(color);
        }
    }

    /** The dark layer covers the whole window again. */
    public void resetDarkPosition() {
        darkBelowView = null;
    }

    /** The dark layer starts at the bottom edge of {@code view}. */
    public void darkBelow(View view) {
        darkBelowView = view;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        removeDark();
    }

    private void showDark(View anchor) {
        removeDark();
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        Context context = anchor.getContext();
        View root = anchor.getRootView();
        int top = 0;
        if (darkBelowView != null && darkBelowView.getWindowToken() != null) {
            int[] location = new int[2];
            darkBelowView.getLocationInWindow(location);
            top = location[1] + darkBelowView.getHeight();
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        lp.token = anchor.getWindowToken();
        lp.format = PixelFormat.TRANSLUCENT;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = 0;
        lp.y = top;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = top > 0 && root.getHeight() > top ? root.getHeight() - top : WindowManager.LayoutParams.MATCH_PARENT;
        if (darkStyle == -1) {
            lp.windowAnimations = android.R.style.Animation_Toast;
        } else if (darkStyle != 0) {
            lp.windowAnimations = darkStyle;
        }
        View dark = new View(context);
        dark.setBackgroundColor(darkColor);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            windowManager.addView(dark, lp);
            darkView = dark;
        } catch (RuntimeException e) {
            darkView = null;
        }
    }

    private void removeDark() {
        if (darkView != null && windowManager != null) {
            try {
                windowManager.removeViewImmediate(darkView);
            } catch (RuntimeException e) {
                // already gone with its window
            }
        }
        darkView = null;
    }
}
