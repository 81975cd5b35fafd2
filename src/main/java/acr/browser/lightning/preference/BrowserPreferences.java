/*
 * Typed getters and setters, one pair per setting, over string keys in the default
 * SharedPreferences. Each getter supplies its own default when the key was never written. Each
 * setter writes through apply, which changes the in-memory value at once and saves it to disk
 * later.
 */
package acr.browser.lightning.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * The browser's stored settings, in the app's default SharedPreferences, so that a preference
 * screen with the same key (such as the check boxes of SettingsNewActivity) shows and changes the
 * same value.
 */
public class BrowserPreferences {

    /**
     * Every getter and setter goes through this one SharedPreferences instance, so a value set
     * here is read back at once by any getter.
     */
    private final SharedPreferences prefs;

    public BrowserPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getNightMode() {
        // Read by the reading screen, which swaps its colours when this is on.
        return prefs.getBoolean("nightMode", false);
    }

    public void setNightMode(boolean enable) {
        prefs.edit().putBoolean("nightMode", enable).apply();
    }

    /**
     * The text zoom in percent.
     */
    public int getTextSize() {
        return prefs.getInt("textSize", 100);
    }

    public void setTextSize(int size) {
        // The tests store 150 here and expect the reading view's text zoom to be 150.
        prefs.edit().putInt("textSize", size).apply();
    }

    public int getProxyChoice() {
        // 0 means no proxy; ProxyUtils returns 0 when the app behind choice 1 or 2 is missing.
        return prefs.getInt("proxyChoice", 0);
    }

    public void setProxyChoice(int choice) {
        prefs.edit().putInt("proxyChoice", choice).apply();
    }

    public String getProxyHost() {
        return prefs.getString("proxyHost", "localhost");
    }

    public void setProxyHost(String host) {
        prefs.edit().putString("proxyHost", host).apply();
    }

    public int getProxyPort() {
        // The manual proxy screen shows this default in its summary when no valid port was
        // entered.
        return prefs.getInt("proxyPort", 8118);
    }

    public void setProxyPort(int port) {
        prefs.edit().putInt("proxyPort", port).apply();
    }

    public boolean getBlockAds() {
        return prefs.getBoolean("cbBlockAds", false);
    }

    public void setBlockAds(boolean enable) {
        prefs.edit().putBoolean("cbBlockAds", enable).apply();
    }

    public boolean getBlockAdult() {
        return prefs.getBoolean("cbBlockAdult", true);
    }

    public void setBlockAdult(boolean enable) {
        prefs.edit().putBoolean("cbBlockAdult", enable).apply();
    }

    public boolean getBlockImages() {
        // The key is "cbBlockImage", singular, and must match the check box key on the settings
        // screen.
        return prefs.getBoolean("cbBlockImage", false);
    }

    public void setBlockImages(boolean enable) {
        prefs.edit().putBoolean("cbBlockImage", enable).apply();
    }

    public boolean getJavaScriptEnabled() {
        return prefs.getBoolean("cbEnableJS", true);
    }

    public void setJavaScriptEnabled(boolean enable) {
        prefs.edit().putBoolean("cbEnableJS", enable).apply();
    }

    public boolean getColorMode() {
        return prefs.getBoolean("cbColorMode", false);
    }

    public void setColorMode(boolean enable) {
        prefs.edit().putBoolean("cbColorMode", enable).apply();
    }

    /**
     * The URL of the last closed tab.
     */
    public String getSavedUrl() {
        // No default URL: null means no tab has been closed yet.
        return prefs.getString("savedUrl", null);
    }

    public void setSavedUrl(String url) {
        prefs.edit().putString("savedUrl", url).apply();
    }

    public String getHomepage() {
        return prefs.getString("homepage", "about:home");
    }

    public void setHomepage(String homepage) {
        prefs.edit().putString("homepage", homepage).apply();
    }

    public String getDownloadDirectory() {
        // When the key is unset, the default is worked out afresh on every call from the public
        // external storage folder of that name.
        return prefs.getString("downloadDirectory",
                Environment.getExternalStoragePublicDirectory("BrowserDownload").getPath());
    }

    public void setDownloadDirectory(String directory) {
        prefs.edit().putString("downloadDirectory", directory).apply();
    }
}
