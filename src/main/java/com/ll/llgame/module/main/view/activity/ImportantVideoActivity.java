/*
 * Plays one video at full width in a 16:9 player, taking its URL, title and thumbnail URL from the
 * launching intent. onCreate inflates the binding and reads the extras before initViews, because
 * initViews hands those fields to the player and the image loader. The back key and the close
 * button both go through onBackPressed, and every finish leaves with a zoom transition. Pause and
 * destroy are passed on to the player, so the player follows the activity lifecycle.
 */
package com.ll.llgame.module.main.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltevio.basic_lib.util.glide.ImageLoaderFactory;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ImportantVideoBinding;
import com.ll.llgame.view.activity.BaseActivity;
import com.xxlib.utils.DensityUtils;

public class ImportantVideoActivity extends BaseActivity {

    /**
     * Computed once when the class loads, so every instance uses the width measured at that time.
     */
    private static final int screenWidth = DensityUtils.getScreenWidth();

    private ImportantVideoBinding binding;
    private String videoUrl;
    private String videoTitle;
    private String thumbUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImportantVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readIntentExtras();

        initViews();
    }

    private void readIntentExtras() {
        // The do/while(false) only lets break skip the reads when there is no intent; a missing
        // extra leaves its field null.
        do {
            Intent intent = getIntent();
            if (null == intent) {
                break;
            }
            if (intent.hasExtra("INTENT_KEY_OF_VIDEO_URL")) {
                videoUrl = intent.getStringExtra("INTENT_KEY_OF_VIDEO_URL");
            }
            if (intent.hasExtra("INTENT_KEY_OF_THUMB_URL")) {
                thumbUrl = intent.getStringExtra("INTENT_KEY_OF_THUMB_URL");
            }
            if (intent.hasExtra("INTENT_KEY_OF_VIDEO_TITLE")) {
                videoTitle = intent.getStringExtra("INTENT_KEY_OF_VIDEO_TITLE");
            }
        } while (false);
    }

    private void initViews() {
        // 16:9 player spanning the screen width, pinned to the parent
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(screenWidth, screenWidth * 9 / 16);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.videoPlayer.setLayoutParams(params);

        binding.videoPlayer.setUp(videoUrl, videoTitle, 0);
        binding.videoPlayer.startVideo();

        ImageLoaderFactory.getInstance().loadBitmap(thumbUrl, this::showThumb);
        // Close goes through onBackPressed, so it passes the same Jzvd.backPress() check as the back key.
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void showThumb(Bitmap thumb) {
        binding.videoPlayer.posterImageView.setImageBitmap(thumb);
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the zoom animations replace the default exit transition for
        // every way out.
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.videoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // A true result means the player consumed the back press, so the activity stays open.
        if (cn.jzvd.Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoPlayer.goOnPlayOnPause();
    }
}
