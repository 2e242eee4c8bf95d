/*
 * Holds navigation item codes as interface constants, which Java makes public, static and final.
 * The values fall into three ranges that do not overlap: 1000 to 1007 for the TC_ entries, 101 and
 * 200 to 216 for the main items, and 300 to 301 for groups. Because of this, a code alone tells
 * which entry it is.
 */
package com.dorbenor.internetcheckapp.integration.slidingmenu;

public interface NavMenuConsts {

    int TC_HOME                     =            1000;
    int TC_CELEBRATION              =            1001;
    int TC_ABOUT                    =            1002;
    int TC_SCHEDULE_TORCHBEARERES   =            1003;
    int TC_NEWS                     =            1004;
    int TC_SPECTATOR_GUIDE          =            1005;
    int TC_LINKS                    =            1006;
    int TC_SETTINGS                 =            1007;

    /**
     * HOME is 101, while the rest of this block runs consecutively from 200 to 216.
     */
    int HOME                        =            101;
    int SCHEDULE_RESULT             =            200;
    int MEDALS                      =            201;
    int SPORTS                      =            202;
    int COUNTRIES                   =            203;
    int ATHLETES                    =            204;
    int SPECTATORS_INFO             =            205;
    int NEWS                        =            206;
    int LINKS                       =            207;
    int SETTING                     =            208;
    int FAVOURITES                  =            209;
    int VENUES_MAPS                 =            210;
    int S_TRANSLATOR                =            211;
    int WATCH_ON                    =            212;
    int LIVE_BLOG                   =            213;
    int TICKET                      =            214;
    int WATCH_LIVE                  =            215;
    int ATHLETES_BLOG               =            216;


    /**
     * Group codes sit in the 300s, apart from both item ranges.
     */
    int ABOUT_THE_GAMES_GROUP       =            300;
    int GUIDE_FOR_SPETATORS_GROUP   =            301;
}
