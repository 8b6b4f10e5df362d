/*
 * Lists photos from the device's external image store in a three-column grid, filtered by a
 * command word from the listImageByCommand extra or the options menu. getList turns the command
 * into either one calendar day, matched as a yyyy-MM-dd string, or a span of milliseconds counted
 * back from now, and calls the matching getListImages overload; both scan every image row newest
 * first. The result goes into the public static listImages, and each getList call is followed by
 * notifyDataSetChanged so the grid redraws. Loading starts only once storage read permission is
 * held.
 */
package com.cyritec.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cyritec.R;
import com.cyritec.adapter.ImagesAdapter;
import com.cyritec.constant.Constants;
import com.cyritec.model.FileDetail;
import com.cyritec.shared.SharedPreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ImagesActivity extends AppCompatActivity {

    /**
     * Reassigned to a new list by each getList call rather than filled in place, so readers should
     * go through the field instead of keeping a reference.
     */
    public static ArrayList<FileDetail> listImages;
    /**
     * 86,400,000 ms; getList multiplies it by day counts, for example 7 days = 604,800,000 ms.
     */
    public static final long TIMEMILLISOFONEDAY = 24 * 60 * 60 * 1000;
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the day dateOfDay formats; getList resets it to now and may move it back before
     * formatting.
     */
    private Calendar calendar = null;

    private RecyclerView recyclerView;
    private ImagesAdapter mAdapter;
    private TextView noPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Integer theme_ID = (Integer) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(theme_ID));

        setContentView(R.layout.activity_images);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler_view_image);
        noPhoto = findViewById(R.id.noPhoto);

        // Null when the extra is missing; getList then falls back to all.
        String command = getIntent().getStringExtra("listImageByCommand");
        calendar = Calendar.getInstance();
        listImages = new ArrayList<>();

        try {

            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this.getApplicationContext(), 3);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            mAdapter = new ImagesAdapter(this);
            recyclerView.setAdapter(mAdapter);
            // Without read permission the list stays empty and a request is sent;
            // onRequestPermissionsResult then loads the list or closes the screen.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getList(command);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.PERMISSION_STORAGE);
            }


        } catch (Exception e) {
            Log.d("Gallery Error", e.getMessage());
        }

    }

    private void getList(String command) {


        // Clearing before reassignment also empties the old list object for anyone still holding
        // it.
        if (listImages.size() > 0) {
            listImages.clear();
        }

        if (TextUtils.isEmpty(command)) {
            command = "all";
        }

        // Day based commands count back from the current date
        calendar = Calendar.getInstance();

        // Matching ignores case; the same words arrive from onOptionsItemSelected and from the
        // intent extra.
        switch (command.toLowerCase()) {
            case "all":
                // Passing the current time as the span makes startDate 0, so every image dated
                // from the epoch up to now is kept.
                listImages = getListImages(System.currentTimeMillis());
                break;
            case "today":
                // today and yesterday compare formatted day strings, so any time on that calendar
                // day matches; yesterday moves calendar back one day first.
                listImages = getListImages(dateOfDay("yyyy-MM-dd"));
                break;
            case "yesterday":
                calendar.add(Calendar.DATE, -1);
                listImages = getListImages(dateOfDay("yyyy-MM-dd"));
                break;
            case "this week":
                // The span commands reach back from this moment, not from a calendar boundary:
                // this week keeps the last 7 days, last week the last 14, this month 30 and last
                // month 60.
                listImages = getListImages(TIMEMILLISOFONEDAY * 7);
                break;
            case "last week":
                listImages = getListImages(TIMEMILLISOFONEDAY * 7 * 2);
                break;
            case "this month":
                listImages = getListImages(TIMEMILLISOFONEDAY * 30);
                break;
            case "last month":
                listImages = getListImages(TIMEMILLISOFONEDAY * 60);
                break;

            default:
                // Any other word is treated as an English weekday name. The loop steps back a day
                // before each check, so today is never chosen: on a Wednesday, wednesday goes back
                // 7 days and monday stops after 2. A word matching no weekday leaves calendar 7
                // days back, and that day is listed.
                for (int i = 1; i < 8; i++) {
                    calendar.add(Calendar.DATE, -1);
                    String selectedDay = dateOfDay("EEEE");
                    if (selectedDay.equalsIgnoreCase(command)) {
                        break;
                    }
                }
                listImages = getListImages(dateOfDay("yyyy-MM-dd"));
                break;
        }
        Log.d(TAG, "IMAGE SIZE: " + listImages.size());
        // The placeholder text is visible exactly when the new list is empty.
        noPhoto.setVisibility(listImages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps rows whose date taken, formatted by getDay as yyyy-MM-dd, equals day, so day must use
     * that same pattern.
     */
    private ArrayList<FileDetail> getListImages(String day) {
        /*For getting the images taken on the given day*/
        ArrayList<FileDetail> listAllFiles = new ArrayList<>();
        Cursor cursor;
        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DISPLAY_NAME};
        cursor = getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                proj, null, null, "datetaken DESC");

        try {

            // moveToNext starts before the first row, so an empty store skips the loop and returns
            // an empty list.
            while (cursor.moveToNext()) {
                try {
                    String absoluteFileImagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String dateTaken = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));

                    // A missing or non-numeric date makes Long.valueOf throw
                    // NumberFormatException, which the inner catch turns into skipping only that
                    // row.
                    if (getDay(Long.valueOf(dateTaken)).equalsIgnoreCase(day)) {

                        FileDetail image = new FileDetail();
                        image.setFileAbsolutePath(absoluteFileImagePath);
                        // The empty-string prefix turns a null column value into the text null
                        // rather than a null field.
                        image.setFileName("" + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                        image.setFileLastmodified("" + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)));
                        listAllFiles.add(image);

                    }
                } catch (NumberFormatException ex) {
                }
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d(TAG, String.valueOf(listAllFiles.size()));
        return listAllFiles;
    }

    /**
     * English names make pattern EEEE produce words such as Monday, which getList compares against
     * the command ignoring case.
     */
    private String dateOfDay(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return sdf.format(calendar.getTime());
    }

    /**
     * Uses the default time zone, as Calendar.getInstance does in getList, so both sides of the
     * day comparison agree.
     */
    private String getDay(Long myTimeInMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(new Date(myTimeInMillis));
    }

    /**
     * Keeps images whose date taken lies in the closed range from now minus timeSpan to now, so
     * rows dated in the future are dropped. With timeSpan 7 days and now T, the range is T -
     * 604,800,000 to T.
     */
    private ArrayList<FileDetail> getListImages(long timeSpan) {

        /*For getting the images taken within the given time span up to now*/
        ArrayList<FileDetail> listAllFiles = new ArrayList<>();
        Cursor cursor;
        long endDate = System.currentTimeMillis();
        long startDate = endDate - timeSpan;

        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DISPLAY_NAME};
        cursor = getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                proj, null, null, "datetaken DESC");

        try {
            // This overload reads the first row before checking for more, so an empty result makes
            // getLong throw and the catch returns the empty list.
            cursor.moveToFirst();
            do {
                long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));

                // DATE_TAKEN is in milliseconds, the same unit as System.currentTimeMillis, so the
                // bounds compare directly.
                if (dateTaken >= startDate && dateTaken <= endDate) {
                    FileDetail image = new FileDetail();
                    image.setFileAbsolutePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                    image.setFileLastmodified("" + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)));
                    image.setFileName("" + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                    listAllFiles.add(image);
                }

            } while (cursor.moveToNext());
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d(TAG, String.valueOf(listAllFiles.size()));
        return listAllFiles;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onStart() {
        super.onStart();
        int currentTheme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(currentTheme)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        String command = "";
        // Each menu id maps to a command word getList understands; any other id goes to the
        // default handling and leaves the list as it is.
        switch (item.getItemId()) {

            case R.id.action_badha:
                command = "all";
                break;

            case R.id.action_aaj:
                command = "today";
                break;

            case R.id.action_gaikal:
                command = "yesterday";
                break;

            case R.id.action_somvar:
                command = "monday";
                break;

            case R.id.action_mangalvar:
                command = "tuesday";
                break;

            case R.id.action_budhvar:
                command = "wednesday";
                break;

            case R.id.action_guruvar:
                command = "thursday";
                break;

            case R.id.action_sukrvar:
                command = "friday";
                break;

            case R.id.action_shanivar:
                command = "saturday";
                break;

            case R.id.action_ravivar:
                command = "sunday";
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        getList(command);
        // getList swaps in a new list, so the adapter must be told to redraw.
        mAdapter.notifyDataSetChanged();
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because one permission is requested; a refusal or an
        // empty result closes the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The command is read from the intent again because the value onCreate used was only a
            // local.
            getList(getIntent().getStringExtra("listImageByCommand"));
            mAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on each resume; the list itself is not reloaded here.
        mAdapter.notifyDataSetChanged();
    }
}
