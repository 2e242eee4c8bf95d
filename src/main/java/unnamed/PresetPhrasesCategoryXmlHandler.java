/*
 * SAX handler that turns a category XML document into a list of PresetPhrasesCategoryParseData,
 * one per maincategory element. startDocument creates a new list. startElement raises the flag of
 * the language title element being entered, characters writes its trimmed text, and endElement
 * lowers the flag. Subcategory titles go straight onto the current object, while the seven main
 * titles wait in fields and are copied over when the maincategory closes, after which the object
 * is appended. getCategories returns the list built by the latest parse.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesCategoryParseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class PresetPhrasesCategoryXmlHandler extends DefaultHandler {

    /**
     * One flag per language for the main title element and one for the sub title element; only
     * startElement and endElement change them.
     */
    private boolean inChnMainTitle = false;
    private boolean inChnSubTitle = false;
    /**
     * Null until startDocument runs, then grows by one entry per closed maincategory.
     */
    private ArrayList<PresetPhrasesCategoryParseData> categories;
    /**
     * Set when a maincategory opens and nulled once it is added, so it is non-null only while
     * inMainCategory is true.
     */
    private PresetPhrasesCategoryParseData currentCategory;
    /**
     * Main titles are held in these fields instead of on currentCategory and are moved onto it at
     * the end of the maincategory.
     */
    private String engMainTitle;
    private boolean inEngMainTitle = false;
    private boolean inEngSubTitle = false;
    private String espMainTitle;
    private boolean inEspMainTitle = false;
    private boolean inEspSubTitle = false;
    private String fraMainTitle;
    private boolean inFraMainTitle = false;
    private boolean inFraSubTitle = false;
    private boolean inJpnMainTitle = false;
    private boolean inJpnSubTitle = false;
    private boolean inKorMainTitle = false;
    private boolean inKorSubTitle = false;
    private boolean inMainCategory = false;
    private boolean inPorMainTitle = false;
    private boolean inPorSubTitle = false;
    private String porMainTitle;
    private String jpnMainTitle;
    private String korMainTitle;
    private String chnMainTitle;
    /**
     * Text of the current element, emptied on each startElement; SAX may split one text node over
     * several characters calls, so the pieces are appended here before trimming.
     */
    private final StringBuilder text = new StringBuilder();

    private PresetPhrasesCategoryXmlHandler() {
    }

    public PresetPhrasesCategoryXmlHandler(PresetPhrasesImportTask task) {
        this();
    }

    @Override
    public void startDocument() {
        // A fresh list per parse, so a reused handler does not mix documents; getCategories
        // returns null before any document starts.
        categories = new ArrayList<>();
    }

    @Override
    public void endDocument() {
    }

    /**
     * Each title element sets its flag on start and clears it on end; characters stores text only
     * while one is set inside a maincategory. Matching uses localName, which
     * PresetPhrasesXmlUtil's namespace-aware parser fills.
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // Emptying here drops whatever came before this tag, such as the whitespace between two
        // title elements, so it never becomes part of a value.
        text.setLength(0);
        if (localName.equals("maincategory")) {
            inMainCategory = true;
            currentCategory = new PresetPhrasesCategoryParseData();
            engMainTitle = fraMainTitle = espMainTitle = porMainTitle = korMainTitle = jpnMainTitle = chnMainTitle = null;
        } else if (localName.equals("eng_maincategorytitle")) {
            inEngMainTitle = true;
        } else if (localName.equals("eng_subcategorytitle")) {
            inEngSubTitle = true;
        } else if (localName.equals("fra_maincategorytitle")) {
            inFraMainTitle = true;
        } else if (localName.equals("fra_subcategorytitle")) {
            inFraSubTitle = true;
        } else if (localName.equals("esp_maincategorytitle")) {
            inEspMainTitle = true;
        } else if (localName.equals("esp_subcategorytitle")) {
            inEspSubTitle = true;
        } else if (localName.equals("por_maincategorytitle")) {
            inPorMainTitle = true;
        } else if (localName.equals("por_subcategorytitle")) {
            inPorSubTitle = true;
        } else if (localName.equals("kor_maincategorytitle")) {
            inKorMainTitle = true;
        } else if (localName.equals("kor_subcategorytitle")) {
            inKorSubTitle = true;
        } else if (localName.equals("jpn_maincategorytitle")) {
            inJpnMainTitle = true;
        } else if (localName.equals("jpn_subcategorytitle")) {
            inJpnSubTitle = true;
        } else if (localName.equals("chn_maincategorytitle")) {
            inChnMainTitle = true;
        } else if (localName.equals("chn_subcategorytitle")) {
            inChnSubTitle = true;
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        if (localName.equals("maincategory")) {
            inMainCategory = false;
            // These fields are cleared when a maincategory starts, so a category lacking a main
            // title gets none.
            currentCategory.engMainCategoryTitle = engMainTitle;
            currentCategory.fraMainCategoryTitle = fraMainTitle;
            currentCategory.espMainCategoryTitle = espMainTitle;
            currentCategory.porMainCategoryTitle = porMainTitle;
            currentCategory.korMainCategoryTitle = korMainTitle;
            currentCategory.jpnMainCategoryTitle = jpnMainTitle;
            currentCategory.chnMainCategoryTitle = chnMainTitle;

            // Entries are appended only when a maincategory closes, so the list keeps document
            // order.
            categories.add(currentCategory);
            currentCategory = null;
        } else if (localName.equals("eng_maincategorytitle")) {
            inEngMainTitle = false;
        } else if (localName.equals("eng_subcategorytitle")) {
            inEngSubTitle = false;
        } else if (localName.equals("fra_maincategorytitle")) {
            inFraMainTitle = false;
        } else if (localName.equals("fra_subcategorytitle")) {
            inFraSubTitle = false;
        } else if (localName.equals("esp_maincategorytitle")) {
            inEspMainTitle = false;
        } else if (localName.equals("esp_subcategorytitle")) {
            inEspSubTitle = false;
        } else if (localName.equals("por_maincategorytitle")) {
            inPorMainTitle = false;
        } else if (localName.equals("por_subcategorytitle")) {
            inPorSubTitle = false;
        } else if (localName.equals("kor_maincategorytitle")) {
            inKorMainTitle = false;
        } else if (localName.equals("kor_subcategorytitle")) {
            inKorSubTitle = false;
        } else if (localName.equals("jpn_maincategorytitle")) {
            inJpnMainTitle = false;
        } else if (localName.equals("jpn_subcategorytitle")) {
            inJpnSubTitle = false;
        } else if (localName.equals("chn_maincategorytitle")) {
            inChnMainTitle = false;
        } else if (localName.equals("chn_subcategorytitle")) {
            inChnSubTitle = false;
        }
    }

    @Override
    public void characters(char ch[], int start, int length) {
        // The first set flag in this chain wins; the element's text so far is trimmed and
        // replaces any earlier value of the field.
        String value = text.append(ch, start, length).toString().trim();
        // For example, " Food " arriving as " Fo" and then "od " sets the field to "Fo" and then
        // "Food". Outside a maincategory currentCategory is null, so this guard also keeps the
        // subcategory writes from failing.
        if (inMainCategory) {
            if (inEngMainTitle) {
                engMainTitle = value;
            } else if (inEngSubTitle) {
                currentCategory.engSubCategoryTitle = value;
            } else if (inFraMainTitle) {
                fraMainTitle = value;
            } else if (inFraSubTitle) {
                currentCategory.fraSubCategoryTitle = value;
            } else if (inEspMainTitle) {
                espMainTitle = value;
            } else if (inEspSubTitle) {
                currentCategory.espSubCategoryTitle = value;
            } else if (inPorMainTitle) {
                porMainTitle = value;
            } else if (inPorSubTitle) {
                currentCategory.porSubCategoryTitle = value;
            } else if (inKorMainTitle) {
                korMainTitle = value;
            } else if (inKorSubTitle) {
                currentCategory.korSubCategoryTitle = value;
            } else if (inJpnMainTitle) {
                jpnMainTitle = value;
            } else if (inJpnSubTitle) {
                currentCategory.jpnSubCategoryTitle = value;
            } else if (inChnMainTitle) {
                chnMainTitle = value;
            } else if (inChnSubTitle) {
                currentCategory.chnSubCategoryTitle = value;
            }
        }
    }

    /**
     * Returns the handler's own list, not a copy; the next startDocument replaces it.
     */
    public ArrayList<PresetPhrasesCategoryParseData> getCategories() {
        return categories;
    }
}
