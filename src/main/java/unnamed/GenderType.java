/*
 * Three gender categories, each carrying a one-letter code that getCode returns.
 */
package unnamed;

public enum GenderType {
  Men("M"),
  Women("W"),
  Mix("X");

  private String code;

  private GenderType(String code) {
    this.code = code;
  }

  public String getCode() {
    return this.code;
  }
}
