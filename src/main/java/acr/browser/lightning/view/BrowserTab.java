/*
 * Wraps one WebView per tab and keeps the last URL it was told to load, the foreground flag and a
 * destroyed flag. Navigation methods pass straight to the WebView. Its owner drives the lifecycle
 * through setForegroundTab, onResume and onDestroy.
 */
package acr.browser.lightning.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * One tab: a WebView and the URL it was last given, which is known before the page loads.
 */
public class BrowserTab {

    private final WebView webView;
    /**
     * Set before the page loads, so getUrl gives the requested address even while loading or after
     * a redirect.
     */
    private String url;
    /**
     * Caller-owned value, never read by this class.
     */
    private Object tag;
    /**
     * Changed only through setForegroundTab.
     */
    private boolean foreground;
    /**
     * Set once by onDestroy, never cleared.
     */
    private boolean destroyed;

    public BrowserTab(Context context, String url) {
        webView = new WebView(context);
        // Links open in this tab instead of another app.
        webView.setWebViewClient(new WebViewClient());
        loadUrl(url);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * True while this is the foreground tab.
     */
    public boolean isShown() {
        return foreground;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Replaces the tab's URL and loads it.
     */
    public void setUrl(String url) {
        // Same as loadUrl; the stored URL and the WebView stay in step.
        loadUrl(url);
    }

    public void loadUrl(String url) {
        // Stored first so getUrl already reports the new address while the WebView is loading it.
        this.url = url;
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    public void pauseTimers() {
        // WebView timers are shared by all WebViews in the process, so this pauses every tab, not
        // just this one.
        webView.pauseTimers();
    }

    public void resumeTimers() {
        webView.resumeTimers();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        destroyed = true;
        webView.destroy();
    }

    /**
     * A background tab's page is paused until onResume.
     */
    public void setForegroundTab(boolean foreground) {
        this.foreground = foreground;
        // Moving to the foreground does not resume the page; the caller must also call onResume.
        if (!foreground) webView.onPause();
    }

    /**
     * The WebView, or null once the tab is destroyed.
     */
    public View getTabView() {
        // Once destroyed, callers get null and must not add the view to a layout again.
        return destroyed ? null : webView;
    }

    public int getProgress() {
        return webView.getProgress();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public String getTitle() {
        return webView.getTitle();
    }
}
