package unnamed;

/**
 * Per-item scroll values. Position and size have getters, while offset and ratio have only
 * setters.
 */
public class DateScrollStyle {
    private float offset;
    private float ratio;
    private float size;
    private int position;

    public DateScrollStyle() {

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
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
