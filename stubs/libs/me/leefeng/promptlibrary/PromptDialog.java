// Stand-in for PromptDialog (me.leefeng.promptlibrary): a loading overlay laid over an activity's content.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * {@link #showLoading} lays a full-screen, touch-blocking overlay with a spinner and a text over the
 * activity's content view; it stays until {@link #dismiss()} (fades out) or {@link #dismissImmediately()}.
 */
public class PromptDialog {
    private final Activity activity;
    private FrameLayout overlay;
    private TextView text;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String msg) {
        showLoading(msg, true);
    }

    /** @param withAnim fade the overlay in */
    public void showLoading(String msg, boolean withAnim) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (overlay == null) {
            build();
        }
        text.setText(msg);
        text.setVisibility(msg == null || msg.length() == 0 ? View.GONE : View.VISIBLE);
        overlay.animate().cancel();
        if (overlay.getParent() != content) {
            if (overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (withAnim) {
                overlay.setAlpha(0f);
                overlay.animate().alpha(1f).setDuration(200).start();
                return;
            }
        }
        overlay.setAlpha(1f);
    }

    /** Fades the overlay out, then removes it. */
    public void dismiss() {
        if (overlay == null || overlay.getParent() == null) {
            return;
        }
        overlay.animate().cancel();
        overlay.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                dismissImmediately();
            }
        }).start();
    }

    /** Removes the overlay at once. */
    public void dismissImmediately() {
        if (overlay == null) {
            return;
        }
        overlay.animate().cancel();
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay.setAlpha(1f);
    }

    private void build() {
        float density = activity.getResources().getDisplayMetrics().density;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.parseColor("#33000000"));
        overlay.setClickable(true); // the content below gets no touches while loading

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (110 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        ProgressBar spinner = new ProgressBar(activity);
        spinner.setIndeterminate(true);
        box.addView(spinner, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.topMargin = (int) (10 * density);
        box.addView(text, tlp);

        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
