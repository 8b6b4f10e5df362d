/*
 * Shows a full-screen pager of images in one of two modes picked from the launch extras. With
 * "file.position" it pages through the shared ImagesActivity.listImages from that index (type 1);
 * with "selfie_captured" it shows the single given Uri and a banner ad (type 2). The inner adapter
 * reads type, selfieUri and the static list each time it builds a page, so type must be set before
 * the adapter is attached. Delete removes the file and its list entry and then rebuilds the pages,
 * share sends the current image through a chooser, and info toasts its file name.
 */
package com.cyritec.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyritec.R;
import com.cyritec.ads.Banner;
import com.cyritec.ads.FacebookAudience;
import com.cyritec.constant.Constants;
import com.cyritec.shared.SharedPreferencesHelper;

import java.io.File;

public class SlideshowImageActivity extends AppCompatActivity {

    /**
     * 0 when neither extra is present, 1 for browsing the shared list, 2 for a single captured
     * selfie; read by the adapter and shareItem.
     */
    int type = 0;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.footer_items)
    RelativeLayout layoutBottom;
    @BindView(R.id.delete_item)
    ImageView mImgDelete;
    @BindView(R.id.share_item)
    ImageView mImgShare;
    @BindView(R.id.info_item)
    ImageView infoItem;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    private MyViewPagerAdapter myViewPagerAdapter;
    private String TAG = "SlideshowImageActivity";
    private int selectedPosition = 0;
    private int addCount = 0;
    private FacebookAudience mBannerAds;

    Uri selfieUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView to affect the inflated views; the
        // stored index defaults to 0.
        int currentTheme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(currentTheme));
        setContentView(R.layout.activity_image_slider);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If both keys are present, file.position wins and the selfie Uri is ignored.
            if (bundle.containsKey("file.position")) {
                selectedPosition = bundle.getInt("file.position");
                type = 1;
            } else if (bundle.containsKey("selfie_captured")){
                selfieUri = bundle.getParcelable("selfie_captured");
                type = 2;
            }
        }

        addCount = (int) SharedPreferencesHelper.get(this, "add.nearbysearch", 1);
        myViewPagerAdapter = new MyViewPagerAdapter();
        // Once the adapter is attached, getCount reads type, which is why the extras are parsed
        // first.
        viewPager.setAdapter(myViewPagerAdapter);

        if (type == 1) {
            // Jumps without animation, so position 3 of a 10-image list opens straight on the
            // fourth image.
            setCurrentItem(selectedPosition);
        } else if (type == 2){
            // The banner is only shown in selfie mode; its view is added to the container before
            // the ad starts loading.
            mBannerAds = Banner.with(this).fbAudience("YOUR_FB_BANNER_PLACEMENT_ID").listener();
            adContainer.addView(mBannerAds.getAdView());
            mBannerAds.load();
            // The selfie is not in listImages, so delete and info, which index that list, are
            // hidden; INVISIBLE keeps their layout space.
            mImgDelete.setVisibility(View.INVISIBLE);
            mImgShare.setVisibility(View.VISIBLE);
            infoItem.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        int currentTheme = (int) SharedPreferencesHelper.get(SlideshowImageActivity.this, "pref_current_theme", 0);
        // Reapplied on every start, so the toolbar picks up the stored theme when the user
        // returns.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(currentTheme)));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.info_item)
    public void showInfo() {
        // Indexes the shared list by the pager's current page, so it only applies in list mode.
        Toast.makeText(SlideshowImageActivity.this, ImagesActivity.listImages.get(viewPager.getCurrentItem()).getFileName(), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.share_item)
    @SuppressLint("IntentReset")
    public void shareItem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri imageUri = null;
        if (type == 1){
            imageUri = Uri.fromFile(new File(ImagesActivity.listImages.get(viewPager.getCurrentItem()).getFileAbsolutePath()));
        } else if (type == 2){
            imageUri = selfieUri;
        }
        // File Uris are shared as they are, as for the selfie (OfflineRecognition).
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        intent.setData(imageUri);
        intent.setType("image/*");
        // EXTRA_STREAM is where receiving apps read the image; with type 0 the Uri stays null.
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_select_app)));
    }

    @OnClick(R.id.delete_item)
    public void deleteItem() {
        try {
            // Read once so the file lookup and the list removal use the same index.
            int currentPosition = viewPager.getCurrentItem();
            File file = new File(ImagesActivity.listImages.get(currentPosition).getFileAbsolutePath());
            // Only a file that exists and is deleted is removed from the list; a missing file
            // shows the toast, and a failed delete shows nothing.
            if (file.exists()) {
                if (file.delete()) {
                    ImagesActivity.listImages.remove(currentPosition);
                    // From API 19 the single deleted file is rescanned so the media store drops
                    // it; older versions broadcast a remount of the whole external storage
                    // instead.
                    if (Build.VERSION.SDK_INT >= 19) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(file);
                        mediaScanIntent.setData(contentUri);
                        SlideshowImageActivity.this.sendBroadcast(mediaScanIntent);
                    } else {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                    }
                    // getCount now returns one less, and the pages are made again, so the same
                    // position shows the next image (the new last one after the final image).
                    myViewPagerAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(SlideshowImageActivity.this, "Item is not deleted!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches any failure, such as indexing an empty list, and reports it with the same
            // message as a missing file.
            Toast.makeText(SlideshowImageActivity.this, "Item is not deleted!", Toast.LENGTH_SHORT).show();
        }
    }

    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /**
     * View pager adapter
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        /**
         * Holds only the most recently built page's image view; each instantiateItem call
         * overwrites it.
         */
        private ImageView imageViewPreview;

        MyViewPagerAdapter() {
        }

        /**
         * Inflates one page, starts an asynchronous Glide load into it, and adds it to the
         * container; the returned view is also the page key that isViewFromObject matches.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(SlideshowImageActivity.this);
            View view = inflater.inflate(R.layout.image_fullscreen_preview, container, false);
            imageViewPreview = view.findViewById(R.id.image_preview);

            // getCount is 1 in selfie mode, so only position 0 is built and it shows selfieUri.
            if (type == 2){
                Glide.with(SlideshowImageActivity.this)
                        .load(selfieUri)
                        .into(imageViewPreview);
            } else {
                Glide.with(SlideshowImageActivity.this)
                        .load(ImagesActivity.listImages.get(position).getFileAbsolutePath())
                        .into(imageViewPreview);
            }

            // Tapping any page toggles the footer controls between visible and invisible.
            view.setOnClickListener(v -> {
                if (layoutBottom.getVisibility() != View.VISIBLE) {
                    layoutBottom.setVisibility(View.VISIBLE);
                } else {
                    layoutBottom.setVisibility(View.INVISIBLE);
                }
            });
            container.addView(view);

            return view;
        }

        /**
         * Reads the static list size on every call, so a removal shows up on the next
         * notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return (type == 2)? 1 : ImagesActivity.listImages.size();
        }

        /**
         * POSITION_NONE for every page makes notifyDataSetChanged destroy and rebuild all live
         * pages, which is how a deleted image's page goes away.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        /**
         * Removes the page view that instantiateItem added, found through its key object.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Up navigation runs the same path as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
