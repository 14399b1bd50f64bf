/*
 * Counts down to a target time, given in epoch milliseconds, on eight odometer cells that show
 * days, hours, minutes and seconds as DDHHMMSS. When the view is attached, startCountdown splits
 * the remaining seconds into those digits and loads them into the cells. After that, run fires
 * every second, and advance rolls the seconds cell down by one and carries into higher cells
 * whenever a cell wraps from 0. Ticking stops once every cell reads 0 or the view is detached, and
 * setDigit replaces the target and restarts if the view is attached.
 */
package com.solnotor.mywellness.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solnotor.mywellness.AttributeIds;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.Calendar;

public class CountDownWidget extends LinearLayout implements Runnable {
    /**
     * cells[j] holds the digit worth 10^j in the DDHHMMSS number, so cells[0] is the seconds unit
     * and cells[7] the tens of days.
     */
    public CountDownCellWidget[] cells;
    /**
     * Epoch milliseconds. A value of 0, or any time already past, means no countdown runs.
     */
    private long targetTime = 0;

    public CountDownWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCells(attrs);
    }

    /**
     * The inflated layout must contain all eight cell ids as CountDownCellWidget views. The max
     * digits follow clock ranges: 9 and 5 for the units and tens of seconds and minutes, 9 and 2
     * for hours, and 9 for both day digits.
     */
    private void initCells(AttributeSet attrs) {
        this.cells = new CountDownCellWidget[8];
        LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), this, true);
        this.cells[0] = (CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_1);
        this.cells[0].setIndex(0);
        this.cells[0].setMaxDigit(9);
        this.cells[1] = (CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_10);
        this.cells[1].setIndex(1);
        this.cells[1].setMaxDigit(5);
        this.cells[2] = (CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_100);
        this.cells[2].setIndex(2);
        this.cells[2].setMaxDigit(9);
        this.cells[3] = (CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_1k);
        this.cells[3].setIndex(3);
        this.cells[3].setMaxDigit(5);
        this.cells[4] = (CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_10k);
        this.cells[4].setIndex(4);
        this.cells[4].setMaxDigit(9);
        this.cells[5] = (CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_100k);
        this.cells[5].setIndex(5);
        this.cells[5].setMaxDigit(2);
        this.cells[6] = (CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_1000k);
        this.cells[6].setIndex(6);
        this.cells[6].setMaxDigit(9);
        this.cells[7] = (CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_10000k);
        this.cells[7].setIndex(7);
        this.cells[7].setMaxDigit(9);


        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,AttributeIds.countDownWidget);
        String digit = typedArray.getString(0);
        // An empty or missing attribute becomes 0, while a non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        targetTime = Long.valueOf(TextUtils.isEmpty(digit)?"0":digit).longValue();
        typedArray.recycle();
    }

    private void startCountdown() {
        // Removing pending ticks first keeps repeated starts from running two tick chains.
        stopTicking();
        long now = Calendar.getInstance().getTimeInMillis();
        if (this.targetTime > 0 && this.targetTime > now) {
            // Whole seconds left, rounded down.
            long elapsed = (this.targetTime - now) / 1000;

            // Remaining time as DDHHMMSS
            String digit= "";

            // Example: 90061 seconds gives 01, 01, 01 and 01, which builds 01010101.
            digit+=(String.format("%02d", elapsed / (60 * 60 * 24)));
            digit+=(String.format("%02d", ( elapsed / (60 * 60) ) % 24));
            digit+=(String.format("%02d", ( elapsed / 60 ) % 60));
            digit+=(String.format("%02d", elapsed % 60));

            try {
                // Leading zeros fall away in parsing, so 01010101 is loaded as 1010101.
                setValue((int)Long.parseLong(digit));
            }catch (Exception e){
                setValue(Integer.valueOf(digit));
            }
            // The first tick comes one second after the digits are loaded.
            postDelayed(this, 1000);
        }
    }

    /**
     * Animates the top day cell down by one over 500 ms. The digit itself changes only when the
     * animation ends.
     */
    private boolean rollTenMillions() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.cells[7], "offset", new float[]{0.0f, -1.0f});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator a) {
                CountDownWidget.this.cells[7].showPreviousDigit();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.start();
        // Reports whether the cell was at 0 before this roll, which means it wraps to its max and
        // the next cell up must roll too.
        return this.cells[7].getCurrentDigit() == 0;
    }

    /**
     * Same roll as the other cells, here on the hours tens cell (max 2).
     */
    private boolean rollHundredThousands() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.cells[5], "offset", new float[]{0.0f, -1.0f});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator a) {
                CountDownWidget.this.cells[5].showPreviousDigit();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.start();
        return this.cells[5].getCurrentDigit() == 0;
    }

    /**
     * Same roll on the minutes tens cell (max 5).
     */
    private boolean rollThousands() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.cells[3], "offset", new float[]{0.0f, -1.0f});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator a) {
                CountDownWidget.this.cells[3].showPreviousDigit();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.start();
        return this.cells[3].getCurrentDigit() == 0;
    }

    /**
     * Same roll on the seconds tens cell (max 5).
     */
    private boolean rollTens() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.cells[1], "offset", new float[]{0.0f, -1.0f});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator a) {
                CountDownWidget.this.cells[1].showPreviousDigit();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.start();
        return this.cells[1].getCurrentDigit() == 0;
    }

    /**
     * Same roll on the days units cell.
     */
    private boolean rollMillions() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.cells[6], "offset", new float[]{0.0f, -1.0f});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator a) {
                CountDownWidget.this.cells[6].showPreviousDigit();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.start();
        return this.cells[6].getCurrentDigit() == 0;
    }

    /**
     * Same roll on the hours units cell, whose wrap target is adjusted in advance.
     */
    private boolean rollTenThousands() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.cells[4], "offset", new float[]{0.0f, -1.0f});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator a) {
                CountDownWidget.this.cells[4].showPreviousDigit();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.start();
        return this.cells[4].getCurrentDigit() == 0;
    }

    /**
     * Same roll on the minutes units cell.
     */
    private boolean rollHundreds() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.cells[2], "offset", new float[]{0.0f, -1.0f});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator a) {
                CountDownWidget.this.cells[2].showPreviousDigit();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.start();
        return this.cells[2].getCurrentDigit() == 0;
    }

    /**
     * Same roll on the seconds units cell, the one that moves on every tick.
     */
    private boolean rollUnits() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.cells[0], "offset", new float[]{0.0f, -1.0f});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator a) {
                CountDownWidget.this.cells[0].showPreviousDigit();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.start();
        return this.cells[0].getCurrentDigit() == 0;
    }

    private void stopTicking() {
        // Cancels a pending tick posted by startCountdown or run. Cell animations already running
        // are left alone.
        removeCallbacks(this);
    }

    /**
     * Returns true once every cell already read 0 at the start of this tick. That check happens
     * before rolling, so the tick that reaches 00000000 still reschedules and the next one stops.
     */
    private boolean advance() {
        boolean hasStopped = true;
        for (CountDownCellWidget cell : this.cells) {
            if (cell.getCurrentDigit() != 0) {
                hasStopped = false;
                break;
            }
        }
        // With both hour cells at 0 the hour units wrap to 3, not 9, so 00 rolls to 23. The bound
        // of 3 holds only while that 0 takes its neighbours.
        if (this.cells[4].getCurrentDigit() == 0 && this.cells[5].getCurrentDigit() == 0) {
            this.cells[4].setMaxDigit(3);
            this.cells[4].setCurrentDigit(0);
            this.cells[4].setMaxDigit(9);
        }
        // Each cell rolls down, the next one only when the previous wrapped from 0
        if (!hasStopped && rollUnits() && rollTens() && rollHundreds() && rollThousands() && rollTenThousands() && rollHundredThousands() && rollMillions()) {
            // Example: at 00000100, the units and tens cells read 0 and roll to 9 and 5, then the
            // hundreds cell reads 1 and returns false, ending the chain at 00000059. The top
            // cell's result is not used because no cell lies above it.
            rollTenMillions();
        }
        return hasStopped;
    }

    /**
     * Splits i into decimal digits from cells[7] down to cells[1], subtracting each place value
     * from the remainder, and cells[0] takes what is left. Example: 1010101 puts 1 in cells 6, 4,
     * 2 and 0 and 0 elsewhere. A digit above a cell's max is clamped by setCurrentDigit.
     */
    private void setValue(int i) {

        int remainder = i;
        for (int j = this.cells.length - 1; j > 0; j--) {
            int separator = (int) Math.pow(10.0D, j);
            int digit = (int) Math.floor(remainder / separator);
            remainder -= separator * digit;
            this.cells[j].setCurrentDigit(digit);
        }

        this.cells[0].setCurrentDigit(remainder);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts ticking from the current targetTime, so a widget re-attached later
        // shows the time remaining at that point.
        startCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicking();
    }

    /**
     * Subclasses may return another layout, provided it has the same eight cell ids.
     */
    protected int getLayoutResourceId() {
        return R.layout.view_cound_down;
    }

    /**
     * When this returns false, onMeasure keeps the size LinearLayout measured.
     */
    protected boolean isAutoSizing() {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isAutoSizing()) {
            int actualWidth = MeasureSpec.getSize(widthMeasureSpec);
            MeasureSpec.getMode(widthMeasureSpec);
            int actualHeight = MeasureSpec.getSize(heightMeasureSpec);
            MeasureSpec.getMode(heightMeasureSpec);
            // Height is capped at one cell width (width / 8) times 1.66, rounded up, so a 480 px
            // wide widget gets at most ceil(99.6) = 100 px.
            int heightRequired = (int) Math.ceil(((float) actualWidth) / ((float) this.cells.length) * 1.66f);
            if (heightRequired < actualHeight) {
                actualHeight = heightRequired;
            }
            setMeasuredDimension(actualWidth, actualHeight);
        }
    }

    @Override
    public void run() {
        // Reschedules itself every second until advance reports all zeros.
        if (!advance()) {
            postDelayed(this, 1000);
        }
    }

    public void setDigit(String digit){
        // Takes the target as epoch milliseconds in text form, and empty or null becomes 0. When
        // the view is detached, the new target is picked up by the next onAttachedToWindow.
        this.targetTime = Long.valueOf(TextUtils.isEmpty(digit)?"0":digit).longValue();
        if(isAttachedToWindow()) {
            startCountdown();
        }
    }
}
