/*
 * Turns a sports JSON stream into FreeEntranceSport objects, one for each extracted sport code.
 * getFreeEntranceList first checks the current competition code in PreferenceHelper. It then
 * passes that flag both to SportsJsonFileUtil, which extracts the codes, and to the photo-name
 * builder. The stream is supplied at construction and is held for the parser's lifetime.
 */
package com.dorbenor.internetcheckapp.spectators.parser;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;
import com.dorbenor.internetcheckapp.spectators.view.util.SportsJsonFileUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FreeEntranceSportsParser {

    private final InputStream inputStream;

    public FreeEntranceSportsParser(InputStream inputStream){
        this.inputStream = inputStream;
    }

    public List<FreeEntranceSport> getFreeEntranceList (){
        return loadFreeEntranceList(isOGDB());
    }

    private List<FreeEntranceSport> loadFreeEntranceList(boolean isDbOG) {
        List<String> sportsCodes = SportsJsonFileUtil.getInstance().extractContent(inputStream, isDbOG);
        List<FreeEntranceSport> sports = new ArrayList<>();

        for(String code : sportsCodes) {
            FreeEntranceSport sport = new FreeEntranceSport();
            sport.setSportCode(code);
            sport.setUrlPhoto(buildPhotoUrl(code, isDbOG));
            sports.add(sport);
        }
        return sports;
    }

    /**
     * Example: code "ATH" with isDbOg true gives "rio_o_free_ath_color", and with false gives
     * "rio_p_free_ath_color". Locale.ROOT keeps the lowercasing independent of the device locale.
     */
    private String buildPhotoUrl(String code, boolean isDbOg) {
        return "rio_"+(isDbOg?"o":"p")+"_free_"+code.toLowerCase(Locale.ROOT) + "_color";
    }

    private boolean isOGDB() {
        PreferenceHelper prefHelper = PreferenceHelper.getInstance();
        // Calls equals on the constant first, so a missing stored competition code returns false
        // instead of throwing.
        return "OG2016".equals(prefHelper.getCurCompCode());
    }

}
