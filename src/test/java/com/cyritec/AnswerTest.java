/*
 * Checks how DBHelper picks an answer for a question and how VaatActivity then responds. One test
 * loads JSON tables and one-to-one rows into a DBHelper and checks, for each question, the
 * returned DBData's type and first answer through the answer helper. The other tests open the
 * synced main screen and ask through VaatActivityTest's static helpers, which send a local
 * broadcast. They then check the chat rows, the started screens, the Wi-Fi state and intent
 * extras. A new DBData type needs its own case in answer, or it compares as an empty string.
 */
package com.cyritec;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Parcel;

import com.cyritec.activity.ImagesActivity;
import com.cyritec.activity.SettingsActivity;
import com.cyritec.activity.VaatActivity;
import com.cyritec.activity.VideoActivity;
import com.cyritec.constant.Constants;
import com.cyritec.db.DBHelper;
import com.cyritec.model.DBData;
import com.cyritec.model.OneToOne;
import com.cyritec.model.TechOds;

import org.json.JSONArray;
import org.junit.Test;

import java.util.Arrays;

import static com.cyritec.VaatActivityTest.app;
import static com.cyritec.VaatActivityTest.ask;
import static com.cyritec.VaatActivityTest.openSynced;
import static com.cyritec.VaatActivityTest.row;
import static com.cyritec.VaatActivityTest.rows;
import static com.cyritec.VaatActivityTest.startedScreen;
import static com.cyritec.VaatActivityTest.text;
import static com.cyritec.VaatActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * How a question is answered: the order in which the local Q&A data is searched, and what the
 * main screen does with each kind of answer.
 */
public class AnswerTest extends AppTest {

    /**
     * Fills in only the question and answer, leaving every other field of the row at its default.
     */
    private static OneToOne oneToOne(String question, String answer) {
        OneToOne row = new OneToOne();
        row.setQuestion(question);
        row.setAnswer(answer);
        return row;
    }

    /**
     * Reduces a result to one string for comparison. Type 1 takes the action of the first
     * listTechnicals row, falling back to listTechContains when that list is empty. Types 2, 3 and
     * 8 take the first answer or suggestion of their own list, and any other type, such as 0 or 7,
     * gives an empty string. The chosen list must be non-empty, or get(0) throws.
     */
    private static String answer(DBData data) {
        switch (data.getType()) {
            case 1:
                return (data.getListTechnicals().isEmpty() ? data.getListTechContains() : data.getListTechnicals()).get(0).getAction();
            case 2:
                return data.getListOneToOnes().get(0).getAnswer();
            case 3:
                return data.getListNonTechnicals().get(0).getAnswer();
            case 8:
                return data.getListFconSeqlSugg().get(0).getFilter1_sugg();
        }
        return "";
    }

    @Test
    public void searchesTheTablesInOrder() throws Exception {
        DBHelper db = new DBHelper(app());
        // addData takes one JSON object with every table as an array, and must return 1. The
        // foul-words row holds two comma-separated keys, and the two fconseql rows share filter1
        // in different case but differ in filter2 and action.
        assertEquals(1, db.addData("{"
                + "\"foul.words\":[{\"id\":1,\"filter1\":\"idiot,\u0a9a\u0abe\",\"time\":1}],"
                + "\"t.fconseql\":[{\"id\":1,\"filter1\":\"wifi\",\"filter2\":\"on\",\"key_suggest\":\"\",\"suggestions\":\"\","
                + "\"res_id\":\"5\",\"action\":\"start\",\"type\":\"wifi\",\"image\":\"\",\"tts_txt\":\"\",\"time\":1},"
                + "{\"id\":2,\"filter1\":\"WIFI\",\"filter2\":\"\u0a95\u0ab0\u0acb\",\"key_suggest\":\"\",\"suggestions\":\"\","
                + "\"res_id\":\"5\",\"action\":\"gu\",\"type\":\"wifi\",\"image\":\"\",\"tts_txt\":\"\",\"time\":1}],"
                + "\"t.fconseql_sugg\":[{\"id\":1,\"filter1\":\"wifi\",\"filter2\":\"help\",\"filter1_sugg\":\"wifi on\",\"time\":1}],"
                + "\"t.flike\":[{\"id\":1,\"filter1\":\"what is the time now\",\"suggestion\":\"\",\"res_id\":\"13\","
                + "\"action\":\"cur_time\",\"type\":\"\",\"image\":\"\",\"tts_txt\":\"\",\"time\":1}],"
                + "\"t.flike_sugg\":[],"
                + "\"nt.pquery\":[{\"id\":1,\"filter1\":\"your\",\"filter2\":\"name\",\"filter3\":\"what\",\"answer\":\"p\",\"time\":1}],"
                + "\"nt.uquery\":[{\"id\":1,\"filter1\":\"you\",\"filter2\":\"how\",\"filter3\":\"are\",\"answer\":\"u\",\"time\":1}],"
                + "\"nt.feql\":[{\"id\":1,\"filter1\":\"hi,hello\",\"answer\":\"f\",\"time\":1}]}"));
        // Added apart from addData. The hello row also matches the feql key list "hi,hello", and
        // the hello case below expects the feql answer of type 3, not this row of type 2.
        db.addOneToOneData(Arrays.asList(oneToOne("hello", "o"), oneToOne("who made you", "o")));

        // Each case is question, expected type and expected answer, compared as "type/answer" so
        // that a failure shows both. "idiot, turn wifi on" also matches wifi on, yet the foul word
        // gives 7 with no answer. "wifi on help" gives the full match 1/start, while "wifi help"
        // has no filter2 on, so it falls to the suggestion row, 8/wifi on. "how are you, what is
        // your name" matches both query tables and expects p.
        String[][] cases = {
                {"idiot, turn wifi on", "7", ""},
                {"turn wifi on", "1", "start"},
                {"wifi on help", "1", "start"},
                {"wifi help", "8", "wifi on"},
                {"time", "1", "cur_time"},
                {"how are you, what is your name", "3", "p"},
                {"how are you", "3", "u"},
                {"hello", "3", "f"},
                {"who made you", "2", "o"},
                {"turn it on", "0", ""},
                // Gujarati words are whole words as on a phone: a key ending in a vowel sign
                // matches, and a key inside a longer word does not.
                {"WIFI \u0a9a\u0abe\u0ab2\u0ac1 \u0a95\u0ab0\u0acb", "1", "gu"}};
        for (String[] c : cases) {
            DBData data = db.getTableData(c[0]);
            assertEquals(c[0], c[1] + "/" + c[2], data.getType() + "/" + answer(data));
        }

        // The same search finds equal rows, and a row equals its copy.
        assertEquals(db.getTableData("turn wifi on").getListTechnicals(), db.getTableData("turn wifi on").getListTechnicals());
        assertEquals(db.getTableData("wifi help").getListFconSeqlSugg(), db.getTableData("wifi help").getListFconSeqlSugg());
        TechOds flike = new TechOds();
        flike.setAction("cur_time");
        // The parcel is rewound to position 0 after writing; otherwise createFromParcel would read
        // from the end of the written data.
        Parcel parcel = Parcel.obtain();
        flike.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(flike, TechOds.CREATOR.createFromParcel(parcel));

        // Synced again, a user query is updated by its id, not added once more.
        JSONArray uquery = new JSONArray("[{\"id\":5,\"filter1\":\"you\",\"filter2\":\"how\",\"filter3\":\"are\",\"answer\":\"u\",\"time\":2}]");
        db.addNTUserQuestion(uquery);
        db.addNTUserQuestion(uquery);
        // The count of 2 is the id 1 row from addData plus id 5. Two calls with id 5 would give 3
        // if the second call appended.
        assertEquals(2, db.getRecordSize("NTUQUERY"));
    }

    private static final String CAPITAL = "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0aa8\u0ac0 \u0ab0\u0abe\u0a9c\u0aa7\u0abe\u0aa8\u0ac0 \u0a95\u0a88 \u0a9b\u0ac7"; // the capital of Gujarat, in the database's questionary

    @Test
    public void answersFromTheLocalData() {
        // Each case checks the last two chat rows. The question row shows the question followed by
        // the '|' that text appends, and the reply row starts with the expected text. For the
        // greeting, the expected text is taken from getAnswer itself rather than written out.
        VaatActivity vaat = openSynced();
        String[][] cases = {
                {"\u0aa4\u0ac1\u0a82 \u0aae\u0ac2\u0ab0\u0acd\u0a96 \u0a9b\u0ac7", vaat.getString(R.string.foul_word_reply)}, // you are a fool
                {"\u0aa8\u0aae\u0ab8\u0acd\u0aa4\u0ac7", answer(vaat.getAnswer("\u0aa8\u0aae\u0ab8\u0acd\u0aa4\u0ac7"))}, // hello
                {CAPITAL, "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0aa8\u0ac0 \u0ab0\u0abe\u0a9c\u0aa7\u0abe\u0aa8\u0ac0 \u0a97\u0abe\u0a82\u0aa7\u0ac0\u0aa8\u0a97\u0ab0"},
                {"\u0aae\u0aa6\u0aa6 \u0a9c\u0acb\u0a88\u0a8f", vaat.getString(R.string.did_you_mean)}}; // help needed
        for (String[] c : cases) {
            ask(c[0]);
            assertEquals(c[0] + "|", text(row(vaat, rows(vaat) - 2)));
            assertTrue(c[0], text(row(vaat, rows(vaat) - 1)).startsWith(c[1]));
        }
        // cases[3] is the help question, and the loop left its rows last. Its reply must also
        // list, on a new line, the first comma-separated entry of the suggestion answer, trimmed.
        String suggested = answer(vaat.getAnswer(cases[3][0])).split(",")[0];
        assertTrue(text(row(vaat, rows(vaat) - 1)).contains("\n" + suggested.trim()));
    }

    @Test
    public void technicalAnswersAndTheWeb() {
        VaatActivity vaat = openSynced();
        ask("\u0a86\u0a9c\u0ac7 \u0a95\u0a88 \u0aa4\u0abe\u0ab0\u0ac0\u0a96 \u0a9b\u0ac7"); // what is the date today
        // The reply at position 1, after the question at 0, must have view type 5.
        assertEquals(5, type(vaat, 1));

        ask("\u0ab8\u0ac7\u0a9f\u0abf\u0a82\u0a97\u0acd\u0ab8 \u0a96\u0acb\u0ab2\u0acb"); // open settings
        assertEquals(SettingsActivity.class.getName(), startedScreen(vaat));

        // Wi-Fi is turned off first, so the later isWifiEnabled check shows that the command
        // itself turned it on.
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        String wifiOn = "WIFI \u0a9a\u0abe\u0ab2\u0ac1 \u0a95\u0ab0\u0acb";
        ask(wifiOn);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(wifiOn + "|", text(row(vaat, rows(vaat) - 2)));

        // The count is taken before asking, so the web reply can be shown to add exactly two rows.
        // waitFor runs the main looper until the last row has view type 20, which appears only
        // after the server replies.
        int before = rows(vaat);
        ask("\u0a97\u0abe\u0a82\u0aa7\u0ac0\u0a9c\u0ac0 \u0a95\u0acb\u0aa3 \u0ab9\u0aa4\u0abe"); // who was Gandhiji
        waitFor(() -> type(vaat, rows(vaat) - 1) == 20);
        assertEquals(before + 2, rows(vaat));
        assertTrue(text(row(vaat, rows(vaat) - 1)).startsWith("\u0aae\u0ab9\u0abe\u0aa4\u0acd\u0aae\u0abe \u0a97\u0abe\u0a82\u0aa7\u0ac0")); // Mahatma Gandhi
    }

    @Test
    public void photosAndVideosOfAPeriod() {
        VaatActivity vaat = openSynced();
        ask("\u0a97\u0a88\u0a95\u0abe\u0ab2\u0aa8\u0abe \u0aab\u0acb\u0a9f\u0abe \u0aac\u0aa4\u0abe\u0ab5\u0acb"); // show yesterday's photos
        // getNextStartedActivity removes the intent it returns, so each question is checked
        // against only the screen it started, together with the Constants value in the
        // listImageByCommand extra.
        Intent photos = shadowOf(vaat).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(Constants.IV_YESTERDAY, photos.getStringExtra("listImageByCommand"));
        ask("\u0a86 \u0aae\u0ab9\u0abf\u0aa8\u0abe\u0aa8\u0abe \u0ab5\u0ac0\u0aa1\u0ac0\u0aaf\u0acb \u0aac\u0aa4\u0abe\u0ab5\u0acb"); // show this month's videos
        Intent videos = shadowOf(vaat).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(Constants.IV_THIS_MONTH, videos.getStringExtra("listImageByCommand"));
    }
}
