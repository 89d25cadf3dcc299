package com.drasaza.imagegenerator.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import common.DefaultThreadFactory;
import dispatch.Dispatcher;
import handlers.MainThreadHandler;
import picasso.BitmapAndSize;
import picasso.BitmapLruCache;
import picasso.OkHttp3Downloader;
import picasso.Picasso;
import picasso.PicassoExecutorService;
import picasso.Request;
import picasso.RequestCreator;
import picasso.Stats;
import picasso.TargetAction;
import picasso.Utils;

/**
 * Runs one of three jobs on the collage screen by mode: 0 slides all six panels down, 1 makes them
 * fully opaque, any other value loads the images.
 */
public final class CollageLoadRunnable implements Runnable {
    public final int mode;
    public final CollageMakerActivity activity;

    public CollageLoadRunnable(CollageMakerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CollageMakerActivity collageMakerActivity = this.activity;
                collageMakerActivity.slideDown(collageMakerActivity.firstPanel);
                collageMakerActivity.slideDown(collageMakerActivity.secondPanel);
                collageMakerActivity.slideDown(collageMakerActivity.thirdPanel);
                collageMakerActivity.slideDown(collageMakerActivity.fourthPanel);
                collageMakerActivity.slideDown(collageMakerActivity.fifthPanel);
                collageMakerActivity.slideDown(collageMakerActivity.sixthPanel);
                return;
            }
            case 1: {
                CollageMakerActivity collageMakerActivity2 = this.activity;
                collageMakerActivity2.firstPanel.setAlpha(1.0F);
                collageMakerActivity2.secondPanel.setAlpha(1.0F);
                collageMakerActivity2.thirdPanel.setAlpha(1.0F);
                collageMakerActivity2.fifthPanel.setAlpha(1.0F);
                collageMakerActivity2.fourthPanel.setAlpha(1.0F);
                collageMakerActivity2.sixthPanel.setAlpha(1.0F);
                return;
            }
        }
        CollageMakerActivity collageMakerActivity3 = this.activity;
        collageMakerActivity3.getClass();
        ArrayList mFrameList = new ArrayList();
        // Loads at most as many images as the template has slots; for example 5 picked paths on a
        // 3-photo template load 3.
        int min = collageMakerActivity3.imagePaths.size() > collageMakerActivity3.template.getPhotoCount() ? collageMakerActivity3.template.getPhotoCount() : collageMakerActivity3.imagePaths.size();
        for (int i = 0; i < min; i++) {
            // Each loader gets the shared frame list and the total count so it can tell when all
            // images have arrived.
            CollageBitmapLoader collageBitmapLoader = new CollageBitmapLoader(collageMakerActivity3, mFrameList, min);
            // Lazily creates the shared Picasso instance
            if (Picasso.singleton == null) {
                synchronized (Picasso.class) {
                    if (Picasso.singleton == null) {
                        Context providerContext = PicassoProvider.context;
                        if (providerContext == null) {
                            throw new IllegalStateException("context == null");
                        }
                        Context applicationContext = providerContext.getApplicationContext();
                        OkHttp3Downloader downloader = new OkHttp3Downloader(applicationContext);
                        MemoryCache memoryCache = new MemoryCache(applicationContext);
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        PriorityBlockingQueue queue = new PriorityBlockingQueue<>();
                        DefaultThreadFactory threadFactory = new DefaultThreadFactory(2);
                        // Three fixed worker threads with a priority queue, so higher-priority
                        // requests are taken first.
                        PicassoExecutorService service = new PicassoExecutorService(3, 3, 0L, unit, queue, threadFactory);
                        Stats stats = new Stats(memoryCache);
                        MainThreadHandler handler = Picasso.HANDLER;
                        Dispatcher dispatcher = new Dispatcher(applicationContext, service, handler, downloader, memoryCache, stats);
                        Picasso.singleton = new Picasso(applicationContext, dispatcher, memoryCache, stats);
                    }
                }
            }
            Picasso picasso = Picasso.singleton;
            // Paths are turned into file URIs, so entries must be absolute local paths.
            String str = "file:///" + (String) collageMakerActivity3.imagePaths.get(i);
            picasso.getClass();
            RequestCreator creator;
            if (str == null) {
                creator = new RequestCreator(picasso, null);
            } else {
                if (str.trim().length() == 0) {
                    throw new IllegalArgumentException("Path must not be empty.");
                }
                Uri uri = Uri.parse(str);
                creator = new RequestCreator(picasso, uri);
            }
            // Width and height are both imageSize, so a zero or negative size throws before any
            // request is made.
            int i2 = collageMakerActivity3.imageSize;
            Request.Builder builder = creator.data;
            if (i2 < 0) {
                throw new IllegalArgumentException("Width must be positive number or 0.");
            }
            if (i2 < 0) {
                throw new IllegalArgumentException("Height must be positive number or 0.");
            }
            if (i2 == 0 && i2 == 0) {
                throw new IllegalArgumentException("At least one dimension has to be positive number.");
            }
            builder.targetWidth = i2;
            builder.targetHeight = i2;
            // Scales to fit inside the square without cropping; RGB_565 below halves memory per
            // pixel against ARGB_8888.
            builder.centerInside = true;
            Bitmap.Config config = Bitmap.Config.RGB_565;
            if (config == null) {
                throw new IllegalArgumentException("config == null");
            }
            builder.config = config;
            System.nanoTime();
            StringBuilder mainThreadKeyBuilder = Utils.MAIN_THREAD_KEY_BUILDER;
            // Must run on the main thread because the cache key builder is a shared StringBuilder
            // reused without locking.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                throw new IllegalStateException("Method call should happen from the main thread.");
            }
            if (creator.data.uri == null) {
                creator.picasso.cancelRequest(collageBitmapLoader);
            } else {
                RequestCreator.nextId.getAndIncrement();
                Request.Builder requestBuilder = creator.data;
                if (requestBuilder.centerInside && requestBuilder.targetWidth == 0 && requestBuilder.targetHeight == 0) {
                    throw new IllegalStateException("Center inside requires calling resize with positive width and height.");
                }
                if (requestBuilder.priority == 0) {
                    // Zero means unset; it falls back to 2.
                    requestBuilder.priority = 2;
                }
                int targetWidth = requestBuilder.targetWidth;
                int targetHeight = requestBuilder.targetHeight;
                boolean centerInside = requestBuilder.centerInside;
                Bitmap.Config bitmapConfig = requestBuilder.config;
                int priority = requestBuilder.priority;
                Uri requestUri = requestBuilder.uri;
                Request request = new Request(requestUri, targetWidth, targetHeight, centerInside, bitmapConfig, priority);
                creator.picasso.getClass();
                creator.picasso.getClass();
                // Builds the memory cache key for the request
                StringBuilder keyBuilder = Utils.MAIN_THREAD_KEY_BUILDER;
                if (requestUri != null) {
                    String path = requestUri.toString();
                    keyBuilder.ensureCapacity(path.length() + 50);
                    keyBuilder.append(path);
                } else {
                    keyBuilder.ensureCapacity(50);
                    keyBuilder.append(0);
                }
                keyBuilder.append('\n');
                if (request.hasSize()) {
                    keyBuilder.append("resize:");
                    keyBuilder.append(targetWidth);
                    keyBuilder.append('x');
                    keyBuilder.append(targetHeight);
                    keyBuilder.append('\n');
                }
                if (centerInside) {
                    keyBuilder.append("centerInside");
                    keyBuilder.append('\n');
                }
                String requestKey = keyBuilder.toString();
                // Cleared so the shared builder is empty for the next key.
                keyBuilder.setLength(0);
                Picasso cachePicasso = creator.picasso;
                BitmapAndSize cached = (BitmapAndSize) ((BitmapLruCache) cachePicasso.cache.lruCache).get(requestKey);
                Bitmap bitmap;
                if (cached != null) {
                    bitmap = cached.bitmap;
                } else {
                    bitmap = null;
                }
                Stats cacheStats = cachePicasso.stats;
                if (bitmap != null) {
                    // Message 0 counts a cache hit and 1 a miss in the stats.
                    cacheStats.handler.sendEmptyMessage(0);
                } else {
                    cacheStats.handler.sendEmptyMessage(1);
                }
                if (bitmap != null) {
                    // On a hit the bitmap is delivered at once, and any pending request for this
                    // loader is cancelled first so it cannot deliver later.
                    creator.picasso.cancelRequest(collageBitmapLoader);
                    collageBitmapLoader.onBitmapLoaded(bitmap);
                } else {
                    Picasso actionPicasso = creator.picasso;
                    TargetAction action = new TargetAction(actionPicasso, collageBitmapLoader, request, requestKey);
                    creator.picasso.enqueueAndSubmit(action);
                }
            }
            // Kept in the activity so the loaders stay referenced while requests are in flight.
            collageMakerActivity3.bitmapLoaders.add(collageBitmapLoader);
        }
    }
}
