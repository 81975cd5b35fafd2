/*
 * Hosts the browser screen. It wires the address field, tab count, tab frame and toolbar, then
 * hands all tab work to a TabManager built with this activity as its BrowserView. Menu items, the
 * tabs list dialog and the address field's Go each become a TabManager call, and TabManager calls
 * back through the BrowserView and WebChromeCallback methods to change what is shown. A TabList
 * owned here is returned by getTabModel, and selectTab records the index that the tabs list dialog
 * checks. Tabs are saved on every pause and shut down before the activity is destroyed.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.action.Action;
import acr.browser.lightning.controller.BrowserView;
import acr.browser.lightning.controller.TabManager;
import acr.browser.lightning.explorer.FileChooser;
import acr.browser.lightning.view.BrowserTab;
import acr.browser.lightning.webview.WebChromeCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.browser.fast.R;

/**
 * The main screen: the current tab's page under an address field and the tab count, with the tab
 * operations in the options menu. It also answers the tabs list dialog and the address field's Go.
 */
public class BrowserActivity extends ThemableBrowserActivity implements BrowserView,
        WebChromeCallback, TextView.OnEditorActionListener, DialogInterface.OnClickListener {

    /**
     * Returned by getTabModel; the menu reads the current tab and the tab URLs from it.
     */
    private TabList tabList;
    private TabManager tabManager;
    private Toolbar toolbar;
    private EditText address;
    private TextView tabCount;
    private FrameLayout tabFrame;
    /**
     * Set only by selectTab. The tabs list dialog uses it as the checked row, so it is 0 until a
     * tab is selected.
     */
    private int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title toolbar may be hidden (setToolbarVisible), so the menu is in the address bar.
        setSupportActionBar((Toolbar) findViewById(R.id.address_bar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        address = (EditText) findViewById(R.id.address);
        address.setOnEditorActionListener(this);
        tabCount = (TextView) findViewById(R.id.tab_count);
        tabFrame = (FrameLayout) findViewById(R.id.tab_frame);
        tabList = new TabList(this);
        // The false here matches isIncognito, which always returns false on this screen.
        tabManager = new TabManager(this, false);
        // The launch intent opens the first tab; intents that arrive later go to handleIntent in
        // onNewIntent.
        tabManager.newTabFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tabManager.handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the tab list even if the process is killed while in the
        // background.
        tabManager.saveTabs();
    }

    @Override
    protected void onDestroy() {
        // The tabs are shut down before the activity's own teardown in super.onDestroy.
        tabManager.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // May be null when no tab is current; only the reader item uses it.
        BrowserTab tab = tabList.getCurrentTab();
        switch (item.getItemId()) {
            case R.id.new_tab:
                tabManager.newTab(preferences.getHomepage(), true);
                return true;
            case R.id.tab_list:
                // Row i holds the URL of tab i, so the index that reaches onClick is a TabList
                // position.
                String[] urls = new String[tabList.size()];
                for (int i = 0; i < urls.length; i++) urls[i] = tabList.getTabAtPosition(i).getUrl();
                new AlertDialog.Builder(this).setTitle(R.string.tab_list)
                        .setSingleChoiceItems(urls, selectedTab, this).show();
                return true;
            case R.id.close_tab:
                // indexOfCurrentTab returns -1 when no tab is current, and that value is passed on
                // as it is.
                tabManager.closeTab(tabList.indexOfCurrentTab());
                return true;
            case R.id.close_all:
                tabManager.closeAllTabs();
                return true;
            case R.id.reload:
                tabManager.reloadCurrentTab();
                return true;
            case R.id.reader:
                if (tab != null) {
                    // The reader gets the current URL under the extra key ReadingUrl. With no
                    // current tab, nothing starts.
                    startActivity(new Intent(this, ReadModeActivity.class)
                            .putExtra("ReadingUrl", tab.getUrl()));
                }
                return true;
            case R.id.downloads:
                startActivity(new Intent(this, FileChooser.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(this, SettingsNewActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A tab picked in the tabs list becomes current.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index, and that equals the tab position because the rows were built in
        // tab order.
        dialog.dismiss();
        tabManager.switchToTabAt(which);
    }

    /**
     * Go (or enter) in the address field loads the typed URL in the current tab.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action, whatever its actionId or event, loads the text and is consumed by
        // returning true.
        tabManager.loadUrlInCurrentTab(v.getText().toString());
        hideKeyboard();
        return true;
    }

    @Override
    public void showDialog(DialogInterface.OnClickListener onClickListener) {
        // Only OK runs the given listener; cancel just closes the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.tab_open_file)
                .setPositiveButton(R.string.action_ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Shows the URL the current tab has loaded in the address field.
     */
    @Override
    public void loadUrl(String url, boolean canBeSearched) {
        // The field only shows the URL; canBeSearched has no effect here.
        address.setText(url);
    }

    @Override
    public void setFullscreen(boolean showToolbar) {
        // The mask limits the change to FLAG_FULLSCREEN: a true argument sets it, false clears it,
        // and other window flags stay as they are.
        getWindow().setFlags(showToolbar ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setToolbarVisible(boolean show) {
        toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * This screen has no tab bar.
     */
    @Override
    public void setTabBarOffset(int offset) {}

    /**
     * The selected tab is the one checked in the tabs list.
     */
    @Override
    public void selectTab(int position) {
        // The position is only recorded; the next tabs list dialog shows this row as checked.
        selectedTab = position;
    }

    @Override
    public void updateTabCount(int count) {
        tabCount.setText(String.valueOf(count));
    }

    @Override
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(address.getWindowToken(), 0);
    }

    @Override
    public void setTitleForTab(int position) {
        BrowserTab tab = tabList.getTabAtPosition(position);
        // getTabAtPosition returns null when the position is out of range, so a bad position
        // leaves the title unchanged.
        if (tab != null) toolbar.setTitle(tab.getTitle());
    }

    @Override
    public void showTabs() {
        tabFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTabs() {
        // INVISIBLE keeps the frame's space in the layout, unlike GONE.
        tabFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    public void clearView() {
        tabFrame.removeAllViews();
    }

    @Override
    public void setTabView(View tabView) {
        // Clearing first keeps at most one tab view in the frame.
        tabFrame.removeAllViews();
        tabFrame.addView(tabView);
        showTabs();
    }

    @Override
    public void showHomepage() {
        tabManager.loadUrlInCurrentTab(preferences.getHomepage());
    }

    @Override
    public void hideActionBar() {
        getSupportActionBar().hide();
    }

    @Override
    public void showActionBar() {
        getSupportActionBar().show();
    }

    @Override
    public void onHideCustomView() {}

    @Override
    public void tabChanged(BrowserTab tab) {
        // Selection changes reported by a tab go back to TabManager.
        tabManager.notifyTabSelected(tab);
    }

    @Override
    public void onCloseWindow(BrowserTab tab) {
        // indexOfTab returns -1 for a tab that is no longer in the list, and that value is passed
        // on unchanged.
        tabManager.closeTab(tabList.indexOfTab(tab));
    }

    @Override
    public void updateHistory(String title, String url) {}

    @Override
    public void setVideoOrientation(int videoOrientation) {}

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback,
                                 int videoOrientation) {}

    @Override
    public void closeEmptyTab() {}

    @Override
    public void changeToolbarBackground(Bitmap favicon, Drawable touchIconUrl) {
        // Only the drawable is used and the favicon bitmap is ignored; a null drawable removes the
        // background.
        toolbar.setBackground(touchIconUrl);
    }

    @Override
    public void openFileChooser(ValueCallback uploadMsg) {}

    @Override
    public void onCreateWindow(Message resultMsg) {}

    @Override
    public TabList getTabModel() {
        return tabList;
    }

    /**
     * Back presses do nothing on this screen.
     */
    @Override
    public void onBackButtonPressed() {}

    @Override
    public int getUiColor() {
        // Night mode picks the dark gray, otherwise the medium gray.
        return ContextCompat.getColor(this,
                preferences.getNightMode() ? R.color.gray_dark : R.color.gray_medium);
    }

    @Override
    public void onForwardButtonPressed() {}

    /**
     * Home loads the stored homepage into the current tab, the same way showHomepage does.
     */
    @Override
    public void onHomeButtonPressed() {
        showHomepage();
    }

    @Override
    public boolean isIncognito() {
        // This screen never runs an incognito session.
        return false;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {}

    @Override
    public void handleAction(Action action) {}

    @Override
    public void handleBookmarksChange() {}

    @Override
    public void handleDownloadDeleted() {}

    @Override
    public void closeBookmarksDrawer() {}

    @Override
    public void showCloseDialog(int position) {}

    @Override
    public void updateProgress(int progress) {}
}
