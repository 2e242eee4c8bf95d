/*
 * SAX handler that turns a phrase XML document into a flat list of PresetPhrasesParseData, one
 * record per maincategory element. startElement and endElement raise and lower one flag per known
 * element, and characters stores the trimmed text of the flagged element in a field. When a
 * maincategory closes, all held fields are copied into a new record that is appended to the list.
 * getResults returns the list from the latest parse.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesParseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class PresetPhrasesXmlHandler extends DefaultHandler {

    /**
     * One flag per recognised element name; a tag not listed in startElement sets no flag.
     */
    private boolean inChn = false;
    private boolean inEng = false;
    private boolean inEsp = false;
    private boolean inFra = false;
    private boolean inGbr = false;
    private boolean inGer = false;
    private boolean inIta = false;
    private boolean inJpn = false;
    private boolean inKor = false;
    private boolean inMainCategory = false;
    private boolean inMainCategoryTitle = false;
    private boolean inPor = false;
    private boolean inRus = false;
    private boolean inSubCategoryTitle = false;
    private boolean inType = false;
    /**
     * Null until startDocument runs, then grows by one record per closed maincategory.
     */
    private ArrayList<PresetPhrasesParseData> results;
    /**
     * Values held for the maincategory being read and copied into its record when it closes.
     */
    private String engTitle;
    private String gbrTitle;
    private String fraTitle;
    private String espTitle;
    private String porTitle;
    private String korTitle;
    private String jpnTitle;
    private String chnTitle;
    private String gerTitle;
    private String itaTitle;
    private String rusTitle;
    /**
     * Unlike the language titles and type, these two are not cleared after a record is built, so a
     * maincategory without its own main or subcategory title takes the previous one's.
     */
    private String mainCategoryTitle;
    private String subCategoryTitle;

    private String type;

    private final StringBuilder text = new StringBuilder();

    private PresetPhrasesXmlHandler() {
    }

    public PresetPhrasesXmlHandler(PresetPhrasesImportTask task) {
        this();
    }

    @Override
    public void startDocument() {
        // A fresh list per parse, so a reused handler does not mix documents; getResults returns
        // null before the first parse.
        results = new ArrayList<>();
    }

    @Override
    public void endDocument() {
    }

    /**
     * Elements are matched by localName, which PresetPhrasesXmlUtil's namespace-aware parser
     * fills. Each flag is set on start and cleared on end.
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // Emptying here drops text that came before this tag, so it is never joined to this
        // element's value.
        text.setLength(0);
        if (localName.equals("maincategory")) {
            inMainCategory = true;
        } else if (localName.equals("maincategorytitle")) {
            inMainCategoryTitle = true;
        } else if (localName.equals("subcategorytitle")) {
            inSubCategoryTitle = true;
        } else if (localName.equals("eng")) {
            inEng = true;
        } else if (localName.equals("gbr")) {
            inGbr = true;
        } else if (localName.equals("fra")) {
            inFra = true;
        } else if (localName.equals("esp")) {
            inEsp = true;
        } else if (localName.equals("por")) {
            inPor = true;
        } else if (localName.equals("kor")) {
            inKor = true;
        } else if (localName.equals("jpn")) {
            inJpn = true;
        } else if (localName.equals("chn")) {
            inChn = true;
        } else if (localName.equals("ger")) {
            inGer = true;
        } else if (localName.equals("ita")) {
            inIta = true;
        } else if (localName.equals("rus")) {
            inRus = true;
        } else if (localName.equals("type")) {
            inType = true;
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        // Emptied on every closing tag as well, so a finished element's text never carries into
        // whatever text comes next.
        text.setLength(0);
        if (localName.equals("maincategory")) {
            inMainCategory = false;

            // The record takes the held fields as they stand now; a language title or type missing
            // from this maincategory stays null because those fields were cleared after the
            // previous record.
            PresetPhrasesParseData data = new PresetPhrasesParseData();
            data.mainCategoryTitle = mainCategoryTitle;
            data.subCategoryTitle = subCategoryTitle;

            data.engTitle = engTitle;
            data.gbrTitle = gbrTitle;
            data.fraTitle = fraTitle;
            data.espTitle = espTitle;
            data.porTitle = porTitle;
            data.korTitle = korTitle;
            data.jpnTitle = jpnTitle;
            data.chnTitle = chnTitle;
            data.gerTitle = gerTitle;
            data.itaTitle = itaTitle;
            data.rusTitle = rusTitle;

            data.type = type;

            results.add(data);

            engTitle = null;
            gbrTitle = null;

            fraTitle = null;
            espTitle = null;
            porTitle = null;
            korTitle = null;
            jpnTitle = null;
            chnTitle = null;
            gerTitle = null;
            itaTitle = null;
            rusTitle = null;
            type = null;
        } else if (localName.equals("maincategorytitle")) {
            inMainCategoryTitle = false;
        } else if (localName.equals("subcategorytitle")) {
            inSubCategoryTitle = false;
        } else if (localName.equals("eng")) {
            inEng = false;
        } else if (localName.equals("gbr")) {
            inGbr = false;
        } else if (localName.equals("fra")) {
            inFra = false;
        } else if (localName.equals("esp")) {
            inEsp = false;
        } else if (localName.equals("por")) {
            inPor = false;
        } else if (localName.equals("kor")) {
            inKor = false;
        } else if (localName.equals("jpn")) {
            inJpn = false;
        } else if (localName.equals("chn")) {
            inChn = false;
        } else if (localName.equals("ger")) {
            inGer = false;
        } else if (localName.equals("ita")) {
            inIta = false;
        } else if (localName.equals("rus")) {
            inRus = false;
        } else if (localName.equals("type")) {
            inType = false;
        }
    }

    @Override
    public void characters(char ch[], int start, int length) {
        // Text outside a maincategory is ignored. The first set flag in this chain wins; the
        // element's text, collected across callbacks, is trimmed and replaces the field's earlier value.
        if (inMainCategory) {
            // Because the title flags are tested first, an eng element nested inside
            // maincategorytitle would have its text stored as mainCategoryTitle, not engTitle.
            if (inMainCategoryTitle) {
                mainCategoryTitle = collect(ch, start, length);
            } else if (inSubCategoryTitle) {
                subCategoryTitle = collect(ch, start, length);
            } else if (inEng) {
                engTitle = collect(ch, start, length);
            } else if (inGbr) {
                gbrTitle = collect(ch, start, length);
            } else if (inFra) {
                fraTitle = collect(ch, start, length);
            } else if (inEsp) {
                espTitle = collect(ch, start, length);
            } else if (inPor) {
                porTitle = collect(ch, start, length);
            } else if (inKor) {
                korTitle = collect(ch, start, length);
            } else if (inJpn) {
                jpnTitle = collect(ch, start, length);
            } else if (inChn) {
                chnTitle = collect(ch, start, length);
            } else if (inGer) {
                gerTitle = collect(ch, start, length);
            } else if (inIta) {
                itaTitle = collect(ch, start, length);
            } else if (inRus) {
                rusTitle = collect(ch, start, length);
            } else if (inType) {
                type = collect(ch, start, length);
            }
        }
    }

    /**
     * Appends the chunk to the buffer and returns the whole buffer trimmed, so a node split as "
     * Hel" and "lo " yields "Hel" and then "Hello", and the last assignment stands.
     */
    private String collect(char[] ch, int start, int length) {
        text.append(ch, start, length);
        return text.toString().trim();
    }

    /**
     * Returns the handler's own list, which the next startDocument replaces rather than clears.
     */
    public ArrayList<PresetPhrasesParseData> getResults() {
        return results;
    }
}
