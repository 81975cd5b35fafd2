/*
 * Screen operations the tab controller calls: showing dialogs, loading a URL, toolbar and
 * fullscreen state, the tab strip and its count, the keyboard, and the homepage.
 */
package acr.browser.lightning.controller;

import android.content.DialogInterface;
import android.view.View;

public interface BrowserView {

    /**
     * The given listener receives the dialog's button clicks.
     */
    void showDialog(DialogInterface.OnClickListener onClickListener);

    void loadUrl(String url, boolean canBeSearched);

    void setFullscreen(boolean showToolbar);

    void setToolbarVisible(boolean show);

    void setTabBarOffset(int offset);

    void selectTab(int position);

    void updateTabCount(int tabCount);

    void hideKeyboard();

    void setTitleForTab(int position);

    void showTabs();

    void hideTabs();

    void clearView();

    void setTabView(View tabView);

    void showHomepage();
}
