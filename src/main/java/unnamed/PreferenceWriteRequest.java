/*
 * Holds one queued preference write: the preference name and key, the value and a char passed
 * along with it, an optional callback run afterwards, and kind, where 0 means store and any other
 * value means remove.
 */
package unnamed;

public class PreferenceWriteRequest {
    String key;
    Object value;
    String preferenceName;
    Runnable callback;
    char symbol;
    int kind; // 0 이면 저장. 그 외에는 remove

    public PreferenceWriteRequest() {}

    /**
     * Setters are static and take the request as first argument, while the fields themselves are
     * package-private.
     */
    public static void setKey(PreferenceWriteRequest request, String key) {
        request.key = key;
    }

    public static void setValue(PreferenceWriteRequest request, Object value) {
        request.value = value;
    }

    public static void setPreferenceName(PreferenceWriteRequest request, String preferenceName) {
        request.preferenceName = preferenceName;
    }

    public static void setCallback(PreferenceWriteRequest request, Runnable callback) {
        request.callback = callback;
    }

    public static void setSymbol(PreferenceWriteRequest request, char symbol) {
        request.symbol = symbol;
    }

    public static void setKind(PreferenceWriteRequest request, int kind) {
        request.kind = kind;
    }
}
