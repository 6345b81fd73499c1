/*
 * Collects every stroke into a single Path and redraws the whole path after each handled touch
 * event. Strokes therefore accumulate on screen for as long as the view lives.
 */
package com.calnerio.newformdesign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The signature pad that CreateGestureActivity lays on its black background: it draws the
 * finger's strokes in white.
 */
public class Signature_gesture extends View
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public Signature_gesture(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(5f);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			// moveTo starts a new subpath, so a new stroke is not joined to the previous one.
			case MotionEvent.ACTION_DOWN:	path.moveTo(event.getX(), event.getY());
											break;
			case MotionEvent.ACTION_MOVE:
			// getHistorySize counts the points batched since the last event. Drawing through them
			// keeps fast strokes smooth instead of cutting them into long straight segments.
			case MotionEvent.ACTION_UP:		for (int i = 0; i < event.getHistorySize(); i++)
												path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
											path.lineTo(event.getX(), event.getY());
											break;
			// Other actions, such as cancel, are not handled or redrawn.
			default:						return false;
		}
		invalidate();
		// Returning true for ACTION_DOWN is what makes the view receive the move and up events
		// that follow.
		return true;
	}
}
