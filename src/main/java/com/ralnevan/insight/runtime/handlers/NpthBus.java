/*
 * Process-wide entry point that sends a crash type to its handler and has the handler assemble the
 * crash report. A helper bundles several reports under one header. getInstance works only after
 * NpthGlobals holds a context. Handlers share the bus's context, config and crash store, and each
 * is created on first use and reused after that.
 */
package com.ralnevan.insight.runtime.handlers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.Logger2;
import com.ralnevan.insight.NpthGlobals;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.runtime.ExceptionReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class NpthBus {
    private Context context;
    private static volatile NpthBus instance;
    private NpthConfig config;
    private Map<CrashType, CrashHandler> handlers = new HashMap<>();
    private CrashStore store;

    private NpthBus(@NonNull Context context) {
        this.context = context;
        // A failure while creating the config or the store is reported and swallowed, which can
        // leave either field null; handlers built later then receive that null.
        try {
            this.config = NpthConfig.getInstance();
            store = new CrashStore(context);
        } catch (Throwable t) {
            Logger2.get();
            ExceptionReporter.report(t, "NPTH_CATCH");
        }
    }

    @Nullable
    private CrashHandler getHandler(CrashType crashType) {
        // Reuses the handler built earlier for this type, so each type maps to at most one
        // handler.
        CrashHandler handler = this.handlers.get(crashType);
        if (handler != null) {
            return handler;
        }
        switch (crashType) {
            case JAVA:
                handler = new JavaCrashHandler(context, config, store);
                break;
            case LAUNCH:
                handler = new LaunchCrashHandler(context, config, store);
                break;
            case NATIVE:
                handler = new NativeCrashHandler(context, config, store);
                break;
            case ANR:
                handler = new AnrCrashHandler(context, config, store);
                break;
            case DART:
                handler = new DartCrashHandler(context, config, store);
                break;
            case CUSTOM_JAVA:
                handler = new CustomJavaCrashHandler(context, config, store);
                break;
            case BLOCK:
                handler = new BlockCrashHandler(context,config,store);
                break;
            case ENSURE:
                handler = new EnsureCrashHandler(context,config,store);
                break;
            // Any other type leaves handler null, so nothing is cached and the process methods
            // fall back.
            default:
                break;
        }
        if (handler != null) {
            this.handlers.put(crashType, handler);
        }
        return handler;
    }

    /**
     * Lazy singleton; throws IllegalArgumentException while NpthGlobals has no context yet.
     */
    public static NpthBus getInstance() {
        if (instance == null) {
            Context ctx = NpthGlobals.getContext();
            if (ctx == null) {
                throw new IllegalArgumentException("NpthBus not init");
            }
            instance = new NpthBus(ctx);
        }
        return instance;
    }

    /**
     * Enriches an existing entity: the handler gets the entity, no callback and false. A null type
     * or a type with no handler returns the input unchanged.
     */
    public final CrashEntity process(CrashType crashType, CrashEntity crashEntity) {
        if (crashType == null) {
            return crashEntity;
        }
        CrashHandler crashHandler = getHandler(crashType);
        if (crashHandler != null) {
            return crashHandler.assemble(crashEntity, null, false);
        } else {
            return crashEntity;
        }
    }

    /**
     * Builds a fresh entity: the handler gets no entity, the callback and true. A null type or a
     * type with no handler returns null.
     */
    public final CrashEntity process(CrashType crashType, @Nullable CrashHandler.Callback callback) {
        if (crashType == null) {
            return null;
        }
        CrashHandler crashHandler = getHandler(crashType);
        if (crashHandler != null) {
            return crashHandler.assemble(null, callback, true);
        } else {
            return null;
        }
    }

    /**
     * Puts each entity's JSON into a data array and attaches the log as all_data, so two entities
     * give a data array of two objects; an empty list returns null.
     */
    public final CrashEntity buildReport(List<CrashEntity> entities, JSONArray log) {
        if (entities.isEmpty()) {
            return null;
        }
        CrashEntity crashEntity = new CrashEntity();
        JSONArray data = new JSONArray();
        for (CrashEntity entity : entities) {
            data.put(entity.getJson());
        }
        crashEntity.put("data", data);
        crashEntity.put("all_data", log);
        // The header steps run in order: create, prepare, add app, device and SDK info, then
        // complete before it is attached.
        Header header = Header.create(context);
        Header.prepare(header);
        header.addAppInfo();
        header.addDeviceInfo();
        header.addSdkInfo();
        Header.complete(header);
        crashEntity.setHeader(header);
        return crashEntity;
    }

}
