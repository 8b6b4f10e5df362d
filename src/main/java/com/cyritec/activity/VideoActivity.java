/*
 * Lists device videos in a three-column grid, filtered by a date command taken from the
 * "listImageByCommand" extra or from an options menu item. getList maps the command either to a
 * time window ending now, handled by getListVideos(long), or to one calendar day, handled by
 * getListVideos(String). Both query the MediaStore video table and build FileDetail entries. Each
 * call replaces the static listVideos, so callers then pass the new list to mAdapter.refreshList.
 * The calendar field is shared state: getList resets it, the day cases move it back, and dateOfDay
 * formats it. Reading needs READ_EXTERNAL_STORAGE; without it onCreate asks for it, and
 * onRequestPermissionsResult loads the list or finishes.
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
import com.cyritec.adapter.VideoesAdapter;
import com.cyritec.constant.Constants;
import com.cyritec.model.FileDetail;
import com.cyritec.shared.SharedPreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class VideoActivity extends AppCompatActivity {
    /**
     * getList assigns a new list instead of filling this one, so any holder of an old reference
     * must be given the new list.
     */
    public static ArrayList<FileDetail> listVideos;

    // Length of one day in milliseconds
    public static final long TIMEMILLISOFONEDAY = 1000 * 60 * 60 * 24;

    private TextView noPhoto;
    private String TAG = VideoActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private VideoesAdapter mAdapter;
    /**
     * Moved by getList's day cases before dateOfDay formats it, so its value depends on the last
     * command handled.
     */
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int cur_theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(cur_theme));

        setContentView(R.layout.activity_video);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler_view_video);
        noPhoto = findViewById(R.id.noPhoto);

        // May be null; getList treats null and empty as "all".
        String command = getIntent().getStringExtra("listImageByCommand");

        calendar = Calendar.getInstance();
        // Created before the permission check so the adapter below always gets a non-null list,
        // even while the request is pending.
        listVideos = new ArrayList<>();

        try {
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // When permission is missing, the grid stays empty until onRequestPermissionsResult
            // loads it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getList(command);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.PERMISSION_STORAGE);
            }
            // Attached even when the list is empty, so menu selections can still call refreshList()
            // on it.
            mAdapter = new VideoesAdapter(VideoActivity.this, listVideos);
            recyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            Log.d("Gallery Error", e.getMessage());
        }

    }

    private void getList(String command) {

        // Empties the current list in place before it is replaced, so the previous list object is
        // left empty.
        if (listVideos.size() > 0) listVideos.clear();

        // A null or empty command shows all videos.
        if (TextUtils.isEmpty(command)) {
            command = "all";
        }

        // Day-based filters count back from the current date
        calendar = Calendar.getInstance();

        // Any value not matched by a case below is treated as a weekday name, compared against the
        // English "EEEE" form, e.g. "monday".
        switch (command.toLowerCase()) {
            case "today":
                listVideos = getListVideos(dateOfDay("yyyy-MM-dd"));
                break;
            case "yesterday":
                calendar.add(Calendar.DATE, -1);
                listVideos = getListVideos(dateOfDay("yyyy-MM-dd"));
                break;
            case "this week":
                // 7 × 86,400,000 = 604,800,000 ms, so videos taken within the last seven days up
                // to now are kept.
                listVideos = getListVideos(TIMEMILLISOFONEDAY * 7);
                break;
            case "last week":
                // Spans the last 14 days, so it also includes everything "this week" returns;
                // "last month" likewise spans 60 days.
                listVideos = getListVideos(TIMEMILLISOFONEDAY * 14);
                break;
            case "this month":
                listVideos = getListVideos(TIMEMILLISOFONEDAY * 30);
                break;
            case "last month":
                listVideos = getListVideos(TIMEMILLISOFONEDAY * 60);
                break;
            case "all":
                // A span equal to now makes fromTime 0, keeping every video dated from the epoch
                // up to now, including rows that read as 0.
                listVideos = getListVideos(System.currentTimeMillis());
                break;
            default:
                // Step back day by day until the named weekday is reached
                for (int i = 1; i < 8; i++) {
                    calendar.add(Calendar.DATE, -1);
                    String selectedDay = dateOfDay("EEEE");
                    if (selectedDay.equalsIgnoreCase(command))
                        break;
                }
                listVideos = getListVideos(dateOfDay("yyyy-MM-dd"));
                break;
        }
        Log.d(TAG, "VIDEO SIZE: " + listVideos.size());
        // The empty-state view is shown exactly when no video matched the filter.
        noPhoto.setVisibility(listVideos.isEmpty() ? View.VISIBLE : View.GONE);
    }


    /**
     * Keeps videos whose DATE_TAKEN lies between now minus timeSpan and now, newest first.
     * Videos dated in the future are left out.
     */
    private ArrayList<FileDetail> getListVideos(long timeSpan) {
        ArrayList<FileDetail> listAllFiles = new ArrayList<>();
        long toTime = System.currentTimeMillis();
        // Example: with a 7-day span, fromTime is now minus 604,800,000 ms; both ends are
        // inclusive below.
        long fromTime = toTime - timeSpan;
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.MediaColumns.DISPLAY_NAME};
        // Sorted by DATE_TAKEN descending, which gives the newest-first order.
        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        try {
            // On an empty table the first read at the invalid position throws, and on a null
            // cursor the call throws; both are caught, so the method returns an empty list.
            cursor.moveToFirst();
            do {
                // A row without DATE_TAKEN reads as 0.
                Long datetaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
                if (datetaken >= fromTime && datetaken <= toTime) {
                    FileDetail fd = new FileDetail();
                    fd.setFileAbsolutePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                    // Keeps the raw DATE_TAKEN milliseconds as a string.
                    fd.setFileLastmodified(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)) + "");
                    fd.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
                    listAllFiles.add(fd);
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listAllFiles;
    }

    /**
     * Scans every video row unsorted and keeps those whose DATE_TAKEN, formatted as yyyy-MM-dd,
     * equals day; results follow the provider's row order.
     */
    private ArrayList<FileDetail> getListVideos(String day) {
        ArrayList<FileDetail> listAllFiles = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.MediaColumns.DISPLAY_NAME};
        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        try {
            cursor.moveToFirst();
            do {
                Long datetaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
                // getDay and dateOfDay both use the default time zone, so a video and the target
                // day are compared on the same local calendar.
                if (getDay(datetaken).equalsIgnoreCase(day)) {
                    FileDetail fd = new FileDetail();
                    fd.setFileAbsolutePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                    fd.setFileLastmodified(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)) + "");
                    fd.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
                    listAllFiles.add(fd);
                }

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listAllFiles;
    }

    private String getDay(Long timeInMillis) {
        // Locale.ENGLISH keeps the digits ASCII, so the string compares equally with dateOfDay's
        // output.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.ENGLISH);

        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * Formats the shared calendar, not the current time, so the result reflects any earlier
     * calendar.add calls in getList.
     */
    private String dateOfDay(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed closes the screen; super still supplies the return value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        int cur_theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        // Reapplied on every start so a theme changed elsewhere shows on return.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(cur_theme)));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, counts as a denial and closes
        // the screen; requestCode is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getList(getIntent().getStringExtra("listImageByCommand"));
            // The adapter exists by now because onCreate sets it right after requesting
            // permission.
            mAdapter.refreshList(listVideos);
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each command must match a case in getList() or be a weekday name for its default branch.
        String command = "";
        switch (item.getItemId()) {
            case R.id.action_aaj:
                command = "today";
                break;

            case R.id.action_gaikal:
                command = "yesterday";
                break;

            case R.id.action_ravivar:
                command = "sunday";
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

            case R.id.action_badha:
                command = "all";
                break;

            default:
                // Items with no command here, such as the home button, go to the default handling
                // without reloading.
                return super.onOptionsItemSelected(item);
        }
        getList(command);
        // getList replaced listVideos with a new list, so the adapter has to be given that list to
        // show it.
        mAdapter.refreshList(listVideos);
        return true;
    }


}
