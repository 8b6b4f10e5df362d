/*
 * Drives a RecyclerView chat screen where every QuestionAnswer carries a layout type.
 * getItemViewType passes that type to onCreateViewHolder, which inflates the matching layout and
 * holder, and onBindViewHolder switches on the same type to cast the holder and fill it from the
 * item. The holders create their click listeners once, as fields or in their constructors. Those
 * listeners read the current row back through getAdapterPosition and then speak text through the
 * TtsSpeakInterface, open in-app web pages or other apps by intent, or pass work to the host
 * screen through local broadcasts and startActivityForResult. Binding the last row slides it in
 * and speaks its sentence, and the shared listPos list stops most response rows from animating
 * twice.
 */
package com.cyritec.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eyalbira.loadingdots.LoadingDots;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.cyritec.R;
import com.cyritec.activity.BusListActivity;
import com.cyritec.activity.HowToActivity;
import com.cyritec.activity.SlideshowImageActivity;
import com.cyritec.activity.WebViewActivity;
import com.cyritec.ads.FacebookAudience;
import com.cyritec.constant.Constants;
import com.cyritec.constant.URLs;
import com.cyritec.contact.SystemData;
import com.cyritec.interfaces.TtsSpeakInterface;
import com.cyritec.model.ContactsAnswer;
import com.cyritec.model.KnowledgePanel;
import com.cyritec.model.QuestionAnswer;
import com.cyritec.model.Translate;
import com.cyritec.model.WCondition;
import com.cyritec.model.WForecast;
import com.cyritec.shared.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, Glide loads, system services and every startActivity call. The
     * contact-picker paths cast it to Activity, so it must be an Activity whenever those rows can
     * be tapped.
     */
    private Context mContext;
    /**
     * The list that getItemCount, getItemViewType and onBindViewHolder read by index, and that the
     * holders' listeners read again at tap time. It is the caller's own list object, not a copy,
     * so changes the caller makes to it show up on the next bind.
     */
    private List<QuestionAnswer> answerList;
    /**
     * Receives the sentence of the last bound row, and the text chosen by the listen-again, price,
     * horoscope, cricket and translation taps.
     */
    private TtsSpeakInterface ttsSpeak = null;
    private FacebookAudience mBannerAds = null;
    /**
     * Positions that have already passed their first-bind animation check. Most response branches
     * add the position right after calling senderAnimation, so a row rebound at the same position
     * is not animated again. Nothing in this class removes entries, so the list is keyed by
     * position, not by the item now shown there.
     */
    private ArrayList<Integer> listPos = new ArrayList<>();
    /**
     * Log tag used by the native banner ad listener in the knowledge-panel holder.
     */
    private String TAG = "ChatAdapter";

    /**
     * Keeps the context, list and speech callback, then starts the Audience Network SDK so that it
     * is set up before onBindViewHolder builds any NativeBannerAd.
     */
    public ChatAdapter(Context context, List<QuestionAnswer> answerList, TtsSpeakInterface ttsSpeak) {
        mContext = context;
        this.answerList = answerList;
        this.ttsSpeak = ttsSpeak;

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(mContext);
        AudienceNetworkAds.isInAdsProcess(mContext);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_HASH");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowItem;

        switch (viewType) {
            case Constants.LAYOUT_REQUEST:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_request, parent, false);
                return new ViewHolderRequest(rowItem);
            case Constants.LAYOUT_RESPONSE_1LINER:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_response, parent, false);
                return new ViewHolderResponse(rowItem);
            case Constants.LAYOUT_CALLING_DIALER:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_calling_dialog, parent, false);
                return new ViewHolderCaller(rowItem);
            case Constants.LAYOUT_WCONDITION:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_condition, parent, false);
                return new ViewHolderWCondition(rowItem);
            case Constants.LAYOUT_WFORECAST:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forecast, parent, false);
                return new ViewHolderWForecast(rowItem);
            case Constants.LAYOUT_DATE:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_date, parent, false);
                return new ViewHolderDate(rowItem);
            case Constants.LAYOUT_TIME:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_time, parent, false);
                return new ViewHolderTime(rowItem);
            case Constants.LAYOUT_SELFIE:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_selfie, parent, false);
                return new ViewHolderSelfie(rowItem);
            case Constants.LAYOUT_WHATSAPP:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_whatsapp_dialog, parent, false);
                return new ViewHolderWhatsApp(rowItem);
            case Constants.LAYOUT_NEWS:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news, parent, false);
                return new ViewHolderNews(rowItem);
            case Constants.LAYOUT_CRICKET:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cricket, parent, false);
                return new ViewHolderCricket(rowItem);
            case Constants.LAYOUT_PRICE:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_price, parent, false);
                return new ViewHolderPrice(rowItem);
            case Constants.LAYOUT_HOROSCOPE:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_horoscope, parent, false);
                return new ViewHolderHoroscope(rowItem);
            case Constants.LAYOUT_MOBILE_RECHARGE:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mobile_recharge, parent, false);
                return new ViewHolderMobileRecharge(rowItem);
            case Constants.LAYOUT_FOOD_ORDER:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_food_order, parent, false);
                return new ViewHolderFoodOrder(rowItem);
            case Constants.LAYOUT_MONEY_TRANSFER:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_money_transfer, parent, false);
                return new ViewHolderMoneyTransfer(rowItem);
            case Constants.LAYOUT_ELECTRICITY_BILL_PAYMENT:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_electricity_bill_payment, parent, false);
                return new ViewHolderElectricityBillPayment(rowItem);
            case Constants.LAYOUT_MOVIE_TICKET:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_movie_ticket, parent, false);
                return new ViewHolderMovieTicket(rowItem);
            case Constants.LAYOUT_BUS_TICKET:
                // The bus constant maps to the form holder ViewHolderBusTicket1, with source,
                // destination and date fields, not to a list of providers.
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bus_ticket_enter_details, parent, false);
                return new ViewHolderBusTicket1(rowItem);
            case Constants.LAYOUT_LOADING:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading, parent, false);
                return new ViewHolderLoading(rowItem);
            case Constants.LAYOUT_KNOWLEDGE_PANEL:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_knowledge_panel, parent, false);
                return new ViewHolderKnowlegePanel(rowItem);
            case Constants.LAYOUT_AIR_TICKET:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_air_ticket, parent, false);
                return new ViewHolderAirTicket(rowItem);
            case Constants.LAYOUT_CAB_BOOK:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cab_book, parent, false);
                return new ViewHolderCabBook(rowItem);
            case Constants.LAYOUT_DTH_RECHARGE:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dth_recharge, parent, false);
                return new ViewHolderDthRecharge(rowItem);
            case Constants.LAYOUT_GAS_BILL_PAYMENT:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gas_bill_payment, parent, false);
                return new ViewHolderGasBillPayment(rowItem);
            case Constants.LAYOUT_BOOK_HOTEL:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotel_book, parent, false);
                return new ViewHolderHotelBook(rowItem);
            case Constants.LAYOUT_TRAIN_TICKET:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_train_ticket, parent, false);
                return new ViewHolderTrainTicket(rowItem);
            case Constants.LAYOUT_SEARCH_SUGG:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_sugg, parent, false);
                return new ViewHolderSearchSugg(rowItem);
            case Constants.LAYOUT_TRANSLATAION:
                rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_translate, parent, false);
                return new ViewHolderTranslation(rowItem);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from whichever list add() last installed.
        return answerList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own layout type serves as the RecyclerView view type, so recycled holders are
        // shared only among rows of the same kind. This requires each layout constant to be
        // distinct.
        return answerList.get(position).getLayoutType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        QuestionAnswer item = answerList.get(position);

        int viewType = item.getLayoutType();
        switch (viewType) {
            case Constants.LAYOUT_REQUEST:
                ViewHolderRequest mRequestHolder = (ViewHolderRequest) viewholder;
                // The question text the user asked is shown as the request bubble.
                mRequestHolder.mTvRequest.setText(item.getQuestion());

                // Signed-in users see their stored photo URI, circle-cropped, with the default
                // round icon as a placeholder while it loads. Everyone else gets the default icon
                // itself, so a recycled holder does not keep an earlier photo. The casts expect
                // the helper to return a Boolean for logged_in and a String for login_photo_pref.
                if ((boolean) SharedPreferencesHelper.get(mContext, "logged_in", false)) {
                    String login_photo_pref = (String) SharedPreferencesHelper.get(mContext, "login_photo_pref", "");
                    Glide.with(mContext)
                            .load(Uri.parse(login_photo_pref))
                            .apply(RequestOptions.circleCropTransform()
                                    .placeholder(R.drawable.ic_profile_default_round)).into(mRequestHolder.mImgUserProfile);
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.ic_profile_default_round)
                            .apply(RequestOptions.circleCropTransform())
                            .into(mRequestHolder.mImgUserProfile);
                }
                // Long-pressing the request text copies it. The listener is the holder's field, so
                // the same object is attached on every bind.
                mRequestHolder.mTvRequest.setOnLongClickListener(mRequestHolder.mLongclick);

                // Request rows skip the listPos check, so a request row animates each time it is
                // bound while it is the last row.
                receiverAnimation(mRequestHolder.itemView, position);
                break;
            case Constants.LAYOUT_RESPONSE_1LINER:
                ViewHolderResponse mResponseHolder = (ViewHolderResponse) viewholder;
                // The one-line answer is the main text, and the long-press copy below reads
                // whatever ends up in this view.
                mResponseHolder.mTvResponse.setText(item.getOneLineAns());

                mResponseHolder.mActionTitle.setText(item.getActionTitle());
                // Each optional part is shown only when it has content. Listen-again needs a
                // non-empty TTS sentence, the divider and action title need an action title, the
                // picture needs a response image URL, and the read-manual icon follows
                // isReadManual. Both states are set explicitly because the holder may have shown a
                // row with different parts.
                mResponseHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                mResponseHolder.mLineView.setVisibility(TextUtils.isEmpty(item.getActionTitle()) ? View.GONE : View.VISIBLE);
                mResponseHolder.mActionTitle.setVisibility(TextUtils.isEmpty(item.getActionTitle()) ? View.GONE : View.VISIBLE);
                mResponseHolder.mImageResponse.setVisibility(TextUtils.isEmpty(item.getResponseImage()) ? View.GONE : View.VISIBLE);
                mResponseHolder.readManual.setVisibility(item.isReadManual() ? View.VISIBLE : View.GONE);
                mResponseHolder.mTvResponse.setOnLongClickListener(mResponseHolder.mLongclick);
                // The placeholder logo shows while the response image loads.
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mResponseHolder.mImageResponse);

                loadAds(mResponseHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                // Tapping anywhere on the row goes to mClick, which may open the manual screen or
                // broadcast a technical action for this item.
                mResponseHolder.itemView.setOnClickListener(mResponseHolder.mClick);

                // Example: with 3 rows, position 2 binds for the first time. It is the last row,
                // so slide_up plays, and 2 is recorded. Binding position 2 again later skips the
                // animation even while it is still last.
                if (!listPos.contains(position)) {
                    senderAnimation(mResponseHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_CALLING_DIALER:
                ViewHolderCaller mCallerHolder = (ViewHolderCaller) viewholder;
                // The header is reset on each bind because the item-click listener below
                // overwrites it with the chosen contact's name.
                mCallerHolder.mTvContactName.setText(mContext.getResources().getString(R.string.select_contacter));
                // The contact list must not be null, since its size is read straight away.
                final List<ContactsAnswer> conAnswerList = item.getConAnswerList();

                // Contacts found: show them as a tappable list and let the "more" view open the
                // full phone picker.
                if (conAnswerList.size() > 0) {
                    mCallerHolder.mListCaller.setVisibility(View.VISIBLE);
                    // The holder may come from the empty-list branch, where this view opens the
                    // contact picker, so that listener is removed here.
                    mCallerHolder.mTvContactName.setOnClickListener(null);
                    // A fresh CallerAdapter is built on every bind. The tapped index is passed to
                    // it through setPosition.
                    CallerAdapter arrayAdapter = new CallerAdapter(mContext, conAnswerList);
                    mCallerHolder.mListCaller.setAdapter(arrayAdapter);
                    // position1 is an index into conAnswerList, not a chat position. The tapped
                    // contact's name replaces the header before the call starts.
                    mCallerHolder.mListCaller.setOnItemClickListener((parent, view, position1, id) -> {
                        arrayAdapter.setPosition(position1);
                        mCallerHolder.mTvContactName.setText(conAnswerList.get(position1).getName());

                        // ACTION_CALL dials straight away with no confirmation screen. It needs
                        // the CALL_PHONE permission, which the chat asks for with the contacts.
                        Intent i = new Intent(Intent.ACTION_CALL);
                        i.setData(Uri.parse("tel:" +conAnswerList.get(position1).getPhone()));
                        mContext.startActivity(i);
                    });
                    // The response image is loaded only in this branch. In the empty branch the
                    // image view keeps whatever it held before.
                    Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mCallerHolder.mImageResponse);

                    // Opens the system picker for phone numbers. startActivityForResult runs on
                    // the context cast to Activity, so the result returns to that Activity's
                    // onActivityResult under the PERMISSION_PICK_CONTACT request code. Below
                    // JELLY_BEAN the tap does nothing.
                    mCallerHolder.mTvContactMore.setOnClickListener(v -> {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ((Activity) mContext).startActivityForResult(intent, Constants.PERMISSION_PICK_CONTACT);
                        }
                    });
                } else {
                    // No contacts: the header itself becomes the button that opens the phone
                    // picker, and the empty list is hidden.
                    mCallerHolder.mTvContactName.setVisibility(View.VISIBLE);
                    mCallerHolder.mTvContactName.setText(mContext.getResources().getString(R.string.select_contact));
                    mCallerHolder.mTvContactName.setOnClickListener(v -> {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ((Activity) mContext).startActivityForResult(intent, Constants.PERMISSION_PICK_CONTACT);
                        }
                    });
                    mCallerHolder.mListCaller.setVisibility(View.GONE);
                }

                // Listen-again is shown only when this row has a sentence to speak.
                mCallerHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mCallerHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                // Same once-per-position animation check as the response row.
                if (!listPos.contains(position)) {
                    senderAnimation(mCallerHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_WCONDITION:
                //WEATHER CONDITION
                ViewHolderWCondition mWConditionHolder = (ViewHolderWCondition) viewholder;

                mWConditionHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                // The condition object must be present, since its icon, title and temperature are
                // read without a null check.
                WCondition mWCondition = item.getWCondition();
                // The condition block is made visible on every bind.
                mWConditionHolder.mLayoutCondition.setVisibility(View.VISIBLE);

                // The condition's icon code goes into a fixed image path: code X loads
                // .../img/w/X.png. The weather placeholder shows while it loads.
                Glide.with(mContext).load("http://openweathermap.org/img/w/" + mWCondition.getIcon() + ".png").apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_action_weather)).into(mWConditionHolder.mImageResponse);
                // The title is set only when non-empty, so a recycled holder keeps the previous
                // row's title when this condition has none.
                if (!TextUtils.isEmpty(mWCondition.getTitle())) {
                    mWConditionHolder.mTvTitle.setText(mWCondition.getTitle());
                }
                // A fixed Gujarati sentence is joined with the Celsius temperature detail from the
                // condition.
                mWConditionHolder.mTvTemp.setText("તમે જે સ્થળ ઉપર છો ત્યાં નું તાપમાન " + mWCondition.getTempDetailInCelcius() + " છે.");
                loadAds(mWConditionHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                if (!listPos.contains(position)) {
                    senderAnimation(mWConditionHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_WFORECAST:
                //WEATHER FORECAST
                ViewHolderWForecast viewHolderWForecast = (ViewHolderWForecast) viewholder;

                // The forecast object must be present. Its title, date, high, low and text are
                // copied as they are into the five text views.
                WForecast mWForecast = item.getWForecast();
                viewHolderWForecast.mLayoutForecast.setVisibility(View.VISIBLE);
                viewHolderWForecast.mTvTitle.setText(mWForecast.getTitle());
                viewHolderWForecast.mTvDate.setText(mWForecast.getDate());
                viewHolderWForecast.mTvHigh.setText(mWForecast.getHigh());
                viewHolderWForecast.mTvLow.setText(mWForecast.getLow());
                viewHolderWForecast.mTvText.setText(mWForecast.getText());
                // The picture comes from the item's response image, not from the forecast, with
                // the weather icon as placeholder.
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_action_weather)).into(viewHolderWForecast.mImageResponse);

                viewHolderWForecast.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(viewHolderWForecast.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                if (!listPos.contains(position)) {
                    senderAnimation(viewHolderWForecast.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_DATE:
                //DATE
                ViewHolderDate mDateHolder = (ViewHolderDate) viewholder;
                // The date string comes ready-made on the item. The adapter does no formatting of
                // its own.
                mDateHolder.mTvDate.setText(item.getDate());
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mDateHolder.mImageResponse);
                mDateHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mDateHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                if (!listPos.contains(position)) {
                    senderAnimation(mDateHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_TIME:
                //TIME
                ViewHolderTime mTimeHolder = (ViewHolderTime) viewholder;
                // The time string is likewise taken from the item unchanged.
                mTimeHolder.mTvTime.setText(item.getTime());
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mTimeHolder.mImageResponse);
                mTimeHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);
                loadAds(mTimeHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                if (!listPos.contains(position)) {
                    senderAnimation(mTimeHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_SELFIE:
                //SELFIE
                ViewHolderSelfie mSelfieHolder = (ViewHolderSelfie) viewholder;
                // The selfie is shown from a drawable that SystemData.getDrawable builds from the
                // stored URI string.
                mSelfieHolder.mImg.setImageDrawable(SystemData.getDrawable(mContext, item.getSelfieUri()));

                // The lambda captures this bind's item, so a tap opens the selfie that was bound
                // here. The URI goes to SlideshowImageActivity under the key "selfie_captured".
                mSelfieHolder.mImg.setOnClickListener(v -> {
                    Intent selfie = new Intent(mContext, SlideshowImageActivity.class);
                    selfie.putExtra("selfie_captured", item.getSelfieUri());
                    mContext.startActivity(selfie);
                });

                loadAds(mSelfieHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                // Deletion is handed off through a local broadcast. The extra carries the row's
                // position at the time of the tap, which moves when rows above it are removed.
                mSelfieHolder.mDeleteImg.setOnClickListener(v -> {
                    Intent broad = new Intent("perform.delete.chat");
                    broad.putExtra("broad.perform.delete", mSelfieHolder.getAdapterPosition());
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(broad);
                });

                if (!listPos.contains(position)) {
                    senderAnimation(mSelfieHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_WHATSAPP:
                ViewHolderWhatsApp mWhatsApp = (ViewHolderWhatsApp) viewholder;
                final List<ContactsAnswer> wConAnswerList = item.getConAnswerList();
                // Contacts found: list them, and a tap opens a chat link for that number. With no
                // contacts, only a prompt is shown.
                if (wConAnswerList.size() > 0) {
                    mWhatsApp.mListCaller.setVisibility(View.VISIBLE);
                    // The header stays blank until a contact is picked, and then it shows that
                    // contact's name.
                    mWhatsApp.mTvContactName.setText("");
                    CallerAdapter wArrayAdapter = new CallerAdapter(mContext, wConAnswerList);
                    mWhatsApp.mListCaller.setAdapter(wArrayAdapter);
                    // position1 indexes wConAnswerList. The tapped index goes to the list adapter
                    // and the name goes to the header before the intent is built.
                    mWhatsApp.mListCaller.setOnItemClickListener((parent, view, position1, id) -> {
                        wArrayAdapter.setPosition(position1);
                        mWhatsApp.mTvContactName.setText(wConAnswerList.get(position1).getName());
                        // This builds a send-message link for the chosen number. The intent is
                        // tied to the package set below, so without that app the user is told it
                        // is not installed.
                        Intent whatsapMsgIntent = new Intent(Intent.ACTION_VIEW);
                        String whatsAppUrl = "https://api.whatsapp.com/send?phone=" + wConAnswerList.get(position1).getPhone();
                        whatsapMsgIntent.setPackage("com.whatsapp");
                        whatsapMsgIntent.setData(Uri.parse(whatsAppUrl));
                        try {
                            mContext.startActivity(whatsapMsgIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.app_not_installed), Toast.LENGTH_SHORT).show();
                        }

                    });
                } else {
                    // No click listener is attached in this branch, unlike in the calling row. The
                    // text only asks the user to choose a contact.
                    mWhatsApp.mTvContactName.setVisibility(View.VISIBLE);
                    mWhatsApp.mTvContactName.setText(mContext.getResources().getString(R.string.select_contact));
                    mWhatsApp.mListCaller.setVisibility(View.GONE);
                }
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mWhatsApp.mImageResponse);

                loadAds(mWhatsApp.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                mWhatsApp.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                if (!listPos.contains(position)) {
                    senderAnimation(mWhatsApp.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_NEWS:
                final ViewHolderNews mNews = (ViewHolderNews) viewholder;

                mNews.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);
                // Each bind gives the nested ListView a new NewsAdapter over this item's news
                // list.
                mNews.lvNews.setAdapter(new NewsAdapter(mContext, item.getNewsList()));

                loadAds(mNews.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                if (!listPos.contains(position)) {
                    senderAnimation(mNews.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_CRICKET:
                final ViewHolderCricket mCricket = (ViewHolderCricket) viewholder;
                mCricket.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mCricket.mImageResponse);

                loadAds(mCricket.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                // The score view opens a live-score page and reads the score text aloud.
                mCricket.tv_cricket_score.setOnClickListener(mCricket.mClick);
                // The cricket branch calls senderAnimation on every bind and records nothing in
                // listPos, so it animates whenever it binds as the last row.
                senderAnimation(mCricket.itemView, position);
                break;
            case Constants.LAYOUT_PRICE:
                final ViewHolderPrice mPrice = (ViewHolderPrice) viewholder;
                mPrice.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mPrice.mImageResponse);
                // All six price views share one listener, which tells them apart by view id.
                mPrice.tv_diesel_price.setOnClickListener(mPrice.mClick);
                mPrice.tv_petrol_price.setOnClickListener(mPrice.mClick);
                mPrice.tv_cng_price.setOnClickListener(mPrice.mClick);
                mPrice.tv_lpg_price.setOnClickListener(mPrice.mClick);
                mPrice.tv_gold_price.setOnClickListener(mPrice.mClick);
                mPrice.tv_silver_price.setOnClickListener(mPrice.mClick);

                loadAds(mPrice.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                if (!listPos.contains(position)) {
                    senderAnimation(mPrice.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_HOROSCOPE:
                final ViewHolderHoroscope mHoroscope = (ViewHolderHoroscope) viewholder;

                mHoroscope.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mHoroscope.mImageResponse);
                loadAds(mHoroscope.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // Both horoscope views share one listener, which picks the link, label and spoken
                // text by view id.
                mHoroscope.tvAstrosage.setOnClickListener(mHoroscope.mClick);
                mHoroscope.tvGaneshaSpeaks.setOnClickListener(mHoroscope.mClick);
                if (!listPos.contains(position)) {
                    senderAnimation(mHoroscope.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_MOBILE_RECHARGE:
                final ViewHolderMobileRecharge mMobileRecharge = (ViewHolderMobileRecharge) viewholder;

                mMobileRecharge.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mMobileRecharge.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The eleven provider views share one mClick. It turns the view id into an index
                // into the mobile recharge resource arrays.
                mMobileRecharge.txtPaytm.setOnClickListener(mMobileRecharge.mClick);
                mMobileRecharge.txtFreeCharge.setOnClickListener(mMobileRecharge.mClick);
                mMobileRecharge.txtGpay.setOnClickListener(mMobileRecharge.mClick);
                mMobileRecharge.txtPhonePay.setOnClickListener(mMobileRecharge.mClick);
                mMobileRecharge.txtVodafone.setOnClickListener(mMobileRecharge.mClick);
                mMobileRecharge.txtArtel.setOnClickListener(mMobileRecharge.mClick);
                mMobileRecharge.txtMyJio.setOnClickListener(mMobileRecharge.mClick);
                mMobileRecharge.txtMobiKwik.setOnClickListener(mMobileRecharge.mClick);
                mMobileRecharge.txtOxizen.setOnClickListener(mMobileRecharge.mClick);
                mMobileRecharge.txtIdea.setOnClickListener(mMobileRecharge.mClick);
                mMobileRecharge.txtBsnl.setOnClickListener(mMobileRecharge.mClick);

                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mMobileRecharge.mImageResponse);
                if (!listPos.contains(position)) {
                    senderAnimation(mMobileRecharge.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_FOOD_ORDER:
                final ViewHolderFoodOrder mFoodOrder = (ViewHolderFoodOrder) viewholder;

                mFoodOrder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mFoodOrder.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The ten food views share one mClick. It maps each view id to an index into the
                // food order arrays.
                mFoodOrder.txtSwiggy.setOnClickListener(mFoodOrder.mClick);
                mFoodOrder.txtZomato.setOnClickListener(mFoodOrder.mClick);
                mFoodOrder.txtUberEats.setOnClickListener(mFoodOrder.mClick);
                mFoodOrder.txtFoodPanda.setOnClickListener(mFoodOrder.mClick);
                mFoodOrder.txtFasos.setOnClickListener(mFoodOrder.mClick);
                mFoodOrder.txtDominos.setOnClickListener(mFoodOrder.mClick);
                mFoodOrder.txtPizzahut.setOnClickListener(mFoodOrder.mClick);
                mFoodOrder.txtJustEat.setOnClickListener(mFoodOrder.mClick);
                mFoodOrder.txtFoodIngo.setOnClickListener(mFoodOrder.mClick);
                mFoodOrder.txtTestyKhana.setOnClickListener(mFoodOrder.mClick);

                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mFoodOrder.mImageResponse);

                if (!listPos.contains(position)) {
                    senderAnimation(mFoodOrder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_MONEY_TRANSFER:
                final ViewHolderMoneyTransfer mMoneyTransfer = (ViewHolderMoneyTransfer) viewholder;

                mMoneyTransfer.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mMoneyTransfer.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The five transfer views share one mClick, which looks up entries by index in the
                // money transfer arrays.
                mMoneyTransfer.txtPaytm.setOnClickListener(mMoneyTransfer.mClick);
                mMoneyTransfer.txtGPay.setOnClickListener(mMoneyTransfer.mClick);
                mMoneyTransfer.txtBhim.setOnClickListener(mMoneyTransfer.mClick);
                mMoneyTransfer.txtPhonPay.setOnClickListener(mMoneyTransfer.mClick);
                mMoneyTransfer.txtFreecharge.setOnClickListener(mMoneyTransfer.mClick);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mMoneyTransfer.mImageResponse);

                if (!listPos.contains(position)) {
                    senderAnimation(mMoneyTransfer.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_ELECTRICITY_BILL_PAYMENT:
                final ViewHolderElectricityBillPayment mElectricityHolder = (ViewHolderElectricityBillPayment) viewholder;

                mElectricityHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mElectricityHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The seven bill views share one mClick, which is keyed to the electricity bill
                // payment arrays.
                mElectricityHolder.txtPaytm.setOnClickListener(mElectricityHolder.mClick);
                mElectricityHolder.txtTorrent.setOnClickListener(mElectricityHolder.mClick);
                mElectricityHolder.txtUgvcl.setOnClickListener(mElectricityHolder.mClick);
                mElectricityHolder.txtDgvcl.setOnClickListener(mElectricityHolder.mClick);
                mElectricityHolder.txtGuvnl.setOnClickListener(mElectricityHolder.mClick);
                mElectricityHolder.txtPgvcl.setOnClickListener(mElectricityHolder.mClick);
                mElectricityHolder.txtMgvcl.setOnClickListener(mElectricityHolder.mClick);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mElectricityHolder.mImageResponse);

                if (!listPos.contains(position)) {
                    senderAnimation(mElectricityHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_MOVIE_TICKET:
                final ViewHolderMovieTicket mMovieTicketHolder = (ViewHolderMovieTicket) viewholder;

                mMovieTicketHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mMovieTicketHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The five ticket views share one mClick, which is keyed to the movie ticket
                // arrays.
                mMovieTicketHolder.txtPaytm.setOnClickListener(mMovieTicketHolder.mClick);
                mMovieTicketHolder.txtBms.setOnClickListener(mMovieTicketHolder.mClick);
                mMovieTicketHolder.txtPVR.setOnClickListener(mMovieTicketHolder.mClick);
                mMovieTicketHolder.txtTicketPlease.setOnClickListener(mMovieTicketHolder.mClick);
                mMovieTicketHolder.txtTicket4U.setOnClickListener(mMovieTicketHolder.mClick);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mMovieTicketHolder.mImageResponse);

                if (!listPos.contains(position)) {
                    senderAnimation(mMovieTicketHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_BUS_TICKET:
                final ViewHolderBusTicket1 mBusTicket1 = (ViewHolderBusTicket1) viewholder;
                // Submit and the date box share one listener. The date box opens a picker instead
                // of taking typed text.
                mBusTicket1.mBtnSubmit.setOnClickListener(mBusTicket1.mClick);
                mBusTicket1.mETDate.setOnClickListener(mBusTicket1.mClick);
                // One ArrayAdapter over the city name array serves both the source and destination
                // fields for suggestions.
                String[] autoText = mContext.getResources().getStringArray(R.array.goibibo_city_name);
                ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, autoText);
                mBusTicket1.mEtSource.setAdapter(cityAdapter);
                mBusTicket1.mEtDestination.setAdapter(cityAdapter);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mBusTicket1.mImageResponse);

                loadAds(mBusTicket1.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                if (!listPos.contains(position)) {
                    senderAnimation(mBusTicket1.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_LOADING:
                final ViewHolderLoading mLoading = (ViewHolderLoading) viewholder;
                // The loading row has no content to fill. It only gets the once-per-position
                // slide-in.
                if (!listPos.contains(position)) {
                    senderAnimation(mLoading.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_KNOWLEDGE_PANEL:
                final ViewHolderKnowlegePanel mKnowledgePanel = (ViewHolderKnowlegePanel) viewholder;

                mKnowledgePanel.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                // A null panel means nothing was found. The row then shows the not-found choices
                // instead of the panel.
                KnowledgePanel mKpanel = item.getKnowledgePanel();

                if (mKpanel == null) {
                    // The two containers are toggled as a pair, so exactly one of them is visible
                    // for any item.
                    mKnowledgePanel.rl_knowledge_found.setVisibility(View.GONE);
                    mKnowledgePanel.ll_knowledge_not_found.setVisibility(View.VISIBLE);
                    mKnowledgePanel.kp_faul_msg.setText(mContext.getString(R.string.select_your_search_language));
                    // All three not-found choices go to mClick, which opens a web search, shows
                    // the manual link, or opens the manual screen.
                    mKnowledgePanel.kp_not_yes_to_google.setOnClickListener(mKnowledgePanel.mClick);
                    mKnowledgePanel.kp_not_no_to_google.setOnClickListener(mKnowledgePanel.mClick);
                    mKnowledgePanel.kp_not_to_read_manual.setOnClickListener(mKnowledgePanel.mClick);
                } else {
                    // Found: show the panel and hide the not-found choices.
                    mKnowledgePanel.rl_knowledge_found.setVisibility(View.VISIBLE);
                    mKnowledgePanel.ll_knowledge_not_found.setVisibility(View.GONE);

                    Glide.with(mContext).load(mKpanel.getImgUrl()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mKnowledgePanel.img);

                    mKnowledgePanel.title.setText(mKpanel.getTitle());
                    mKnowledgePanel.description.setText(mKpanel.getDescription());
                    // The article text is placed into the kp_article string resource as its format
                    // argument.
                    mKnowledgePanel.article.setText(mContext.getResources().getString(R.string.kp_article, mKpanel.getArticle()));

                    mKnowledgePanel.googleSearch.setOnClickListener(mKnowledgePanel.mClick);
                    mKnowledgePanel.know_more.setOnClickListener(mKnowledgePanel.mClick);

                    // The know-more link is hidden when the article URL is empty, so mClick's
                    // know-more path opens only rows that have one.
                    mKnowledgePanel.know_more.setVisibility(TextUtils.isEmpty(mKpanel.getArticleUrl()) ? View.GONE : View.VISIBLE);
                }
                // A new ad is created and loaded on every bind, replacing the holder's previous
                // one. The shared listener drops callbacks from any ad that is no longer the
                // holder's current one.
                mKnowledgePanel.nativeBannerAd = new NativeBannerAd(mContext, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
                mKnowledgePanel.nativeBannerAd.setAdListener(mKnowledgePanel.nativeAdLayoutListener);
                // Loading is asynchronous. The result arrives in nativeAdLayoutListener, which
                // inflates the ad only if it is still current.
                mKnowledgePanel.nativeBannerAd.loadAd();

                if (!listPos.contains(position)) {
                    senderAnimation(mKnowledgePanel.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_AIR_TICKET:
                final ViewHolderAirTicket mAirTicket = (ViewHolderAirTicket) viewholder;
                mAirTicket.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mAirTicket.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The six airline views share one mClick over the air ticket arrays.
                mAirTicket.txtPaytm.setOnClickListener(mAirTicket.mClick);
                mAirTicket.txtAirIndia.setOnClickListener(mAirTicket.mClick);
                mAirTicket.txtClearTrip.setOnClickListener(mAirTicket.mClick);
                mAirTicket.txtYatra.setOnClickListener(mAirTicket.mClick);
                mAirTicket.txtMmt.setOnClickListener(mAirTicket.mClick);
                mAirTicket.txtGoibibo.setOnClickListener(mAirTicket.mClick);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mAirTicket.mImageResponse);

                if (!listPos.contains(position)) {
                    senderAnimation(mAirTicket.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_CAB_BOOK:
                final ViewHolderCabBook mCabBookHolder = (ViewHolderCabBook) viewholder;

                mCabBookHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);
                loadAds(mCabBookHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The four cab views share one mClick over the cab book arrays.
                mCabBookHolder.txtOla.setOnClickListener(mCabBookHolder.mClick);
                mCabBookHolder.txtUber.setOnClickListener(mCabBookHolder.mClick);
                mCabBookHolder.txtJugnoo.setOnClickListener(mCabBookHolder.mClick);
                mCabBookHolder.txtMeru.setOnClickListener(mCabBookHolder.mClick);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mCabBookHolder.mImageResponse);

                if (!listPos.contains(position)) {
                    senderAnimation(mCabBookHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_DTH_RECHARGE:
                final ViewHolderDthRecharge mDthRechargeHolder = (ViewHolderDthRecharge) viewholder;

                mDthRechargeHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mDthRechargeHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The eight DTH views share one mClick over the DTH recharge arrays.
                mDthRechargeHolder.txtPaytm.setOnClickListener(mDthRechargeHolder.mClick);
                mDthRechargeHolder.txtFreeCharge.setOnClickListener(mDthRechargeHolder.mClick);
                mDthRechargeHolder.txtGpay.setOnClickListener(mDthRechargeHolder.mClick);
                mDthRechargeHolder.txtPhonePay.setOnClickListener(mDthRechargeHolder.mClick);
                mDthRechargeHolder.txtAirtel.setOnClickListener(mDthRechargeHolder.mClick);
                mDthRechargeHolder.txtMobiquick.setOnClickListener(mDthRechargeHolder.mClick);
                mDthRechargeHolder.txtOxizen.setOnClickListener(mDthRechargeHolder.mClick);
                mDthRechargeHolder.txtTatasky.setOnClickListener(mDthRechargeHolder.mClick);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mDthRechargeHolder.mImageResponse);

                if (!listPos.contains(position)) {
                    senderAnimation(mDthRechargeHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_GAS_BILL_PAYMENT:
                final ViewHolderGasBillPayment mGasBillHolder = (ViewHolderGasBillPayment) viewholder;

                mGasBillHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mGasBillHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The six gas views share one mClick over the gas bill payment arrays.
                mGasBillHolder.txtPaytm.setOnClickListener(mGasBillHolder.mClick);
                mGasBillHolder.txtAdaniGas.setOnClickListener(mGasBillHolder.mClick);
                mGasBillHolder.txtGujaratGas.setOnClickListener(mGasBillHolder.mClick);
                mGasBillHolder.txtCharotarGas.setOnClickListener(mGasBillHolder.mClick);
                mGasBillHolder.txtMahanagarGas.setOnClickListener(mGasBillHolder.mClick);
                mGasBillHolder.txtVadodaraGas.setOnClickListener(mGasBillHolder.mClick);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mGasBillHolder.mImageResponse);

                if (!listPos.contains(position)) {
                    senderAnimation(mGasBillHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_BOOK_HOTEL:
                final ViewHolderHotelBook mHotelBookHolder = (ViewHolderHotelBook) viewholder;

                mHotelBookHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);

                loadAds(mHotelBookHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The seven hotel views share one mClick over the hotel book arrays.
                mHotelBookHolder.txtOyo.setOnClickListener(mHotelBookHolder.mClick);
                mHotelBookHolder.txtYatra.setOnClickListener(mHotelBookHolder.mClick);
                mHotelBookHolder.txtMmt.setOnClickListener(mHotelBookHolder.mClick);
                mHotelBookHolder.txtClearTrip.setOnClickListener(mHotelBookHolder.mClick);
                mHotelBookHolder.txtGinger.setOnClickListener(mHotelBookHolder.mClick);
                mHotelBookHolder.txtPaytm.setOnClickListener(mHotelBookHolder.mClick);
                mHotelBookHolder.txtTrivago.setOnClickListener(mHotelBookHolder.mClick);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mHotelBookHolder.mImageResponse);

                if (!listPos.contains(position)) {
                    senderAnimation(mHotelBookHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_TRAIN_TICKET:
                final ViewHolderTrainTicket mTrainTicketHolder = (ViewHolderTrainTicket) viewholder;

                mTrainTicketHolder.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);
                loadAds(mTrainTicketHolder.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The seven train views share one mClick over the train ticket arrays.
                mTrainTicketHolder.txtPaytm.setOnClickListener(mTrainTicketHolder.mClick);
                mTrainTicketHolder.txtIrctc.setOnClickListener(mTrainTicketHolder.mClick);
                mTrainTicketHolder.txtMmt.setOnClickListener(mTrainTicketHolder.mClick);
                mTrainTicketHolder.txtXpedia.setOnClickListener(mTrainTicketHolder.mClick);
                mTrainTicketHolder.txtGoibibo.setOnClickListener(mTrainTicketHolder.mClick);
                mTrainTicketHolder.txtYatra.setOnClickListener(mTrainTicketHolder.mClick);
                mTrainTicketHolder.txtClearTrip.setOnClickListener(mTrainTicketHolder.mClick);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mTrainTicketHolder.mImageResponse);

                if (!listPos.contains(position)) {
                    senderAnimation(mTrainTicketHolder.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_SEARCH_SUGG:
                final ViewHolderSearchSugg mSearchSugg = (ViewHolderSearchSugg) viewholder;
                mSearchSugg.mListenAgain.setVisibility(TextUtils.isEmpty(item.getTtsSentance()) ? View.GONE : View.VISIBLE);
                loadAds(mSearchSugg.adContainer, "YOUR_BANNER_PLACEMENT_ID");
                // The English search term is shown here, and the same term is read again from the
                // item when an icon is tapped.
                mSearchSugg.txtSearch.setText(item.getEngSearch());
                mSearchSugg.searchGoogle.setOnClickListener(mSearchSugg.mClick);
                mSearchSugg.searchWikipedia.setOnClickListener(mSearchSugg.mClick);
                mSearchSugg.searchYoutube.setOnClickListener(mSearchSugg.mClick);
                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mSearchSugg.mImageResponse);
                if (!listPos.contains(position)) {
                    senderAnimation(mSearchSugg.itemView, position);
                    listPos.add(position);
                }
                break;
            case Constants.LAYOUT_TRANSLATAION:
                final ViewHolderTranslation mTranslationholder = (ViewHolderTranslation) viewholder;
                Translate mTranslate = item.getTranslate();
                // The translation object must be present, since each field is read from it
                // directly.
                mTranslationholder.from_translate_text.setText(mTranslate.getFromWord());
                mTranslationholder.to_translate_text.setText(mTranslate.getToWord());
                mTranslationholder.from_translate_title.setText(mTranslate.getFromLanguage());
                mTranslationholder.to_translate_title.setText(mTranslate.getToLanguage());
                // Both listen buttons share one listener. It speaks the source-side or target-side
                // TTS text depending on the button.
                mTranslationholder.from_translate_listen_again.setOnClickListener(mTranslationholder.mClick);
                mTranslationholder.to_translate_listen_again.setOnClickListener(mTranslationholder.mClick);

                Glide.with(mContext).load(item.getResponseImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash_logo)).into(mTranslationholder.mImageResponse);

                loadAds(mTranslationholder.adContainer, "YOUR_BANNER_PLACEMENT_ID");

                if (!listPos.contains(position)) {
                    senderAnimation(mTranslationholder.itemView, position);
                    listPos.add(position);
                }
                break;
        }

        // When the bound row is the last one, its sentence is spoken. This runs for every layout
        // type and on each bind of that row, so a rebind, for example after notifyDataSetChanged,
        // speaks it again. The value is passed on even when it is empty.
        if (position == answerList.size() - 1) {
            ttsSpeak.speak(item.getTtsSentance());
        }
    }


    /**
     * Swaps in a new list reference and rebinds everything. A null list is ignored, so the old
     * rows stay. listPos is kept, so positions that already animated do not animate again after
     * the swap.
     */
    public void add(List<QuestionAnswer> answerList) {
        if (answerList != null) {
            this.answerList = answerList;
            notifyDataSetChanged();
        }
    }

    private void loadAds(LinearLayout adContainer, String placementId) {
    }

    /**
     * Plays slide_up only when the row is the last in the list. Example: with 5 rows, position 4
     * animates and positions 0 to 3 do not.
     */
    private void senderAnimation(View mainView, int position) {
        if (position == getItemCount() - 1) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
            mainView.startAnimation(animation);
        }
    }

    /**
     * Same test and animation as senderAnimation. It is kept separate for request rows, which call
     * it without the listPos check.
     */
    private void receiverAnimation(View mainView, final int position) {
        if (position == getItemCount() - 1) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
            mainView.startAnimation(animation);
        }
    }


    //USER REQUEST VIEW
    class ViewHolderRequest extends RecyclerView.ViewHolder {
        /**
         * Request bubble text. The long-click listener copies from this view.
         */
        private TextView mTvRequest;
        private ImageView mImgUserProfile;

        /**
         * Copies the request text to the clipboard, vibrates for 40 ms and shows a confirmation
         * toast. Returning false leaves the long press unconsumed for the framework.
         */
        View.OnLongClickListener mLongclick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Vibrator vibe = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(mTvRequest.getText());
                vibe.vibrate(40);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.selected_copied), Toast.LENGTH_SHORT).show();
                return false;
            }
        };

        /**
         * Looks up the text and avatar views once, so onBindViewHolder only sets their content.
         */
        ViewHolderRequest(View v) {
            super(v);
            mTvRequest = v.findViewById(R.id.request_text);
            mImgUserProfile = v.findViewById(R.id.img_user_profile);
        }
    }

    //CHAT RESPONSE VIEW
    class ViewHolderResponse extends RecyclerView.ViewHolder {
        /**
         * Holder for one-line answers. The text and the optional image, divider, action title and
         * manual icon are all toggled per bind.
         */
        TextView mTvResponse;

        ImageView mImageResponse, readManual;
        private TextView mListenAgain, mActionTitle;
        private View mLineView;
        LinearLayout adContainer;

        /**
         * Views are found once. The listen-again listener is attached here, not at bind time, and
         * it reads the current row through getAdapterPosition when tapped.
         */
        ViewHolderResponse(View v) {
            super(v);
            mTvResponse = v.findViewById(R.id.response_text);
            readManual = v.findViewById(R.id.response_read_manual);
            mActionTitle = v.findViewById(R.id.title_action);
            mLineView = v.findViewById(R.id.view_line);
            mImageResponse = v.findViewById(R.id.img_response);
            mListenAgain = v.findViewById(R.id.listen_again);
            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain.setOnClickListener(view -> {
                // Speaks the sentence of the item now at this holder's position, not the one from
                // the bind.
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Same copy, vibrate and toast behaviour as the request bubble, applied to the answer
         * text.
         */
        View.OnLongClickListener mLongclick = view -> {
            Vibrator vibe = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(mTvResponse.getText());
            vibe.vibrate(40);
            Toast.makeText(mContext, mContext.getResources().getString(R.string.selected_copied), Toast.LENGTH_SHORT).show();
            return false;
        };

        /**
         * Reads the tapped row's item. If it asks for the manual, the how-to screen opens.
         * Independently, a technical action whose resource id parses to a number above zero is
         * broadcast with the question, so both actions can happen on one tap.
         */
        View.OnClickListener mClick = view -> {
            QuestionAnswer item = answerList.get(getAdapterPosition());
            try {
                if (item.isReadManual()) {
                    mContext.startActivity(new Intent(mContext, HowToActivity.class));
                }
                if (item.getTechnical() != null) {
                    // resId is a string that must parse as an integer. A non-numeric value throws
                    // and is caught below, so nothing is broadcast.
                    if (Integer.parseInt(item.getTechnical().getResId()) > 0) {
                        // The host screen must register a local receiver for
                        // "perform.technical.action" to act on this. The action object and the
                        // question travel as extras.
                        Intent broad = new Intent("perform.technical.action");
                        broad.putExtra("broad.perform.technical", item.getTechnical());
                        broad.putExtra("broad.technical.question", item.getQuestion());
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broad);
                    }
                }
            } catch (Exception e) {
            }
        };
    }

    //CHAT CALL VIEW
    class ViewHolderCaller extends RecyclerView.ViewHolder {
        /**
         * Holder for the calling row: a nested contact list, a header that shows the chosen name,
         * and a "more" link to the phone picker.
         */
        private ListView mListCaller;
        TextView mTvContactName, mTvContactMore;
        ImageView mImageResponse;

        private TextView mListenAgain;
        LinearLayout adContainer;

        ViewHolderCaller(View v) {
            super(v);
            mListCaller = v.findViewById(R.id.listview_call_name);
            mTvContactName = v.findViewById(R.id.txt_contact_name);
            mTvContactMore = v.findViewById(R.id.txt_contact_more);
            mImageResponse = v.findViewById(R.id.img_response);

            mListenAgain = v.findViewById(R.id.listen_again);
            adContainer = v.findViewById(R.id.banner_container);

            // Speaks the sentence of whichever item sits at this position when tapped.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });

            // Asks the RecyclerView parent not to intercept touches, so the nested ListView can
            // scroll by itself. Returning false lets the ListView still handle the touch normally.
            mListCaller.setOnTouchListener((v1, event) -> {
                v1.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });
        }
    }

    class ViewHolderWhatsApp extends RecyclerView.ViewHolder {
        /**
         * Holder for the messaging row. It has the same nested list set-up as the calling row, but
         * no "more" link.
         */
        private ListView mListCaller;
        TextView mTvContactName;
        ImageView mImageResponse;

        private TextView mListenAgain;
        LinearLayout adContainer;

        ViewHolderWhatsApp(View v) {
            super(v);
            mListCaller = v.findViewById(R.id.listview_call_name);
            mTvContactName = v.findViewById(R.id.txt_contact_name);
            mImageResponse = v.findViewById(R.id.img_response);

            mListenAgain = v.findViewById(R.id.listen_again);
            adContainer = v.findViewById(R.id.banner_container);

            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });

            // Same nested-scroll handling as the calling row's list.
            mListCaller.setOnTouchListener((v1, event) -> {
                v1.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });
        }
    }

    //WEATHER CONDITION
    class ViewHolderWCondition extends RecyclerView.ViewHolder {
        TextView mTvDate;
        TextView mTvDesc;
        TextView mTvText;
        /**
         * Container for the condition block. Only it, the title, image, temperature, listen-again
         * and ad container are looked up in the constructor.
         */
        LinearLayout mLayoutCondition;
        TextView mTvTitle;
        ImageView mImageResponse;
        TextView mTvTemp;

        private TextView mListenAgain;
        LinearLayout adContainer;

        ViewHolderWCondition(View v) {
            super(v);
            mLayoutCondition = v.findViewById(R.id.layout_condition);
            mTvTitle = v.findViewById(R.id.condition_title);
            mImageResponse = v.findViewById(R.id.img_response);
            mTvTemp = v.findViewById(R.id.condition_temp);
            mListenAgain = v.findViewById(R.id.listen_again);
            adContainer = v.findViewById(R.id.banner_container);

            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });

        }
    }

    //WEATHER FORECAST
    class ViewHolderWForecast extends RecyclerView.ViewHolder {
        TextView mTvDate;
        TextView mTvHigh;
        TextView mTvLow;
        TextView mTvText;
        /**
         * Container for the forecast block. The constructor fills every view field this holder
         * declares.
         */
        LinearLayout mLayoutForecast;
        TextView mTvTitle;
        ImageView mImageResponse;

        private TextView mListenAgain;
        LinearLayout adContainer;

        ViewHolderWForecast(View v) {
            super(v);
            mLayoutForecast = v.findViewById(R.id.layout_forecast);
            mTvTitle = v.findViewById(R.id.forecast_title);
            mTvDate = v.findViewById(R.id.forecast_date);
            mTvHigh = v.findViewById(R.id.forecast_high);
            mTvLow = v.findViewById(R.id.forecast_low);
            mTvText = v.findViewById(R.id.forecast_text);
            mImageResponse = v.findViewById(R.id.img_response);

            mListenAgain = v.findViewById(R.id.listen_again);
            adContainer = v.findViewById(R.id.banner_container);

            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }
    }

    //DATE VIEW
    class ViewHolderDate extends RecyclerView.ViewHolder {
        /**
         * Holder for the date answer: one text view plus the shared image, listen-again and ad
         * parts.
         */
        TextView mTvDate;
        ImageView mImageResponse;

        private TextView mListenAgain;
        LinearLayout adContainer;

        ViewHolderDate(View v) {
            super(v);
            mTvDate = v.findViewById(R.id.date_date);
            mImageResponse = v.findViewById(R.id.img_response);
            mListenAgain = v.findViewById(R.id.listen_again);

            adContainer = v.findViewById(R.id.banner_container);

            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }
    }

    //Time View
    class ViewHolderTime extends RecyclerView.ViewHolder {
        /**
         * Holder for the time answer. It has the same layout pattern as the date holder.
         */
        TextView mTvTime;
        ImageView mImageResponse;

        private TextView mListenAgain;
        LinearLayout adContainer;

        ViewHolderTime(View v) {
            super(v);
            mTvTime = v.findViewById(R.id.time_time);
            mImageResponse = v.findViewById(R.id.img_response);
            mListenAgain = v.findViewById(R.id.listen_again);
            adContainer = v.findViewById(R.id.banner_container);

            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }
    }

    //Selfie View
    class ViewHolderSelfie extends RecyclerView.ViewHolder {
        /**
         * Holder for a captured selfie, with a delete icon. It has no listen-again button, unlike
         * most response holders.
         */
        ImageView mImg;
        ImageView mDeleteImg;
        LinearLayout adContainer;

        ViewHolderSelfie(View v) {
            super(v);
            mImg = v.findViewById(R.id.image_selfie);
            mDeleteImg = v.findViewById(R.id.delete_item);
            adContainer = v.findViewById(R.id.banner_container);
        }
    }

    //ViewHolderNews View
    class ViewHolderNews extends RecyclerView.ViewHolder {
        /**
         * Holder whose nested ListView gets a NewsAdapter on every bind.
         */
        private ListView lvNews;
        private TextView mListenAgain;
        LinearLayout adContainer;

        ViewHolderNews(View v) {
            super(v);
            lvNews = v.findViewById(R.id.list_news);
            mListenAgain = v.findViewById(R.id.listen_again);
            adContainer = v.findViewById(R.id.banner_container);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }
    }

    //ViewHolderCricket View
    class ViewHolderCricket extends RecyclerView.ViewHolder {
        /**
         * Holder for the score row: a tappable score text and the usual image, listen-again and ad
         * parts.
         */
        TextView tv_cricket_score;
        private TextView mListenAgain;
        ImageView mImageResponse;
        LinearLayout adContainer;

        ViewHolderCricket(View v) {
            super(v);
            tv_cricket_score = v.findViewById(R.id.tv_cricket_score);
            mImageResponse = v.findViewById(R.id.img_response);
            mListenAgain = v.findViewById(R.id.listen_again);
            adContainer = v.findViewById(R.id.banner_container);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }


        /**
         * Opens WebViewActivity on a fixed live-score page, passing a resource title and a source
         * label. It then speaks the score text shown in the row.
         */
        View.OnClickListener mClick = view -> {
            if (view.getId() == R.id.tv_cricket_score) {
                Intent intent_web = new Intent(mContext, WebViewActivity.class);
                intent_web.putExtra("title", mContext.getResources().getString(R.string.title_live_score));
                intent_web.putExtra("link", "https://www.cricbuzz.com/cricket-match/live-scores");
                intent_web.putExtra("powerdBy", "સ્રોત:cricbuzz.com");
                mContext.startActivity(intent_web);
                ttsSpeak.speak(tv_cricket_score.getText().toString());
            }

        };
    }


    //ViewHolderHoroscope View
    class ViewHolderHoroscope extends RecyclerView.ViewHolder {
        /**
         * Holder for the horoscope row. Each of its two text views leads to a different site.
         */
        TextView tvAstrosage, tvGaneshaSpeaks;
        ImageView mImageResponse;

        private TextView mListenAgain;
        LinearLayout adContainer;

        ViewHolderHoroscope(View v) {
            super(v);
            tvAstrosage = v.findViewById(R.id.tv_horoscope_astrosage);
            tvGaneshaSpeaks = v.findViewById(R.id.tv_horoscope_ganesha);
            mImageResponse = v.findViewById(R.id.img_response);
            mListenAgain = v.findViewById(R.id.listen_again);
            adContainer = v.findViewById(R.id.banner_container);

            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Three parallel if chains choose the link, the spoken text and the source label by view
         * id. All three start empty, so a view that matches none of the ids keeps them empty and
         * the tap does nothing.
         */
        View.OnClickListener mClick = view -> {
            String link = "", tts = "", powerdBy = "";
            if (view.getId() == R.id.tv_horoscope_astrosage)
                link = "http://www.astrosage.com/gujarati/rashi-bhavishya/";
            else if (view.getId() == R.id.tv_horoscope_ganesha)
                link = "https://www.ganeshaspeaks.com/guj";

            if (view.getId() == R.id.tv_horoscope_astrosage)
                tts = tvAstrosage.getText().toString();
            else if (view.getId() == R.id.tv_horoscope_ganesha)
                tts = tvGaneshaSpeaks.getText().toString();

            if (view.getId() == R.id.tv_horoscope_astrosage)
                powerdBy = "સ્રોત:astrosage.com";
            else if (view.getId() == R.id.tv_horoscope_ganesha)
                powerdBy = "સ્રોત:ganeshaspeaks.com";

            // Both a link and non-empty spoken text are required. A source view whose text is
            // blank opens no page.
            if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(tts)) {
                Intent intent_web = new Intent(mContext, WebViewActivity.class);
                intent_web.putExtra("title", mContext.getResources().getString(R.string.title_horoscope));
                intent_web.putExtra("link", link);
                intent_web.putExtra("powerdBy", powerdBy);
                mContext.startActivity(intent_web);
                ttsSpeak.speak(tts);
            }
        };
    }


    //ViewHolderPrice View
    class ViewHolderPrice extends RecyclerView.ViewHolder {
        /**
         * Holder for the price row: six tappable price texts, each tied to a page by view id in
         * mClick.
         */
        TextView tv_diesel_price, tv_petrol_price, tv_cng_price, tv_lpg_price, tv_gold_price, tv_silver_price;
        private TextView mListenAgain;
        ImageView mImageResponse;
        LinearLayout adContainer;

        ViewHolderPrice(View v) {
            super(v);
            tv_diesel_price = v.findViewById(R.id.tv_diesel_price);
            tv_petrol_price = v.findViewById(R.id.tv_petrol_price);
            tv_cng_price = v.findViewById(R.id.tv_cng_price);
            tv_lpg_price = v.findViewById(R.id.tv_lpg_price);
            tv_gold_price = v.findViewById(R.id.tv_gold_price);
            tv_silver_price = v.findViewById(R.id.tv_silver_price);
            mImageResponse = v.findViewById(R.id.img_response);
            mListenAgain = v.findViewById(R.id.listen_again);
            adContainer = v.findViewById(R.id.banner_container);

            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * The link is chosen by view id. Diesel and petrol share one page, and each other price
         * has its own branch.
         */
        View.OnClickListener mClick = view -> {
            String link = "", tts = "", powerdBy = "";
            if (view.getId() == R.id.tv_diesel_price || view.getId() == R.id.tv_petrol_price)
                link = "https://www.petroldieselprice.com/petrol-diesel-price-in-Ahmedabad";
            else if (view.getId() == R.id.tv_cng_price)
                link = "https://www.mypetrolprice.com/cng-price-in-india.aspx";
            else if (view.getId() == R.id.tv_gold_price)
                link = "https://www.policybazaar.com/gold-rate-gujarat/";
            else if (view.getId() == R.id.tv_silver_price)
                link = "https://www.goodreturns.in/silver-rates/ahmedabad.html";
            else if (view.getId() == R.id.tv_lpg_price)
                link = "https://www.mypetrolprice.com/cng-price-in-india.aspx";

            // The spoken text is the tapped view's own current text, so it reads back whatever
            // price the layout shows.
            if (view.getId() == R.id.tv_diesel_price)
                tts = tv_diesel_price.getText().toString();
            else if (view.getId() == R.id.tv_petrol_price)
                tts = tv_petrol_price.getText().toString();
            else if (view.getId() == R.id.tv_cng_price)
                tts = tv_cng_price.getText().toString();
            else if (view.getId() == R.id.tv_gold_price)
                tts = tv_gold_price.getText().toString();
            else if (view.getId() == R.id.tv_silver_price)
                tts = tv_silver_price.getText().toString();
            else if (view.getId() == R.id.tv_lpg_price)
                tts = tv_lpg_price.getText().toString();

            // The source label is passed to WebViewActivity as "powerdBy".
            if (view.getId() == R.id.tv_diesel_price || view.getId() == R.id.tv_petrol_price)
                powerdBy = "સ્રોત:petroldieselprice.com";
            else if (view.getId() == R.id.tv_cng_price)
                powerdBy = "સ્રોત:mypetrolprice.com";
            else if (view.getId() == R.id.tv_gold_price)
                powerdBy = "સ્રોત:policybazaar.com";
            else if (view.getId() == R.id.tv_silver_price)
                powerdBy = "સ્રોત:goodreturns.com";
            else if (view.getId() == R.id.tv_lpg_price)
                powerdBy = "સ્રોત:mypetrolprice.com";

            // As in the horoscope row, the page opens and the text is spoken only when both link
            // and text are non-empty.
            if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(tts)) {
                Intent intent_web = new Intent(mContext, WebViewActivity.class);
                intent_web.putExtra("title", mContext.getResources().getString(R.string.title_price));
                intent_web.putExtra("link", link);
                intent_web.putExtra("powerdBy", powerdBy);
                mContext.startActivity(intent_web);
                ttsSpeak.speak(tts);
            }
        };
    }

    //ViewHolderMobileRecharge View
    class ViewHolderMobileRecharge extends RecyclerView.ViewHolder {
        /**
         * Eleven provider views. Their order in mClick must match the order of entries in
         * mobile_recharge_package and mobile_recharge_links.
         */
        TextView txtPaytm, txtFreeCharge, txtGpay, txtPhonePay, txtVodafone, txtArtel, txtMyJio, txtMobiKwik, txtOxizen, txtIdea, txtBsnl;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        ViewHolderMobileRecharge(View v) {
            super(v);
            txtPaytm = v.findViewById(R.id.txt_recharge_paytm);
            txtFreeCharge = v.findViewById(R.id.txt_recharge_freecharge);
            txtGpay = v.findViewById(R.id.txt_recharge_gpay);
            txtPhonePay = v.findViewById(R.id.txt_recharge_phonepay);
            txtVodafone = v.findViewById(R.id.txt_recharge_vodafone);
            txtArtel = v.findViewById(R.id.txt_recharge_airtel);
            txtMyJio = v.findViewById(R.id.txt_recharge_jio);
            txtMobiKwik = v.findViewById(R.id.txt_recharge_MobiKwik);
            txtOxizen = v.findViewById(R.id.txt_recharge_oxizenwallet);
            txtIdea = v.findViewById(R.id.txt_recharge_idea);
            txtBsnl = v.findViewById(R.id.txt_recharge_bsnl);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Turns the tapped view id into an array index, from 0 to 10, in the order of the field
         * list. Example: the fourth view gives index 3, so entry 3 of the package array and entry
         * 3 of the link array are used.
         */
        View.OnClickListener mClick = view -> {
            int mRechargeIndex = -1;
            if (view.getId() == R.id.txt_recharge_paytm)
                mRechargeIndex = 0;
            else if (view.getId() == R.id.txt_recharge_freecharge)
                mRechargeIndex = 1;
            else if (view.getId() == R.id.txt_recharge_gpay)
                mRechargeIndex = 2;
            else if (view.getId() == R.id.txt_recharge_phonepay)
                mRechargeIndex = 3;
            else if (view.getId() == R.id.txt_recharge_vodafone)
                mRechargeIndex = 4;
            else if (view.getId() == R.id.txt_recharge_airtel)
                mRechargeIndex = 5;
            else if (view.getId() == R.id.txt_recharge_jio)
                mRechargeIndex = 6;
            else if (view.getId() == R.id.txt_recharge_MobiKwik)
                mRechargeIndex = 7;
            else if (view.getId() == R.id.txt_recharge_oxizenwallet)
                mRechargeIndex = 8;
            else if (view.getId() == R.id.txt_recharge_idea)
                mRechargeIndex = 9;
            else if (view.getId() == R.id.txt_recharge_bsnl)
                mRechargeIndex = 10;

            // A source label for the web fallback. One branch deliberately leaves it empty.
            String powerdBy = "";
            if (view.getId() == R.id.txt_recharge_paytm)
                powerdBy = "સ્રોત:paytm.com";
            else if (view.getId() == R.id.txt_recharge_freecharge)
                powerdBy = "સ્રોત:freecharge.in";
            else if (view.getId() == R.id.txt_recharge_gpay)
                powerdBy = "";
            else if (view.getId() == R.id.txt_recharge_phonepay)
                powerdBy = "સ્રોત:phonepe.com";
            else if (view.getId() == R.id.txt_recharge_vodafone)
                powerdBy = "સ્રોત:vodafone.in";
            else if (view.getId() == R.id.txt_recharge_airtel)
                powerdBy = "સ્રોત:airtel.in";
            else if (view.getId() == R.id.txt_recharge_jio)
                powerdBy = "સ્રોત:jio.com";
            else if (view.getId() == R.id.txt_recharge_MobiKwik)
                powerdBy = "સ્રોત:mobikwik.com";
            else if (view.getId() == R.id.txt_recharge_oxizenwallet)
                powerdBy = "સ્રોત:oxigenwallet.com";
            else if (view.getId() == R.id.txt_recharge_idea)
                powerdBy = "સ્રોત:ideacellular.com";
            else if (view.getId() == R.id.txt_recharge_bsnl)
                powerdBy = "સ્રોત:bsnl.co.in";

            // -1 means the id matched no provider, and then nothing happens.
            if (mRechargeIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.mobile_recharge_package);
                // A non-empty package entry means an app is tried first. getLaunchIntentForPackage
                // returns null when that package has no launchable activity on the device.
                if (!TextUtils.isEmpty(mPackage.getString(mRechargeIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mRechargeIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        // The app could not be launched, so the matching web link opens in
                        // WebViewActivity with a fixed Gujarati title. If that link is empty too,
                        // the tap does nothing.
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.mobile_recharge_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mRechargeIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "રિચાર્જ");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mRechargeIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    // No package is listed for this provider, so the web link is used directly.
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.mobile_recharge_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mRechargeIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "રિચાર્જ");
                        intentWeb.putExtra("link", mLinks.getString(mRechargeIndex));
                        intentWeb.putExtra("powerdBy", powerdBy);
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };

    }

    //ViewHolderFoodOrder View
    class ViewHolderFoodOrder extends RecyclerView.ViewHolder {
        /**
         * Ten food-order views, indexed 0 to 9 in this order against food_order_package and
         * food_order_links.
         */
        TextView txtSwiggy, txtZomato, txtUberEats, txtFoodPanda, txtFasos, txtDominos, txtPizzahut, txtJustEat, txtFoodIngo, txtTestyKhana;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        public ViewHolderFoodOrder(View v) {
            super(v);
            txtSwiggy = v.findViewById(R.id.txt_order_swiggy);
            txtZomato = v.findViewById(R.id.txt_order_zomato);
            txtUberEats = v.findViewById(R.id.txt_order_uber);
            txtFoodPanda = v.findViewById(R.id.txt_order_foodpanda);
            txtFasos = v.findViewById(R.id.txt_order_fasos);
            txtDominos = v.findViewById(R.id.txt_order_dominoz);
            txtPizzahut = v.findViewById(R.id.txt_order_pizzahut);
            txtJustEat = v.findViewById(R.id.txt_order_justeat);
            txtFoodIngo = v.findViewById(R.id.txt_order_foodingo);
            txtTestyKhana = v.findViewById(R.id.txt_order_testykhana);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 9. Example: the first view gives 0 and reads
         * entry 0 of both food arrays.
         */
        View.OnClickListener mClick = view -> {
            int mFoodIndex = -1;
            if (view.getId() == R.id.txt_order_swiggy)
                mFoodIndex = 0;
            else if (view.getId() == R.id.txt_order_zomato)
                mFoodIndex = 1;
            else if (view.getId() == R.id.txt_order_uber)
                mFoodIndex = 2;
            else if (view.getId() == R.id.txt_order_foodpanda)
                mFoodIndex = 3;
            else if (view.getId() == R.id.txt_order_fasos)
                mFoodIndex = 4;
            else if (view.getId() == R.id.txt_order_dominoz)
                mFoodIndex = 5;
            else if (view.getId() == R.id.txt_order_pizzahut)
                mFoodIndex = 6;
            else if (view.getId() == R.id.txt_order_justeat)
                mFoodIndex = 7;
            else if (view.getId() == R.id.txt_order_foodingo)
                mFoodIndex = 8;
            else if (view.getId() == R.id.txt_order_testykhana)
                mFoodIndex = 9;

            // The label for the web page. The last provider gets an empty label.
            String powerdBy = "";
            if (view.getId() == R.id.txt_order_swiggy)
                powerdBy = "સ્રોત:swiggy.com";
            else if (view.getId() == R.id.txt_order_zomato)
                powerdBy = "સ્રોત:zomato.com";
            else if (view.getId() == R.id.txt_order_uber)
                powerdBy = "સ્રોત:ubereats.com";
            else if (view.getId() == R.id.txt_order_foodpanda)
                powerdBy = "સ્રોત:foodpanda.in";
            else if (view.getId() == R.id.txt_order_fasos)
                powerdBy = "સ્રોત:order.faasos.io";
            else if (view.getId() == R.id.txt_order_dominoz)
                powerdBy = "સ્રોત:dominos.co.in";
            else if (view.getId() == R.id.txt_order_pizzahut)
                powerdBy = "સ્રોત:pizzahut.co.in";
            else if (view.getId() == R.id.txt_order_justeat)
                powerdBy = "સ્રોત:just-eat.com";
            else if (view.getId() == R.id.txt_order_foodingo)
                powerdBy = "સ્રોત:foodingo.strikingly.com";
            else if (view.getId() == R.id.txt_order_testykhana)
                powerdBy = "";

            // Same order as the other provider rows: try the installed app by package, otherwise
            // the web link, otherwise do nothing.
            if (mFoodIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.food_order_package);
                if (!TextUtils.isEmpty(mPackage.getString(mFoodIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mFoodIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.food_order_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mFoodIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "ફૂડ ઓર્ડર");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mFoodIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.food_order_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mFoodIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "ફૂડ ઓર્ડર");
                        intentWeb.putExtra("powerdBy", powerdBy);
                        intentWeb.putExtra("link", mLinks.getString(mFoodIndex));
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };
    }

    //ViewHolderMoneyTransfer View
    class ViewHolderMoneyTransfer extends RecyclerView.ViewHolder {
        /**
         * Five transfer views, indexed 0 to 4 against money_transfer_package and
         * money_transfer_links.
         */
        TextView txtPaytm, txtGPay, txtBhim, txtPhonPay, txtFreecharge;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        ViewHolderMoneyTransfer(View v) {
            super(v);
            txtPaytm = v.findViewById(R.id.txt_money_trans_paytm);
            txtGPay = v.findViewById(R.id.txt_money_trans_gpay);
            txtBhim = v.findViewById(R.id.txt_money_trans_bhim);
            txtPhonPay = v.findViewById(R.id.txt_money_trans_phonepay);
            txtFreecharge = v.findViewById(R.id.txt_money_trans_freecharge);

            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 4. Example: the third view gives 2.
         */
        View.OnClickListener mClick = view -> {
            int mTransferIndex = -1;
            if (view.getId() == R.id.txt_money_trans_paytm)
                mTransferIndex = 0;
            else if (view.getId() == R.id.txt_money_trans_gpay)
                mTransferIndex = 1;
            else if (view.getId() == R.id.txt_money_trans_bhim)
                mTransferIndex = 2;
            else if (view.getId() == R.id.txt_money_trans_phonepay)
                mTransferIndex = 3;
            else if (view.getId() == R.id.txt_money_trans_freecharge)
                mTransferIndex = 4;

            // The second provider's branch leaves the label empty.
            String powerdBy = "";
            if (view.getId() == R.id.txt_money_trans_paytm)
                powerdBy = "સ્રોત:paytm.com";
            else if (view.getId() == R.id.txt_money_trans_gpay)
                powerdBy = "";
            else if (view.getId() == R.id.txt_money_trans_bhim)
                powerdBy = "સ્રોત:bhimupi.org.in";
            else if (view.getId() == R.id.txt_money_trans_phonepay)
                powerdBy = "સ્રોત:phonepe.com";
            else if (view.getId() == R.id.txt_money_trans_freecharge)
                powerdBy = "સ્રોત:freecharge.com";

            // Try the app first, then the link, under a fixed Gujarati title. An index of -1 skips
            // everything.
            if (mTransferIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.money_transfer_package);
                if (!TextUtils.isEmpty(mPackage.getString(mTransferIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mTransferIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.money_transfer_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mTransferIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "પૈસા લેવડ દેવડ");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mTransferIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.money_transfer_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mTransferIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "પૈસા લેવડ દેવડ");
                        intentWeb.putExtra("link", mLinks.getString(mTransferIndex));
                        intentWeb.putExtra("powerdBy", powerdBy);
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };

    }

    //ViewHolderElectricityBillPayment View
    class ViewHolderElectricityBillPayment extends RecyclerView.ViewHolder {
        /**
         * Seven bill-provider views, indexed 0 to 6 against the electricity bill payment arrays.
         */
        TextView txtPaytm, txtTorrent, txtUgvcl, txtDgvcl, txtGuvnl, txtPgvcl, txtMgvcl;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        ViewHolderElectricityBillPayment(View v) {
            super(v);
            txtPaytm = v.findViewById(R.id.txt_electricity_bill_paytm);
            txtTorrent = v.findViewById(R.id.txt_electricity_bill_torrent);
            txtUgvcl = v.findViewById(R.id.txt_electricity_bill_ugvcl);
            txtDgvcl = v.findViewById(R.id.txt_electricity_bill_dgvcl);
            txtGuvnl = v.findViewById(R.id.txt_electricity_bill_guvnl);
            txtPgvcl = v.findViewById(R.id.txt_electricity_bill_pgvcl);
            txtMgvcl = v.findViewById(R.id.txt_electricity_bill_mgvcl);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 6. Example: the last view gives 6.
         */
        View.OnClickListener mClick = view -> {
            int mElectricityIndex = -1;
            if (view.getId() == R.id.txt_electricity_bill_paytm)
                mElectricityIndex = 0;
            else if (view.getId() == R.id.txt_electricity_bill_torrent)
                mElectricityIndex = 1;
            else if (view.getId() == R.id.txt_electricity_bill_ugvcl)
                mElectricityIndex = 2;
            else if (view.getId() == R.id.txt_electricity_bill_dgvcl)
                mElectricityIndex = 3;
            else if (view.getId() == R.id.txt_electricity_bill_guvnl)
                mElectricityIndex = 4;
            else if (view.getId() == R.id.txt_electricity_bill_pgvcl)
                mElectricityIndex = 5;
            else if (view.getId() == R.id.txt_electricity_bill_mgvcl)
                mElectricityIndex = 6;

            // Each provider has its own source label for the web fallback.
            String powerdBy = "";
            if (view.getId() == R.id.txt_electricity_bill_paytm)
                powerdBy = "સ્રોત:paytm.com";
            else if (view.getId() == R.id.txt_electricity_bill_torrent)
                powerdBy = "સ્રોત:torrentpower.com";
            else if (view.getId() == R.id.txt_electricity_bill_ugvcl)
                powerdBy = "સ્રોત:ugvcl.com";
            else if (view.getId() == R.id.txt_electricity_bill_dgvcl)
                powerdBy = "સ્રોત:dgvcl.com";
            else if (view.getId() == R.id.txt_electricity_bill_guvnl)
                powerdBy = "સ્રોત:gseb.com/guvnl";
            else if (view.getId() == R.id.txt_electricity_bill_pgvcl)
                powerdBy = "સ્રોત:pgvcl.com";
            else if (view.getId() == R.id.txt_electricity_bill_mgvcl)
                powerdBy = "સ્રોત:mgvcl.com";

            // The shared launch-or-fallback sequence over the electricity arrays.
            if (mElectricityIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.electricity_bill_payment_package);
                if (!TextUtils.isEmpty(mPackage.getString(mElectricityIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mElectricityIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.electricity_bill_payment_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mElectricityIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "બિલ પેમેન્ટ");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mElectricityIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.electricity_bill_payment_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mElectricityIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "બિલ પેમેન્ટ");
                        intentWeb.putExtra("link", mLinks.getString(mElectricityIndex));
                        intentWeb.putExtra("powerdBy", powerdBy);
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };

    }

    //ViewHolderMovieTicket View
    class ViewHolderMovieTicket extends RecyclerView.ViewHolder {
        /**
         * Five ticket views, indexed 0 to 4 against movie_ticket_package and movie_ticket_links.
         */
        TextView txtPaytm, txtBms, txtPVR, txtTicketPlease, txtTicket4U;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        ViewHolderMovieTicket(View v) {
            super(v);
            txtPaytm = v.findViewById(R.id.txt_movie_ticket_paytm);
            txtBms = v.findViewById(R.id.txt_movie_ticket_bms);
            txtPVR = v.findViewById(R.id.txt_movie_ticket_pvr);
            txtTicketPlease = v.findViewById(R.id.txt_movie_ticket_ticketplease);
            txtTicket4U = v.findViewById(R.id.txt_movie_ticket_ticket4u);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 4. Example: the second view gives 1.
         */
        View.OnClickListener mClick = view -> {
            int mMovieTicketIndex = -1;
            if (view.getId() == R.id.txt_movie_ticket_paytm)
                mMovieTicketIndex = 0;
            else if (view.getId() == R.id.txt_movie_ticket_bms)
                mMovieTicketIndex = 1;
            else if (view.getId() == R.id.txt_movie_ticket_pvr)
                mMovieTicketIndex = 2;
            else if (view.getId() == R.id.txt_movie_ticket_ticketplease)
                mMovieTicketIndex = 3;
            else if (view.getId() == R.id.txt_movie_ticket_ticket4u)
                mMovieTicketIndex = 4;

            String powerdBy = "";
            if (view.getId() == R.id.txt_movie_ticket_paytm)
                powerdBy = "સ્રોત:paytm.com";
            else if (view.getId() == R.id.txt_movie_ticket_bms)
                powerdBy = "સ્રોત:com.bt.bms";
            else if (view.getId() == R.id.txt_movie_ticket_pvr)
                powerdBy = "સ્રોત:pvrcinemas.com";
            else if (view.getId() == R.id.txt_movie_ticket_ticketplease)
                powerdBy = "સ્રોત:ticketplease";
            else if (view.getId() == R.id.txt_movie_ticket_ticket4u)
                powerdBy = "સ્રોત:ticket4u.in";

            // The shared launch-or-fallback sequence over the movie ticket arrays.
            if (mMovieTicketIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.movie_ticket_package);
                if (!TextUtils.isEmpty(mPackage.getString(mMovieTicketIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mMovieTicketIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.movie_ticket_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mMovieTicketIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "મૂવી ટિકિટ");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mMovieTicketIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.movie_ticket_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mMovieTicketIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "મૂવી ટિકિટ");
                        intentWeb.putExtra("link", mLinks.getString(mMovieTicketIndex));
                        intentWeb.putExtra("powerdBy", powerdBy);
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };

    }

    //ViewHolderAirTicket View
    class ViewHolderAirTicket extends RecyclerView.ViewHolder {
        /**
         * Six airline views, indexed 0 to 5 against air_ticket_package and air_ticket_links.
         */
        TextView txtPaytm, txtAirIndia, txtClearTrip, txtYatra, txtMmt, txtGoibibo;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        public ViewHolderAirTicket(View v) {
            super(v);
            txtPaytm = v.findViewById(R.id.txt_air_ticket_paytm);
            txtAirIndia = v.findViewById(R.id.txt_air_ticket_air_india);
            txtClearTrip = v.findViewById(R.id.txt_air_ticket_clear_trip);
            txtYatra = v.findViewById(R.id.txt_air_ticket_yatra);
            txtMmt = v.findViewById(R.id.txt_air_ticket_mmt);
            txtGoibibo = v.findViewById(R.id.txt_air_ticket_goibibo);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 5. Example: the fifth view gives 4.
         */
        View.OnClickListener mClick = view -> {
            int mAirTicketIndex = -1;
            if (view.getId() == R.id.txt_air_ticket_paytm)
                mAirTicketIndex = 0;
            else if (view.getId() == R.id.txt_air_ticket_air_india)
                mAirTicketIndex = 1;
            else if (view.getId() == R.id.txt_air_ticket_clear_trip)
                mAirTicketIndex = 2;
            else if (view.getId() == R.id.txt_air_ticket_yatra)
                mAirTicketIndex = 3;
            else if (view.getId() == R.id.txt_air_ticket_mmt)
                mAirTicketIndex = 4;
            else if (view.getId() == R.id.txt_air_ticket_goibibo)
                mAirTicketIndex = 5;

            String powerdBy = "";
            if (view.getId() == R.id.txt_air_ticket_paytm)
                powerdBy = "સ્રોત:paytm.com";
            else if (view.getId() == R.id.txt_air_ticket_air_india)
                powerdBy = "સ્રોત:airindia.in";
            else if (view.getId() == R.id.txt_air_ticket_clear_trip)
                powerdBy = "સ્રોત:cleartrip.com";
            else if (view.getId() == R.id.txt_air_ticket_yatra)
                powerdBy = "સ્રોત:yatra.com";
            else if (view.getId() == R.id.txt_air_ticket_mmt)
                powerdBy = "સ્રોત:makemytrip.com";
            else if (view.getId() == R.id.txt_air_ticket_goibibo)
                powerdBy = "સ્રોત:goibibo.com";

            // The shared launch-or-fallback sequence over the air ticket arrays.
            if (mAirTicketIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.air_ticket_package);
                if (!TextUtils.isEmpty(mPackage.getString(mAirTicketIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mAirTicketIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.air_ticket_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mAirTicketIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "પ્લેન ટિકિટ");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mAirTicketIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.air_ticket_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mAirTicketIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "પ્લેન ટિકિટ");
                        intentWeb.putExtra("link", mLinks.getString(mAirTicketIndex));
                        intentWeb.putExtra("powerdBy", powerdBy);
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };
    }

    //ViewHolderCabBook View
    class ViewHolderCabBook extends RecyclerView.ViewHolder {
        /**
         * Four cab views, indexed 0 to 3 against cab_book_package and cab_book_links.
         */
        TextView txtOla, txtUber, txtJugnoo, txtMeru;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        public ViewHolderCabBook(View v) {
            super(v);
            txtOla = v.findViewById(R.id.txt_book_ola);
            txtUber = v.findViewById(R.id.txt_book_uber);
            txtJugnoo = v.findViewById(R.id.txt_book_jugnoo);
            txtMeru = v.findViewById(R.id.txt_book_meru);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 3. Example: the second view gives 1.
         */
        View.OnClickListener mClick = view -> {
            int mCabbookIndex = -1;
            if (view.getId() == R.id.txt_book_ola)
                mCabbookIndex = 0;
            else if (view.getId() == R.id.txt_book_uber)
                mCabbookIndex = 1;
            else if (view.getId() == R.id.txt_book_jugnoo)
                mCabbookIndex = 2;
            else if (view.getId() == R.id.txt_book_meru)
                mCabbookIndex = 3;

            String powerdBy = "";
            if (view.getId() == R.id.txt_book_ola)
                powerdBy = "સ્રોત:olacabs.com";
            else if (view.getId() == R.id.txt_book_uber)
                powerdBy = "સ્રોત:uber.com/in";
            else if (view.getId() == R.id.txt_book_jugnoo)
                powerdBy = "સ્રોત:jugnoo.in";
            else if (view.getId() == R.id.txt_book_meru)
                powerdBy = "સ્રોત:meru.in";

            // The shared launch-or-fallback sequence over the cab arrays.
            if (mCabbookIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.cab_book_package);
                if (!TextUtils.isEmpty(mPackage.getString(mCabbookIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mCabbookIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.cab_book_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mCabbookIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "ટેક્સી બુક");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mCabbookIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.cab_book_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mCabbookIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "ટેક્સી બુક");
                        intentWeb.putExtra("link", mLinks.getString(mCabbookIndex));
                        intentWeb.putExtra("powerdBy", powerdBy);
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };
    }

    //ViewHolderDthRecharge View
    class ViewHolderDthRecharge extends RecyclerView.ViewHolder {
        /**
         * Eight DTH views, indexed 0 to 7 against dth_recharge_package and dth_recharge_links.
         */
        TextView txtPaytm, txtFreeCharge, txtGpay, txtPhonePay, txtAirtel, txtMobiquick, txtOxizen, txtTatasky;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        public ViewHolderDthRecharge(View v) {
            super(v);
            txtPaytm = v.findViewById(R.id.txt_dth_recharge_paytm);
            txtFreeCharge = v.findViewById(R.id.txt_dth_recharge_freecharge);
            txtGpay = v.findViewById(R.id.txt_dth_recharge_gpay);
            txtPhonePay = v.findViewById(R.id.txt_dth_recharge_phonepay);
            txtAirtel = v.findViewById(R.id.txt_dth_recharge_airtel);
            txtMobiquick = v.findViewById(R.id.txt_dth_recharge_mobiquick);
            txtOxizen = v.findViewById(R.id.txt_dth_recharge_oxizenwallet);
            txtTatasky = v.findViewById(R.id.txt_dth_recharge_tatasky);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 7. Example: the last view gives 7.
         */
        View.OnClickListener mClick = view -> {
            int mDthIndex = -1;
            if (view.getId() == R.id.txt_dth_recharge_paytm)
                mDthIndex = 0;
            else if (view.getId() == R.id.txt_dth_recharge_freecharge)
                mDthIndex = 1;
            else if (view.getId() == R.id.txt_dth_recharge_gpay)
                mDthIndex = 2;
            else if (view.getId() == R.id.txt_dth_recharge_phonepay)
                mDthIndex = 3;
            else if (view.getId() == R.id.txt_dth_recharge_airtel)
                mDthIndex = 4;
            else if (view.getId() == R.id.txt_dth_recharge_mobiquick)
                mDthIndex = 5;
            else if (view.getId() == R.id.txt_dth_recharge_oxizenwallet)
                mDthIndex = 6;
            else if (view.getId() == R.id.txt_dth_recharge_tatasky)
                mDthIndex = 7;

            String powerdBy = "";
            if (view.getId() == R.id.txt_dth_recharge_paytm)
                powerdBy = "સ્રોત:paytm.com";
            else if (view.getId() == R.id.txt_dth_recharge_freecharge)
                powerdBy = "સ્રોત:freecharge.in";
            else if (view.getId() == R.id.txt_dth_recharge_gpay) {
                // no source label for Google Pay
            } else if (view.getId() == R.id.txt_dth_recharge_phonepay)
                powerdBy = "સ્રોત:phonepe.com";
            else if (view.getId() == R.id.txt_dth_recharge_airtel)
                powerdBy = "સ્રોત:airtel.in";
            else if (view.getId() == R.id.txt_dth_recharge_mobiquick)
                powerdBy = "સ્રોત:mobikwik.com";
            else if (view.getId() == R.id.txt_dth_recharge_oxizenwallet)
                powerdBy = "સ્રોત:oxigenwallet.com";
            else if (view.getId() == R.id.txt_dth_recharge_tatasky)
                powerdBy = "સ્રોત:tatasky.com";

            // The shared launch-or-fallback sequence over the DTH arrays.
            if (mDthIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.dth_recharge_package);
                if (!TextUtils.isEmpty(mPackage.getString(mDthIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mDthIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.dth_recharge_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mDthIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "ડી.ટી.એચ. રિચાર્જ");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mDthIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.dth_recharge_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mDthIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "ડી.ટી.એચ. રિચાર્જ");
                        intentWeb.putExtra("powerdBy", powerdBy);
                        intentWeb.putExtra("link", mLinks.getString(mDthIndex));
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };
    }

    //ViewHolderGasBillPayment View
    class ViewHolderGasBillPayment extends RecyclerView.ViewHolder {
        /**
         * Six gas views, indexed 0 to 5 against gas_bill_payment_package and
         * gas_bill_payment_links.
         */
        TextView txtPaytm, txtAdaniGas, txtGujaratGas, txtCharotarGas, txtMahanagarGas, txtVadodaraGas;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        public ViewHolderGasBillPayment(View v) {
            super(v);
            txtPaytm = v.findViewById(R.id.txt_gas_bill_paytm);
            txtAdaniGas = v.findViewById(R.id.txt_gas_bill_adani);
            txtGujaratGas = v.findViewById(R.id.txt_gas_bill_gujarat);
            txtCharotarGas = v.findViewById(R.id.txt_gas_bill_charotar);
            txtMahanagarGas = v.findViewById(R.id.txt_gas_bill_mahanagar);
            txtVadodaraGas = v.findViewById(R.id.txt_gas_bill_vadodara);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 5. Example: the fourth view gives 3.
         */
        View.OnClickListener mClick = view -> {
            int mGasIndex = -1;
            if (view.getId() == R.id.txt_gas_bill_paytm)
                mGasIndex = 0;
            else if (view.getId() == R.id.txt_gas_bill_adani)
                mGasIndex = 1;
            else if (view.getId() == R.id.txt_gas_bill_gujarat)
                mGasIndex = 2;
            else if (view.getId() == R.id.txt_gas_bill_charotar)
                mGasIndex = 3;
            else if (view.getId() == R.id.txt_gas_bill_mahanagar)
                mGasIndex = 4;
            else if (view.getId() == R.id.txt_gas_bill_vadodara)
                mGasIndex = 5;

            String powerdBy = "";
            if (view.getId() == R.id.txt_gas_bill_paytm)
                powerdBy = "સ્રોત:paytm.com";
            else if (view.getId() == R.id.txt_gas_bill_adani)
                powerdBy = "સ્રોત:adanigas.com";
            else if (view.getId() == R.id.txt_gas_bill_gujarat)
                powerdBy = "સ્રોત:gujaratgas.com";
            else if (view.getId() == R.id.txt_gas_bill_charotar)
                powerdBy = "સ્રોત:charotargas.com";
            else if (view.getId() == R.id.txt_gas_bill_mahanagar)
                powerdBy = "સ્રોત:mahanagargas.com";
            else if (view.getId() == R.id.txt_gas_bill_vadodara)
                powerdBy = "સ્રોત:vgl.co.in";

            // The shared launch-or-fallback sequence over the gas arrays.
            if (mGasIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.gas_bill_payment_package);
                if (!TextUtils.isEmpty(mPackage.getString(mGasIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mGasIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.gas_bill_payment_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mGasIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "ગેસ બીલ");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mGasIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.gas_bill_payment_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mGasIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "ગેસ બીલ");
                        intentWeb.putExtra("link", mLinks.getString(mGasIndex));
                        intentWeb.putExtra("powerdBy", powerdBy);
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };
    }

    //ViewHolderHotelBook View
    class ViewHolderHotelBook extends RecyclerView.ViewHolder {
        /**
         * Seven hotel views, indexed 0 to 6 against hotel_book_package and the singular-named
         * hotel_book_link array.
         */
        TextView txtOyo, txtYatra, txtMmt, txtClearTrip, txtGinger, txtPaytm, txtTrivago;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        public ViewHolderHotelBook(View v) {
            super(v);
            txtOyo = v.findViewById(R.id.txt_book_oyo);
            txtYatra = v.findViewById(R.id.txt_book_yatra);
            txtMmt = v.findViewById(R.id.txt_book_makemytrip);
            txtClearTrip = v.findViewById(R.id.txt_book_cleartrip);
            txtGinger = v.findViewById(R.id.txt_book_ginger);
            txtPaytm = v.findViewById(R.id.txt_book_paytm);
            txtTrivago = v.findViewById(R.id.txt_book_trivago);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 6. Example: the sixth view gives 5.
         */
        View.OnClickListener mClick = view -> {
            int mHotelBookIndex = -1;
            if (view.getId() == R.id.txt_book_oyo)
                mHotelBookIndex = 0;
            else if (view.getId() == R.id.txt_book_yatra)
                mHotelBookIndex = 1;
            else if (view.getId() == R.id.txt_book_makemytrip)
                mHotelBookIndex = 2;
            else if (view.getId() == R.id.txt_book_cleartrip)
                mHotelBookIndex = 3;
            else if (view.getId() == R.id.txt_book_ginger)
                mHotelBookIndex = 4;
            else if (view.getId() == R.id.txt_book_paytm)
                mHotelBookIndex = 5;
            else if (view.getId() == R.id.txt_book_trivago)
                mHotelBookIndex = 6;

            String powerdBy = "";
            if (view.getId() == R.id.txt_book_oyo)
                powerdBy = "સ્રોત:oyorooms.com";
            else if (view.getId() == R.id.txt_book_yatra)
                powerdBy = "સ્રોત:yatra.com";
            else if (view.getId() == R.id.txt_book_makemytrip)
                powerdBy = "સ્રોત:makemytrip.com";
            else if (view.getId() == R.id.txt_book_cleartrip)
                powerdBy = "સ્રોત:cleartrip.com";
            else if (view.getId() == R.id.txt_book_ginger)
                powerdBy = "સ્રોત:gingerhotels.com";
            else if (view.getId() == R.id.txt_book_paytm)
                powerdBy = "સ્રોત:paytm.com";
            else if (view.getId() == R.id.txt_book_trivago)
                powerdBy = "સ્રોત:trivago.in";

            // The shared launch-or-fallback sequence. The link array here is hotel_book_link, not
            // a "links" array.
            if (mHotelBookIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.hotel_book_package);
                if (!TextUtils.isEmpty(mPackage.getString(mHotelBookIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mHotelBookIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.hotel_book_link);
                        if (!TextUtils.isEmpty(mLinks.getString(mHotelBookIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "હોટેલ્સ બુક");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mHotelBookIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.hotel_book_link);
                    if (!TextUtils.isEmpty(mLinks.getString(mHotelBookIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "હોટેલ્સ બુક");
                        intentWeb.putExtra("powerdBy", powerdBy);
                        intentWeb.putExtra("link", mLinks.getString(mHotelBookIndex));
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };
    }

    //ViewHolderTrainTicket View
    class ViewHolderTrainTicket extends RecyclerView.ViewHolder {
        /**
         * Seven train views, indexed 0 to 6 against train_ticket_package and train_ticket_links.
         */
        TextView txtPaytm, txtIrctc, txtMmt, txtXpedia, txtGoibibo, txtYatra, txtClearTrip;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        ViewHolderTrainTicket(View v) {
            super(v);
            txtPaytm = v.findViewById(R.id.txt_train_ticket_paytm);
            txtIrctc = v.findViewById(R.id.txt_train_ticket_irctc);
            txtMmt = v.findViewById(R.id.txt_train_ticket_makemytrip);
            txtXpedia = v.findViewById(R.id.txt_train_ticket_xpedia);
            txtGoibibo = v.findViewById(R.id.txt_train_ticket_goibibo);
            txtYatra = v.findViewById(R.id.txt_train_ticket_yatra);
            txtClearTrip = v.findViewById(R.id.txt_train_ticket_cleartrip);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 6. Example: the second view gives 1.
         */
        View.OnClickListener mClick = view -> {
            int mTrainTicketIndex = -1;
            if (view.getId() == R.id.txt_train_ticket_paytm)
                mTrainTicketIndex = 0;
            else if (view.getId() == R.id.txt_train_ticket_irctc)
                mTrainTicketIndex = 1;
            else if (view.getId() == R.id.txt_train_ticket_makemytrip)
                mTrainTicketIndex = 2;
            else if (view.getId() == R.id.txt_train_ticket_xpedia)
                mTrainTicketIndex = 3;
            else if (view.getId() == R.id.txt_train_ticket_goibibo)
                mTrainTicketIndex = 4;
            else if (view.getId() == R.id.txt_train_ticket_yatra)
                mTrainTicketIndex = 5;
            else if (view.getId() == R.id.txt_train_ticket_cleartrip)
                mTrainTicketIndex = 6;

            String powerdBy = "";
            if (view.getId() == R.id.txt_train_ticket_paytm)
                powerdBy = "સ્રોત:paytm.com";
            else if (view.getId() == R.id.txt_train_ticket_irctc)
                powerdBy = "સ્રોત:irctc.co.in";
            else if (view.getId() == R.id.txt_train_ticket_makemytrip)
                powerdBy = "સ્રોત:makemytrip.com";
            else if (view.getId() == R.id.txt_train_ticket_xpedia)
                powerdBy = "સ્રોત:expedia.co.in";
            else if (view.getId() == R.id.txt_train_ticket_goibibo)
                powerdBy = "સ્રોત:goibibo.com";
            else if (view.getId() == R.id.txt_train_ticket_yatra)
                powerdBy = "સ્રોત:yatra.com";
            else if (view.getId() == R.id.txt_train_ticket_cleartrip)
                powerdBy = "સ્રોત:cleartrip.com";

            // The shared launch-or-fallback sequence over the train arrays.
            if (mTrainTicketIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.train_ticket_package);
                if (!TextUtils.isEmpty(mPackage.getString(mTrainTicketIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mTrainTicketIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.train_ticket_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mTrainTicketIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "ટિકિટ બુકીંગ");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mTrainTicketIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.train_ticket_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mTrainTicketIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "ટિકિટ બુકીંગ");
                        intentWeb.putExtra("link", mLinks.getString(mTrainTicketIndex));
                        intentWeb.putExtra("powerdBy", powerdBy);
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };
    }

    //ViewHolderSearchSugg View
    class ViewHolderSearchSugg extends RecyclerView.ViewHolder {
        /**
         * Holder that shows a search term and three icons, each of which searches for it in a
         * different place.
         */
        TextView txtSearch;
        ImageView searchGoogle, searchWikipedia, searchYoutube;
        ImageView mImageResponse;
        LinearLayout adContainer;
        private TextView mListenAgain;

        ViewHolderSearchSugg(View v) {
            super(v);
            txtSearch = v.findViewById(R.id.txt_search);
            searchGoogle = v.findViewById(R.id.img_search_google);
            searchWikipedia = v.findViewById(R.id.img_search_wikipedia);
            searchYoutube = v.findViewById(R.id.img_search_youtube);
            mImageResponse = v.findViewById(R.id.img_response);

            adContainer = v.findViewById(R.id.banner_container);
            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * The term is read again from the tapped row's item, not from the text view, so it matches
         * the current position.
         */
        View.OnClickListener mClick = view -> {
            String engSearch = answerList.get(getAdapterPosition()).getEngSearch();

            switch (view.getId()) {
                case R.id.img_search_google:
                    // An ACTION_VIEW intent for the URI that URLs.GOOGLE_SEARCH builds from the
                    // term, left for the system to resolve.
                    Intent intentUrl = new Intent(Intent.ACTION_VIEW);
                    intentUrl.setData(URLs.GOOGLE_SEARCH(engSearch));
                    mContext.startActivity(intentUrl);
                    break;
                case R.id.img_search_wikipedia:
                    // The same pattern with the URI from URLs.WIKIPEDIA_EN_SEARCH.
                    Intent intentWikiUrl = new Intent(Intent.ACTION_VIEW);
                    intentWikiUrl.setData(URLs.WIKIPEDIA_EN_SEARCH(engSearch));
                    mContext.startActivity(intentWikiUrl);
                    break;
                case R.id.img_search_youtube:
                    // This search intent is tied to the video app's package, with the term in the
                    // "query" extra. When that app is missing the user is told it is not
                    // installed.
                    Intent youtubeIntent = new Intent(Intent.ACTION_SEARCH);
                    youtubeIntent.setPackage("com.google.android.youtube");
                    youtubeIntent.putExtra("query", engSearch);
                    try {
                        mContext.startActivity(youtubeIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.app_not_installed), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        };
    }

    //ViewHolderTranslation View
    class ViewHolderTranslation extends RecyclerView.ViewHolder {
        /**
         * Holder for a translation with two sides. Each side has a title, a text and its own
         * listen button, and there is no shared listen-again.
         */
        ImageView mImageResponse;
        TextView from_translate_title, from_translate_text, from_translate_listen_again;
        TextView to_translate_title, to_translate_text, to_translate_listen_again;
        LinearLayout adContainer;

        ViewHolderTranslation(View v) {
            super(v);
            from_translate_title = v.findViewById(R.id.from_translate_title);
            from_translate_text = v.findViewById(R.id.from_translate_text);
            from_translate_listen_again = v.findViewById(R.id.from_translate_listen_again);
            to_translate_title = v.findViewById(R.id.to_translate_title);
            to_translate_text = v.findViewById(R.id.to_translate_text);
            mImageResponse = v.findViewById(R.id.img_response);
            to_translate_listen_again = v.findViewById(R.id.to_translate_listen_again);
            adContainer = v.findViewById(R.id.banner_container);
        }

        /**
         * Looks up the translation of the row now at this position and speaks either its source
         * TTS text or its target TTS text, depending on which button was pressed.
         */
        View.OnClickListener mClick = view -> {
            Translate mTranslate = answerList.get(getAdapterPosition()).getTranslate();

            switch (view.getId()) {
                case R.id.from_translate_listen_again:
                    ttsSpeak.speak(mTranslate.getFromTTS());

                    break;
                case R.id.to_translate_listen_again:
                    ttsSpeak.speak(mTranslate.getToTTS());

                    break;
            }
        };
    }

    //ViewHolderBusTicket View
    class ViewHolderBusTicket extends RecyclerView.ViewHolder {
        /**
         * Provider list holder for bus tickets. It follows the same index-to-array pattern as the
         * other provider rows, over bus_ticket_package and bus_ticket_links.
         */
        TextView txtPaytm, txtGSRTC, txtMMT, txtGoIBibo, txtYatra, txtClearTrip, txtRedBus, txtXPedia;
        private TextView mListenAgain;

        ViewHolderBusTicket(View v) {
            super(v);
            txtPaytm = v.findViewById(R.id.txt_bus_ticket_paytm);
            txtGSRTC = v.findViewById(R.id.txt_bus_ticket_gsrtc);
            txtMMT = v.findViewById(R.id.txt_bus_ticket_makemytrip);
            txtGoIBibo = v.findViewById(R.id.txt_bus_ticket_goibibo);
            txtYatra = v.findViewById(R.id.txt_bus_ticket_yatra);
            txtClearTrip = v.findViewById(R.id.txt_bus_ticket_cleartrip);
            txtRedBus = v.findViewById(R.id.txt_bus_ticket_redbus);
            txtXPedia = v.findViewById(R.id.txt_bus_ticket_xpedia);

            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * Maps the view id to an index from 0 to 7. Example: the seventh view gives 6.
         */
        View.OnClickListener mClick = view -> {
            int mBusIndex = -1;
            if (view.getId() == R.id.txt_bus_ticket_paytm)
                mBusIndex = 0;
            else if (view.getId() == R.id.txt_bus_ticket_gsrtc)
                mBusIndex = 1;
            else if (view.getId() == R.id.txt_bus_ticket_makemytrip)
                mBusIndex = 2;
            else if (view.getId() == R.id.txt_bus_ticket_goibibo)
                mBusIndex = 3;
            else if (view.getId() == R.id.txt_bus_ticket_yatra)
                mBusIndex = 4;
            else if (view.getId() == R.id.txt_bus_ticket_cleartrip)
                mBusIndex = 5;
            else if (view.getId() == R.id.txt_bus_ticket_redbus)
                mBusIndex = 6;
            else if (view.getId() == R.id.txt_bus_ticket_xpedia)
                mBusIndex = 7;

            String powerdBy = "";
            if (view.getId() == R.id.txt_bus_ticket_paytm)
                powerdBy = "સ્રોત:paytm.com";
            else if (view.getId() == R.id.txt_bus_ticket_gsrtc)
                powerdBy = "સ્રોત:gsrtc.in";
            else if (view.getId() == R.id.txt_bus_ticket_makemytrip)
                powerdBy = "સ્રોત:makemytrip.com";
            else if (view.getId() == R.id.txt_bus_ticket_goibibo)
                powerdBy = "સ્રોત:goibibo.com";
            else if (view.getId() == R.id.txt_bus_ticket_yatra)
                powerdBy = "સ્રોત:yatra.com";
            else if (view.getId() == R.id.txt_bus_ticket_cleartrip)
                powerdBy = "સ્રોત:cleartrip.com";
            else if (view.getId() == R.id.txt_bus_ticket_redbus)
                powerdBy = "સ્રોત:redbus.in";
            else if (view.getId() == R.id.txt_bus_ticket_xpedia)
                powerdBy = "સ્રોત:expedia.co.in";

            // The shared launch-or-fallback sequence over the bus arrays.
            if (mBusIndex > -1) {
                TypedArray mPackage = mContext.getResources().obtainTypedArray(R.array.bus_ticket_package);
                if (!TextUtils.isEmpty(mPackage.getString(mBusIndex))) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mPackage.getString(mBusIndex));
                    if (launchIntent != null)
                        mContext.startActivity(launchIntent);
                    else {
                        TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.bus_ticket_links);
                        if (!TextUtils.isEmpty(mLinks.getString(mBusIndex))) {
                            Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                            intentWeb.putExtra("title", "બસ ટિકિટ");
                            intentWeb.putExtra("powerdBy", powerdBy);
                            intentWeb.putExtra("link", mLinks.getString(mBusIndex));
                            mContext.startActivity(intentWeb);
                        }
                    }
                } else {
                    TypedArray mLinks = mContext.getResources().obtainTypedArray(R.array.bus_ticket_links);
                    if (!TextUtils.isEmpty(mLinks.getString(mBusIndex))) {
                        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                        intentWeb.putExtra("title", "બસ ટિકિટ");
                        intentWeb.putExtra("link", mLinks.getString(mBusIndex));
                        intentWeb.putExtra("powerdBy", powerdBy);
                        mContext.startActivity(intentWeb);
                    }
                }
            }
        };
    }

    //ViewHolderBusTicket1 View
    class ViewHolderBusTicket1 extends RecyclerView.ViewHolder {
        /**
         * Holder for the bus search form: source and destination fields with suggestions, a date
         * box that opens a picker, and a submit button.
         */
        Button mBtnSubmit;
        AutoCompleteTextView mEtSource, mEtDestination;
        TextView mETDate;
        ImageView mImageResponse;
        LinearLayout adContainer;

        ViewHolderBusTicket1(View v) {
            super(v);
            mBtnSubmit = v.findViewById(R.id.btn_submit);
            mEtSource = v.findViewById(R.id.et_sorce);
            mEtDestination = v.findViewById(R.id.et_destination);
            mETDate = v.findViewById(R.id.et_date);
            mImageResponse = v.findViewById(R.id.img_response);
            adContainer = v.findViewById(R.id.banner_container);
        }

        /**
         * The date chosen in the picker, as yyyyMMdd for the next screen. It is empty until a date
         * is picked, and it belongs to this holder, not to the row's item.
         */
        String date = "";
        /**
         * Today's date, captured when the picker opens. It is replaced by the chosen date once one
         * is set.
         */
        private int mday, mmonth, myear;

        /**
         * Handles both the submit button and the date box, which are told apart by view id.
         */
        View.OnClickListener mClick = view -> {
            if (view.getId() == R.id.btn_submit) {
                // Checks run in order and stop at the first failure, which is shown as an error on
                // that field: empty source, empty destination, empty date box, then same place.
                // The comparison trims and ignores case, so "Abc " and "abc" count as the same.
                if (TextUtils.isEmpty(mEtSource.getText().toString())) {
                    mEtSource.setError("બેસવાના સ્થળનું નામ લખો");
                } else if (TextUtils.isEmpty(mEtDestination.getText().toString())) {
                    mEtDestination.setError("ઉતરવાના સ્થળનું નામ લખો");
                } else if (TextUtils.isEmpty(mETDate.getText().toString())) {
                    mETDate.setError("તારીખ નાખો");
                } else if (mEtSource.getText().toString().trim().equalsIgnoreCase(mEtDestination.getText().toString().trim())) {
                    mEtSource.setError("બેસવાનું સ્થળ અને ઉતરવાનું સ્થળ સરખા છે");
                } else {
                    // All checks passed. The trimmed source and destination and the yyyyMMdd date
                    // are sent to BusListActivity.
                    Intent intent = new Intent(mContext, BusListActivity.class);
                    intent.putExtra("bus.source", mEtSource.getText().toString().trim());
                    intent.putExtra("bus.destination", mEtDestination.getText().toString().trim());
                    intent.putExtra("bus.date", date);
                    mContext.startActivity(intent);
                }
            }

            if (view.getId() == R.id.et_date) {
                // Stores today's year, month and day. These values seed the picker and set the
                // lower limit that onDateChanged enforces.
                final Calendar c = Calendar.getInstance();
                myear = c.get(Calendar.YEAR);
                mmonth = c.get(Calendar.MONTH);
                mday = c.get(Calendar.DAY_OF_MONTH);

                // Stores the chosen date in the fields, builds the compact date string and shows
                // it in the box. Calendar months start at 0, which is why 1 is added for both
                // outputs.
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        myear = year;
                        mmonth = monthOfYear;
                        mday = dayOfMonth;
                        // date is yyyyMMdd, while the date box shows "5-3-Y".
                        date = String.format(Locale.ENGLISH, "%d%02d%02d", myear, mmonth + 1, mday);
                        // The box must be non-empty before submit passes its check, so a date has
                        // to be picked first.
                        mETDate.setText(mday + "-" + (mmonth + 1) + "-" + myear);
                    }
                };
                // Keeps the picker from moving to a date before today
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, listener, myear, mmonth, mday) {
                    // Snaps back to today's date whenever the picker moves to an earlier year, an
                    // earlier month in the current year, or an earlier day in the current month.
                    // Example: if today is day 15 of month index 2, rolling to day 10 of that
                    // month resets to day 15.
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        if (year < myear) {
                            view.updateDate(myear, mmonth, mday);
                        }
                        if (month < mmonth && year == myear) {
                            view.updateDate(myear, mmonth, mday);
                        }
                        if (day < mday && year == myear && month == mmonth) {
                            view.updateDate(myear, mmonth, mday);
                        }
                    }
                };
                // Opens the picker on today's date. The constraints above apply while it is open.
                datePickerDialog.show();
            }
        };
    }

    //ViewHolderLoading View
    class ViewHolderLoading extends RecyclerView.ViewHolder {
        /**
         * The animated dots shown while an answer is pending. This holder has no listeners.
         */
        LoadingDots mLoadingDots;

        ViewHolderLoading(View view) {
            super(view);
            mLoadingDots = view.findViewById(R.id.condition_loading);
        }
    }

    public void onDestroy() {
    }

    //ViewHolderKnowlegePanel View
    class ViewHolderKnowlegePanel extends RecyclerView.ViewHolder {
        /**
         * Holder for the knowledge row, with two alternative containers: the found panel and the
         * not-found choices. It also has a slot for a native banner ad.
         */
        RelativeLayout rl_knowledge_found;
        LinearLayout ll_knowledge_not_found;
        TextView kp_not_yes_to_google;
        TextView kp_not_no_to_google;
        TextView kp_not_to_read_manual;
        TextView kp_faul_msg;
        ImageView img;
        TextView title;
        TextView description;
        TextView article;
        TextView know_more;
        ImageView googleSearch;
        private TextView mListenAgain;
        /**
         * The ad most recently created by onBindViewHolder. The listener compares each callback
         * against it to ignore stale ads.
         */
        NativeBannerAd nativeBannerAd;
        /**
         * Container that inflateAd clears and refills with the ad layout.
         */
        NativeAdLayout nativeAdLayout;
        private LinearLayout adView;

        ViewHolderKnowlegePanel(View v) {
            super(v);
            rl_knowledge_found = v.findViewById(R.id.rl_knowledge_found);
            ll_knowledge_not_found = v.findViewById(R.id.ll_knowledge_not_found);
            kp_not_yes_to_google = v.findViewById(R.id.kp_not_yes_to_google);
            kp_not_no_to_google = v.findViewById(R.id.kp_not_no_to_google);
            kp_not_to_read_manual = v.findViewById(R.id.kp_not_to_read_manual);
            kp_faul_msg = v.findViewById(R.id.kp_faul_msg);
            img = v.findViewById(R.id.kp_image);
            title = v.findViewById(R.id.kp_title);
            description = v.findViewById(R.id.kp_description);
            article = v.findViewById(R.id.kp_article);
            know_more = v.findViewById(R.id.kp_know_more);
            googleSearch = v.findViewById(R.id.kp_google_search);
            nativeAdLayout = v.findViewById(R.id.native_banner_ad_container);

            mListenAgain = v.findViewById(R.id.listen_again);
            // Speaks the item at this holder's current position.
            mListenAgain.setOnClickListener(view -> {
                ttsSpeak.speak(answerList.get(getAdapterPosition()).getTtsSentance());
            });
        }

        /**
         * The search and know-more paths open WebViewActivity titled with the question of the row
         * now at this position. The not-found "yes" path does the same search and also hides the
         * manual link. "No" reveals the manual link, and the manual link opens the how-to screen.
         */
        View.OnClickListener mClick = view -> {
            if (view.getId() == R.id.kp_google_search) {
                Intent intent_web = new Intent(mContext, WebViewActivity.class);
                intent_web.putExtra("title", answerList.get(getAdapterPosition()).getQuestion());
                // The question is appended unencoded after a fixed search address.
                intent_web.putExtra("link", "http://www.google.com/#q=" + answerList.get(getAdapterPosition()).getQuestion());
                mContext.startActivity(intent_web);
            } else if (view.getId() == R.id.kp_know_more) {
                Intent intent_web = new Intent(mContext, WebViewActivity.class);
                intent_web.putExtra("title", answerList.get(getAdapterPosition()).getQuestion());
                // The article URL is read from the panel, so this path needs a non-null panel. The
                // bind shows know-more only when the panel exists and its URL is non-empty.
                intent_web.putExtra("link", answerList.get(getAdapterPosition()).getKnowledgePanel().getArticleUrl());
                mContext.startActivity(intent_web);
            } else if (view.getId() == R.id.kp_not_yes_to_google) {
                Intent intent_web = new Intent(mContext, WebViewActivity.class);
                intent_web.putExtra("title", answerList.get(getAdapterPosition()).getQuestion());
                intent_web.putExtra("link", "http://www.google.com/#q=" + answerList.get(getAdapterPosition()).getQuestion());
                mContext.startActivity(intent_web);
                kp_not_to_read_manual.setVisibility(View.GONE);
            } else if (view.getId() == R.id.kp_not_no_to_google) {
                // Offers the manual as the next step after the user declines the web search.
                kp_not_to_read_manual.setVisibility(View.VISIBLE);
            } else if (view.getId() == R.id.kp_not_to_read_manual) {
                mContext.startActivity(new Intent(mContext, HowToActivity.class));
            }

        };

        /**
         * Shared by every ad this holder loads. Only onAdLoaded changes the UI, and the other
         * callbacks only log.
         */
        NativeAdListener nativeAdLayoutListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores any load for an ad that is no longer this holder's current one, for
                // example an ad from an earlier bind finishing after the holder was rebound.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        /**
         * Builds the ad view inside nativeAdLayout and registers it with the ad. Any earlier
         * registration is undone first, so the ad is tied to one view at a time.
         */
        private void inflateAd(NativeBannerAd nativeBannerAd) {

            nativeBannerAd.unregisterView();

            // Add the Ad view into the ad container, in place of an earlier one.
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflate the Ad view.
            adView = (LinearLayout) inflater.inflate(R.layout.layout_native_ads, nativeAdLayout, false);
            // Clears the container before adding the new view, so repeated loads on a recycled
            // holder do not stack ad views.
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(adView);

            // Add the AdChoices icon
            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // The options view needs both the ad and the layout it is shown in. The choices
            // container is cleared first so that only one options view is present.
            AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeBannerAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE, so the button keeps its space when the ad has no call to
            // action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


            // Clickable areas of the ad.
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the call-to-action button are clickable. The icon view is passed
            // separately for the ad to fill.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Registering wires the ad's clicks and impressions to adView. unregisterView at the
            // top of inflateAd undoes this when the holder loads a new ad.
            nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
        }
    }
}
