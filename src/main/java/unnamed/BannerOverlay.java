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
        screenWidth = displaymetrics.widthPixels;

        topButton = new BannerButton(activity);
        leftButton = new BannerButton(activity);
        rightButton = new BannerButton(activity);
        bottomButton = new BannerButton(activity);
    }

    public static FrameLayout.LayoutParams leftParams(int w, int h, int margin) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h, Gravity.BOTTOM | Gravity.LEFT);
        params.leftMargin = margin;
        return params;
    }

    public static FrameLayout.LayoutParams rightParams(int w, int h, int margin) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h, Gravity.BOTTOM | Gravity.RIGHT);
        params.rightMargin = margin;
        return params;
    }

    public static class BannerButton extends View {
        public int touchX = 0;
        public int touchY = 0;
        public int pointerIndex = -1;
        private boolean touched = false;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public BannerButton(Context context) {
            super(context);
        }

        public void setTouched(boolean touched) {
            this.touched = touched;
        }

        public void refresh() {
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // a translucent disc, stronger while held
            paint.setColor(touched ? 0xA0FFFFFF : 0x50FFFFFF);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        }
    }
}
