/*
 * Builds four round, coloured on-screen buttons for a FrameLayout and keeps the screen's pixel
 * width for placing them. The constructor creates the buttons, but it neither adds them to the
 * container nor puts them in buttons, which starts empty. leftParams and rightParams give layout
 * params that pin a view to a bottom corner with a side margin. Each BannerButton draws itself as
 * a disc with its label, and the disc and text colours swap while it is touched.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class BannerOverlay {
    public boolean visible = false;
    public final ArrayList<BannerButton> buttons = new ArrayList<BannerButton>();
    public final FrameLayout container;
    public final int screenWidth;
    public final BannerButton topButton;
    public final BannerButton leftButton;
    public final BannerButton rightButton;
    public final BannerButton bottomButton;

    public BannerOverlay(Activity activity, FrameLayout container) {
        this.container = container;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Width of the default display in physical pixels, read once; the field is final, so it
        // keeps this value after a rotation.
        screenWidth = displaymetrics.widthPixels;

        topButton = new BannerButton(activity, "Top", 0xFF2E7D32);
        leftButton = new BannerButton(activity, "Left", 0xFF1565C0);
        rightButton = new BannerButton(activity, "Right", 0xFFC62828);
        bottomButton = new BannerButton(activity, "Bottom", 0xFF6A1B9A);
    }

    /**
     * BOTTOM|LEFT pins the view to the container's bottom-left corner, and leftMargin moves it
     * right, e.g. margin 10 puts its left edge at x=10.
     */
    public static FrameLayout.LayoutParams leftParams(int w, int h, int margin) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h, Gravity.BOTTOM | Gravity.LEFT);
        params.leftMargin = margin;
        return params;
    }

    /**
     * Mirror of leftParams: rightMargin 10 puts the view's right edge 10 px inside the container's
     * right edge.
     */
    public static FrameLayout.LayoutParams rightParams(int w, int h, int margin) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h, Gravity.BOTTOM | Gravity.RIGHT);
        params.rightMargin = margin;
        return params;
    }

    public static class BannerButton extends View {
        public int touchX = 0;
        public int touchY = 0;
        /**
         * -1 stands for no pointer held on this button.
         */
        public int pointerIndex = -1;
        private boolean touched = false;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String label;
        private final int color;

        public BannerButton(Context context, String label, int color) {
            super(context);
            this.label = label;
            this.color = color;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
        }

        /**
         * Only records the state; the disc is redrawn with it after refresh calls invalidate.
         */
        public void setTouched(boolean touched) {
            this.touched = touched;
        }

        public void refresh() {
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // a disc in the button's colour with its name in white, the colours swapped while held
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            paint.setColor(touched ? 0xFFFFFFFF : color);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            paint.setColor(touched ? color : 0xFFFFFFFF);
            // Text height follows the disc, e.g. a 150 px wide button gives radius 75 and text
            // size 30.
            paint.setTextSize(radius / 2.5f);
            // ascent is negative, so subtracting half of ascent+descent lowers the baseline until
            // the text's middle sits on the centre; e.g. ascent -20 and descent 5 move it down 7.5
            // px.
            canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }
}
