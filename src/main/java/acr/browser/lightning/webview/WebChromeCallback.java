/*
 * Callbacks from the web layer to the browser screen. They cover fullscreen and custom video
 * views, window creation and closing, tab changes, history and toolbar colour, file uploads,
 * navigation buttons, bookmarks and downloads.
 */
package acr.browser.lightning.webview;

import acr.browser.lightning.action.Action;
import acr.browser.lightning.activity.TabList;
import acr.browser.lightning.view.BrowserTab;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface WebChromeCallback {
    void hideActionBar();

    void showActionBar();

    void onHideCustomView();

    void tabChanged(BrowserTab tab);

    void onCloseWindow(BrowserTab tab);

    void updateHistory(String title, String url);

    void setFullscreen(boolean show);

    void setVideoOrientation(int videoOrientation);

    /**
     * Overload of onShowCustomView that also passes the requested video orientation.
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback, int videoOrientation);

    void closeEmptyTab();

    void changeToolbarBackground(Bitmap favicon, Drawable touchIconUrl);

    void openFileChooser(ValueCallback uploadMsg);

    void onCreateWindow(Message resultMsg);

    /**
     * TabManager casts its BrowserView to this interface to get the tab list, so any view given to
     * TabManager must implement both interfaces.
     */
    TabList getTabModel();

    void onBackButtonPressed();

    int getUiColor();

    void onForwardButtonPressed();

    void onHomeButtonPressed();

    boolean isIncognito();

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void setToolbarVisible(boolean video);

    void handleAction(Action action);

    void handleBookmarksChange();

    void handleDownloadDeleted();

    void closeBookmarksDrawer();

    void setTitleForTab(int position);

    void showCloseDialog(int position);

    /**
     * loadUrl, setFullscreen, setToolbarVisible and setTitleForTab share signatures with
     * BrowserView, so one class implementing both interfaces serves both through a single method
     * each, whatever the parameter names say.
     */
    void loadUrl(String url, boolean isNewWindow);

    void updateProgress(final int progress);
}
