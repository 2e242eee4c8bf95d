/*
 * Gender filter values, each carrying a one-letter code returned by getCode.
 */
package unnamed;

public enum SportsGender {
    Men("M"),
    Women("W"),
    Mix("X");

    private String code;

    private SportsGender(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
