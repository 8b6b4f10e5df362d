/*
 * Sets up shared services for subclass activities in onCreate: a TTS engine, two Volley request
 * queues and a DBHelper. Subclasses use them to queue network requests, run database lookups,
 * speak text and start voice recognition. Recognizers are created on the first matching
 * startListening call and are released, with the queues and TTS, in onDestroy. Every helper here
 * reads a field set in onCreate, so none may be called before onCreate runs.
 */
package com.cyritec.main;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyritec.db.DBHelper;
import com.cyritec.interfaces.QuesAnswer;
import com.cyritec.model.DBData;
import com.cyritec.recognition.OfflineRecognition;
import com.cyritec.recognition.OnlineRecognition;
import com.cyritec.tts.TTS;
import com.cyritec.urlreq.FileDownloadVolleyRequest;

public class BaseActivity extends AppCompatActivity {

    private DBHelper dbHelper;
    /**
     * The general queue takes string requests; a second queue built on an explicit HurlStack is
     * kept apart for file downloads.
     */
    private RequestQueue mRequestQueue = null;
    private RequestQueue mFileRequestQueue = null;

    private String TAG = getClass().getSimpleName();
    private OfflineRecognition mOfflineRecognition;
    private OnlineRecognition mOnlineRecognition;
    private TTS tts = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tts = new TTS(this);
        mRequestQueue = Volley.newRequestQueue(this);
        mFileRequestQueue = Volley.newRequestQueue(getApplicationContext() , new HurlStack());
        dbHelper = new DBHelper(this);
    }

    public DBHelper getDbHelper() {
        return dbHelper;
    }

    public DBData getAnswer(String query){
        // this function return the select query fired on sqlite data

        return dbHelper.getTableData(query);

    }
    /**
     * Disables response caching and sets a 0 ms initial timeout, two retries and backoff
     * multiplier 1, then queues the request on the general queue.
     */
    public void addStringRequest(StringRequest stringRequest)
    {
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,2,1f) );
        mRequestQueue.add(stringRequest);
    }

    /**
     * In Volley's DefaultRetryPolicy each retry adds the timeout times the multiplier, so a
     * download gets up to three attempts with timeouts of 10 s, 20 s and 40 s.
     */
    public void addFileRequestQueue(FileDownloadVolleyRequest fileDownloadVolleyRequest)
    {
        fileDownloadVolleyRequest.setRetryPolicy(new DefaultRetryPolicy(10000,2,1.0f));
        mFileRequestQueue.add(fileDownloadVolleyRequest);

    }


    /**
     * The overload taking a language and a listener uses online recognition; the recognizer is
     * built on first use and reused afterwards.
     */
    protected  void startListening(String language, RecognitionListener recognitionListener, QuesAnswer queAns){
        if(mOnlineRecognition==null)
            mOnlineRecognition=new OnlineRecognition(BaseActivity.this);
        mOnlineRecognition.startListening(language,recognitionListener,queAns);

    }

    protected void startListening(QuesAnswer queAns){
        if(mOfflineRecognition==null)
            mOfflineRecognition=new OfflineRecognition(this);
        mOfflineRecognition.startListening(queAns);
    }

    /**
     * Stops only the recognizers that exist, so calling it before any startListening does nothing.
     */
    protected void stopListening(){
        if(mOnlineRecognition!=null){
            mOnlineRecognition.stopListening();
        }
        if(mOfflineRecognition!=null)
            mOfflineRecognition.stopListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tts.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tts.onDestroy();
        mRequestQueue.stop();
        mFileRequestQueue.stop();
        // The fields are nulled so that a later startListening builds a fresh recognizer rather
        // than reusing a destroyed one.
        if (mOnlineRecognition!=null){
            mOnlineRecognition.onDestroy();
            mOnlineRecognition=null;
        }

        if(mOfflineRecognition!=null){
            mOfflineRecognition.onDestroy();
            mOfflineRecognition=null;
        }

    }

    public void speak(String toSay) {
        tts.speak(toSay);
    }

    public TTS getTts() {
        return tts;
    }

    public OfflineRecognition getOfflineRecognition() {
        return mOfflineRecognition;
    }

    /**
     * Replaces the offline recognizer that startListening uses and onDestroy releases; passing
     * null makes the next startListening create a new one.
     */
    public void setOfflineRecognition(OfflineRecognition offlineRecognition) {
        this.mOfflineRecognition = offlineRecognition;
    }
}
