/*
 * Holds every optional part a response body can carry: a push key, brackets, rank results, a
 * scoreboard, tables, event info, a favourites save result and many game result views. Each field
 * is null unless set, so a reader checks only the field that matches its request. Most game fields
 * share the GameResultElement type, so the field name, not the type, tells which view a field
 * holds.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class BodyElement extends BaseElement {
    public String   push_key;
    
    public BracketsResultElement brackets = null;
    
    public RankResultElement rankResult = null;

    /** 스코어보드 정보 */
    public ScoreboardElement scoreboard  = null;
    
    /**
     * An array rather than an ArrayList, unlike most list fields in these elements.
     */
    public TableListElement[] tables = null;
    
    public EventInfoElement eventInfo = null;
    
    public FavouriteElement favoritesSave = null;
    
    public GameResultElement gameOverallResult;
    
    public GameResultElement gameSummary;
    public GameResultElement gameSummaryDetail;
    public GameResultElement gameResult;
    public GameResultElement gameResultDetail;
    public GameResultElement gameResultPlayStatsDetail;
    public GameResultElement gameResultPlayStats;
    public GameResultElement gameResultStatsDetail;
    public GameResultElement gameResultStats;
    public GameResultElement gameResultSudden;
    public GameResultElement gameFinalDetail;
    public GameResultElement gameFinalResult;
    public GameResultElement gameTeamStat;
    public GameResultElement gameTeamRank;
    public GameResultElement gameRaceResult;
    public GameResultElement gameRotationResult;
    public GameResultElement gameCurrentResult;
    public GameResultElement gameCombineRank;
    public GameResultElement gameCurrentDetail;
    public GameResultElement gameCombineDetail;
    public GameResultElement gameStartList;
    public GameResultElement gameStartListDetail;
    public GameResultElement gameStartListPlayoff;
    public GameResultElement gamePlaybyplay;
    public GameResultElement gameIndStat;
    public GameResultElement gameRound;
    
    /**
     * gameIncident through gameIndRank are further views that use the same GameResultElement type.
     */
    public GameResultElement gameIncident;
    
    public GameResultElement gameHeatResult;
    
    public GameResultElement gameRankResult;
    
    public GameResultElement gameIndAllRank;
    
    public GameResultElement gameIndRank;

}
