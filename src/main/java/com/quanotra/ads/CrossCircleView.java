/*
 * Draws a round button: a filled circle with a soft diagonal gradient and a dark X across its
 * middle, sized to the circle's diameter. All geometry and paints derive from the radius in
 * configure, which runs at construction and again on every radius change.
 */
package com.quanotra.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

public class CrossCircleView extends View {
    float width;
    float radius;
    Paint fillPaint;
    Paint strokePaint;
    float strokeWidth;
    float lineStart;
    float lineEnd;
    /**
     * Stroke is 0.4 of the radius and the X spans radius plus or minus radius/2.5; for radius 10
     * that is a stroke of 4 with lines from 6 to 14.
     */
    public void configure(float width,float radius){
        this.width=width;
        this.radius=radius;
        strokeWidth=this.radius*0.4f;
        lineStart= (float) (this.radius-this.radius/2.5);
        lineEnd= (float) (this.radius+this.radius/2.5);
        // The gradient runs from the bottom-left to the top-right corner of the 2r square, shading
        // from light grey to white.
        Shader shader=new LinearGradient(0, this.radius*2, this.radius*2, 0,
                Color.parseColor("#f1f1f1"), Color.parseColor("#ffffff"),
                Shader.TileMode.CLAMP);
        fillPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setShader(shader);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#2f2f2f"));
    }
    public CrossCircleView(Context context,float width,float radius) {
        super(context);
        configure(width,radius);
    }
    /**
     * Keeps the stored width, rebuilds all paints for the new radius and redraws.
     */
    public void setRadius(float radius){
        configure(width,radius);
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is centred at (r, r), so it fills the top-left 2r square of the view.
        canvas.drawCircle(radius,radius,radius,fillPaint);
        canvas.drawLine(lineStart,lineEnd,lineEnd,lineStart,strokePaint);
        canvas.drawLine(lineStart,lineStart,lineEnd,lineEnd,strokePaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored; radius 10.3 gives a 21 by 21 view.
        setMeasuredDimension((int) Math.ceil(radius*2),(int) Math.ceil(radius*2));
    }
}
