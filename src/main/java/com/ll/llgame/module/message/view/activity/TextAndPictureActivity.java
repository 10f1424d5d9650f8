/*
 * Shows a message page with a title, optional text and an optional image, all taken from intent
 * extras. readIntent runs before initViews so the fields are set when the views are filled. A
 * missing extra leaves its field null, and a null or empty field hides its view. The image is
 * loaded from its URL, then resized to the screen's content width while keeping its aspect ratio.
 */
package com.ll.llgame.module.message.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.util.glide.ImageLoaderFactory;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityTextAndPictureBinding;
import com.ll.llgame.view.activity.BaseActivity;
import com.xxlib.utils.DensityUtils;

/**
 * 摘要：文字、图片类型消息页面
 */
public class TextAndPictureActivity extends BaseActivity {
    private ActivityTextAndPictureBinding binding;

    private String title;
    private String content;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTextAndPictureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readIntent();
        initViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Each extra is read only when it is present, so an absent key leaves the field null
        // rather than overwriting it.
        if (intent.hasExtra("INTENT_KEY_OF_TITLE")) {
            title = intent.getStringExtra("INTENT_KEY_OF_TITLE");
        }
        if (intent.hasExtra("INTENT_KEY_OF_CONTENT")) {
            content = intent.getStringExtra("INTENT_KEY_OF_CONTENT");
        }
        if (intent.hasExtra("INTENT_KEY_OF_IMAGE_URL")) {
            imageUrl = intent.getStringExtra("INTENT_KEY_OF_IMAGE_URL");
        }
    }

    private void initViews() {
        initTitleBar();
        initContent();
    }

    private void initTitleBar() {
        binding.titleBar.setTitle(title);
        binding.titleBar.setLeftImgOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initContent() {
        // Null or empty content hides the text view completely instead of showing an empty line.
        if (!TextUtils.isEmpty(content)) {
            binding.contentText.setText(content);
        } else {
            binding.contentText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // A placeholder background is shown while the bitmap loads asynchronously.
            binding.image.setBackgroundResource(ImageOptions.getPlaceholderRes());
            // The loaded bitmap goes to showImage, and a null bitmap hides the image view.
            ImageLoaderFactory.getInstance().loadBitmap(imageUrl, bitmap -> showImage(bitmap));
        } else {
            binding.image.setVisibility(View.GONE);
        }
    }

    private void showImage(Bitmap bitmap) {
        if (bitmap == null) {
            binding.image.setVisibility(View.GONE);
        } else {
            binding.image.setVisibility(View.VISIBLE);
            // The content width is the screen width minus padding on both sides. For example, on a
            // 1080 px screen with 32 px padding it is 1016. An 800×400 bitmap gives a ratio of
            // 0.5, so the height is 508 px.
            int contentWidth = DensityUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.common_padding) * 2;
            float imageRatio = (float) bitmap.getHeight() / bitmap.getWidth();
            binding.image.getLayoutParams().height = (int) (contentWidth * imageRatio);
            // The height was changed directly on the existing LayoutParams, so requestLayout is
            // needed for the new size to apply.
            binding.image.requestLayout();
            binding.image.setImageBitmap(bitmap);
        }
    }
}
