package com.cyritec.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.cyritec.R;
import com.cyritec.adapter.ChatAdapter;
import com.cyritec.constant.Constants;
import com.cyritec.constant.URLs;
import com.cyritec.contact.SystemData;
import com.cyritec.dialog.RatingDailog;
import com.cyritec.fragment.OffLineQuery;
import com.cyritec.fragment.SuggestionsFragment;
import com.cyritec.helper.AddQuestAnswer;
import com.cyritec.helper.DBKeyHelper;
import com.cyritec.interfaces.QuesAnswer;
import com.cyritec.interfaces.TtsSpeakInterface;
import com.cyritec.listener.ContactRecognitionListener;
import com.cyritec.listener.MainRecognitionListener;
import com.cyritec.listener.TranslateRecognitionListener;
import com.cyritec.main.BaseActivity;
import com.cyritec.model.ContactsAnswer;
import com.cyritec.model.DBData;
import com.cyritec.model.FCONSEQLSugg;
import com.cyritec.model.KnowledgePanel;
import com.cyritec.model.News;
import com.cyritec.model.OneToOne;
import com.cyritec.model.QuestionAnswer;
import com.cyritec.model.Technical;
import com.cyritec.model.Translate;
import com.cyritec.model.WCondition;
import com.cyritec.model.WForecast;
import com.cyritec.network.NetworkStatus;
import com.cyritec.parser.JSONParcer;
import com.cyritec.recognition.OfflineRecognition;
import com.cyritec.shared.SharedPreferencesHelper;
import com.cyritec.urlreq.FileDownloadVolleyRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The chat screen: a question, spoken or tapped, is answered from the local Q&A data, by an
 * action on the device or by the web services, as rows of the chat.
 */
public class VaatActivity extends BaseActivity implements QuesAnswer, TtsSpeakInterface {

    ImageView mImgVoiceRecorder;
    ImageView mImgBackground;
    ImageView mimgHelp;
    ImageView mImgSettings;
    RecyclerView mRvChat;
    TextView mTxtSuggestion;
    FrameLayout bottomFrame;
    ImageView imgConditionImage;
    TextView txtConditionTemp;
    TextView txtConditionCity;
    ImageView imgConditionRefresh;

    private final ArrayList<QuestionAnswer> chatList = new ArrayList<>();
    private ChatAdapter chatAdapter;
    private boolean recording = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String text = intent.getStringExtra(Constants.QUESTION_EVENT);
            switch (intent.getAction()) {
                case Constants.BROAD_BOTTOM_QUERIES:
                    if (intent.getBooleanExtra("isWeb", false)) {
                        startActivity(new Intent(VaatActivity.this, WebViewActivity.class)
                                .putExtra("title", getString(R.string.app_name)).putExtra("link", text));
                    } else {
                        query(text);
                    }
                    break;
                case Constants.BROAD_TECHNICAL_ACTION:
                    perform(intent.getParcelableExtra(Constants.BROAD_PERFORM_TECHNICAL),
                            intent.getStringExtra(Constants.BROAD_TECH_QUESTION));
                    break;
                case Constants.BROAD_DELETE_CHAT:
                    int position = intent.getIntExtra(Constants.BROAD_PERFORM_DELETE, -1);
                    if (position >= 0 && position < chatList.size()) {
                        chatList.remove(position);
                        chatAdapter.notifyItemRemoved(position);
                    }
                    break;
                case Constants.BROAD_CALL_ACTION:
                case Constants.BROAD_MSG_ACTION:
                    add(AddQuestAnswer.REQUEST(intent.getStringExtra(Constants.CONTACTS_EVENT)));
                    contacts(intent.getStringExtra(Constants.CONTACTS_EVENT), Constants.BROAD_CALL_ACTION.equals(intent.getAction()), false);
                    break;
                case Constants.BROAD_TRANSLATE_ACTION:
                    add(AddQuestAnswer.REQUEST(text));
                    translate(text, intent.getStringExtra(Constants.TRANSLATE_LANGUAGE));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaat);
        ButterKnife.bind(this);

        mRvChat.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(this, chatList, this);
        mRvChat.setAdapter(chatAdapter);

        getSupportFragmentManager().beginTransaction().replace(R.id.bottom_frame,
                NetworkStatus.check(this) ? new SuggestionsFragment() : new OffLineQuery()).commit();
        mTxtSuggestion.setOnClickListener(v -> bottomFrame.setVisibility(
                bottomFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        mimgHelp.setOnClickListener(v -> startActivity(new Intent(this, HowToActivity.class)));
        mImgSettings.setOnClickListener(v -> startActivity(new Intent(this, MenuActivity.class)));
        imgConditionRefresh.setOnClickListener(v -> loadWeather());

        // Built now, so that the first tap on the microphone offline already listens.
        OfflineRecognition offlineRecognition = new OfflineRecognition(this);
        offlineRecognition.setQuesAnswer(this);
        setOfflineRecognition(offlineRecognition);
        offlineRecognition.buildRecognition();

        IntentFilter filter = new IntentFilter(Constants.BROAD_BOTTOM_QUERIES);
        filter.addAction(Constants.BROAD_TECHNICAL_ACTION);
        filter.addAction(Constants.BROAD_DELETE_CHAT);
        filter.addAction(Constants.BROAD_CALL_ACTION);
        filter.addAction(Constants.BROAD_MSG_ACTION);
        filter.addAction(Constants.BROAD_TRANSLATE_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        syncData();
        loadWeather();
        askRating();
    }

    @Override
    protected void onStart() {
        super.onStart();
        String background = (String) SharedPreferencesHelper.get(this, Constants.PREF_CURRENT_BACKGROUND, "");
        if (!TextUtils.isEmpty(background)) {
            Glide.with(this).load(background).into(mImgBackground);
        }
    }

    void startStopListening() {
        if (recording) {
            // A recogniser stopped before hearing anything reports nothing, so the mic is freed here.
            stopListening();
            recorded();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, Constants.PERMISSION_RECORD_AUDIO);
        } else if (!NetworkStatus.check(this)) {
            startListening(this);
        } else {
            startListening(searchLanguage(), new MainRecognitionListener(this), this);
        }
    }

    private String searchLanguage() {
        return "English".equals(SharedPreferencesHelper.get(this, Constants.PREF_SEARCH_LANGUAGE, ""))
                ? Constants.ENGLISH_LANG : Constants.GUJARATI_LANG;
    }

    @Override
    public void add(QuestionAnswer questionAnswer) {
        chatList.add(questionAnswer);
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        mRvChat.scrollToPosition(chatList.size() - 1);
    }

    @Override
    public void startRecord() {
        recording = true;
        mImgVoiceRecorder.setSelected(true);
    }

    @Override
    public void stopRecord() {
        mImgVoiceRecorder.setSelected(false);
    }

    @Override
    public void recorded() {
        recording = false;
        mImgVoiceRecorder.setSelected(false);
    }

    /**
     * Answers a question: offline through the offline commands, online from the local Q&A data
     * (DBData type, DBKeyHelper.TYPE_ID) and, when it holds nothing, from the web.
     */
    void query(String question) {
        if (TextUtils.isEmpty(question)) return;
        if (!NetworkStatus.check(this)) {
            getOfflineRecognition().processAnswer(question);
            return;
        }
        DBData dbData = getAnswer(question);
        // Of several actions found, the first fits best.
        List<Technical> technicals = dbData.getListTechnicals().isEmpty()
                ? dbData.getListTechContains() : dbData.getListTechnicals();
        Technical technical = technicals.isEmpty() ? null : technicals.get(0);
        String command = technical == null ? null : offlineCommand(technical);
        if (command != null) {
            // The device actions are the offline commands; they show the command as the question.
            getOfflineRecognition().processAnswer(command);
            return;
        }
        add(AddQuestAnswer.REQUEST(question));
        switch (dbData.getType()) {
            case DBKeyHelper.TYPE_ID.FOULWORDS:
                add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getString(R.string.foul_word_reply)));
                break;
            case DBKeyHelper.TYPE_ID.NON_TECHNICAL:
                add(AddQuestAnswer.RESPONSE_1_LINER_TTS(dbData.getListNonTechnicals().get(0).getAnswer()));
                break;
            case DBKeyHelper.TYPE_ID.QUES_RES:
                add(AddQuestAnswer.RESPONSE_1_LINER_TTS(dbData.getListOneToOnes().get(0).getAnswer()));
                break;
            case DBKeyHelper.TYPE_ID.TECHNICAL_SUGG:
                StringBuilder suggestions = new StringBuilder(getString(R.string.did_you_mean));
                for (FCONSEQLSugg sugg : dbData.getListFconSeqlSugg()) {
                    for (String s : sugg.getFilter1_sugg().split(",")) {
                        suggestions.append("\n").append(s.trim());
                    }
                }
                add(AddQuestAnswer.RESPONSE_1_LINER_TTS(suggestions.toString()));
                break;
            case DBKeyHelper.TYPE_ID.TECHNICAL:
                if (technical != null) {
                    perform(technical, question);
                    break;
                }
            default:
                knowledge(question);
        }
    }

    /**
     * The offline command that performs a device action, or null when the technical is none.
     */
    private String offlineCommand(Technical technical) {
        switch (resId(technical)) {
            case DBKeyHelper.RESPONSE_ID.START_STOP:
                return technical.getType().toUpperCase(Locale.ENGLISH) + " \u0a9a\u0abe\u0ab2\u0ac1 \u0a95\u0ab0\u0acb";
            case DBKeyHelper.RESPONSE_ID.SELFIE:
                return "\u0ab8\u0ac7\u0ab2\u0acd\u0aab\u0ac0 \u0ab2\u0acb";
            case DBKeyHelper.RESPONSE_ID.MUSIC:
                return "\u0a97\u0ac0\u0aa4 \u0ab5\u0a97\u0abe\u0aa1\u0acb";
            case DBKeyHelper.RESPONSE_ID.OPEN_APP:
                return isScreen(technical.getType()) ? null
                        : technical.getType().toUpperCase(Locale.ENGLISH) + " \u0aaa\u0acd\u0ab0\u0abe\u0ab0\u0a82\u0aad \u0a95\u0ab0\u0acb";
        }
        return null;
    }

    private static int resId(Technical technical) {
        try {
            return Integer.parseInt(technical.getResId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isScreen(String type) {
        return DBKeyHelper.SPECIFY.SETTING.equals(type) || DBKeyHelper.SPECIFY.HOWTO.equals(type)
                || DBKeyHelper.SPECIFY.PROFILE.equals(type) || DBKeyHelper.SPECIFY.ABOUT_US.equals(type);
    }

    /**
     * Performs a technical answer: by its action for the cards, else by its response id.
     */
    void perform(Technical technical, String question) {
        String command = offlineCommand(technical);
        if (command != null) {
            getOfflineRecognition().processAnswer(command);
            return;
        }
        String tts = technical.getTxtTTS();
        String image = technical.getImage();
        String action = technical.getAction() == null ? "" : technical.getAction();
        String type = technical.getType() == null ? "" : technical.getType();
        switch (action) {
            case DBKeyHelper.ACTION.CURDATE:
                add(AddQuestAnswer.DATE(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()), tts, image));
                return;
            case DBKeyHelper.ACTION.CURTIME:
                add(AddQuestAnswer.TIME(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date()), tts, image));
                return;
            case DBKeyHelper.ACTION.CRICKET:
                add(AddQuestAnswer.CRICKET(tts, image));
                return;
            case DBKeyHelper.ACTION.PRICE:
                add(AddQuestAnswer.PRICE(tts, image));
                return;
            case DBKeyHelper.ACTION.HOROSCOPE:
                add(AddQuestAnswer.HOROSCOPE(tts, image));
                return;
            case DBKeyHelper.ACTION.MOBILE_RECHARGE:
                add(AddQuestAnswer.RECHARGE(tts, image));
                return;
            case DBKeyHelper.ACTION.FOOD_ORDER:
                add(AddQuestAnswer.FOOD_ORDER(tts, image));
                return;
            case DBKeyHelper.ACTION.MONEY_TRANFER:
                add(AddQuestAnswer.MONEY_TRANSFER(tts, image));
                return;
            case DBKeyHelper.ACTION.ELECTRICITY_BILL_PAYMENT:
                add(AddQuestAnswer.ELECTRICITY_BILL_PAYMENT(tts, image));
                return;
            case DBKeyHelper.ACTION.MOVIE_TICKET:
                add(AddQuestAnswer.MOVIE_TICKET(tts, image));
                return;
            case DBKeyHelper.ACTION.BUS_TICKET:
                add(AddQuestAnswer.BUS_TICKET(tts, image));
                return;
            case DBKeyHelper.ACTION.AIR_TICKET:
                add(AddQuestAnswer.AIR_TICKET(tts, image));
                return;
            case DBKeyHelper.ACTION.CAB_BOOK:
                add(AddQuestAnswer.CAB_BOOK(tts, image));
                return;
            case DBKeyHelper.ACTION.DTH_RECHARGE:
                add(AddQuestAnswer.DTH_RECHARGE(tts, image));
                return;
            case DBKeyHelper.ACTION.GAS_BILL_PAYMENT:
                add(AddQuestAnswer.GAS_BILL_PAYMENT(tts, image));
                return;
            case DBKeyHelper.ACTION.BOOK_HOTEL:
                add(AddQuestAnswer.HOTEL_BOOK(tts, image));
                return;
            case DBKeyHelper.ACTION.TRAIN_TICKET:
                add(AddQuestAnswer.TRAIN_TICKET(tts, image));
                return;
            case DBKeyHelper.ACTION.NEWS:
                news(tts);
                return;
        }
        switch (resId(technical)) {
            case DBKeyHelper.RESPONSE_ID.IS_EXIT_APP:
                finishAffinity();
                return;
            case DBKeyHelper.RESPONSE_ID.LOCBASE:
                if (!nearby(technical, question)) return;
                break;
            case DBKeyHelper.RESPONSE_ID.WEATHER:
                weather(DBKeyHelper.SPECIFY.FORECAST.equals(type), tts, image);
                return;
            case DBKeyHelper.RESPONSE_ID.OPEN_APP:
            case DBKeyHelper.RESPONSE_ID.APPINFO:
                Class<?> screen = DBKeyHelper.SPECIFY.SETTING.equals(type) ? SettingsActivity.class
                        : DBKeyHelper.SPECIFY.HOWTO.equals(type) ? HowToActivity.class
                        : DBKeyHelper.SPECIFY.PROFILE.equals(type) ? ProfileActivity.class : AboutUsActivity.class;
                startActivity(new Intent(this, screen));
                break;
            case DBKeyHelper.RESPONSE_ID.CALL_MSG:
                contacts(question, DBKeyHelper.SPECIFY.CALL.equals(type), true);
                return;
            case DBKeyHelper.RESPONSE_ID.GALLERY:
                startActivity(new Intent(this, DBKeyHelper.ACTION.VIDEO.equals(action) ? VideoActivity.class : ImagesActivity.class)
                        .putExtra("listImageByCommand", TextUtils.isEmpty(type) ? Constants.IV_ALL : type));
                break;
            case DBKeyHelper.RESPONSE_ID.SEARCH:
                if (DBKeyHelper.ACTION.SEARCH_SUGG_ACTION.equals(action)) {
                    translateText(question, "gu", "en", english -> add(AddQuestAnswer.SEARCH_SUGG(english, image)));
                } else {
                    knowledge(question);
                }
                return;
            case DBKeyHelper.RESPONSE_ID.TRANSLATION:
                add(AddQuestAnswer.RESPONSE_1_LINER_TTS(tts));
                startListening(searchLanguage(), new TranslateRecognitionListener(this, type), this);
                return;
        }
        add(AddQuestAnswer.RESPONSE_1_LINER_TTS_QAT(technical.getSuggestion(), question, technical));
    }

    private interface Answer {
        void on(String text);
    }

    /**
     * Sends a web request with a loading row in the chat while it runs. The row goes once the
     * answer or the failure arrives; a failure says so.
     */
    private void fetch(String url, Answer answer) {
        QuestionAnswer loading = AddQuestAnswer.LOADING();
        add(loading);
        addStringRequest(new StringRequest(url, response -> {
            removeRow(loading);
            answer.on(response);
        }, error -> {
            removeRow(loading);
            add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getString(R.string.no_answer)));
        }));
    }

    private void removeRow(QuestionAnswer row) {
        int position = chatList.indexOf(row);
        if (position >= 0) {
            chatList.remove(position);
            chatAdapter.notifyItemRemoved(position);
        }
    }

    private void translateText(String text, String from, String to, Answer answer) {
        fetch(URLs.TRANSLATE(from, to, text), response -> {
            try {
                JSONArray segments = new JSONArray(response).getJSONArray(0);
                StringBuilder translated = new StringBuilder();
                for (int i = 0; i < segments.length(); i++) {
                    translated.append(segments.getJSONArray(i).getString(0));
                }
                answer.on(translated.toString());
            } catch (JSONException e) {
                add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getString(R.string.no_answer)));
            }
        });
    }

    /**
     * The translation row: language is the one to translate into, "en" or "gu".
     */
    private void translate(String phrase, String language) {
        String to = TextUtils.isEmpty(language) ? "en" : language;
        String from = "en".equals(to) ? "gu" : "en";
        translateText(phrase, from, to, translated -> {
            Translate translate = new Translate();
            translate.setFromWord(phrase);
            translate.setFromTTS(phrase);
            translate.setFromLanguage(getString("en".equals(from) ? R.string.language_english : R.string.language_gujarati));
            translate.setToWord(translated);
            translate.setToTTS(translated);
            translate.setToLanguage(getString("en".equals(to) ? R.string.language_english : R.string.language_gujarati));
            add(AddQuestAnswer.TRANSLATION(translate));
        });
    }

    /**
     * A question the local data can't answer is searched in English on the knowledge service;
     * the panel found is shown in Gujarati, and none gives the panel's not-found state.
     */
    private void knowledge(String question) {
        translateText(question, "gu", "en", english -> fetch(URLs.KNOWLEDGE_PANEL(english), response -> {
            KnowledgePanel found = JSONParcer.KnowledgePanelParcer(response);
            if (found == null) {
                add(AddQuestAnswer.KNOWLEDGE_PANEL(null, question));
                return;
            }
            translateText(found.getToTranslate(), "en", "gu", gujarati -> {
                KnowledgePanel panel = gujarati.contains("@") ? new KnowledgePanel(gujarati) : found;
                panel.setImgUrl(found.getImgUrl());
                panel.setArticleUrl(found.getArticleUrl());
                add(AddQuestAnswer.KNOWLEDGE_PANEL(panel, question, panel.getTitle() + ". " + panel.getDescription()));
            });
        }));
    }

    private void news(String tts) {
        fetch(URLs.NEWS(), response -> {
            try {
                ArrayList<News> newsList = new Gson().fromJson(new JSONObject(response).getJSONArray("news").toString(),
                        new TypeToken<ArrayList<News>>() {
                        }.getType());
                StringBuilder titles = new StringBuilder();
                for (News news : newsList) {
                    titles.append(news.getTitle()).append("[]");
                }
                translateText(titles.toString(), "en", "gu", gujarati -> {
                    String[] guTitles = gujarati.split("[\\[]]");
                    for (int i = 0; i < guTitles.length && i < newsList.size(); i++) {
                        newsList.get(i).setGuTitle(guTitles[i]);
                    }
                    add(AddQuestAnswer.NEWS(newsList, tts));
                });
            } catch (JSONException e) {
                add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getString(R.string.no_answer)));
            }
        });
    }

    private Location location() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.PERMISSION_LOCATION);
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private void weather(boolean forecast, String tts, String image) {
        Location location = location();
        if (location == null) {
            add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getString(R.string.no_location)));
            return;
        }
        if (forecast) {
            fetch(URLs.FORECAST(location.getLatitude(), location.getLongitude()), response -> {
                WForecast wForecast = JSONParcer.OpenForecastItemParcer(response);
                add(wForecast == null ? AddQuestAnswer.RESPONSE_1_LINER_TTS(getString(R.string.no_answer))
                        : AddQuestAnswer.WFORECAST(wForecast, tts, image));
            });
        } else {
            fetch(URLs.WEATHER(location.getLatitude(), location.getLongitude()), response -> {
                WCondition wCondition = JSONParcer.MyWhetherItemParcer(response);
                add(wCondition == null ? AddQuestAnswer.RESPONSE_1_LINER_TTS(getString(R.string.no_answer))
                        : AddQuestAnswer.WCONDITION(wCondition, tts, image));
            });
        }
    }

    /**
     * The header's weather: condition icon, temperature and city at the device's location.
     */
    private void loadWeather() {
        Location location = location();
        if (location == null || !NetworkStatus.check(this)) return;
        addStringRequest(new StringRequest(URLs.WEATHER(location.getLatitude(), location.getLongitude()), response -> {
            WCondition wCondition = JSONParcer.MyWhetherItemParcer(response);
            if (wCondition != null) {
                Glide.with(this).load("http://openweathermap.org/img/w/" + wCondition.getIcon() + ".png").into(imgConditionImage);
                txtConditionTemp.setText(wCondition.getTempDetailInCelcius());
                txtConditionCity.setText(wCondition.getTitle());
            }
        }, error -> {
        }));
    }

    /**
     * "Show X nearby": X is what remains of the question without the words that found the
     * action. Says so and returns false when there is no location.
     */
    private boolean nearby(Technical technical, String question) {
        Location location = location();
        if (location == null) {
            add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getString(R.string.no_location)));
            return false;
        }
        String keywords = question;
        for (String word : (technical.getFilter1() + "," + technical.getFilter2()).split(",")) {
            keywords = keywords.replace(word, "");
        }
        startActivity(new Intent(this, NearbySearch.class).putExtra("location", location)
                .putExtra("strResult_text", keywords.trim()));
        return true;
    }

    /**
     * The contacts named in text, as a call card or a WhatsApp card. When text names none and ask
     * is set, the name is asked for and heard by a ContactRecognitionListener.
     */
    private void contacts(String text, boolean call, boolean ask) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || call && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, call ? new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE}
                    : new String[]{Manifest.permission.READ_CONTACTS}, Constants.PERMISSION_READ_CONTACTS);
            return;
        }
        ArrayList<ContactsAnswer> found = SystemData.getContacts(this, text);
        if (found.isEmpty() && ask) {
            add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getString(R.string.whom_to_contact)));
            startListening(searchLanguage(), new ContactRecognitionListener(this,
                    call ? Constants.BROAD_CALL_ACTION : Constants.BROAD_MSG_ACTION), this);
            return;
        }
        String tts = getString(found.isEmpty() ? R.string.no_contact_found : R.string.select_contacter);
        add(call ? AddQuestAnswer.CALLING_DIALER(found, tts) : AddQuestAnswer.WHATSAPP(found));
    }

    /**
     * At most once a day, the Q&A data file is downloaded and loaded into the local database,
     * and the one-to-one questions are read from the database's questionary node.
     */
    private void syncData() {
        if (Constants.isTodayLaunched((Long) SharedPreferencesHelper.get(this, Constants.PREF_LAST_DB_DOWNLOADED, 0L))) {
            return;
        }
        FirebaseDatabase.getInstance().getReference(Constants.FIREBASE_QUESTIONARY).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                List<OneToOne> oneToOnes = dataSnapshot.getValue(new GenericTypeIndicator<List<OneToOne>>() {
                });
                if (oneToOnes != null) {
                    getDbHelper().addOneToOneData(oneToOnes);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        addFileRequestQueue(new FileDownloadVolleyRequest(com.android.volley.Request.Method.GET, URLs.QA_DATA(), response -> {
            if (getDbHelper().addData(new String(response, StandardCharsets.UTF_8)) > 0) {
                SharedPreferencesHelper.put(this, Constants.PREF_LAST_DB_DOWNLOADED, System.currentTimeMillis());
            }
        }, error -> {
        }));
    }

    /**
     * From the day after the first launch, once a day until the user rates the app. The rating
     * is kept and written to the database under rating_new.
     */
    private void askRating() {
        long firstLaunch = (Long) SharedPreferencesHelper.get(this, Constants.FIRST_TIME_LAUNCH, 0L);
        if (firstLaunch == 0) {
            SharedPreferencesHelper.put(this, Constants.FIRST_TIME_LAUNCH, System.currentTimeMillis());
            return;
        }
        if (Constants.isTodayLaunched(firstLaunch) || (Float) SharedPreferencesHelper.get(this, Constants.PREF_USER_RATING, 0f) > 0) {
            return;
        }
        SharedPreferencesHelper.put(this, Constants.FIRST_TIME_LAUNCH, System.currentTimeMillis());
        RatingDailog ratingDailog = new RatingDailog(this);
        ratingDailog.setRating((ratingBar, rating, fromUser) -> {
            if (rating < 4 && !ratingDailog.isEditSuggestionVisible()) {
                ratingDailog.showHowToImproveVisibility();
            }
        });
        ratingDailog.onNotNowClickOk(v -> {
            if (ratingDailog.getRating() > 0) {
                SharedPreferencesHelper.put(this, Constants.PREF_USER_RATING, ratingDailog.getRating());
                Map<String, Object> rating = new HashMap<>();
                rating.put("rating", ratingDailog.getRating());
                rating.put("suggestion", ratingDailog.getSuggestion());
                rating.put("date", Constants.FIREBASE_DATE());
                FirebaseDatabase.getInstance().getReference(Constants.FIREBASE_RATING)
                        .child(Constants.DEVICE_ID(this)).setValue(rating);
            }
            ratingDailog.dismiss();
        });
        ratingDailog.onCancelClickOk(v -> ratingDailog.dismiss());
        ratingDailog.show();
        ratingDailog.setTitle(getString(R.string.rate_us));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == Constants.TAKE_FRONT_PICTURE && OfflineRecognition.imgCapSave != null) {
            add(AddQuestAnswer.SELFIE(Uri.fromFile(OfflineRecognition.imgCapSave)));
        } else if (requestCode == Constants.PERMISSION_PICK_CONTACT && data != null && data.getData() != null) {
            try (Cursor cursor = getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + cursor.getString(0))));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == Constants.PERMISSION_CAMERA) {
            getOfflineRecognition().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == Constants.PERMISSION_RECORD_AUDIO && granted) {
            startStopListening();
        } else if (requestCode == Constants.PERMISSION_LOCATION && granted) {
            loadWeather();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
