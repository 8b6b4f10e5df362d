/*
 * Holds shared string keys and integer codes, along with static helpers for the device id,
 * timestamps, MIME types, screen size, whole-word matching and theme lookup. For every key, the
 * string value, not the field name, is what stored or matched data depends on. Each integer group
 * holds distinct codes: 1 to 8 and 101 to 103 as request codes, and 0 to 28 as layout codes. The
 * helpers keep no state of their own and work only from their arguments, the clock, device
 * settings and app resources.
 */
package com.cyritec.constant;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.cyritec.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class Constants {

    /**
     * Renaming a field is harmless, but editing a value changes the key itself.
     * PREF_AGRICULTURE_SUGGESTION's value does not follow its field name, so go by the value.
     */
    public static final String PREF_DIALOG_SERVICE_SUGGESTION = "pref_dialog_service_suggestion";
    public static final String PREF_SONGS_SUGGESTION = "pref_songs_suggestion";
    public static final String PREF_TRENDING_FEEDS_SUGGESTION = "pref_trending_feeds_suggestion";
    public static final String PREF_WEB_SEARCH_SUGGESTION = "pref_web_search_suggestion";
    public static final String PREF_EDUCATION_UPDATE_SUGGESTION = "pref_education_update_suggestion";
    public static final String PREF_STOCK_MARKET_SUGGESTION = "pref_stock_market_suggestion";
    public static final String PREF_AGRICULTURE_SUGGESTION = "pref_stock_apmc_suggestion";
    public static final String PREF_CONTECT_SUGGESTION = "pref_contect_suggestion";
    public static final String PREF_LOCATION_SUGGESTION = "pref_location_suggestion";
    public static final String PREF_CURRENT_BACKGROUND = "pref_current_background";
    public static final String PREF_INTERNAL_SETTING_SUGGESTION = "pref_internal_setting_suggestion";
    public static final String PREF_START_STOP_SUGGESTION = "pref_start_stop_suggestion";

    public static final String PREF_LAST_DB_DOWNLOADED = "pref_last_db_downloaded";

    /**
     * These two values carry a vaat_ prefix, unlike their neighbours; keep them exact, since any
     * key must match character for character.
     */
    public static final String PREF_USER_RATING = "vaat_user_rating";
    public static final String FIRST_TIME_LAUNCH = "vaat_first_launch";

    public static final String PREF_TTS_LANGUAGE = "pref_tts_language";
    public static final String PREF_SEARCH_LANGUAGE = "pref_search_language";
    public static final String PREF_CURRENT_THEME = "pref_current_theme";

    public static final String LOGIN_NAME_PREF = "login_name_pref";
    public static final String LOGIN_EMAIL_PREF = "login_email_pref";
    public static final String LOGIN_TYPE_PREF = "login_type_pref";
    public static final String LOGIN_PHOTO_PREF = "login_photo_pref";
    public static final String PREF_USER_SHARE_CODE = "pref_user_share_code";
    public static final String PREF_CODE_INSTALLED_APP = "pref_code_installed_app";
    public static final String LOGGED_IN = "logged_in";

    /**
     * Some values use dots and others underscores; they are plain strings, and only exact equality
     * matters.
     */
    public static final String PREF_TOTAL_AMOUNT = "pref.total.amount";
    public static final String PREF_PAY_TERMS = "pref_pay_terms";


    public static final String ADD_MUSIC_LIST = "add.music.list";
    public static final String ADD_MUSIC_BUTTON = "add.music.button";
    public static final String ADD_WEBVIEW = "add.webview";
    public static final String ADD_GALLERY = "add.gallery";
    public static final String ADD_NEARBYSEARCH = "add.nearbysearch";

    /**
     * All values are lower-case and some contain a space, as in "this week". String equality is
     * case-sensitive, so any text compared against them must already be lower-case.
     */
    public static final String IV_TODAY = "today";
    public static final String IV_YESTERDAY = "yesterday";
    public static final String IV_THIS_WEEK = "this week";
    public static final String IV_LAST_WEEK = "last week";
    public static final String IV_THIS_MONTH = "this month";
    public static final String IV_LAST_MONTH = "last month";
    public static final String IV_ALL = "all";
    public static final String IV_MONDAY = "monday";
    public static final String IV_TUESDAY = "tuesday";
    public static final String IV_WEDNESDAY = "wednesday";
    public static final String IV_THURSDAY = "thursday";
    public static final String IV_FRIDAY = "friday";
    public static final String IV_SATURDAY = "saturday";
    public static final String IV_SUNDAY = "sunday";

    /**
     * Like every key here, these values must match on both sides exactly, so change a value only
     * together with every place that reads the constant.
     */
    public static final String ERROR_LISTENING = "listening_error";
    public static final String TODAY_DATE = "today.date";
    public static final String CARD_SCRATCHED = "today.card.scratched";
    public static final String CONTACTS_EVENT = "contacts.event";
    public static final String QUESTION_EVENT = "question.event";
    public static final String NETWORK_EVENT = "network.event";

    /*DB Constants*/

    public static final String STORAGE_DB = "storage_db";
    public static final String QUERY_RESULT = "query_result";

    public static final String MINE = "mine";
    public static final String FACEBOOK = "facebook";
    public static final String GOOGLE = "google";

    /**
     * Distinct codes from 1 to 8, so a result callback can tell which request it answers.
     * PERMISSION_LOCATION and PERMISSION_LOCAION are separate codes, 2 and 5.
     */
    public static final int PERMISSION_RECORD_AUDIO = 1;
    public static final int PERMISSION_LOCATION = 2;
    public static final int PERMISSION_STORAGE = 3;
    public static final int PERMISSION_ENABLE_GPS = 4;
    public static final int PERMISSION_LOCAION = 5;
    public static final int PERMISSION_PICK_CONTACT = 6;
    public static final int PERMISSION_CAMERA = 7;
    public static final int PERMISSION_READ_CONTACTS = 8;

    public static final String TTS_PREF_NAME = "texttospeech";
    public static final String TTS_PREF_ENABLE = "tts_pref_enable";

    public static final String TRANSLATE_LANGUAGE = "translate.language";
    public static final String BROAD_TRANSLATE_ACTION = "broad.transalte.action";
    public static final String BROAD_BOTTOM_QUERIES = "broad.bottom.queries";
    public static final String BROAD_CALL_ACTION = "broad.call.action";
    public static final String BROAD_MSG_ACTION = "broad.msg.action";
    public static final String BROD_ERROR_NETWORK = "error.network";
    public static final String BROAD_TECHNICAL_ACTION = "perform.technical.action";
    public static final String BROAD_PERFORM_TECHNICAL = "broad.perform.technical";
    public static final String BROAD_TECH_QUESTION = "broad.technical.question";
    public static final String BROAD_PERFORM_DELETE = "broad.perform.delete";
    public static final String FILE_IMAGES = "file.images";
    public static final String FILE_POSITION = "file.position";
    public static final String MY_PAYTM_NUMBER = "user.paytm";

    public static final String AD_PREF_FAILEDTOLOAD = "ad_pref_failed";
    public static final String AD_PREF_ONLOAD = "ad_pref_onload";
    public static final String AD_PREF_CLOSED = "ad_pref_closed";
    public static final String AD_PREF_CLICK_TODAY = "ad_pref_click_today";
    public static final String AD_PREF_DISPLAY_TODAY = "ad_pref_display_today";

    public static final String BROAD_DELETE_CHAT = "perform.delete.chat";

    public static final String BUS_SOURCE = "bus.source";
    public static final String BUS_DESTINATION = "bus.destination";
    public static final String BUS_DATE = "bus.date";

    /**
     * Language tags in the language-region form, here English and Gujarati with the India region.
     */
    public static final String ENGLISH_LANG = "en-IN";
    public static final String GUJARATI_LANG = "gu-IN";

    public static final String SELFIE_CAPTURED = "selfie_captured";

    /**
     * Consecutive codes from 0 to 28 with no gaps or repeats. A new entry needs the next unused
     * number, 29, or two entries would compare equal.
     */
    public static final int LAYOUT_REQUEST = 0;
    public static final int LAYOUT_RESPONSE_1LINER = 1;
    public static final int LAYOUT_CALLING_DIALER = 2;
    public static final int LAYOUT_WCONDITION = 3;
    public static final int LAYOUT_WFORECAST = 4;
    public static final int LAYOUT_DATE = 5;
    public static final int LAYOUT_TIME = 6;
    public static final int LAYOUT_SELFIE = 7;
    public static final int LAYOUT_WHATSAPP = 8;
    public static final int LAYOUT_NEWS = 9;
    public static final int LAYOUT_CRICKET = 10;
    public static final int LAYOUT_PRICE = 11;
    public static final int LAYOUT_HOROSCOPE = 12;
    public static final int LAYOUT_MOBILE_RECHARGE = 13;
    public static final int LAYOUT_FOOD_ORDER = 14;
    public static final int LAYOUT_MONEY_TRANSFER = 15;
    public static final int LAYOUT_ELECTRICITY_BILL_PAYMENT = 16;
    public static final int LAYOUT_MOVIE_TICKET = 17;
    public static final int LAYOUT_BUS_TICKET = 18;
    public static final int LAYOUT_LOADING = 19;
    public static final int LAYOUT_KNOWLEDGE_PANEL = 20;
    public static final int LAYOUT_AIR_TICKET = 21;
    public static final int LAYOUT_CAB_BOOK = 22;
    public static final int LAYOUT_DTH_RECHARGE = 23;
    public static final int LAYOUT_GAS_BILL_PAYMENT = 24;
    public static final int LAYOUT_BOOK_HOTEL = 25;
    public static final int LAYOUT_TRAIN_TICKET = 26;
    public static final int LAYOUT_SEARCH_SUGG = 27;
    public static final int LAYOUT_TRANSLATAION = 28;

    /**
     * These codes start at 101, well above the PERMISSION codes 1 to 8, so the two groups never
     * collide.
     */
    public static final int PERMISSION_SELECT_IMAGE = 101;
    public static final int RESULT_LOAD_IMAGE = 102;
    public static final int TAKE_FRONT_PICTURE = 103;


    /**
     * Reads ANDROID_ID from Settings.Secure through the context's content resolver and returns it
     * as a hex string.
     */
    public static String DEVICE_ID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String FIREBASE_DATE() {
        // The pattern gives day, month, year, then the 1-to-12 hour, minutes and seconds with no
        // AM/PM field. So 01:05:09 and 13:05:09 on the same day give the same string, both with
        // hour 01. A new formatter is made on every call, in the default locale and time zone.
        return new SimpleDateFormat("ddMMyyyyhhmmss").format(new Date(System.currentTimeMillis()));
    }

    public static final String FIREBASE_RATING = "rating_new";
    public static final String FIREBASE_APP_SHARE = "app_share";
    public static final String FIREBASE_ADS = "daily_ads";
    public static final String FIREBASE_QUESTIONARY = "questionary";
    public static final String FIREBASE_EARN = "earn";

    public static boolean isTodayLaunched(long time) {
        long dateTime = System.currentTimeMillis();
        // A value of 0 is treated as "never" and returns false before any formatting.
        if(time == 0) return false;
        // Only day, month and year are compared, in the default time zone. Any two times on the
        // same calendar day match, while 23:59 and 00:01 on the next day do not.
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
        return format.format(new Date(dateTime)).equals(format.format(new Date(time)));
    }

    public static String getMimeType(String url) {
        // A null or empty url returns null at once.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The extension is taken from the url's path, so "clip.mp4" gives "mp4", which maps to
        // "video/mp4". When no extension or mapping is found, the result is null, so callers must
        // handle null in every case.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = null;
        if (extension != null){
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    public static int getDeviceWidth(){
        // Uses the system Resources, so no Context is needed. Width and height are in raw pixels,
        // not dp.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(){
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Case-insensitive whole-word match: ("call mom now", "mom") is true, ("momentum", "mom") is
     * false. part is used as a regex, so '.', '+' or an unbalanced '(' act as pattern syntax or
     * throw PatternSyntaxException. The boundary is Android's \b, whose word characters include
     * the vowel signs of Gujarati, written out so that any JVM matches alike.
     */
    public static boolean CONTAINS_SAME_STRING(String devidePortion, String part) {
        // Word characters: letters, combining marks, decimal digits, letter numbers, connector
        // punctuation such as '_', and the zero-width non-joiner and joiner.
        String wordChar = "[\\p{L}\\p{M}\\p{Nd}\\p{Nl}\\p{Pc}\\u200c\\u200d]";
        // A zero-width boundary: either a word char behind and none ahead, or none behind and a
        // word char ahead. So it also matches at the very start or end of the text when a word
        // char sits there.
        String boundary = "(?:(?<=" + wordChar + ")(?!" + wordChar + ")|(?<!" + wordChar + ")(?=" + wordChar + "))";
        // Both sides are lower-cased and trimmed before matching, so (" Call MOM ", "mom ")
        // becomes ("call mom", "mom") and is true. find succeeds on any occurrence anywhere in the
        // text.
        return Pattern.compile(boundary + part.toLowerCase().trim() + boundary).matcher(devidePortion.toLowerCase().trim()).find();
    }

    /**
     * Any index outside 0 to 2, negatives included, falls through to the violet style, so the
     * lookup never fails. GET_TOOLBAR uses the same numbering, so a new theme needs a case in both
     * methods.
     */
    public static int GET_STYLE(int theme) {
        switch (theme) {
            case 0:
                return R.style.AppTheme;
            case 1:
                return R.style.GreenTheme;
            case 2:
                return R.style.PinkTheme;
            default:
                return R.style.VioletTheme;
        }
    }

    /**
     * Same index order as GET_STYLE: 0 gradient, 1 green, 2 pink, and any other index violet.
     */
    public static int GET_TOOLBAR(int theme) {
        switch (theme) {
            case 0:
                return R.drawable.toolbar_gradient;
            case 1:
                return R.drawable.actionbar_green;
            case 2:
                return R.drawable.actionbar_pink;
            default:
                return R.drawable.actionbar_violet;
        }
    }

    /**
     * Strips each entry of queries from the text as a whole word, lower-casing the text again on
     * every pass. Each entry is used as a regex, so metacharacters in it act as pattern syntax. An
     * empty array returns the text unchanged and not lower-cased.
     */
    public static String REPLACE_CONTACT_WORDS(String vaatQueries, TypedArray queries) {
        for (int i = 0; i < queries.length(); i++) {
            String toReplace = queries.getString(i);
            // For example, "Call Mom now" with the entry "mom" becomes "call  now": only the word
            // is removed and both surrounding spaces stay.
            vaatQueries = vaatQueries.toLowerCase().replaceAll("\\b" + toReplace + "\\b", "");
        }
        return vaatQueries;
    }
}
