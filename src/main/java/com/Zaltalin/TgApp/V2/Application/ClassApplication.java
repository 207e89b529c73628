/*
 * The app's Application: keeps the single instance for static access to the context, owns the
 * Volley request queue and image loader, and takes the analytics and crash reports, which go to
 * the log (no analytics service in this build).
 */
package com.Zaltalin.TgApp.V2.Application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ClassApplication extends Application {

    public static final String TAG = ClassApplication.class.getSimpleName();

    /**
     * Set in onCreate, and getContext dereferences it, so both static accessors need the
     * Application to have been created first.
     */
    private static ClassApplication mInstance;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized ClassApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public RequestQueue getRequestQueue() {
        // Created lazily on first use and then reused, so every request added through
        // addToRequestQueue shares one queue and tag-based cancelAll reaches them all.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // LruCache does not override sizeOf here, so 20 counts entries, not bytes: at most 20
            // bitmaps are kept, keyed by URL.
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to the class TAG, so all such requests can only be
        // cancelled together under that shared tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public void logAnalyticsEvent(String event, Bundle params) {
        // The Bundle's toString form is appended only when params is non-null.
        Log.i(TAG, "analytics: " + event + (params != null ? " " + params : ""));
    }

    public void reportException(Throwable throwable) {
        Log.e(TAG, "exception report", throwable);
    }
}
