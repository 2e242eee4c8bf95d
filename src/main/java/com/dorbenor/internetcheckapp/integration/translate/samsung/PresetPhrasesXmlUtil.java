package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import unnamed.PresetPhrasesCategoryXmlHandler;
import unnamed.PresetPhrasesImportTask;
import unnamed.PresetPhrasesXmlHandler;

/**
 * SVOICE : 빠른 문재을 담당하는 클래스.
 */
public class PresetPhrasesXmlUtil {

    /**
     * XML 버전 이 버전정보와 Preference 버전 정보가 달라질 경우 다시 XML 파일을 읽어들임.
     */
    public static final int XML_VERSION = 3;

    /**
     * 빠른문장 XML 읽어 오기 비동기 Task 로 저장
     * @param runnable UI 동작 갱신할수 있도록 콜백 설정
     */
    public static void initPresetPhrases(Runnable runnable) {
        // A null callback skips everything, including the outdated-XML import, so nothing is
        // loaded or refreshed.
        if (runnable != null) {
            // XML 버전이 다를경우 XML을 다시 읽어 들임.
            if (isXmlOutdated()) {
                // The callback is handed to the import task instead of being run here.
                new PresetPhrasesImportTask(runnable).execute();
            } else {
                // The stored data is current, so the callback runs at once on the caller's thread.
                runnable.run();
            }
        }
    }

    /**
     * 언어 입력값으로 html 에서 사용하는 element id 리턴
     * @param langCode 언어 입력
     * @return element id
     */
    public static String getColumnFromLangCode(LangCode langCode) {
        // A null or unmapped LangCode yields an empty string, never null.
        String result = "";
        if (langCode != null) {
            // These names are the three-letter code plus "Title", matching the
            // PresetPhrasesParseData fields read in getPresetPhrasesDescFromParseData. Keep both
            // lists in step when adding a language.
            if (langCode.ENG.equals(langCode)) result = "engTitle";
            else if (langCode.GBR.equals(langCode)) result = "gbrTitle";
            else if (langCode.FRA.equals(langCode)) result = "fraTitle";
            else if (langCode.ESP.equals(langCode)) result = "espTitle";
            else if (langCode.POR.equals(langCode)) result = "porTitle";
            else if (langCode.KOR.equals(langCode)) result = "korTitle";
            else if (langCode.JPN.equals(langCode)) result = "jpnTitle";
            else if (langCode.CHN.equals(langCode)) result = "chnTitle";
            else if (langCode.GER.equals(langCode)) result = "gerTitle";
            else if (langCode.ITA.equals(langCode)) result = "itaTitle";
            else if (langCode.RUS.equals(langCode)) result = "rusTitle";
        }
        return result;
    }

    /**
     * 데이터 타이틀이 출력될 언어 설정.
     * @param data 파서 데이터
     * @param langCode 언어 입력
     * @return 파서 데이터에 언어 입력 값이 있을경우 해당 되는 데이터값 리턴.
     */
    public static String getPresetPhrasesDescFromParseData(PresetPhrasesParseData data, LangCode langCode) {
        // data must be non-null whenever langCode is non-null. A null or unmapped langCode returns
        // an empty string, but a mapped title is returned as stored and may be null.
        String result = "";
        if (langCode != null) {
            if (langCode.ENG.equals(langCode)) result = data.engTitle;
            else if (langCode.GBR.equals(langCode)) result = data.gbrTitle;
            else if (langCode.FRA.equals(langCode)) result = data.fraTitle;
            else if (langCode.ESP.equals(langCode)) result = data.espTitle;
            else if (langCode.POR.equals(langCode)) result = data.porTitle;
            else if (langCode.KOR.equals(langCode)) result = data.korTitle;
            else if (langCode.JPN.equals(langCode)) result = data.jpnTitle;
            else if (langCode.CHN.equals(langCode)) result = data.chnTitle;
            else if (langCode.GER.equals(langCode)) result = data.gerTitle;
            else if (langCode.ITA.equals(langCode)) result = data.itaTitle;
            else if (langCode.RUS.equals(langCode)) result = data.rusTitle;
        }
        return result;
    }

    /**
     * 카테고리 정보에서 Main 카테고리 타이틀을 주어진 LangCode로 변환해서 읽어들임
     * @param categoryList 카테고리 정보들
     * @param engCategoryName 영문 Main 카테고리 타이틀
     * @return 변환된 Main 카테고리 타이틀
     */
    public static String getMainCategoryColumn(List<PresetPhrasesCategoryParseData> categoryList, String engCategoryName, LangCode langCode) {
        // Null or empty inputs return an empty string rather than null.
        if (langCode == null || categoryList == null || categoryList.size() <= 0 || TextUtils.isEmpty(engCategoryName)) {
            return "";
        }

        // The first entry whose English main title matches wins, and later duplicates are ignored.
        // Each entry's engMainCategoryTitle must be non-null.
        for (PresetPhrasesCategoryParseData categoryData : categoryList) {
            if (categoryData.engMainCategoryTitle.equals(engCategoryName)) {
                // Only ENG, FRA, ESP, POR, KOR, JPN and CHN have main-category columns. GBR, GER,
                // ITA and RUS fall through to an empty string even for a matching entry.
                if (langCode.ENG.equals(langCode)) return categoryData.engMainCategoryTitle;
                else if (langCode.FRA.equals(langCode)) return categoryData.fraMainCategoryTitle;
                else if (langCode.ESP.equals(langCode)) return categoryData.espMainCategoryTitle;
                else if (langCode.POR.equals(langCode)) return categoryData.porMainCategoryTitle;
                else if (langCode.KOR.equals(langCode)) return categoryData.korMainCategoryTitle;
                else if (langCode.JPN.equals(langCode)) return categoryData.jpnMainCategoryTitle;
                else if (langCode.CHN.equals(langCode)) return categoryData.chnMainCategoryTitle;
                return "";
            }
        }

        // No entry matched the English main title.
        return "";
    }

    /**
     * 카테고리 정보에서 Sub 카테고리 타이틀을 주어진 LangCode로 변환해서 읽어들임
     * @param categoryList 카테고리 정보들
     * @param engMainCategoryName 영문 Main 카테고리 타이틀
     * @param engSubCategoryName 영문 Sub 카테코리 타이틀
     * @return 변환된 Sub 카테고리 타이틀
     */
    public static String getSubCategoryColumn(List<PresetPhrasesCategoryParseData> categoryList, String engMainCategoryName, String engSubCategoryName, LangCode langCode) {
        // Both English names must be non-empty, otherwise an empty string is returned.
        if (langCode == null || categoryList == null || categoryList.size() <= 0 || TextUtils.isEmpty(engMainCategoryName) || TextUtils.isEmpty(engSubCategoryName)) {
            return "";
        }

        for (PresetPhrasesCategoryParseData categoryData : categoryList) {
            // An entry matches only when both the main and sub English titles agree, so the same
            // sub title under another main category is not picked.
            if (categoryData.engMainCategoryTitle.equals(engMainCategoryName)
                    && categoryData.engSubCategoryTitle.equals(engSubCategoryName)) {
                // Language coverage is the same as the main-category lookup, so GBR, GER, ITA and
                // RUS return an empty string.
                if (langCode.ENG.equals(langCode)) return categoryData.engSubCategoryTitle;
                else if (langCode.FRA.equals(langCode)) return categoryData.fraSubCategoryTitle;
                else if (langCode.ESP.equals(langCode)) return categoryData.espSubCategoryTitle;
                else if (langCode.POR.equals(langCode)) return categoryData.porSubCategoryTitle;
                else if (langCode.KOR.equals(langCode)) return categoryData.korSubCategoryTitle;
                else if (langCode.JPN.equals(langCode)) return categoryData.jpnSubCategoryTitle;
                else if (langCode.CHN.equals(langCode)) return categoryData.chnSubCategoryTitle;
                return "";
            }
        }

        return "";
    }

    /**
     * assets에 저장되어 있는 html을 파싱해서 읽어들임.
     *
     * @return assets에 저장되어 있는 html을 파싱해서 읽어들인 데이터 푸쉬
     */
    private static List<PresetPhrasesParseData> parsePresetPhrases() {
        // This stays null when parser setup, opening the asset or parsing fails. The exception is
        // only printed, so callers must accept a null list.
        List<PresetPhrasesParseData> presetPhrasesList = null;
        try {
            // parser 작성
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();

            // parser 설정.
            PresetPhrasesXmlHandler phraseXmlHandler = new PresetPhrasesXmlHandler(null);
            xr.setContentHandler(phraseXmlHandler);
            AssetManager assetManager = RioBaseApplication.getContext().getAssets();
            // The phrase file comes from the app's assets, so its contents change only with the
            // app package.
            InputStream in = assetManager.open("translate_result.xml");
            try {
                InputSource is = new InputSource(in);

                // parser 실행
                xr.parse(is);
            } finally {
                in.close();
            }

            // 결과값 읽어들임
            presetPhrasesList = phraseXmlHandler.getResults();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return presetPhrasesList;
    }

    /**
     * assets에 저장되어 있는 categorylist html을 파싱해서 읽어들임.
     *
     * @return assets에 저장되어 있는 html을 파싱해서 읽어들인 데이터 푸쉬
     */
    private static List<PresetPhrasesCategoryParseData> parsePresetCategories() {
        // Same failure rule as the phrase parse: null on any parser or asset error.
        List<PresetPhrasesCategoryParseData> presetPhrasesCategoryList = null;
        try {
            // parser 작성
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();

            // parser 설정.
            PresetPhrasesCategoryXmlHandler phraseCategoryXmlHandler = new PresetPhrasesCategoryXmlHandler(null);
            xr.setContentHandler(phraseCategoryXmlHandler);
            AssetManager assetManager = RioBaseApplication.getContext().getAssets();
            InputStream in = assetManager.open("translate_category_result.xml");
            try {
                InputSource is = new InputSource(in);

                // parser 실행
                xr.parse(is);
            } finally {
                in.close();
            }

            // 결과값 읽어들임
            presetPhrasesCategoryList = phraseCategoryXmlHandler.getCategories();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return presetPhrasesCategoryList;
    }

    /**
     * 빠른문장 html 데이터 파싱해서 읽어들임.
     * @return 파싱된 데이터
     */
    public static List<PresetPhrasesParseData> loadPresetPhrases() {
        // May return null when the phrase asset cannot be read or parsed.
        return parsePresetPhrases();
    }

    /**
     * 빠른문장 html 데이터 카테고리 읽어들임.
     * @return 파싱된 파서 데이터
     */
    public static List<PresetPhrasesCategoryParseData> loadPresetCategories() {
        // May return null when the category asset cannot be read or parsed.
        return parsePresetCategories();
    }

    /**
     * XML 버전을 체크해서 버전이 다를경우 다시 XML 데이터를 읽어들임.
     * @return XML 을 다시 읽어야 하면 true
     */
    private static boolean isXmlOutdated() {
        // Only a stored version below XML_VERSION triggers a reload. With XML_VERSION 3, a stored
        // 2 reimports, while a stored 3 or 4 does not. Raise XML_VERSION whenever the asset XML
        // changes.
        return PreferenceHelper.getInstance().getSTranslatorXmlVersion() < XML_VERSION;
    }
}
