/*
 * Sets up app-wide singletons when the process starts. onCreate publishes the instance, then
 * builds a Volley request queue, a LeakCanary watcher, a main-thread Handler and the image-loader
 * configuration. The static getters hand these out, and each returns null until onCreate has run.
 * initImageLoader reads the static instance, so it depends on that field being assigned first.
 */
package com.nordalix.weixiu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * Application
 */

public class BaseApplication extends Application {
    /**
     * Assigned in onCreate and read by AppUtil.getApplication and initImageLoader.
     */
    public static BaseApplication instance;
    private static RequestQueue requestQueue;
    private RefWatcher refWatcher;
    private static Handler mainHandler;

    /**
     * 内存泄露使用
     */
    public static RefWatcher getRefWatcher(Context context) {
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initImageLoader, which builds its configuration from instance; moving
        // it later would pass null to the builder.
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
        refWatcher = LeakCanary.install(this);
        // Created inside onCreate, which runs on the main thread, so the Handler is bound to the
        // main looper; AppUtil posts UI work through it.
        mainHandler = new Handler();
        initImageLoader();
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * 配置image缓存 ，全局一次
     */
    public static void initImageLoader() {
        // NORM_PRIORITY is 5, so loader threads run at priority 3, below normal.
        int threadPriority = Thread.NORM_PRIORITY - 2;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(instance)
                .threadPriority(threadPriority)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiscCache(instance.getExternalCacheDir()))
                .build();
        ImageLoader.getInstance().init(config);
    }
}
