/*
 * Groups constant keys into nested classes: integer type identifiers, integer response
 * identifiers, action strings, Android package names and specifier strings. Nothing here runs;
 * other code compares values against these keys, so changing a value changes what it matches.
 * Within TYPE_ID and RESPONSE_ID the integers are distinct and consecutive from 1. Every string
 * within ACTION and every string within SPECIFY is distinct.
 */
package com.cyritec.helper;

public class DBKeyHelper {

    /**
     * Type identifiers run 1 to 8 with no gaps; a new one would need a value outside 1 to 8 to
     * stay distinct.
     */
    public static final class TYPE_ID {
        public static final int TECHNICAL = 1;
        public static final int QUES_RES = 2;
        public static final int NON_TECHNICAL = 3;
        public static final int IS_SIMPLE_NAME = 4;
        public static final int KNOWLEDGE_PANEL = 5;
        public static final int NOT_FOUND = 6;
        public static final int FOULWORDS = 7;
        public static final int TECHNICAL_SUGG = 8;
    }

    /**
     * Response identifiers run 1 to 16 with no gaps or repeats.
     */
    public static final class RESPONSE_ID {


        public static final int IS_EXIT_APP = 1;

        public static final int LOCBASE = 2;
        public static final int SELFIE = 3;
        public static final int WEATHER = 4;
        public static final int START_STOP = 5;
        public static final int OPEN_APP = 6;
        public static final int CALL_MSG = 7;
        public static final int GALLERY = 8;
        public static final int ALARM_TIMER = 9;
        public static final int MUSIC = 10;

        public static final int WEBVIEW = 11;
        public static final int YOUTUBE = 12;
        public static final int SYSFUN = 13;

        public static final int APPINFO = 14;
        public static final int SEARCH = 15;
        public static final int TRANSLATION = 16;
    }

    /**
     * Action keys mix spaced phrases, underscored tokens and dotted names, so they have to be
     * matched exactly as written. OPEN is a prefix of OPEN_ACTION and NEARBY is a prefix of
     * NEARBY_INDEX, so only a whole-string comparison tells each pair apart.
     */
    public static final class ACTION {

        public static final String EXIT_APP = "exit app";
        public static final String INFO = "info";

        public static final String WEATHER = "show weather";
        public static final String OPEN_ACTION = "open_act";
        public static final String OPEN = "open";
        public static final String ALARM = "";
        public static final String TIMER = "set_timer";
        public static final String START = "start";
        public static final String STOP = "stop";
        public static final String SELFIE = "take selfie";
        public static final String IMAGE = "show_photo";
        public static final String VIDEO = "show_video";

        public static final String SEARCH = "sy";
        public static final String SEARCH_WEB = "web";
        public static final String DIAL_SEND = "dial_send";
        public static final String SEND_MSG = "send_msg";
        public static final String WHEREIM = "myadd";


        public static final String HOROSCOPE = "horoscope";
        public static final String MOBILE_RECHARGE = "mobile.recharge";
        public static final String FOOD_ORDER = "food.order";
        public static final String MONEY_TRANFER = "money.transfer";
        public static final String ELECTRICITY_BILL_PAYMENT = "bill.payment";
        public static final String MOVIE_TICKET = "movie.ticket";
        public static final String BUS_TICKET = "bus.ticket";
        public static final String AIR_TICKET = "air.ticket";
        public static final String CAB_BOOK = "cab.book";
        public static final String DTH_RECHARGE = "dth.recharge";
        public static final String GAS_BILL_PAYMENT = "gas.bill.payment";
        public static final String BOOK_HOTEL = "book.hotel";
        public static final String TRAIN_TICKET = "train.ticket";
        public static final String CURDATE = "cur_day";
        public static final String CURTIME = "cur_time";

        public static final String NEARBY_INDEX = "nearby_i";
        public static final String NEARBY = "nearby";

        public static final String NEWS = "news";
        public static final String CRICKET = "cricket";
        public static final String PRICE = "price";
        public static final String TRANSLATE = "translate";

        /**
         * Has the same value as SPECIFY.PROFILE, so a string equal to "profile" matches both
         * constants.
         */
        public static final String PROFILE = "profile";

        public static final String SEARCH_SUGG_ACTION = "sugg_action";
    }

    /**
     * Android application IDs of the YouTube and WhatsApp apps, for use wherever those packages
     * are launched or looked up.
     */
    public static final class PACKAGE {
        public static final String YOUTUBE = "com.google.android.youtube";
        public static final String WHATSAPP = "com.whatsapp";
    }

    /**
     * MSG1 is MSG with one leading character added, so a contains or endsWith check for MSG would
     * also match MSG1; only an exact comparison keeps them apart.
     */
    public static final class SPECIFY {
        public static final String CONDITION = "condition";
        public static final String FORECAST = "forecast";
        public static final String BLUETOOTH = "bluetooth";
        public static final String WIFI = "wifi";
        public static final String SETTING = "my_setting";
        public static final String HOWTO = "how_to";
        public static final String FLASHLIGHT = "flashlight";

        public static final String MSG = "message";
        public static final String MSG1 = "1message";
        public static final String CALL = "call";

        public static final String MY_NAME = "mine.name";
        public static final String PROFILE = "profile";
        public static final String ABOUT_US = "about";
    }
}
