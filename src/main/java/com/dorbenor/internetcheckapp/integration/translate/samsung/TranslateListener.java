package com.dorbenor.internetcheckapp.integration.translate.samsung;

/**
 * Translate lib로 번역시 번역 결과 리턴될 콜백 클래스
 */
public interface TranslateListener {
    /**
     * 번역 결과값 리턴됨
     * @param translateText 번역 문장
     * @param detectLangText 감지된 언어
     * @param errorText 에러 메시지
     */
    void onTranslateResult(String translateText, String detectLangText, String errorText);

    /**
     * 번역 취소됨
     */
    void onTranslateCancel();
}
