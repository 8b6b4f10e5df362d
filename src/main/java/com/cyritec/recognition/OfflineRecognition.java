/*
 * Turns offline speech recognition results into device actions. buildRecognition syncs the
 * pocketsphinx model files on a background task and creates a recognizer with a keyphrase search
 * and a grammar search. startListening stores the QuesAnswer sink and starts the grammar search
 * once the recognizer exists. mOffListener switches from the keyphrase search to the grammar
 * search when it hears the keyphrase; on a final result it stores the text in the static
 * strResult, echoes it to quesAnswer and runs processAnswer, which matches escaped phrases by
 * suffix or exact equality and then starts intents, turns on radios or the torch, or requests
 * permissions. quesAnswer must be set before any result or processAnswer call, since those paths
 * dereference it.
 */
package com.cyritec.recognition;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.cyritec.R;
import com.cyritec.activity.ImagesActivity;
import com.cyritec.activity.MusicActivity;
import com.cyritec.activity.VideoActivity;
import com.cyritec.constant.Constants;
import com.cyritec.dialog.CustomDialog;
import com.cyritec.helper.AddQuestAnswer;
import com.cyritec.interfaces.QuesAnswer;
import com.cyritec.model.DBData;
import com.cyritec.torch.StartTorch;

import edu.cmu.pocketsphinx.Assets;
import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.RecognitionListener;
import edu.cmu.pocketsphinx.SpeechRecognizer;
import edu.cmu.pocketsphinx.SpeechRecognizerSetup;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings({"FieldCanBeLocal", "FieldMayBeStatic", "unused"})
public class OfflineRecognition {
    // Only read in onRequestPermissionsResult, where a non-null value gates re-running
    // processAnswer after a grant.
    private static DBData answer;
    // Static, so all instances share the last recognized text; processAnswer and openApp both
    // parse it. It starts empty, so no branch matches before the first result.
    private static String strResult = "";
    // Written by the selfie branch just before the capture intent starts.
    public static File imgCapSave;
    // Stays null until setupRecognizer finishes on the background thread; every use checks for
    // null or runs only after a build.
    private SpeechRecognizer speechRecognizer;
    private Activity activity;
    private QuesAnswer quesAnswer;
    // The torch helper, Wi-Fi manager and Bluetooth adapter are each created on first use in
    // processAnswer and reused afterwards.
    private StartTorch mStartTorch;
    private WifiManager wifiManager;
    private BluetoothAdapter mBluetoothAdapter;
    private String TAG = OfflineRecognition.class.getSimpleName();

    // Only stores the activity; the recognizer is built later by buildRecognition or
    // startListening.
    public OfflineRecognition(Activity activity) {
        this.activity = activity;
    }

    // Lets callers feed text through the same dispatch as onResult, but without trimming and
    // without the closing quesAnswer.recorded() call.
    public void processAnswer(String result){
        strResult = result;
        Log.d(TAG, strResult + "\t" + System.currentTimeMillis());
        quesAnswer.add(AddQuestAnswer.REQUEST(strResult));
        processAnswer();
    }

    // Dispatches the recognized command stored in strResult
    private void processAnswer() {

        // Phrases ending in either escaped suffix carry the target in their first word, for
        // example "WIFI" followed by a space and one suffix gives words[0] "WIFI"; any first word
        // that is not listed falls through to openApp.
        if (strResult.endsWith("\u0a9a\u0abe\u0ab2\u0ac1 \u0a95\u0ab0\u0acb")
                || strResult.endsWith("\u0ab6\u0ab0\u0ac2 \u0a95\u0ab0\u0acb")) {
            // Splits on single spaces only, and words[0] is compared case-sensitively.
            String[] words = strResult.split(" ");
            if (words[0].equals("WIFI")) {
                if (wifiManager == null) {
                    // The Wi-Fi service is taken from the application context rather than the
                    // activity.
                    wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                }
                // The radio is only switched on when it is off, and only then is the action reply
                // queued; an already-enabled radio gets the already_started reply instead.
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);

                    quesAnswer.add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getResourcesString(R.string.repeat_process), null,
                            getResourcesString(R.string.action_wifi_on)));

                } else {
                    quesAnswer.add(AddQuestAnswer.RESPONSE_1_LINER_TTS(activity.getResources().getString(R.string.already_started)));
                }
            } else if (words[0].equals("BLUETOOTH")) {
                if (mBluetoothAdapter == null) {
                    // Fetched once and cached in the field for later Bluetooth commands.
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                }
                if (!mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.enable();

                    quesAnswer.add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getResourcesString(R.string.repeat_process), null,
                            getResourcesString(R.string.action_bluetooth_on)));
                } else {
                    quesAnswer.add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getResourcesString(R.string.already_started)));
                }
            } else if (words[0].equals("FLASHLIGHT") || words[0].equals("TORCH")) {
                if (mStartTorch == null) {
                    mStartTorch = new StartTorch(activity);
                }
                // Without CAMERA the torch is not tried. Permission is requested under
                // PERMISSION_CAMERA and the outcome arrives in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(activity,
                        android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // A false return from turnFlashlightOn yields the "did not understand" reply
                    // instead of the flashlight confirmation.
                    if (!mStartTorch.turnFlashlightOn()) {

                        quesAnswer.add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getResourcesString(R.string.i_did_not_understand_try_again_tts), null,
                                getResourcesString(R.string.i_did_not_understand_try_again)));
                    } else {

                        quesAnswer.add(AddQuestAnswer.RESPONSE_1_LINER_TTS(getResourcesString(R.string.repeat_process), null,
                                getResourcesString(R.string.action_flashlight_on)));
                    }
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, Constants.PERMISSION_CAMERA);
                }

            } else {
                openApp();
                // Unknown command
            }
        }
        else if (strResult.equals("\u0aab\u0acb\u0aa8 \u0a95\u0ab0\u0acb")
                || strResult.equals("\u0a95\u0ac9\u0ab2 \u0a95\u0ab0\u0acb")) {
            // ACTION_DIAL without data opens the dialer with an empty number and places no call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            activity.startActivity(intent);
        } else if (strResult.equals("\u0ab8\u0ac7\u0ab2\u0acd\u0aab\u0ac0 \u0aaa\u0abe\u0aa1\u0acb")
                || strResult.equals("\u0ab8\u0ac7\u0ab2\u0acd\u0aab\u0ac0 \u0ab2\u0acb")) {
            // Both permissions are needed because the photo is written to a file on external
            // storage. If either is missing, both are requested together under the same
            // PERMISSION_CAMERA used for the torch.
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Without a front camera feature, nothing is queued and no capture starts.
                if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                    // The reply is queued immediately, while the capture intent is posted to run
                    // 2500 ms later.
                    quesAnswer.add(AddQuestAnswer.RESPONSE_1_LINER_TTS(
                            getResourcesString(R.string.repeat_process),
                            null,
                            getResourcesString(R.string.action_selfie)));
                    new Handler().postDelayed(() -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Photos go to a Vaat folder at the external storage root, made with a
                        // single mkdir whose result is ignored.
                        String vaatPathName = Environment.getExternalStorageDirectory().toString() + "/Vaat";
                        File vaatPath = new File(vaatPathName);
                        if (!vaatPath.exists())
                            vaatPath.mkdir();
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The name follows IMG-yyyyMMdd-HHmmss.jpg at one-second resolution, so
                        // two captures in the same second get the same file name.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
                        String mediaFile;
                        mediaFile = "IMG-" + timeStamp + ".jpg";
                        // Public and static; it holds the target file for whoever handles request
                        // code TAKE_FRONT_PICTURE.
                        imgCapSave = new File(vaatPath, mediaFile);
                        if (imgCapSave != null) {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgCapSave));
                            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            // The camera result returns to the activity under TAKE_FRONT_PICTURE,
                            // which can read imgCapSave to find the photo.
                            activity.startActivityForResult(takePictureIntent, Constants.TAKE_FRONT_PICTURE);
                        }
                    }, 2500);

                }
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.PERMISSION_CAMERA);
            }

        } else if (strResult.equals("\u0ab5\u0ac0\u0aa1\u0ac0\u0aaf\u0acb \u0aa6\u0ac7\u0a96\u0abe\u0aa1\u0acb")) {
            // Uses the same "listImageByCommand" extra with value "all" as the images branch
            // below.
            Intent imgIntentVideo = new Intent(activity, VideoActivity.class);
            imgIntentVideo.putExtra("listImageByCommand", "all");
            // Старт активити
            activity.startActivity(imgIntentVideo);
        } else if (strResult.equals("\u0aab\u0acb\u0a9f\u0abe \u0aa6\u0ac7\u0a96\u0abe\u0aa1\u0acb")) {
            Intent imgIntent = new Intent(activity, ImagesActivity.class);
            imgIntent.putExtra("listImageByCommand", "all");
            // Старт активити
            activity.startActivity(imgIntent);
        } else if (strResult.equals("\u0a97\u0ac0\u0aa4 \u0ab5\u0a97\u0abe\u0aa1\u0acb")) {
            // The echoed reply uses the recognized text itself as display text; the music screen
            // opens 500 ms later.
            quesAnswer.add(AddQuestAnswer.RESPONSE_1_LINER_TTS(
                    getResourcesString(R.string.repeat_process),
                    null,
                    strResult));
            new Handler().postDelayed(() -> {
                activity.startActivity(new Intent(activity, MusicActivity.class));

            }, 500);
        } else if (strResult.endsWith("\u0aaa\u0acd\u0ab0\u0abe\u0ab0\u0a82\u0aad \u0a95\u0ab0\u0acb")
                || strResult.endsWith("\u0a86\u0ab0\u0a82\u0aad \u0a95\u0ab0\u0acb"))
            openApp();
        else if ((strResult.equals("\u0ab8\u0a82\u0aa6\u0ac7\u0ab6 \u0a95\u0ab0\u0acb")
                || strResult.equals("\u0aae\u0ac7\u0ab8\u0ac7\u0a9c \u0a95\u0ab0\u0acb")) ||
                strResult.equals("\u0ab8\u0a82\u0aa6\u0ac7\u0ab6 \u0aae\u0acb\u0a95\u0ab2\u0acb")
                || strResult.equals("\u0aae\u0ac7\u0ab8\u0ac7\u0a9c \u0aae\u0acb\u0a95\u0ab2\u0acb")) {

            // Opens a chooser over apps accepting plain text, with an empty message body and an
            // escaped chooser title.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            activity.startActivity(Intent.createChooser(intent,
                    "\u0a86\u0aae\u0abe\u0a82\u0aa5\u0ac0 \u0aaa\u0ab8\u0a82\u0aa6 \u0a95\u0ab0\u0acb"));


        }
    }

    // Resolves the first word of strResult to an app. Four names map to fixed intents; any other
    // name is looked up in the parallel arrays app_name_open and app_package_open, so a name at
    // index j launches the package at index j. An unmatched name leaves appPackage empty, and a
    // null launch intent queues the app_not_installed reply.
    private void openApp() {

        Intent intent;
        String[] words = strResult.split(" ");// Разбиваем список на массив
        String app = words[0].trim();// Здфсь будет храниться имя установленных приложений
        // Exceptions, such as ActivityNotFoundException when no app handles an intent, are only
        // printed, and no reply is queued for them.
        try {
            if (app.equals("CALCULATOR")) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_CALCULATOR);
                activity.startActivity(intent);// Запускаем приложение
            } else if (app.equals("CAMERA")) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivity(intent);// Запускаем приложение
            } else if (app.equals("MESSAGING")) {
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("vnd.android-dir/mms-sms");
                activity.startActivity(intent);// Запускаем приложение
            } else if (app.equals("SETTINGS")) {
                intent = new Intent(Settings.ACTION_SETTINGS);
                activity.startActivity(intent);// Запускаем приложение
            } else {
                String appPackage = "";
                TypedArray appearancesName = activity.getResources().obtainTypedArray(R.array.app_name_open);
                TypedArray appearancesPackage = activity.getResources().obtainTypedArray(R.array.app_package_open);
                // The arrays must have matching order and length; the first equal name wins, and
                // the match is case-sensitive.
                for (int j = 0; j < appearancesName.length(); j++) {
                    if (app.equals(appearancesName.getString(j))) {
                        appPackage = appearancesPackage.getString(j);
                        break;
                    }
                }

                intent = activity.getPackageManager().getLaunchIntentForPackage(appPackage);
                if (intent != null) {
                    activity.startActivity(intent);// Запускаем приложение
                    quesAnswer.add(AddQuestAnswer.RESPONSE_1_LINER_TTS(
                            getResourcesString(R.string.repeat_process),
                            null,
                            getResourcesString(R.string.action_open_app, app)));
                } else {
                    quesAnswer.add(AddQuestAnswer.RESPONSE_1_LINER_TTS(
                            activity.getResources().getString(R.string.app_not_installed)
                    ));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Does nothing once a recognizer exists. Otherwise the model files are synced and the
    // recognizer is built on an AsyncTask, so the caller returns before speechRecognizer is
    // assigned.
    public void buildRecognition() {
        if (speechRecognizer != null) return;
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Exception> setupTask = new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    Assets assets = new Assets(activity);
                    // syncAssets returns the directory the acoustic model, dictionary and grammar
                    // files are read from.
                    File assetsDir = assets.syncAssets();
                    setupRecognizer(assetsDir);
                } catch (IOException e) {
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Exception result) {
                // On failure the error is only logged and speechRecognizer stays null, so later
                // startListening calls try to build again.
                if (result != null) {

                    Log.d("###OFF", "Failed to init recognizer " + result);
                } else {

                    Log.d("###OFF", "Successfully Build");
                }
            }
        };
        setupTask.execute();
    }

    // Requires a built recognizer. The keyphrase search restarts without recording; any other
    // search first calls quesAnswer.startRecord(). The second startListening passes 2000 as a
    // format argument to getString, so the resulting name must still equal the one registered in
    // setupRecognizer.
    public void switchSearch(int searchName) {
        stopListening();
        Log.d(TAG, "switchSearch    " + searchName);

        if (searchName == R.string.KWS_SEARCH) {
            speechRecognizer.startListening(activity.getString(searchName));
        } else {
            quesAnswer.startRecord();
            speechRecognizer.startListening(activity.getString(searchName, 2000));
        }
    }

    private void setupRecognizer(File assetsDir) throws IOException {

        // Raw audio logs are written into the same assets directory as the models.
        speechRecognizer = SpeechRecognizerSetup.defaultSetup()
                .setAcousticModel(new File(assetsDir, "en-us-ptm"))
                .setDictionary(new File(assetsDir, "cmudict-en-us.dict"))
                .setRawLogDir(assetsDir)
                .getRecognizer();
        speechRecognizer.addListener(mOffListener);
        // The search names come from string resources; switchSearch must pass the same resource
        // ids for startListening to find them.
        speechRecognizer.addKeyphraseSearch(activity.getString(R.string.KWS_SEARCH), activity.getString(R.string.KEYPHRASE));
        File menuGrammar = new File(assetsDir, "menu.gram");
        speechRecognizer.addGrammarSearch(activity.getString(R.string.MENU_SEARCH), menuGrammar);
    }

    private RecognitionListener mOffListener = new RecognitionListener() {
        @Override
        public void onBeginningOfSpeech() {
            Log.d(TAG, "begining");

        }

        @Override
        public void onEndOfSpeech() {
            // Stopping the recognizer makes it deliver its final hypothesis through onResult;
            // errors here are only logged.
            try {
                quesAnswer.stopRecord();
                stopListening();
            } catch (Exception e) {
                Log.d(TAG, "End" + e.toString());
            }

        }

        @Override
        public void onPartialResult(Hypothesis hypothesis) {
            if (hypothesis == null)
                return;
            String text = hypothesis.getHypstr();

            // A partial hit equal to the keyphrase moves straight to the grammar search; other
            // partials are only logged.
            if (text.equals(activity.getString(R.string.KEYPHRASE)))
                switchSearch(R.string.MENU_SEARCH);
            else
                Log.d(TAG, "partial\t" + text);
        }

        @Override
        public void onResult(Hypothesis hypothesis) {
            if (hypothesis != null) {
                // The trimmed text replaces the shared strResult before dispatch, and recorded()
                // is signalled only after processAnswer returns.
                strResult = hypothesis.getHypstr().trim();
                Log.d(TAG, strResult + "\t" + System.currentTimeMillis());
                quesAnswer.add(AddQuestAnswer.REQUEST(strResult));
                processAnswer();
                quesAnswer.recorded();
            }
        }

        @Override
        public void onTimeout() {
        }

        @Override
        public void onError(Exception e) {
            Log.d(TAG, "Error " + e.toString());
            // Recording stops at once, and the sink is told the turn is over 300 ms later.
            quesAnswer.stopRecord();
            new Handler().postDelayed(() -> quesAnswer.recorded(), 300);

        }
    };

    // Keeps the first QuesAnswer it is given; later arguments are ignored unless setQuesAnswer is
    // used. On the first call the build is still running, so no search starts and the caller has
    // to call again. When a recognizer exists it goes straight to the grammar search, skipping the
    // keyphrase.
    public void startListening(QuesAnswer quesAnswer) {
        if(this.quesAnswer == null) {
            this.quesAnswer = quesAnswer;
        }
        if (speechRecognizer == null || mOffListener == null)
            buildRecognition();
        try {
            if (speechRecognizer != null) {
                switchSearch(R.string.MENU_SEARCH);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopListening() {
        // stop() returns false when no search is running, and in that case stop() is called a
        // second time.
        if (speechRecognizer != null && !speechRecognizer.stop())
            speechRecognizer.stop();
    }

    private void cancel() {
        if (speechRecognizer != null)
            speechRecognizer.cancel();
    }

    // shutdown runs only when stop() reports nothing was running, as after the cancel in
    // onDestroy.
    private void shutdown() {
        if (speechRecognizer != null && !speechRecognizer.stop())
            speechRecognizer.shutdown();
    }

    public void onDestroy() {
        // cancel comes first so that no final result is dispatched for speech cut off by teardown.
        cancel();
        shutdown();
    }

    private String getResourcesString(int resId) {
        return activity.getResources().getString(resId);
    }

    private String getResourcesString(int resId, String appName) {
        return activity.getResources().getString(resId, appName);
    }

    private String getResourcesString(int resId, String appName, String callTo) {
        return activity.getResources().getString(resId, appName, callTo);
    }


    // Must be forwarded from the activity. Only the first grant result is checked, so for the
    // selfie request only CAMERA decides. A grant re-runs processAnswer on the stored strResult
    // only when answer is non-null; a denial shows a dismissable dialog with escaped title and
    // message.
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "PERMISSION RESULT: " + requestCode + "\t" + grantResults);

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (answer != null) {
                processAnswer();
            }
        } else {
            final CustomDialog dialog = new CustomDialog(activity, "\u0a9a\u0ac7\u0aa4\u0ab5\u0aa3\u0ac0",
                    "\u0aaa\u0ab0\u0aae\u0abf\u0ab6\u0aa8 \u0a86\u0aaa\u0ac7\u0ab2 \u0aa8\u0aa5\u0ac0");
            dialog.setCancelable(true);
            dialog.setOnPositiveClick(getResourcesString(R.string.ok_option), view -> dialog.dismiss());
            dialog.show();
        }
    }

    public boolean isQuesAnswerEmpty(){
        // True until startListening or setQuesAnswer supplies a sink.
        return quesAnswer == null;
    }

    public void setQuesAnswer(QuesAnswer quesAnswer) {
        // Unlike startListening, this always replaces the current sink.
        this.quesAnswer = quesAnswer;
    }
}
