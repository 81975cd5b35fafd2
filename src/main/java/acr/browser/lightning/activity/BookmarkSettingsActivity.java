/*
 * Settings screen that shows the bookmark preference XML under the bookmark title, with the
 * behaviour of the base class.
 */
package acr.browser.lightning.activity;

import com.browser.fast.R;

/** No bookmark setting is stored: the title only. */
public class BookmarkSettingsActivity extends CategorySettingsActivity {

    public BookmarkSettingsActivity() {
        super(R.xml.preference_bookmark, R.string.settings_bookmark);
    }
}
