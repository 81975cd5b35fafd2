/*
 * Base for the settings category screens. Each subclass passes its preference XML and title;
 * onCreate wraps the generated list under a toolbar, loads the XML and binds the known text
 * entries to their stored values. Persistent entries save their own string. Non-persistent ones
 * are parsed here and stored as int through BrowserPreferences, and a parse failure rejects the
 * edit.
 */
package acr.browser.lightning.activity;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.browser.fast.R;

/**
 * A settings category: its preference XML under a toolbar whose Up closes it. Text entries show
 * the stored value; int ones (textSize, proxyPort) are not persisted by the entry but stored as int.
 */
abstract class CategorySettingsActivity extends ThemableSettingsActivity
        implements Preference.OnPreferenceChangeListener {

    /**
     * Resource ids of the preference XML and the toolbar title, fixed per subclass.
     */
    final int xml;
    final int title;

    CategorySettingsActivity(int xml, int title) {
        this.xml = xml;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list moves under the toolbar, as in SettingsNewActivity.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        View list = rootView.getChildAt(0);
        ViewGroup container = (ViewGroup) View.inflate(this, R.layout.toolbar_settings, null);
        // The list has to leave rootView before it joins the container, because a view that still
        // has a parent cannot be added to another one.
        rootView.removeAllViews();
        container.addView(list);
        rootView.addView(container);
        setSupportActionBar((Toolbar) container.findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        // The XML is loaded after the toolbar is set, and the bind calls below need its entries to
        // be present.
        addPreferencesFromResource(xml);
        bind("homepage", preferences.getHomepage());
        bind("downloadDirectory", preferences.getDownloadDirectory());
        bind("textSize", preferences.getTextSize());
        bind("proxyHost", preferences.getProxyHost());
        bind("proxyPort", preferences.getProxyPort());
    }

    /** Shows the stored value in the entry of this key, if this screen has it. */
    void bind(String key, Object value) {
        EditTextPreference preference = (EditTextPreference) findPreference(key);
        if (preference == null) {
            return;
        }
        // value must not be null, since toString is called on it. A number such as a text size of
        // 14 shows as "14".
        preference.setText(value.toString());
        preference.setSummary(value.toString());
        preference.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Persistent entries save the string themselves, but the others have to parse. For
        // example, "16" stores 16 as the text size when the key is textSize and as the proxy port
        // for any other key, while "abc" returns false, so the entry keeps its old value and
        // summary.
        if (!preference.isPersistent()) {
            try {
                int value = Integer.parseInt((String) newValue);
                if ("textSize".equals(preference.getKey())) {
                    preferences.setTextSize(value);
                } else {
                    preferences.setProxyPort(value);
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        preference.setSummary((String) newValue);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, Up included, closes the screen.
        finish();
        return true;
    }
}
