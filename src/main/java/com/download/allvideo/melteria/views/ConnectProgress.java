/*
 * Draws a circular progress ring in three layers: a filled inner circle, a full-circle background
 * track, and an arc for the current progress painted with a rotated sweep gradient. The
 * constructor reads defaults and CircleProgressBar attributes. onSizeChanged builds arcRect from
 * the measured size, and onDraw depends on it, so drawing before the first size change throws.
 * setConnectProgress clamps the value and redraws. Most other setters only store a value without
 * redrawing; setInnerBackgroundColor also updates bgPaint.
 */
package com.download.allvideo.melteria.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.R;

import androidx.core.content.ContextCompat;


public final class ConnectProgress extends View {
    /**
     * Parsed once for the class and used both as the field default and as the XML fallback.
     */
    public static final int DEFAULT_RING_COLOR = Color.parseColor("#0888FF");
    /**
     * Inset by half the ring width on every side so the stroke stays inside the view; it stays
     * null until onSizeChanged runs.
     */
    public RectF arcRect;
    /**
     * Four gradient stops whose first and last entries use the same color resource, so the sweep
     * gradient ends on the color it starts with.
     */
    public int[] ringColors;
    /**
     * Rebuilt on every draw that uses the gradient.
     */
    public SweepGradient sweepShader;
    public int viewWidth;
    public int viewHeight;

    public float ringWidth;
    public int innerBackgroundColorValue;
    /**
     * Given in dp: onDraw multiplies it by screen density and subtracts it from the inner circle's
     * diameter.
     */
    public int innerBackgroundSpacing;

    /**
     * When true, the progress sweep is negated so the arc runs counterclockwise from startAngle.
     */
    public boolean reverse;
    public boolean roundCap;
    public int ringBackgroundColor;
    public int ringColor;

    /**
     * Defaults to 100. The constructor replaces a non-positive XML value with 100; setMax does not
     * check its argument.
     */
    public int max;
    public int progress;

    /**
     * In Canvas degrees, where 0 points to 3 o'clock and angles grow clockwise, so -90 starts the
     * arc at 12 o'clock.
     */
    public float startAngle;

    public Paint arcPaint;
    public Paint bgPaint;

    public ConnectProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.max = 100;
        this.startAngle = -90.0F;

        this.roundCap = true;
        this.ringWidth = 12.0F;
        this.ringColor = DEFAULT_RING_COLOR;
        this.ringColors = new int[]{ContextCompat.getColor(context, R.color.cr_3dceff), ContextCompat.getColor(context, R.color.cr_57a1f3), ContextCompat.getColor(context, R.color.cr_628bec), ContextCompat.getColor(context, R.color.cr_3dceff)};

        // As an ARGB color int, -1 is opaque white.
        this.innerBackgroundColorValue = -1;
        if (attributeSet != null) {
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
            // The numeric indexes below are positions within the CircleProgressBar styleable
            // array.
            TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(attributeSet, R.styleable.CircleProgressBar);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026leable.CircleProgressBar)");
            max = obtainStyledAttributes.getInt(5, 100);
            // Non-positive max values are rejected so the modulo in setProgress and the division
            // in onDraw always have a positive divisor.
            if (max <= 0) {
                max = 100;
            }
            startAngle = obtainStyledAttributes.getFloat(14, -90.0F);
            reverse = obtainStyledAttributes.getBoolean(9, false);
            roundCap = obtainStyledAttributes.getBoolean(13, true);
            // max is read before this call so any wrap uses the XML max. The call's invalidate
            // comes before the paints exist, which is harmless because drawing happens later.
            setProgress(obtainStyledAttributes.getInt(8, 0));
            ringWidth = obtainStyledAttributes.getDimension(12, 12.0F);
            ringColor = obtainStyledAttributes.getColor(11, DEFAULT_RING_COLOR);
            ringBackgroundColor = obtainStyledAttributes.getColor(10, 0);
            innerBackgroundColorValue = obtainStyledAttributes.getColor(3, -1);
            innerBackgroundSpacing = obtainStyledAttributes.getInt(4, 0);
            // The TypedArray is returned to its pool once every attribute has been read.
            obtainStyledAttributes.recycle();
        }
        Paint paint = new Paint();
        this.arcPaint = paint;
        paint.setAntiAlias(true);
        this.bgPaint = new Paint();
        Paint paint2 = this.bgPaint;
        paint2.setAntiAlias(true);
        // The inner background color is copied into bgPaint here; later changes go through
        // setInnerBackgroundColor, which updates both.
        paint2.setColor(getInnerBackgroundColor());
        Paint paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setTextAlign(Paint.Align.CENTER);
    }

    // Values above max wrap around; an exact multiple of max shows a full ring.
    private final void setProgress(int i) {
        int i2 = this.max;
        // Example with max 100: 250 becomes 50, and 200 becomes 0 and is then set to 100. Negative
        // values pass through unchanged.
        if (i > i2) {
            i %= i2;
            if (i == 0) {
                i = i2;
            }
        }
        this.progress = i;
        // Schedules a redraw so the new value shows on screen.
        invalidate();
    }

    /**
     * Returns the size for one dimension from a MeasureSpec. If no exact size is given, it falls
     * back to 90 dp.
     */
    public final int measureSize(int i) {
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST. Example at density
        // 2.0: the fallback is 180 px, AT_MOST 150 gives 150, and UNSPECIFIED gives 180.
        if (mode == 1073741824) {
            return size;
        }
        int density = (int) (App.getApp().getResources().getDisplayMetrics().density * 90);
        return mode == Integer.MIN_VALUE ? Math.min(density, size) : density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            RectF rectF = this.arcRect;
            Paint paint = null;
            if (rectF == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRectF");
                throw null;
            }
            float centerX = rectF.centerX();
            RectF rectF2 = this.arcRect;
            if (rectF2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRectF");
                throw null;
            }
            float centerY = rectF2.centerY();
            float f = this.viewWidth - this.ringWidth;
            int i = this.innerBackgroundSpacing;
            // The radius is based on width only. Example: width 200, ring 12, spacing 4 at density
            // 2 gives (188 - 8) / 2 = 90 px.
            canvas.drawCircle(centerX, centerY, (f - (App.getApp().getResources().getDisplayMetrics().density * i)) / 2.0f, this.bgPaint);
            Paint paint2 = this.arcPaint;
            if (paint2 != null) {
                paint2.setColor(getRingBackgroungColor());
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setStrokeWidth(getRingWidth());
                // The shader is cleared because the paint is shared with the progress arc; without
                // this, the track would keep the last gradient instead of ringBackgroundColor,
                // which defaults to 0, fully transparent.
                paint2.setShader(null);
                RectF rectF3 = this.arcRect;
                if (rectF3 != null) {
                    Paint paint3 = this.arcPaint;
                    if (paint3 != null) {
                        // A full 360° track is drawn under the progress arc.
                        canvas.drawArc(rectF3, 0.0f, 360.0f, false, paint3);
                        Paint paint4 = this.arcPaint;
                        if (paint4 != null) {
                            paint4.setColor(getRingColor());
                            // The cap is reset on every draw because the same paint was just used
                            // for the track.
                            paint4.setStrokeCap(Paint.Cap.BUTT);
                            if (getRoundCap()) {
                                paint4.setStrokeCap(Paint.Cap.ROUND);
                            }
                            if (this.ringColors != null) {
                                RectF rectF4 = this.arcRect;
                                if (rectF4 != null) {
                                    float centerX2 = rectF4.centerX();
                                    RectF rectF5 = this.arcRect;
                                    if (rectF5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mRectF");
                                        throw null;
                                    }
                                    // The gradient is centered on the ring. Once set on the paint,
                                    // the shader's colors replace ringColor for the arc.
                                    this.sweepShader = new SweepGradient(centerX2, rectF5.centerY(), getRindColorArray(), null);
                                    Matrix matrix = new Matrix();
                                    float startAngle = this.startAngle;
                                    if (getRoundCap()) {
                                        // Rotate the gradient so the rounded cap does not overlap its seam.
                                        double d = this.ringWidth / 2.0d;
                                        // The angle taken up by half the stroke (the round cap),
                                        // as a fraction of a full turn: atan(half width / (half
                                        // view width - half width)) / 2π. Example: ring 12, width
                                        // 200 gives atan(6/94) / 6.283, about 0.0102, or about
                                        // 3.7°.
                                        float atan = (float) (Math.atan(d / ((this.viewWidth / 2.0d) - d)) / 6.283185307179586d);
                                        float f2 = this.progress;
                                        float f3 = this.max;
                                        float f4 = f2 / f3;
                                        // Three cases. If progress plus one cap reaches a full
                                        // turn, the gradient is not rotated. If progress plus two
                                        // caps does, it is rotated back by the remaining gap.
                                        // Otherwise it is rotated back by one cap width, against
                                        // the sweep direction. Example: 50/100 with cap 0.0102 and
                                        // no reverse gives -90 - 3.7 = about -93.7°.
                                        startAngle = ((double) (f4 + atan)) >= 1.0d ? this.startAngle : 2.0f * atan + f4 >= 1.0f ? this.reverse ? ((1.0f - f4) - atan) * 360.0f + this.startAngle : this.startAngle - ((1.0f - f4) - atan) * 360.0f : this.reverse ? (atan * 360.0f) + this.startAngle : this.startAngle - (atan * 360.0f);
                                    }
                                    RectF rectF6 = this.arcRect;
                                    if (rectF6 != null) {
                                        float centerX3 = rectF6.centerX();
                                        RectF rectF7 = this.arcRect;
                                        if (rectF7 != null) {
                                            // The rotation is applied to the shader's own matrix,
                                            // around the ring center, so only the gradient turns
                                            // and not the arc geometry.
                                            matrix.setRotate(startAngle, centerX3, rectF7.centerY());
                                            SweepGradient sweepGradient = this.sweepShader;
                                            if (sweepGradient != null) {
                                                sweepGradient.setLocalMatrix(matrix);
                                                Paint paint5 = this.arcPaint;
                                                if (paint5 != null) {
                                                    SweepGradient sweepGradient2 = this.sweepShader;
                                                    if (sweepGradient2 != null) {
                                                        paint5.setShader(sweepGradient2);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("mShader");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("mArcPaint");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("mShader");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mRectF");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mRectF");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mRectF");
                                    throw null;
                                }
                            }
                            int i2 = this.progress;
                            // Example: progress 25 of 100 gives a 90° sweep, which becomes -90°
                            // when reverse is set.
                            float f5 = (float) i2 / this.max * 360.0f;
                            if (this.reverse) {
                                f5 = -f5;
                            }
                            RectF rectF8 = this.arcRect;
                            if (rectF8 != null) {
                                float f6 = this.startAngle;
                                Paint paint6 = this.arcPaint;
                                if (paint6 != null) {
                                    paint = paint6;
                                    // The arc starts at the unrotated startAngle field; only the
                                    // gradient uses the adjusted local angle.
                                    canvas.drawArc(rectF8, f6, f5, false, paint);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mArcPaint");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mRectF");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mArcPaint");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mArcPaint");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mRectF");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mArcPaint");
                throw null;
            }
        }
    }

    /**
     * Values above max are clamped rather than wrapped, so the modulo in setProgress never runs
     * through this path; negative values are passed through unchanged.
     */
    public final void setConnectProgress(int i) {
        if (i > this.max) {
            setProgress(this.max);
        } else {
            setProgress(i);
        }
    }

    public final int getInnerBackgroundColor() {
        return this.innerBackgroundColorValue;
    }

    public final int getInnerBackgroundSpacing() {
        return this.innerBackgroundSpacing;
    }

    public final int getMax() {
        return this.max;
    }

    public final boolean getReverse() {
        return this.reverse;
    }

    public final int[] getRindColorArray() {
        return this.ringColors;
    }

    public final int getRingBackgroungColor() {
        return this.ringBackgroundColor;
    }

    public final int getRingColor() {
        return this.ringColor;
    }

    public final float getRingWidth() {
        return this.ringWidth;
    }

    public final boolean getRoundCap() {
        return this.roundCap;
    }

    public final float getStartAngle() {
        return this.startAngle;
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        setMeasuredDimension(measureSize(i), measureSize(i2));
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        float f = 2;
        // Example: width 200 and ring 12 give a rectangle from 6 to 194 on each axis, centered on
        // the stroke.
        this.arcRect = new RectF(this.ringWidth / f, this.ringWidth / f, this.viewWidth - (this.ringWidth / f), this.viewHeight - (this.ringWidth / f));
        new RectF(this.ringWidth / f, this.ringWidth / f, this.viewWidth - (this.ringWidth / f), this.viewHeight - (this.ringWidth / f));
    }

    /**
     * This setter also updates bgPaint, so the new color appears on the next draw; other setters
     * leave the paints alone.
     */
    public final void setInnerBackgroundColor(int i) {
        this.innerBackgroundColorValue = i;
        this.bgPaint.setColor(i);
    }

    public final void setInnerBackgroundSpacing(int i) {
        this.innerBackgroundSpacing = i;
    }

    /**
     * Neither progress nor the view is updated; the new max takes effect on the next setProgress
     * or draw.
     */
    public final void setMax(int i) {
        this.max = i;
    }

    public final void setReverse(boolean z) {
        this.reverse = z;
    }

    public final void setRindColorArray(int[] iArr) {
        Intrinsics.checkNotNullParameter(iArr, "<set-?>");
        this.ringColors = iArr;
    }

    public final void setRingBackgroungColor(int i) {
        this.ringBackgroundColor = i;
    }

    public final void setRingColor(int i) {
        this.ringColor = i;
    }

    /**
     * arcRect keeps its old inset until the next size change.
     */
    public final void setRingWidth(float f) {
        this.ringWidth = f;
    }

    public final void setRoundCap(boolean z) {
        this.roundCap = z;
    }

    public final void setStartAngle(float f) {
        this.startAngle = f;
    }
}
