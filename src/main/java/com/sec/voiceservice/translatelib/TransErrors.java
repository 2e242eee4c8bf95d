package com.sec.voiceservice.translatelib;

/**
 * Outcome codes of the translate calls. The code travels in slot [2] of a result array and is
 * compared by identity in Translate, so each code is one constant string.
 */
public enum TransErrors {
    ERROR_Authen("1001", "Authentication failed"),
    ERROR_BadToken("1002", "Invalid access token"),
    ERROR_Exception("1003", "Translation failed"),
    ERROR_FileAuthen("1004", "Could not save the authentication data"),
    ERROR_IO("1005", "Input/output error"),
    ERROR_Json("1006", "Invalid server response"),
    ERROR_LangDiff("1007", "The text mixes several languages"),
    ERROR_Language("1008", "The selected language is not supported"),
    ERROR_Network("1009", "Network error"),
    ERROR_Parameter("1010", "Invalid parameter"),
    ERROR_Protocol("1011", "Protocol error"),
    ERROR_Sentence("1012", "The text could not be split into sentences"),
    ERROR_Server("1013", "Server error");

    private final String code;
    private final String message;

    TransErrors(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
