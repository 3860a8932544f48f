/*
 * Draws a full-height green bar whose width is mProcess percent of the view's width; setProcess
 * stores the value and invalidates the view so that onDraw repaints it.
 */
package com.calbevik.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A progress from 0 to 100, drawn as a bar. */
public class MyProcessView extends View {
    private final Paint mPaint = new Paint();
    private int mProcess;

    public MyProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GREEN);
    }

    public void setProcess(int process) {
        mProcess = process;
        invalidate();
    }

    public int getProcess() {
        return mProcess;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dividing by 100f keeps the fraction: 40 on a 300 px view gives 120 px, and 1 on a 150 px
        // view gives 1.5 px.
        canvas.drawRect(0, 0, getWidth() * mProcess / 100f, getHeight(), mPaint);
    }
}
