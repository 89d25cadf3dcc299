/*
 * One adapter class that implements many unrelated callback interfaces. Each instance carries a
 * mode and a target object, and each callback casts the target to the type it expects. An instance
 * therefore only works for the callbacks that match the target it was built with. Most callbacks
 * ignore the mode. Style, ad-flow and network callbacks use it to choose between screens such as
 * the edit screen, the photo editor, onboarding, subscription, the text-to-image result, the demo
 * images fragment and the home fragment. The byte-stream methods treat the target as an
 * InputStream, and the menu methods share a handler whose callbacks are tokenised by menu.
 */
package com.drasaza.imagegenerator.activity;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;
import com.drasaza.imagegenerator.models.AIFaceswapCategoryModel;
import com.drasaza.imagegenerator.models.HomePageContentModel;
import com.drasaza.imagegenerator.models.HomePageRecycleContentModel;
import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import activityresult.ActivityResult;
import activityresult.ActivityResultCallback;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import app.ads.AdFlowListener;
import app.photopicker.BackgroundImageTask;
import background.MultiTypeAdapter;
import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import compat.WindowHolder;
import component.ComponentHolder;
import app.fragments.DemoImagesFragment;
import crypto.EnginePolicy;
import crypto.EngineWrapper;
import device.ConnectionStatusMap;
import enums.DeviceUtils;
import events.ItemClickListener;
import graph.ModuleProvider;
import graph.ServiceGraph;
import app.media.TaggedCallbackHolder;
import inject.SingletonCache;
import json.JsonUtils;
import loader.LoaderSettings;
import loader.ResourceLoader;
import loader.Throttle;
import localization.Localizer;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.MultiLoaderFactory;
import logging.FilePathResolver;
import menu.MenuModel;
import menus.MenuEntry;
import menus.MenuHandler;
import menus.ViewActionListener;
import modes.ModeConstants;
import runnables.BufferedTask;
import services.ServiceFactory;
import streams.ByteReader;
import streams.EndOfStreamException;
import tabs.Tab;
import tabs.TabConfigurator;
import tasks.TaskListener;
import text.TextWatcherAdapter;
import app.textstyle.StyleCallback;
import app.textstyle.TextStyleSettings;
import uimode.UiModeHolder;
import widgets.AdLoadListener;
import widgets.ByteSource;

public final class MultiCallbackAdapter implements StyleCallback, AdFlowListener, TabConfigurator, ActivityResultCallback, LoaderFactory, ItemClickListener, ByteReader, Callback, ErrorListener, EnginePolicy, TaskListener, AdLoadListener, ViewActionListener, ByteSource {

    /**
     * Chooses the branch in the mode-dependent callbacks. Values used here include 0, 1, 4, 6, 9,
     * 13 and 25.
     */
    public final int mode;
    /**
     * The object each callback acts on. Its type must match the callback used, or the cast there
     * throws ClassCastException.
     */
    public Object target;

    /**
     * Mode 9 with a 500 ms Throttle as its target.
     */
    public MultiCallbackAdapter() {
        this.mode = 9;
        this.target = new Throttle(500L);
    }

    public MultiCallbackAdapter(EditText editText) {
        this.mode = 25;
        this.target = new TextWatcherAdapter(editText);
    }

    public MultiCallbackAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Leaves target null, so only callbacks that never read target can be used with this instance.
     */
    public MultiCallbackAdapter(int mode) {
        this.mode = mode;
    }

    private void clearState() {
    }

    private void releaseResources() {
    }

    private void logFailure(Call call, Throwable th) {
    }

    @Override
    public void onMenuStateChanged(MenuModel menu) {
        WindowHolder holder = (WindowHolder) this.target;
        boolean menuShowing = holder.toolbarWrapper.toolbar.isOverflowMenuShowing();
        Window.Callback callback = holder.callback;
        if (menuShowing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: the first byte is the high byte, so bytes 0x12 then 0x34 give 0x1234. End of
        // stream on either byte throws EndOfStreamException.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public int readFully(int length, byte[] buffer) throws IOException {
        int offset = 0;
        int count = 0;
        while (offset < length && (count = ((InputStream) this.target).read(buffer, offset, length - offset)) != -1) {
            offset += count;
        }
        if (offset == 0 && count == -1) {
            throw new EndOfStreamException();
        }
        return offset;
    }

    @Override
    public void configureTab(Tab tab, int position) {
        ImageResultActivity activity = (ImageResultActivity) ((app.media.TaggedCallbackHolder) this.target).target;
        String title = Localizer.translate(((AIFaceswapCategoryModel) activity.faceswapCategories.get(position)).getTitle());
        View customView = LayoutInflater.from(activity).inflate(2131558792, null);
        String code = ((AIFaceswapCategoryModel) activity.faceswapCategories.get(position)).getCode();
        if (customView != null) {
            TextView textView = (TextView) customView.findViewById(2131363211);
            ImageView imageView = (ImageView) customView.findViewById(2131363210);
            textView.setText(title);
            String iconUrl = "https://cdn.example/icons/" + code + ".png";
            // The image load is skipped while the activity is finishing.
            if (!activity.isFinishing()) {
                Glide.with(activity).load(iconUrl).centerCrop().into(imageView);
            }
            // After the custom view is set, the tab's view is refreshed only if the tab already
            // has one.
            tab.customView = customView;
            Tab.TabView tabView = tab.tabView;
            if (tabView != null) {
                tabView.update();
            }
        }
        // List.add(index, value) requires position to be at most the list's current size, so tabs
        // are expected to be configured in ascending order. The code is added even when the custom
        // view failed to inflate.
        activity.categoryCodes.add(position, ((AIFaceswapCategoryModel) activity.faceswapCategories.get(position)).getCode());
    }

    @Override
    public boolean onMenuItemClicked(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Passes the HTTP status code, or 0 when the error carries no network response such as a
        // timeout.
        NetworkResponse response = error.networkResponse;
        ((TaggedHolder) this.target).onError(response != null ? response.statusCode : 0);
    }

    /**
     * Mode 0 shows the edit screen's current sticker again once the text editor closes; any other
     * mode leaves the photo editor when it has no stickers.
     */
    @Override
    public void onStyleChanged() {
        switch (this.mode) {
            case 0:
                PhotoEditorView photoEditorView = ((EditImageActivity) ((TaggedCallbackHolder) this.target).target).photoEditorView;
                Sticker sticker = photoEditorView.currentSticker;
                // Shows the sticker the text editor hid; only invalidates when that changes
                // something.
                if (sticker != null && !sticker.visible) {
                    sticker.visible = true;
                    photoEditorView.invalidate();
                    return;
                }
                return;
            default:
                PhotoEditorActivity editorActivity = (PhotoEditorActivity) this.target;
                if (editorActivity.stickerView.getStickers().isEmpty()) {
                    editorActivity.onBackPressed();
                    return;
                }
                return;
        }
    }

    /**
     * Mode 0 replaces the sticker the edit screen was last handling with a new text sticker built
     * from settings, by removing it from the sticker list and then adding the new one. Other modes
     * add a text sticker to the photo editor only when settings is non-null and its text is
     * non-empty.
     */
    @Override
    public void applyStyle(TextStyleSettings settings) {
        switch (this.mode) {
            case 0:
                TaggedCallbackHolder holder = (TaggedCallbackHolder) this.target;
                List<Sticker> stickers = ((EditImageActivity) holder.target).photoEditorView.getStickers();
                EditImageActivity editImageActivity = (EditImageActivity) holder.target;
                stickers.remove(editImageActivity.photoEditorView.getLastHandlingSticker());
                editImageActivity.photoEditorView.addSticker(new TextSticker(editImageActivity, settings));
                return;
            default:
                if (settings != null) {
                    String text = settings.text;
                    if (text != null && !text.equals("")) {
                        PhotoEditorActivity editorActivity = (PhotoEditorActivity) this.target;
                        editorActivity.stickerView.addSticker(new TextSticker(editorActivity.getApplicationContext(), settings));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public short readUnsignedByte() throws IOException {
        // Returns a value from 0 to 255. End of stream (-1) becomes EndOfStreamException instead
        // of being returned.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    /**
     * Returns a JSON object built by JsonUtils.rect(0, 0, 0, 0) with a noOutputDevice flag added.
     * The view argument is not read.
     */
    public JSONObject buildDeviceInfo(View view) {
        boolean noOutputDevice = false;
        // Stays 2 when no UiModeManager is held. Mode type 4 maps to ModeConstants.televisionType,
        // and every other mode type maps to 2.
        int deviceType = 2;
        JSONObject json = JsonUtils.rect(0, 0, 0, 0);
        UiModeManager uiModeManager = UiModeHolder.uiModeManager;
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType != 1 && currentModeType == 4) {
                deviceType = ModeConstants.televisionType;
            } else {
                deviceType = 2;
            }
        }
        // The device type's ordinal indexes statusTable, and only an entry of 1 sets the flag.
        switch (ConnectionStatusMap.statusTable[DeviceUtils.ordinalOf(deviceType)]) {
            case 1:
                noOutputDevice = true;
                break;
        }

        // A JSONException is logged and the object is still returned, without the flag.
        try {
            json.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            FilePathResolver.logError("Error with setting output device status", e);
        }
        return json;
    }

    @Override
    public Loader loader(MultiLoaderFactory factory) {
        LoaderSettings settings = LoaderSettings.instance;
        Resources resources = (Resources) this.target;
        return new ResourceLoader(resources, settings);
    }

    @Override
    public void cancelPending(MenuModel menu, MenuItem args) {
        ((MenuHandler) this.target).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Target must be a non-null ServiceGraph or this throws IllegalStateException. Module
     * providers 0 and 2 are wrapped by SingletonCache, and provider 1 is not. The four service
     * factories are built from those three providers, so the modules have to exist before the
     * services.
     */
    public ComponentHolder createComponent() {
        ServiceGraph graph = (ServiceGraph) this.target;
        if (graph != null) {
            ComponentHolder holder = new ComponentHolder();
            holder.moduleKind0 = SingletonCache.wrap(new ModuleProvider(graph, 0));
            inject.Provider moduleKind2 = SingletonCache.wrap(new ModuleProvider(graph, 2));
            holder.moduleKind2 = moduleKind2;
            ModuleProvider moduleKind1 = new ModuleProvider(graph, 1);
            holder.moduleKind1 = moduleKind1;
            holder.serviceKind3 = SingletonCache.wrap(new ServiceFactory((inject.Provider) holder.moduleKind0, moduleKind2, moduleKind1, 3));
            holder.serviceKind2 = SingletonCache.wrap(new ServiceFactory((inject.Provider) holder.moduleKind0, (inject.Provider) holder.moduleKind2, (ModuleProvider) holder.moduleKind1, 2));
            holder.serviceKind0 = SingletonCache.wrap(new ServiceFactory((inject.Provider) holder.moduleKind0, (inject.Provider) holder.moduleKind2, (ModuleProvider) holder.moduleKind1, 0));
            holder.serviceKind1 = SingletonCache.wrap(new ServiceFactory((inject.Provider) holder.moduleKind0, (inject.Provider) holder.moduleKind2, (ModuleProvider) holder.moduleKind1, 1));
            return holder;
        }
        throw new IllegalStateException(ServiceGraph.class.getCanonicalName() + " must be set");
    }

    @Override
    public void onFlowStart() {
        switch (this.mode) {
            case 1:
            case 4:
                return;
            case 6:
                Activity subscription = (SubscriptionActivity) this.target;
                subscription.setResult(0);
                subscription.finish();
                return;
            default:
                Bitmap bitmap = TextToImageResultActivity.resultBitmap;
                ((TextToImageResultActivity) this.target).proceed();
                return;
        }
    }

    @Override
    public void onFlowEnd() {
        switch (this.mode) {
            case 1:
                Intent intent = new Intent((EditImageActivity) ((BackgroundImageTask) this.target).target, FinalActivity.class);
                intent.putExtra("path", ((BackgroundImageTask) this.target).savedPath);
                ((EditImageActivity) ((BackgroundImageTask) this.target).target).startActivity(intent);
                ((EditImageActivity) ((BackgroundImageTask) this.target).target).finish();
                return;
            case 4:
                OnBoardingActivity onBoarding = (OnBoardingActivity) this.target;
                // The condition is always true, so the splash branch below never runs.
                if (true || !android.support.v4.media.session.b_2.b) {
                    onBoarding.openMainActivity();
                    return;
                }
                Intent splashIntent = android.support.v4.media.session.b_2.m(onBoarding);
                splashIntent.putExtra("isSplash", true);
                onBoarding.startActivity(splashIntent);
                onBoarding.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                onBoarding.finish();
                return;
            case 6:
                Activity subscription = (SubscriptionActivity) this.target;
                subscription.setResult(0);
                subscription.finish();
                return;
            default:
                Bitmap bitmap = TextToImageResultActivity.resultBitmap;
                ((TextToImageResultActivity) this.target).proceed();
                return;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        int resultCode = ((ActivityResult) result).resultCode;
        MainActivity activity = (MainActivity) this.target;
        if (resultCode == -1) {
            activity.analytics.logEvent("FORCE_UPDATE", "COMPLETED");
        } else if (resultCode == 0) {
            activity.analytics.logEvent("FORCE_UPDATE", "CANCELED");
        } else {
            activity.analytics.logEvent("FORCE_UPDATE", "FAILED");
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.mode) {
            case 13:
                return;
            default:
                HomeNewFragment fragment = (HomeNewFragment) this.target;
                ArrayList recentItems = fragment.recentItems;
                ArrayList localItems = fragment.localItems;
                fragment.showContent(new HomePageRecycleContentModel(null, null, null, null, recentItems, localItems));
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.mode) {
            // The response body is expected to be a List. It is assigned to both the fragment and
            // its adapter before the adapter redraws.
            case 13:
                List images = (List) response.body();
                DemoImagesFragment fragment = (DemoImagesFragment) this.target;
                fragment.images = images;
                MultiTypeAdapter adapter = fragment.adapter;
                adapter.items = fragment.images;
                adapter.notifyDataSetChanged();
                return;
            default:
                // A null body shows only the recent and local items, as a failed request does.
                HomePageContentModel model = (HomePageContentModel) response.body();
                HomeNewFragment homeFragment = (HomeNewFragment) this.target;
                if (model == null) {
                    homeFragment.showContent(new HomePageRecycleContentModel(null, null, null, null, homeFragment.recentItems, homeFragment.localItems));
                    return;
                }
                // Stored on the fragment before showContent. The categories come from model and
                // the other three sections are read back from homeContent.
                homeFragment.homeContent = model;
                homeFragment.showContent(new HomePageRecycleContentModel(model.getCategories(), homeFragment.homeContent.getTrending(), homeFragment.homeContent.getFaceTemplates(), homeFragment.homeContent.getFilters(), homeFragment.recentItems, homeFragment.localItems));
                return;
        }
    }

    @Override
    public void scheduleCallback(MenuModel menu, MenuItem args) {
        MenuEntry next = null;
        MenuHandler menuHandler = (MenuHandler) this.target;
        menuHandler.handler.removeCallbacksAndMessages(null);
        ArrayList entries = menuHandler.entries;
        int size = entries.size();
        int index = -1;
        int position = 0;
        while (true) {
            if (position >= size) {
                break;
            } else if (menu == ((MenuEntry) entries.get(position)).menu) {
                index = position;
                break;
            } else {
                position++;
            }
        }
        if (index != -1) {
            int nextIndex = index + 1;
            if (nextIndex < entries.size()) {
                next = (MenuEntry) entries.get(nextIndex);
            }
            BufferedTask task = new BufferedTask(this, next, args, menu, 5);
            menuHandler.handler.postAtTime(task, menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public Object digest(String algorithm) throws GeneralSecurityException {
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator iterator = providers.iterator();
        Exception firstError = null;
        while (iterator.hasNext()) {
            Provider candidate = (Provider) iterator.next();
            try {
                return ((EngineWrapper) this.target).getInstance(algorithm, candidate);
            } catch (Exception error) {
                if (firstError == null) {
                    firstError = error;
                }
            }
        }
        return ((EngineWrapper) this.target).getInstance(algorithm, (Provider) null);
    }

    @Override
    public long skip(long count) throws IOException {
        if (count < 0) {
            return 0;
        }
        long remaining = count;
        while (remaining > 0) {
            InputStream stream = (InputStream) this.target;
            long skipped = stream.skip(remaining);
            if (skipped <= 0) {
                if (stream.read() == -1) {
                    break;
                }
                remaining--;
            } else {
                remaining -= skipped;
            }
        }
        return count - remaining;
    }
}
