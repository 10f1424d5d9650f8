/*
 * Loads images named by URI strings into any kind of view with Glide. The short overloads fill in
 * defaults and fall through to the two four-argument loads. Those send URIs ending in ".gif"
 * through loadGif to the six-argument drawable load, and all other URIs through loadIntoView as
 * bitmaps. Each path splits on the view type: an ImageView goes to Glide directly, while any other
 * view gets the result as its background through a CustomViewTarget. loadBitmap fetches a bitmap
 * with no view at all and delivers it on the main thread. Listeners are optional, and a null one
 * only skips the callbacks.
 */
package com.veltevio.basic_lib.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.log.LogUtil;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void load(View view, String uri) {
        // A resource id of 0 means no placeholder, because the gif path resolves an id only when
        // it is non-zero and loadIntoView only when it is positive.
        load(view, uri, 0);
    }

    @Override
    public void load(View view, String uri, BitmapLoadListener listener) {
        load(view, uri, 0, listener);
    }

    @Override
    public void load(View view, String uri, int defaultResId) {
        load(view, uri, defaultResId, null);
    }

    @Override
    public void load(View view, String uri, Drawable placeholderDrawable) {
        load(view, uri, placeholderDrawable, (BitmapLoadListener) null);
    }

    @Override
    public void loadBitmap(String url, final BitmapLoadListener listener) {
        // There is no view target here: submit() starts the request, and the bitmap reaches the
        // caller only through the listener below, so with a null listener nobody receives it.
        Glide.with(AppContext.getContext())
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (listener != null) {
                            // Glide may run this callback off the main thread, so the listener
                            // call is posted to the main looper unless it is already running
                            // there. A failure is reported as onFinish(null).
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFinish(null);
                                    }
                                });
                            } else {
                                listener.onFinish(null);
                            }
                        }

                        // Returning true marks the event as handled, so Glide does not also notify
                        // the request's target. With no listener this returns false.
                        return listener != null;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFinish(resource);
                                    }
                                });
                            } else {
                                listener.onFinish(resource);
                            }
                        }
                        // This uses the same main-thread hand-off as the failure path, but passes
                        // the decoded bitmap.
                        return listener != null;
                    }
                })
                .submit();
    }

    @Override
    public void load(View view, String uri, Drawable defaultDrawable, BitmapLoadListener listener) {
        // A null uri throws NullPointerException here. Only the suffix is checked, so "a.gif?x=1"
        // takes the bitmap route.
        if (uri.endsWith(".gif")) {  // 加载gif
            loadGif(view, uri, defaultDrawable, listener);
        } else {
            // -1 marks that there is no resource id, so loadIntoView uses defaultDrawable alone.
            loadIntoView(view, uri, defaultDrawable, -1, listener);
        }
    }

    @Override
    public void load(View view, String uri, int defaultResId, BitmapLoadListener listener) {
        if (uri.endsWith(".gif")) { // 加载gif
            // loadGif takes a Drawable, so the id is resolved here. With 0 the gif loads with no
            // placeholder.
            Drawable defaultDrawable = defaultResId != 0 ? ContextCompat.getDrawable(view.getContext(), defaultResId) : null;
            loadGif(view, uri, defaultDrawable, listener);
        } else {
            // Null is passed so that loadIntoView resolves the id itself.
            loadIntoView(view, uri, null, defaultResId, listener);
        }
    }

    public void loadWithCallback(View view, String uri,
                                 Drawable defaultDrawable, DrawableLoadListener listener) {
        // A radius of 0 and circleCrop false add no transform.
        load(view, uri, defaultDrawable, listener, 0, false);
    }

    private void loadIntoView(View view, String uri, Drawable defaultDrawable, int defaultResId, BitmapLoadListener listener) {
        RequestManager requestManager = Glide.with(AppContext.getApplicationContext());
        // An explicit drawable wins. The id is looked up only when no drawable was given and the
        // id is positive.
        if (defaultDrawable == null && defaultResId > 0) {
            defaultDrawable = ContextCompat.getDrawable(view.getContext(), defaultResId);
        }

        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;

            // Bitmap requests cache both the source data and the decoded result on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // The same drawable serves as the placeholder while loading and as the error image
            // after a failure.
            if (defaultDrawable != null) {
                requestOptions.placeholder(defaultDrawable)
                        .error(defaultDrawable);
            }

            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();

            if (uri.startsWith("resource://")) {
                String resource = uri.substring(11);

                try {
                    int resId = Integer.valueOf(resource);
                    requestBuilder.load(BitmapFactory.decodeResource(view.getResources(), resId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    requestBuilder.load(uri);
                }
            } else {
                requestBuilder.load(uri);
            }

            // This final copy is needed because defaultDrawable was reassigned above, and the
            // anonymous listener can capture only an effectively final variable.
            final Drawable tempDrawable = defaultDrawable;

            requestBuilder.transition(new BitmapTransitionOptions())
                    .apply(requestOptions)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onFinish(null);
                            }
                            // Returns false only when a placeholder exists, which lets Glide show
                            // it as the error image. With no placeholder, the failure is marked
                            // handled.
                            return tempDrawable == null;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onFinish(resource);
                            }
                            // With a listener this returns true, so Glide does not put the bitmap
                            // into the ImageView, and the caller's listener becomes the only thing
                            // that can show it.
                            return listener != null;
                        }
                    });
            // into() starts the load for this ImageView, and Glide clears any earlier request made
            // into the same view.
            requestBuilder.into(imageView);
        } else {
            // Unlike the ImageView branch, this skips dontAnimate() on the RequestOptions.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            if (defaultDrawable != null) {
                requestOptions.placeholder(defaultDrawable)
                        .error(defaultDrawable);
            }

            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();

            if (uri.startsWith("resource://")) {
                String resource = uri.substring(11);

                try {
                    int resId = Integer.valueOf(resource);
                    // In this branch the resource id is loaded as a Drawable through
                    // ContextCompat, not decoded with BitmapFactory.
                    requestBuilder.load(ContextCompat.getDrawable(view.getContext(), resId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    requestBuilder.load(uri);
                }
            } else {
                requestBuilder.load(uri);
            }

            // 不适用drawable作为target的time，需要自己设置背景给view
            requestBuilder.transition(new BitmapTransitionOptions())
                    .apply(requestOptions);

            // The listener is added only when one was given. Its failure callback returns true; its
            // success callback returns false, so the target still sets the background.
            if (listener != null) {
                requestBuilder.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning true keeps the target's onLoadFailed below from running, so
                        // the listener hears of a failure once.
                        listener.onFinish(null);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onFinish(resource);
                        return false;
                    }
                });
            }

            // The bitmap becomes the view's background, because a plain View has no image slot for
            // Glide to fill.
            requestBuilder.into(new CustomViewTarget<View, Bitmap>(view) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // setBackground exists from API 16 on; older releases need the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        this.view.setBackground(new BitmapDrawable(resource));
                    } else {
                        this.view.setBackgroundDrawable(new BitmapDrawable(resource));
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (listener != null) {
                        listener.onFinish(null);
                    }
                }

                @Override
                protected void onResourceCleared(Drawable placeholder) {
                    // This only logs, so whatever background was last set stays on the view.
                    LogUtil.log("GPGlideLoader", "onResourceCleared");
                }
            });
        }
    }

    private void loadGif(View view, String uri, Drawable defaultDrawable, final BitmapLoadListener listener) {
        // Adapts the bitmap listener to the drawable-based load. It stays null when no listener
        // was given, so the load then makes no callbacks.
        DrawableLoadListener drawableListener = null;
        if (listener != null) {
            drawableListener = new DrawableLoadListener() {
                @Override
                public void onLoaded(Drawable drawable) {
                    if (listener != null) {
                        Bitmap bmp = null;
                        if (drawable != null) {
                            // For a GifDrawable the bitmap comes from its getFirstFrame(). Any
                            // other non-null drawable must be a BitmapDrawable, or the cast throws.
                            if (drawable instanceof GifDrawable) {
                                bmp = ((GifDrawable) drawable).getFirstFrame();
                            } else {
                                bmp = ((BitmapDrawable) drawable).getBitmap();
                            }
                        }

                        // Null reaches the listener when the load failed.
                        listener.onFinish(bmp);
                    }
                }
            };
        }
        // Goes through the six-argument load with no rounding and no circle crop.
        loadWithCallback(view, uri, defaultDrawable, drawableListener);
    }

    /**
     * Load image using Glide
     *
     * @param view
     * @param uri
     * @param placeholderDrawable 默认图片的drawable
     * @param listener         读取图片的回调
     * @param radius           要进行圆角切割的圆角尺寸
     * @param circleCrop       是否要进行圆切, 圆切的尺寸为图片最小边
     */
    @Override
    public void load(View view, String uri, Drawable placeholderDrawable,
                     final DrawableLoadListener listener, int radius, boolean circleCrop) {
        // isGif decides both the option passed to diskCacheStrategy() and whether a transform is added.
        boolean isGif = uri.endsWith(".gif");
        // dontAnimate turns off Glide's default transition for this request.
        RequestBuilder<Drawable> requestBuilder = Glide.with(AppContext.getApplicationContext())
                .load(uri)
                .dontAnimate();

        // Gif loads cache only the decoded resource, while other images cache the source as well
        // as the result.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(isGif ? DiskCacheStrategy.RESOURCE : DiskCacheStrategy.ALL);

        // Rounding applies only to gif URIs, so for other images radius and circleCrop are
        // ignored. circleCrop takes precedence, and a radius of 0 or less means no rounding.
        if (isGif) {
            if (circleCrop) {
                requestOptions.transform(new CircleCrop());
            } else if (radius > 0) {
                requestOptions.transform(new RoundedCorners(radius));
            }
        }
        if (placeholderDrawable != null) {
            requestOptions.placeholder(placeholderDrawable)
                    .error(placeholderDrawable);
        }
        requestBuilder.apply(requestOptions);
        if (view instanceof ImageView) {
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onLoaded(null);
                    }

                    // Failure is always marked handled, so Glide itself does not put the error
                    // drawable into the ImageView. The listener, if any, gets null.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onLoaded(resource);
                    }

                    // With a listener, Glide does not set the drawable into the ImageView and
                    // showing it is the listener's job. Without one, Glide shows it.
                    return listener != null;    // true if handle
                }
            }).into((ImageView) view);
        } else {        // the custom view ...
            requestBuilder.into(new CustomViewTarget<View, Drawable>(view) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (listener != null) {
                        listener.onLoaded(resource);
                    }

                    // The listener sees the drawable before it becomes the view's background.
                    this.view.setBackground(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // errorDrawable is not applied here, so a failed load leaves the view's
                    // background unchanged.
                    if (listener != null) {
                        listener.onLoaded(null);
                    }
                }

                @Override
                protected void onResourceCleared(Drawable placeholder) {
                    LogUtil.log("GPGlideLoader", "onResourceCleared");
                }
            });
        }
    }
}
