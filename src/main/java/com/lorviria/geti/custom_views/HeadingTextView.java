/*
 * A heading text view that renders two phrases, the first in black and the second in red, through
 * HTML markup, and tags itself with both joined by a space. While attached to a window it listens
 * to scroll changes, keeps the last known in-viewport state and tells an optional listener only
 * when that state flips. Two helpers, onScreen and isVisible, offer separate ways to test whether
 * a given view overlaps the screen.
 */
package com.lorviria.geti.custom_views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.lorviria.geti.NewSchoolApp;
import com.lorviria.geti.R;
import com.lorviria.geti.Utils.OnScrollVisible;

public class HeadingTextView extends androidx.appcompat.widget.AppCompatTextView implements ViewTreeObserver.OnScrollChangedListener {
    private static final String LOG_TAG = "HeadingTextView" ;
    /**
     * Layout-attribute phrases at index 0 and 1; a missing one is null, which the tag
     * concatenation turns into the text "null".
     */
    private String first_part = "" ; private String second_part = "" ;
    /**
     * Cached by the first onScreen call that reaches the display; zero means not yet read.
     */
    private int screenW = 0 ;
    private int screenH = 0 ;
    private String currentTagSent = "" ;
    /**
     * Starts false, so the first scroll event that finds the view visible reports an enter.
     */
    private boolean isInViewport = false ;
    private InViewportListener inViewportListener ;
    private  final HeadingTextView view = this ;
    private OnScrollVisible onScrollVisible ;


    public HeadingTextView(Context context) {
        super(context);
        init();
    }
    public HeadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadingTextView);
        first_part = a.getString(0);
        second_part  = a.getString(1);

        setHtmlHeaderView(first_part, second_part);

        setTag(first_part+" "+second_part);
        a.recycle();
    }

    public HeadingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must implement OnScrollVisible or this cast throws ClassCastException.
        onScrollVisible = (OnScrollVisible)context ;
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadingTextView, defStyle, 0);
        first_part = a.getString(0);
        second_part  = a.getString(1);
        setHtmlHeaderView(first_part, second_part);
        setTag(first_part+" "+second_part);
        a.recycle();

    }

    public  void setInViewportListener(InViewportListener inViewportListener){
        this.inViewportListener  = inViewportListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removal on detach, so only an attached view gets scroll callbacks.
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.addOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnScrollChangedListener(this);
        }
    }


    @Override
    public void onScrollChanged() {
        Rect bounds = new Rect();
        boolean inViewport = this.getLocalVisibleRect(bounds);
        Log.d(LOG_TAG, view.getText().toString() + " is in view bound " + bounds + " inViewport : " + inViewport + " ;bounds : " + bounds);
        if (inViewportListener != null && isInViewport != inViewport) {
            if (inViewport) {
                inViewportListener.onViewportEnter(this);
            } else {
                inViewportListener.onViewportExit(this);
            }
        }
        // Updated even with no listener, so one set later hears only changes from the current
        // state.
        isInViewport = inViewport;
    }

    private void init(){
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealMedium.ttf");
        setTypeface(tf);
    }

    public void setHtmlHeaderView(String first_part, String second_part) {
        // Phrases are inserted unescaped, so markup inside them is parsed as HTML too.
        String htmlHeader = "<font color=#000000>" + first_part + "</font> <font color=#CF322D>" + second_part + "</font>";
        if (Build.VERSION.SDK_INT >= 24) {
            Log.d("legacy", "true");
            setText(Html.fromHtml(htmlHeader, 0));
        } else {
            //noinspection deprecation
            setText(Html.fromHtml(htmlHeader));
        }
    }


    public boolean onScreen(View view) {
        int location[] = {-1,-1};
        view.getLocationOnScreen(location);
        // Rejects a view wholly left of or above the screen; a 200-pixel-wide view at x = -150
        // passes since -150 + 200 = 50.
        if( location[0]+view.getWidth() < 0 )
            return false;
        if( location[1]+view.getHeight() < 0 )
            return false;
        if( screenW == 0 || screenH == 0 ) {
            // If the app-wide context is null it returns false without caching a size.
            Context ctx = NewSchoolApp.getContext();
            if( ctx == null )
                return false;
            WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            try {
                Point screen = new Point();
                display.getSize(screen);
                screenW = screen.x;
                screenH = screen.y;
            } catch(NoSuchMethodError e){ // Older device
                screenW = display.getWidth();
                screenH = display.getHeight();
            }
        }
        // Only the top-left corner is tested against the far edges; with screenW 1080, a view
        // starting at x = 1100 is off screen.
        if( location[0] > screenW )
            return false;
        if( location[1] > screenH )
            return false;

        return true; // View overlaps the screen
    }

    /**
     * getContext must be an Activity, as the metrics come from its window manager before the null
     * check; isShown also requires visible ancestors.
     */
    public boolean isVisible(final View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }
        final Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);
        final Rect screen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        return actualPosition.intersect(screen);
    }

    /**
     * Called only when the in-viewport state changes, never twice in a row for the same state.
     */
    public interface InViewportListener{
        void onViewportEnter(HeadingTextView view);
        void onViewportExit(HeadingTextView view);
    }

}
