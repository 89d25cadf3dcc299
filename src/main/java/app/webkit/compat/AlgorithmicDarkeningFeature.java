/*
 * Decides whether WebView algorithmic darkening can be used. The framework check needs API 33. The
 * compat check first requires the base check to pass, then accepts API 29 and up as is, and on
 * older devices needs a WebView package whose version name starts with a number of at least 105.
 */
package app.webkit.compat;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends WebFeature {

    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // \A anchors the match at the very start, so only a leading digit run counts: "105.0.1"
        // gives 105, while a name starting with a letter finds nothing and isSupported returns
        // false.
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override // app.webkit.compat.WebFeature
    public final boolean isFrameworkSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override // app.webkit.compat.WebFeature
    public final boolean isSupported() {
        boolean supported;
        if (!super.isSupported()) {
            return false;
        }
        // API 26 to 28 asks the framework for the WebView package, and older versions use the
        // reflective loader. A failed lookup leaves the package null, which returns false.
        if (Build.VERSION.SDK_INT < 29) {
            PackageInfo packageInfo;
            if (Build.VERSION.SDK_INT >= 26) {
                packageInfo = WebView.getCurrentWebViewPackage();
            } else {
                packageInfo = null;
                try {
                    packageInfo = webcompat.WebViewPackages.loadCurrentPackage();
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    // Lookup failed; the package stays unknown.
                }
            }
            if (packageInfo == null) {
                return false;
            }
            Matcher matcher = this.versionPattern.matcher(packageInfo.versionName);
            if (!matcher.find()) {
                return false;
            }
            // A major version of 104 gives false and 105 gives true.
            if (Integer.parseInt(packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105) {
                supported = true;
            } else {
                supported = false;
            }
        } else {
            supported = true;
        }
        return supported;
    }
}
