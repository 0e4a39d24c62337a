/*
 * ImageView that cuts its image to a rectangle with separately sized rounded corners. init reads
 * the corner sizes from XML attributes once per construction pass, onLayout stores the view size,
 * and onDraw builds a closed outline from those values and clips the canvas to it before the image
 * is drawn. If the view is too small for the radii, no clip is applied and the corners stay
 * square.
 */
package com.velvetro.tangmimi.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.velvetro.tangmimi.R;

public class CustomRoundAngleImageView extends AppCompatImageView {
    //图片的宽
    float width;
    //图片的高
    float height;
    //图片的左上圆角
    private int leftTopRadius;
    //图片的右上圆角
    private int rightTopRadius;
    //图片的右下圆角
    private int rightBottomRadius;
    //图片的左下圆角
    private int leftBottomRadius;
    /**
     * General radius given to every corner whose own attribute is missing or zero.
     */
    private int radius;

    //默认圆角大小
    private int defaultRadius = 0;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Chains through the two-argument constructor, so init runs three times; each pass reads the
     * same attributes and gives the same radii.
     */
    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Clipping to a path is not supported on a hardware canvas before API 18, so older devices
        // draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = a.getDimensionPixelOffset( R.styleable.Custom_Round_Image_View_radius, defaultRadius);
        leftTopRadius = a.getDimensionPixelOffset( R.styleable.Custom_Round_Image_View_leftTopRadius, defaultRadius);
        rightTopRadius = a.getDimensionPixelOffset( R.styleable.Custom_Round_Image_View_rightTopRadius, defaultRadius);
        rightBottomRadius = a.getDimensionPixelOffset( R.styleable.Custom_Round_Image_View_rightBottomRadius, defaultRadius);
        leftBottomRadius = a.getDimensionPixelOffset( R.styleable.Custom_Round_Image_View_leftBottomRadius, defaultRadius);

        // A corner set to 0 cannot stay square while radius is non-zero. For example, radius 8px
        // and leftTopRadius 4px give 4px at top left and 8px at the other three corners.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        // TypedArray must be recycled after use so the framework can reuse it.
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw, which reads only these fields.
        this.width = getWidth();
        this.height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();

        // For radii 10, 20, 10, 20 (left top, right top, right bottom, left bottom), both sums are
        // 40, so clipping needs a width of at least 40 and a height above 40.
        int heightOffset = Math.max(leftTopRadius , leftBottomRadius) + Math.max(rightTopRadius , rightBottomRadius);
        int widthOffset = Math.max(leftTopRadius , rightTopRadius) + Math.max(leftBottomRadius , rightBottomRadius);
        if(width >= heightOffset && height > widthOffset){
            //左上圆角
            path.moveTo(leftTopRadius , 0);
            //右上圆角
            path.lineTo(width - rightTopRadius, 0);
            // Using the corner point as the control point bends the line into a quarter-curve
            // between the two straight edges.
            path.quadTo(width, 0, width, rightTopRadius );
            //右下圆角
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);

            //左下圆角
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);


            //左上圆角
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius,0);
            // Clipping happens before super.onDraw so the image pixels are cut; the background,
            // drawn before onDraw, is not affected.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
