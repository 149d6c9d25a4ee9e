/*
 * A text view that counts down in one-second steps, drawing the remaining time as hours, minutes
 * and seconds and reporting ticks, a second-half signal and the end to a listener. init reads the
 * font choice, duration and autoplay flag from layout attributes, builds the timer through
 * setTimeDuration, then either starts it or shows the full duration. setTimeDuration rebuilds the
 * shared timer and halfway threshold, and only a later startCountDown runs it.
 */
package com.lorviria.geti.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorviria.geti.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CountDownTextView extends AppCompatTextView {

    //Attr
    private static final int DEFAULT_FONT_TYPE = 0;
    /**
     * Codes of the font-family attribute; init maps each to one font asset.
     */
    private static final int MEDIUM = 1;
    private static final int LIGHT = 2;
    private static final int BOLD = 3;

    private static final int REGULAR = 0;

    /**
     * Half the starting whole seconds, the threshold for the second-half signal.
     */
    private int initialLessTime;

    private Typeface tf;
    private static final String TAG = CountDownTextView.class.getSimpleName();
    private CountDownTimer countDown ;

    private long mTimeDuration = 0;
    private int mFontFamily;
    private boolean mAutoPlay = false;

    int secondsLeft = 0;
    /**
     * No-op default so callbacks have a receiver before setCountDownListener is called; a null
     * listener is also tolerated because each callback is null-checked.
     */
    private onCountDownBegin onCountDownListener = new onCountDownBegin() {
        @Override
        public void onCountDownTick(long mills) {

        }

        @Override
        public void onCountDownEnd() {

        }

        @Override
        public void onCountDownNearlyEnd() {

        }
    };
    public CountDownTextView(Context context) {
        this(context, null);
    }
    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }
    private static boolean isPostHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
    private static boolean isPostLolipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private void init(AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownTextView);
        // styleable indexes: 0 = auto play, 1 = font family, 2 = time duration
        mFontFamily = a.getInt(1, DEFAULT_FONT_TYPE);
        // The timer is built here, before the autoplay check, so startCountDown below has one to
        // start.
        mTimeDuration = a.getInt(2, 0);
        mAutoPlay = a.getBoolean(0, false);
        setTimeDuration(mTimeDuration);
        switch (mFontFamily) {
            case DEFAULT_FONT_TYPE:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealBook.ttf");
                break;
            case MEDIUM:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealMedium.ttf");
                break;
            case LIGHT:
                tf =  Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealLight.ttf");
                break;
            case BOLD:
                tf =Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealBold.ttf") ;
                break;

        }

        setTypeface(tf);


        if(mAutoPlay){
            startCountDown();
        }else{
            // Idle display of the full duration: 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes
            // and 3725 − 3720 = 5 seconds, so "01:02:05".
            setText( String.format(Locale.US, "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(mTimeDuration),
                    TimeUnit.MILLISECONDS.toMinutes(mTimeDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mTimeDuration)),
                    TimeUnit.MILLISECONDS.toSeconds(mTimeDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mTimeDuration))));
        }
        a.recycle();
    }
    /**
     * API 11 and later set alpha directly; older versions use a zero-length animation with
     * fill-after so the alpha stays applied.
     */
    private static void applyAlphaAnimation(View view, float alpha) {
        if (isPostHoneycomb()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }
    //public  methods
    public  int getTimeDuration(){
        return (int)mTimeDuration;
    }
    /**
     * CountDownTimer.start counts from the current time, so calling this after stopCountDown
     * restarts from the full duration instead of resuming.
     */
    public  void startCountDown(){
        if(countDown!=null){
            countDown.start();
        }
    }
    public  void stopCountDown(){
        // Exceptions from cancelling are swallowed so stopping never throws.
        try {
            if (countDown != null) {
                countDown.cancel();
            }
        }catch (Exception e){

        }
    }
    public  void setCountDownListener(onCountDownBegin countDownListener){
        this.onCountDownListener = countDownListener;
    }
    /**
     * Replaces any running timer with a new, unstarted one; startCountDown must follow to run it.
     * For 60,000 ms, secondsLeft is 60 and the threshold 30.
     */
    public  void setTimeDuration(long milSeconds){
        stopCountDown();
        mTimeDuration = milSeconds;
        secondsLeft = (int) (milSeconds/1000);
        initialLessTime = secondsLeft/2;
        if (countDown != null) {
            countDown.cancel();
        }
        countDown =   new CountDownTimer(milSeconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                if(onCountDownListener!=null) {
                    // Passes tenths of a second remaining, so 45,000 ms arrives as 450.
                    onCountDownListener.onCountDownTick((int) (millisUntilFinished/100));
                    // Compares the remaining whole seconds with half of the starting seconds, so
                    // this fires on each tick in the second half of the run.
                    if (millisUntilFinished / 1000 <= initialLessTime) {
                        // In a 60-second run, 30,999 ms left gives 30 ≤ 30, so the signal begins
                        // once fewer than 31 seconds remain.
                        onCountDownListener.onCountDownNearlyEnd();
                    }
                }

                setText(String.format(Locale.US, "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }
            // The text is cleared rather than showing zeros, and listeners get a last tick of 0
            // before the end callback.
            public void onFinish() {
                secondsLeft --;
                setText("");
                if(onCountDownListener!=null) {
                    onCountDownListener.onCountDownTick(0); //set it to 0 just to be sure
                    onCountDownListener.onCountDownEnd();
                }
            }
        };
    }

    /**
     * Ticks carry tenths of a second, or 0 at the end; the nearly-end call repeats on every
     * second-half tick.
     */
    public interface  onCountDownBegin{
        void onCountDownTick(long mills);
        void onCountDownEnd();
        void onCountDownNearlyEnd();
    }

}
