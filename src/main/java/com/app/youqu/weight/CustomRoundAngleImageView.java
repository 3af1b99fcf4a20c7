/*
 * Clips an image view to a rounded rectangle whose four corners can each have their own radius.
 * The constructors read the radii from XML attributes through init, onLayout caches the view's
 * size, and onDraw uses that cached size to build a clip path before the image is drawn. Any
 * corner left at 0 takes the shared radius value instead. The clip is skipped when the view is too
 * small for the radii, and then the image draws with square corners.
 */
package com.app.youqu.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.app.youqu.R;

public class CustomRoundAngleImageView extends AppCompatImageView {

    // 图像半径
    private int radius;
    // 左上角圆角半径
    private int leftTopRadius;
    // 右上角圆角半径
    private int rightTopRadius;
    // 右下角圆角半径
    private int rightBottomRadius;
    // 左下角圆角半径
    private int leftBottomRadius;
    // 初始化默认圆角半径
    private int defaultRadius = 0;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    /**
     * Reads five dimension attributes in pixels, each defaulting to defaultRadius (0), then
     * recycles the TypedArray; attrs may be null, as the one-argument constructor passes.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_leftTopRadius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_rightTopRadius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_rightBottmoRadius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_leftBottomRadius, defaultRadius);
        // A corner equal to the default counts as unset and takes the shared radius, so radius=16
        // with leftTopRadius unset gives leftTopRadius=16; a corner set to 0 on purpose also ends
        // up with 16.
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
        typedArray.recycle();
    }

    /**
     * Set in onLayout and read in onDraw; both stay 0 until the first layout pass.
     */
    float width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width needs room for the larger left radius plus the larger right radius, and the
        // height likewise for top and bottom: leftTop=30, leftBottom=10, rightTop=20,
        // rightBottom=20 gives minWidth=30+20=50 and minHeight=30+20=50.
        int minWidth = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int minHeight = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (width >= minWidth && height >= minHeight) {
            // 按四个角的半径裁剪出圆角区域
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            // Each corner is a quadratic curve whose control point is the corner itself, so it
            // bends toward the corner rather than tracing an exact circular arc.
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
