package com.dorbenor.internetcheckapp.integration.constants;

/**
 * <PRE>
 * code_name  : OlympicType
 * </PRE>
 *
 */
public enum OlympicType {
    /**
     * Olympics
     */
    OLYMPICS("OLYMPICS", "Olympic", ServerApiConst.OLYMPIC_TYPE_OG2016),
    /**
     * Paralympics
     */
    PARALYMPICS("PARALYMPICS", "Paralympic", ServerApiConst.OLYMPIC_TYPE_PG2016);

    private String type = null;
    private String description = null;
    private String code = null;

    /**
     * @param type type
     * @param description description Olympics/Paralympics
     * @param code code
     */
    OlympicType(String type, String description, String code) {
        this.type = type;
        this.description = description;
        this.code = code;
    }

    @Override
    public String toString() {
        return type;
    }

    /**
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * @return description name
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return code
     */
    public String getCode() {
        return code;
    }

}
