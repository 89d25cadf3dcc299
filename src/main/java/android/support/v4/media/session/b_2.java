/*
 * Holds app-wide mutable statics that many screens read and write: remote-config flags, API and
 * content URLs, daily generation limits and selection state. It also has a few helpers for
 * dialogs, mail, dates and image encoding. The fields have no synchronization and no persistence
 * here, so each value lasts only as long as the process. URL strings built from system properties
 * are computed once, when the class loads.
 */
package android.support.v4.media.session;

/**
 * The app's shared statics and helpers (configuration flags, URLs, the VIP state), kept under the
 * name R8 gave them.
 */
public final class b_2 {
    // The chosen UI language code.
    public static String i0 = "en";
    // VIP: an active subscription was found.
    public static boolean z;
    // Intro screens are offered after the splash ad flow.
    public static boolean a;
    // In-app messaging log lines: q at info level, p at debug level.
    public static void q(String message) {
        // q and p share one log tag, so both levels appear under the same tag in logcat.
        android.util.Log.i("FIAM.Headless", message);
    }

    public static void p(String message) {
        android.util.Log.d("FIAM.Headless", message);
    }
    // Free generations granted a day (F), the stored grant (G), how G is read (H), the open-day
    // limit after which F is reset (I; 0 = none), and J: count every launch as a new day.
    public static int F;
    public static int G;
    public static int H;
    public static int I;
    public static boolean J;
    public static boolean L;
    // Splash ad delay in seconds.
    public static int j0 = 3;
    // Asset file downloaded at startup (l0) and its local file name (m0).
    public static String l0 = System.getProperty("content.base", "https://content.example") + "/json/assets_v10.json";
    public static String m0;
    // AI task API: the api-key header (f), the submit URL (n0), the poll URL (m) and the poll
    // timeout in seconds (h0).
    public static String f = System.getProperty("api.key", "");
    /**
     * n0 and m read the same api.base property, so submit and poll use one host, with the poll
     * path adding /status.
     */
    public static String n0 = System.getProperty("api.base", "https://imageapi.example") + "/task";
    public static String m = System.getProperty("api.base", "https://imageapi.example") + "/task/status";
    public static int h0 = 60;
    // First-use flags of the features, read from the prefs at startup.
    public static boolean P;
    public static boolean Q;
    public static boolean R;
    public static boolean S;
    public static boolean T;
    public static boolean U;
    public static boolean V;
    public static boolean W;

    // Generation error dialog title (x0) and text (y0); the message shown at the daily limit (w0):
    // keys of the translations.
    public static String x0 = "generation_failed";
    public static String y0 = "generation_failed_text";
    public static String w0 = "daily_limit_reached";
    // AI filter in use: its id (M, sent with the result report) and name (N); face-swap id (C).
    public static int M;
    public static String N;
    public static String C;
    // Minimum processing time in seconds (g0); results shown (D); result ad mode (e0), ads on (c)
    // and every how many results an ad is skipped (f0).
    public static int g0;
    public static int D;
    public static int e0;
    public static boolean c;
    public static int f0 = 1;
    // The gallery is picking for an album (demo-image taps are ignored).
    public static boolean A;

    // Lays the screen out behind a transparent status bar.
    public static void g(android.view.Window window) {
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar while insets
        // stay fixed; the transparent color then shows that content through the bar.
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    // The bitmap as a base64 JPEG, the form the image API takes.
    public static String j(android.graphics.Bitmap bitmap) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Quality 90 of 100; the whole JPEG is held in memory before it is encoded.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the Base64 on one line with no newlines; every 3 bytes become 4
        // characters, so a 30000-byte JPEG gives a 40000-character string.
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    // Onboarding hands over to the language picker instead of home (off).
    public static boolean b;
    // Image API base URL (ends with a slash), store page of the developer's apps (p), privacy
    // policy (r) and the feedback address.
    public static String g = System.getProperty("api.base", "https://imageapi.example") + "/";
    public static String p = "https://play.google.com/store/apps/developer?id=drasaza";
    public static String r = "https://content.example/privacy_policy.html";
    // The store page where subscriptions are cancelled and refunds asked for.
    public static String q_2 = "https://play.google.com/store/account/subscriptions";
    public static String feedbackEmail = "support@example.com";
    // Report form mail: recipient (A0), subject (B0) and body template (C0); the report form (D0)
    // and the rate/report dialog (E0) are showing.
    public static String A0 = feedbackEmail;
    public static String B0 = "Report";
    /**
     * The double-brace placeholders stay literal in this string and are joined by <br> tags.
     */
    public static String C0 = "{{descriptionText}}<br>{{optionText}}<br>{{deviceModel}}, {{androidVersion}}, {{appVersion}}";
    public static boolean D0;
    public static boolean E0;
    // Onboarding shows video pages (p0) with these video URLs (t0 filters, s0 enhance, r0 restore).
    public static boolean p0;
    public static String t0;
    public static String s0;
    public static String r0;

    // Opens a mail app for feedback; a device without one shows nothing.
    public static void z(android.app.Activity activity) {
        // ACTION_SENDTO with a mailto: URI matches only apps that handle that scheme.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO,
                android.net.Uri.parse("mailto:" + feedbackEmail));
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback");
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
        }
    }

    // The subscription (Pro) screen.
    public static android.content.Intent m(android.content.Context context) {
        // Only builds the Intent; the caller must start it.
        return new android.content.Intent(context, com.drasaza.imagegenerator.activity.SubscriptionActivity.class);
    }

    // Home: selected face-swap category (B), selected AI-filter row (E) and AI-filters tab category
    // (O); templates shown per home section (k0); sections take the full width (q0); the
    // premium-banner image (u0); text to image is offered (a0_3); unlocks count for the lock (K).
    public static String B = "";
    public static int E;
    public static String O = "";
    public static int k0 = 6;
    public static boolean q0 = true;
    public static String u0 = "";
    public static boolean a0_3 = true;
    public static boolean K;

    // Today's date, as stored in the launch-date prefs.
    public static String k() {
        // Locale.US keeps the digits ASCII and the pattern fixed whatever the device locale, so
        // stored and fresh strings compare equal. The default time zone means the day changes at
        // local midnight. Each call builds its own SimpleDateFormat, so concurrent calls share no
        // formatter state.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
    }

    // The report form (D0): what is wrong with a result, sent by mail from the activity.
    public static void A(android.content.Context context, android.app.Activity activity) {
        // The dialog is built on the context; the activity goes only to the submit listener.
        android.app.Dialog dialog = new android.app.Dialog(context);
        dialog.setContentView(com.drasaza.imagegenerator.R.layout.dialog_report_form);
        app.ads.Analytics analytics = app.ads.Analytics.getInstance(context);
        dialog.findViewById(com.drasaza.imagegenerator.R.id.report_submit).setOnClickListener(new app.ads.ReportSubmitListener(analytics, dialog, activity));
        dialog.findViewById(com.drasaza.imagegenerator.R.id.report_close).setOnClickListener(new app.ads.ReportDialogCloseListener(analytics, dialog));
        // D0 is set before show() and is not cleared here; the close and submit listeners both get
        // the dialog and analytics.
        D0 = true;
        dialog.show();
    }

    // The reward dialog: watch an ad, go premium or back. It shows the picture (or the one at the
    // URL) the reward is for; watermark: the reward removes the watermark, else it allows a generation.
    public static void B(android.app.Activity activity, listeners.RewardDialogCallback callback, android.graphics.Bitmap picture, String pictureUrl, boolean watermark) {
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.setContentView(com.drasaza.imagegenerator.R.layout.dialog_reward);
        app.ads.Analytics analytics = app.ads.Analytics.getInstance(activity);
        android.widget.ImageView preview = dialog.findViewById(com.drasaza.imagegenerator.R.id.reward_preview);
        // A non-null bitmap wins; only when it is null is the URL loaded into the preview with
        // Glide.
        if (picture != null) {
            preview.setImageBitmap(picture);
        } else {
            com.bumptech.glide.Glide.with(activity).load(pictureUrl).into(preview);
        }
        ((android.widget.TextView) dialog.findViewById(com.drasaza.imagegenerator.R.id.reward_title))
                .setText(localization.Localizer.translate(watermark ? "remove_watermark" : "generate"));
        dialog.findViewById(com.drasaza.imagegenerator.R.id.reward_generate).setOnClickListener(new app.ads.RewardDialogGenerateListener(activity, dialog, callback, analytics));
        dialog.findViewById(com.drasaza.imagegenerator.R.id.reward_premium).setOnClickListener(new app.ads.RewardDialogPremiumListener(activity, dialog, callback, analytics));
        dialog.findViewById(com.drasaza.imagegenerator.R.id.reward_back).setOnClickListener(new app.ads.RewardDialogBackListener(analytics, dialog, callback));
        // The callback is told the dialog is visible before show(); all three button listeners
        // share this dialog and callback.
        callback.setDialogVisible(true);
        dialog.show();
    }
}
