/*
 * A LinearLayout that strokes thin border lines along any chosen mix of its four edges, for use as
 * a table cell. The constructors load a line colour, a stroke width and two insets from resources,
 * choosing a tablet or phone set by BuildConst.IS_TABLET. setOutline then picks which edges are
 * drawn and may zero the insets. onDraw reads those fields on every draw, so a new outline appears
 * only after the view is next redrawn. Every edge is stroked with one Paint built from the colour
 * and width fields.
 */
package com.dorbenor.internetcheckapp.result.common.table.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;

public class TableCellLayout extends LinearLayout {
    private int lineColor;
    /**
     * rightInset pulls only the right line leftward, and only while verticalInset is 0.
     * verticalInset shortens the left and right lines at both ends. Both are loaded by
     * applyAttributes and can be zeroed by setOutline, after which no shown method restores them.
     */
    private int rightInset;
    private int verticalInset;
    private int lineWidth;
    /**
     * Edge flags: 0 means skip, and any positive value makes onDraw stroke that edge; setOutline
     * writes only 0 or 1. All start at 0, so a cell draws no lines until setOutline picks a shape.
     */
    private int hasLeftLine = 0;
    private int hasRightLine = 0;
    private int hasTopLine = 0;
    private int hasBottomLine = 0;

    public TableCellLayout(final Context context) {
        this(context, null);
    }

    public TableCellLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor no resources are loaded, so colour, width and insets stay 0.
        if (!isInEditMode()) {
            applyAttributes(context, attrs, 0);
        }
    }

    public TableCellLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs, 0);
    }

    /**
     * Neither attrs nor defStyle is read; every value comes from fixed resources. Tablets get the
     * _30px, _18px and _1px dimensions and phones get _45px, _36px and _2px, each converted to
     * whole pixels by getDimensionPixelSize.
     */
    private void applyAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        lineColor = getResources().getColor(R.color.color_f2f2f2);

        if (BuildConst.IS_TABLET) {
            rightInset = getResources().getDimensionPixelSize(R.dimen._30px);
            verticalInset = getResources().getDimensionPixelSize(R.dimen._18px);
            lineWidth = getResources().getDimensionPixelSize(R.dimen._1px);
        } else {
            rightInset = getResources().getDimensionPixelSize(R.dimen._45px);
            verticalInset = getResources().getDimensionPixelSize(R.dimen._36px);
            lineWidth = getResources().getDimensionPixelSize(R.dimen._2px);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            // A stroke is centred on its coordinate. A line at x = lineWidth with width 2
            // therefore covers x 1 to 3, which stays inside the view instead of being half clipped
            // at the edge.
            final Paint p = new Paint();
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(lineWidth);
            p.setColor(lineColor);
            // With no vertical inset the left line runs from 0 down to the full height.
            // Otherwise it is shortened by verticalInset at both ends.
            if (hasLeftLine > 0) {
                if (verticalInset == 0) {
                    canvas.drawLine(lineWidth, 0, lineWidth, getHeight(), p);
                } else {
                    canvas.drawLine(lineWidth, verticalInset, lineWidth, getHeight() - verticalInset, p);
                }
            }
            if (hasRightLine > 0) {
                // The vertical inset takes precedence. rightInset only moves the right line when
                // verticalInset is 0. For example, rightInset 45 and lineWidth 2 give x =
                // getWidth() - 47.
                if (verticalInset > 0) {
                    canvas.drawLine(getWidth() - lineWidth, verticalInset, getWidth() - lineWidth, getHeight() - verticalInset, p);
                } else {
                    if (rightInset > 0) {
                        canvas.drawLine(getWidth() - (lineWidth + rightInset), 0, getWidth() -
                            (lineWidth + rightInset), getHeight(), p);
                    } else {
                        canvas.drawLine(getWidth() - lineWidth, 0, getWidth() - lineWidth, getHeight(), p);
                    }
                }
            }
            if (hasTopLine > 0) {
                // The top line is drawn at y = lineWidth and spans 0 to getRight(). The bottom
                // line uses getHeight().
                canvas.drawLine(0, lineWidth, getRight(), lineWidth, p);
            }
            // The bottom line sits at getHeight() - lineWidth, mirroring the top line, and neither
            // horizontal line uses the insets.
            if (hasBottomLine > 0) {
                canvas.drawLine(0, getHeight() - lineWidth, getRight(), getHeight() - lineWidth, p);
            }
        }
    }

    /**
     * Sets the four edge flags for one outline code, and for most codes also zeroes both insets.
     * The TITLE_ codes keep verticalInset, so a left or right line they enable stays shortened at
     * both ends. PADDING_RB keeps rightInset but zeroes verticalInset, so its right line is pulled
     * in by lineWidth + rightInset. A value matching no case leaves every field unchanged.
     */
    public void setOutline(int outline) {
        switch (outline) {
        case OUTLINE_TYPE_NONE:
            hasTopLine = 0;
            hasLeftLine = 0;
            hasBottomLine = 0;
            hasRightLine = 0;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TLB:
            hasTopLine = 1;
            hasLeftLine = 1;
            hasBottomLine = 1;
            hasRightLine = 0;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TLBR:
            hasTopLine = 1;
            hasLeftLine = 1;
            hasBottomLine = 1;
            hasRightLine = 1;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_LB:
            hasTopLine = 0;
            hasLeftLine = 1;
            hasBottomLine = 1;
            hasRightLine = 0;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_LBR:
            hasTopLine = 0;
            hasLeftLine = 1;
            hasBottomLine = 1;
            hasRightLine = 1;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TRB:
            hasTopLine = 1;
            hasLeftLine = 0;
            hasBottomLine = 1;
            hasRightLine = 1;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_RB:
            hasTopLine = 0;
            hasLeftLine = 0;
            hasBottomLine = 1;
            hasRightLine = 1;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_PADDING_RB:
            hasTopLine = 0;
            hasLeftLine = 0;
            hasBottomLine = 1;
            hasRightLine = 1;
            verticalInset = 0;
            break;
        case OUTLINE_TYPE_TITLE_LB:
            hasTopLine = 0;
            hasLeftLine = 1;
            hasBottomLine = 1;
            hasRightLine = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TB:
            hasTopLine = 1;
            hasLeftLine = 0;
            hasBottomLine = 1;
            hasRightLine = 0;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_T:
            hasTopLine = 1;
            hasLeftLine = 0;
            hasBottomLine = 0;
            hasRightLine = 0;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TITLE_TRB:
            hasTopLine = 1;
            hasLeftLine = 0;
            hasBottomLine = 1;
            hasRightLine = 1;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TR:
            hasTopLine = 1;
            hasLeftLine = 0;
            hasBottomLine = 0;
            hasRightLine = 1;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TITLE_TR:
            hasTopLine = 1;
            hasLeftLine = 0;
            hasBottomLine = 0;
            hasRightLine = 1;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TITLE_TB:
            hasTopLine = 1;
            hasLeftLine = 0;
            hasBottomLine = 1;
            hasRightLine = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TITLE_T:
            hasTopLine = 1;
            hasLeftLine = 0;
            hasBottomLine = 0;
            hasRightLine = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_B:
            hasTopLine = 0;
            hasLeftLine = 0;
            hasBottomLine = 1;
            hasRightLine = 0;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TITLE_RB:
            hasTopLine = 0;
            hasLeftLine = 0;
            hasBottomLine = 1;
            hasRightLine = 1;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TITLE_B:
            hasTopLine = 0;
            hasLeftLine = 0;
            hasBottomLine = 1;
            hasRightLine = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_R:
            hasTopLine = 0;
            hasLeftLine = 0;
            hasBottomLine = 0;
            hasRightLine = 1;
            verticalInset = 0;
            rightInset = 0;
            break;
        case OUTLINE_TYPE_TITLE_R:
            hasTopLine = 0;
            hasLeftLine = 0;
            hasBottomLine = 0;
            hasRightLine = 1;
            rightInset = 0;
            break;
        }
    }

    /**
     * Codes accepted by setOutline. Each letter group matches the edges that setOutline enables;
     * for example, TLB turns on top, left and bottom. The values are not in name order: 16 is
     * TITLE_TR, 17 is TITLE_T and PADDING_RB is 30.
     */
    public static final int OUTLINE_TYPE_NONE = 0;
    public static final int OUTLINE_TYPE_TLB = 1;
    public static final int OUTLINE_TYPE_TLBR = 2;
    public static final int OUTLINE_TYPE_LB = 3;
    public static final int OUTLINE_TYPE_LBR = 4;
    public static final int OUTLINE_TYPE_TRB = 5;
    public static final int OUTLINE_TYPE_RB = 6;
    public static final int OUTLINE_TYPE_TITLE_LB = 7;
    public static final int OUTLINE_TYPE_TB = 8;
    public static final int OUTLINE_TYPE_TITLE_TRB = 9;
    public static final int OUTLINE_TYPE_B = 10;
    public static final int OUTLINE_TYPE_R = 11;
    public static final int OUTLINE_TYPE_TITLE_R = 12;
    public static final int OUTLINE_TYPE_TITLE_TB = 13;
    public static final int OUTLINE_TYPE_TITLE_B = 14;
    public static final int OUTLINE_TYPE_TR = 15;
    public static final int OUTLINE_TYPE_TITLE_T = 17;
    public static final int OUTLINE_TYPE_T = 18;
    public static final int OUTLINE_TYPE_TITLE_TR = 16;
    public static final int OUTLINE_TYPE_TITLE_RB = 19;
    public static final int OUTLINE_TYPE_PADDING_RB = 30;
}
