package unnamed;

/**
 * One queued put or remove, with an optional completion callback.
 */
public class PreferenceWriteRequest {
    String key;
    Object value;
    String preferenceName;
    Runnable callback;
    char symbol;
    int kind; // 0 이면 저장. 그 외에는 remove

    private PreferenceWriteRequest() {}
}
