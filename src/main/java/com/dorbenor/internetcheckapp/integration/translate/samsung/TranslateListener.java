package com.dorbenor.internetcheckapp.integration.translate.samsung;

/**
 * Translate lib로 번역시 번역 결과 리턴될 콜백 클래스
 */
public interface TranslateListener {
    /**
     * 번역 결과값 리턴됨
     * @param original 원본 문장
     * @param translate 번역 문장
     * @param error 에러 메시지
     */
    void onTranslateResult(String original, String translate, String error);

    /**
     * 번역 취소됨
     */
    void onTranslateCancel();
}
