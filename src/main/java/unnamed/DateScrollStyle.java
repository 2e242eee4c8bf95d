package unnamed;

/**
 * Per-item scroll values. Colour and size have getters, while offset and ratio have only
 * setters.
 */
public class DateScrollStyle {
    private float offset;
    private float ratio;
    private float size;
    private int color;

    public DateScrollStyle() {

    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}
