/*
 * Draws a round microphone button that shows the voice level. While voice is on, a gradient disc
 * grows outward from the button's edge toward half the view width, sized by where the current
 * count lies between the min and max counts. The mic bitmaps are decoded once in the constructor,
 * and onLayout builds the gradient. Callers drive the view through setVoiceState and the three
 * count setters, and each setter requests a redraw only when its value changes.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;

public class CustomVoiceRecordView extends View {

    /**
     * Defaults of min 0 and max 1 keep the level ratio's divisor non-zero until the caller sets a
     * real range.
     */
    private int maxCount = 1;
    private int minCount = 0;
    private int currentCount = 0;

    private boolean voiceOn = false;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int activeColor = Color.parseColor("#62bb46");
    private final int inactiveColor = Color.parseColor("#1A9a9a9a");
    /**
     * These sizes come from dimension resources at construction, so the mic and circle keep a
     * fixed pixel size whatever the view size.
     */
    private final int micWidth = getResources().getDimensionPixelSize(R.dimen._72px);
    private final int micHeight = getResources().getDimensionPixelSize(R.dimen._105px);
    private final int circleSize = getResources().getDimensionPixelSize(R.dimen._276px);

    private final Bitmap micBitmap;
    private final Bitmap noMicBitmap;

    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private RadialGradient radialGradient;

    public CustomVoiceRecordView(Context context) {
        this(context, null);
    }

    public CustomVoiceRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVoiceRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decode declares a density of 480, and the result is then scaled to micWidth by
        // micHeight without filtering, so the final size depends only on those two dimensions.
        options.inDensity = 480;

        Bitmap decodeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rio_ic_voice_mic, options);
        micBitmap = Bitmap.createScaledBitmap(decodeBitmap, micWidth, micHeight, false);

        decodeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rio_ic_no_voice_mic, options);
        noMicBitmap = Bitmap.createScaledBitmap(decodeBitmap, micWidth, micHeight, false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed) {
            // Only rebuilt when the layout changed. When both sides exceed circleSize, the first
            // stop is circleSize/width: with width 600 and circleSize 276 that is 0.46 of a 300
            // radius, which is 138, the button's own radius. The gradient therefore starts at the
            // button's edge.
            int[] colors = {Color.parseColor("#6662bb46"), Color.parseColor("#3362bb46")};
            float[] positions;
            if(getWidth() > circleSize && getHeight() > circleSize) {
                positions = new float[]{(float) circleSize / getWidth(), 1};
            } else {
                positions = new float[]{0, 1};
            }
            radialGradient = new RadialGradient(getWidth() / 2, getHeight() / 2, getWidth() / 2, colors, positions, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        int width = getWidth();
        int height = getHeight();
        // Integer division happens before the float conversion, so an odd width such as 601 gives
        // a centre of 300.
        float resourceCenterX = width / 2;
        float resourceCenterY = height / 2;

        float maxWaveRadius = width / 2;
        float circleRadius = circleSize / 2;

        if (voiceOn) {
            // An off-screen bitmap is allocated on every voice-on frame; the mask and the gradient
            // must share one layer for SRC_IN to clip against the mask.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);

            // Mask circle whose radius grows with the current voice level
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);

            // Clamping writes back into the fields, so a current below min, or a max below min,
            // stays corrected after this draw.
            if (currentCount < minCount) {
                currentCount = minCount;
            }
            if (maxCount < minCount) {
                maxCount = minCount;
            }
            // With min 0, max 10, current 5, circleRadius 138 and width 600: the rate is 0.5, so
            // waveRadius = 138 + 0.5 × 162 = 219. When max equals min, the rate is 0 and the wave
            // sits at the button edge.
            float rateOfVoiceSize = maxCount > minCount
                    ? (float) (currentCount - minCount) / (maxCount - minCount) : 0;
            float waveRadius = circleRadius + (rateOfVoiceSize * (maxWaveRadius - circleRadius));

            bitmapCanvas.drawCircle(resourceCenterX, resourceCenterY, waveRadius, paint);

            // Fill the mask with the gradient
            paint.reset();
            paint.setAntiAlias(true);
            paint.setShader(radialGradient);
            // SRC_IN keeps the gradient only where the white mask circle was drawn, so the visible
            // wave has radius waveRadius, not maxWaveRadius.
            paint.setXfermode(xfermode);
            bitmapCanvas.drawCircle(resourceCenterX, resourceCenterY, maxWaveRadius, paint);

            paint.reset();
            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }

        paint.reset();
        paint.setAntiAlias(true);
        if (voiceOn) {
            paint.setColor(activeColor);
        } else {
            paint.setColor(inactiveColor);
        }
        // The solid button circle is drawn after the wave, so it covers the wave's inner part in
        // both states.
        canvas.drawCircle(resourceCenterX, resourceCenterY, circleRadius, paint);

        paint.reset();
        paint.setAntiAlias(true);
        float offsetX = (width / 2) - (micWidth / 2);
        float offsetY = (height / 2) - (micHeight / 2);
        if(voiceOn) {
            canvas.drawBitmap(micBitmap, offsetX, offsetY, paint);
        } else {
            canvas.drawBitmap(noMicBitmap, offsetX, offsetY, paint);
        }
        canvas.restore();
    }

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
    }

    /**
     * postInvalidate() may be called from a non-UI thread, so level updates can come straight from
     * a recording callback.
     */
    public void setVoiceState(boolean voiceOn) {
        if (this.voiceOn != voiceOn) {
            this.voiceOn = voiceOn;
            postInvalidate();
        }
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }

    public void setMaxCount(int maxCount) {
        if(this.maxCount != maxCount) {
            this.maxCount = maxCount;
            postInvalidate();
        }
    }

    public void setMinCount(int minCount) {
        if(this.minCount != minCount) {
            this.minCount = minCount;
            postInvalidate();
        }
    }

    public void setCurrentCount(int currentCount) {
        if(this.currentCount != currentCount){
            this.currentCount = currentCount;
            postInvalidate();
        }
    }
}
