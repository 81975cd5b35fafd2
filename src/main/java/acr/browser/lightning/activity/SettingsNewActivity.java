/*
 * Top-level settings screen that puts a toolbar above the preference list and loads the preference
 * XML. Clicks on section entries open the matching settings activity. Checkbox changes are first
 * reported through TrackingUtils and then written to the stored preferences. The proxy entry opens
 * a single-choice dialog whose listener gets this activity; applyProxyChoice checks the chosen
 * value, opens a host and port dialog for choice 3, stores the result and updates the summary,
 * relying on proxyPreference and proxyChoices having been set in onCreate. Permission results are
 * passed on to PermissionsManager.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.dialog.DialogDisplayer;
import acr.browser.lightning.util.TrackingUtils;
import acr.browser.lightning.util.ProxyUtils;
import com.anthonycr.grant.PermissionsManager;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.browser.fast.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsNewActivity extends ThemableSettingsActivity implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private static final int sdkVersion = android.os.Build.VERSION.SDK_INT;
    /**
     * Kept as a field so applyProxyChoice can update its summary after a choice is made.
     */
    Preference proxyPreference;
    /**
     * Labels from the proxy choices array; a stored choice is used as an index into it.
     */
    CharSequence[] proxyChoices;

    /**
     * Static and driven entirely through the given activity, so that activity's onCreate must have
     * run to set proxyPreference, proxyChoices and the injected preferences.
     */
    static void applyProxyChoice(SettingsNewActivity activity, int choice) {
        switch (choice) {
            case 1:
                // Choices 1 and 2 go through ProxyUtils.validateProxyChoice, and whatever it
                // returns, not the raw choice, is what gets stored below.
                choice = ProxyUtils.validateProxyChoice(choice, activity);
                break;
            case 2:
                choice = ProxyUtils.validateProxyChoice(choice, activity);
                break;
            case 3:
                // Choice 3 opens a manual proxy dialog filled with the stored host and port;
                // choice 3 itself is stored at once, before the dialog is confirmed.
                View view = activity.getLayoutInflater().inflate(R.layout.picker_manual_proxy, null);
                final EditText proxyHost = (EditText) view.findViewById(R.id.proxyHost);
                final EditText proxyPort = (EditText) view.findViewById(R.id.proxyPort);
                // the port field accepts one digit fewer than Integer.MAX_VALUE has
                int maxDigits = Integer.toString(Integer.MAX_VALUE).length();
                // Integer.MAX_VALUE, 2147483647, has 10 digits, so the limit is 9 and any port
                // typed in stays below the int maximum.
                proxyPort.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDigits - 1)});
                proxyHost.setText(activity.preferences.getProxyHost());
                proxyPort.setText(Integer.toString(activity.preferences.getProxyPort()));
                DialogDisplayer.show(activity,
                        new AlertDialog.Builder(activity).setTitle(R.string.manual_proxy).setView(view)
                                .setPositiveButton(R.string.action_ok, new ManualProxyListener(activity, proxyHost, proxyPort)).show());
                break;
            default:
                break;
        }
        activity.preferences.setProxyChoice(choice);
        // A choice at or past the end of the labels array leaves the summary unchanged instead of
        // indexing out of range.
        if (choice < activity.proxyChoices.length) {
            activity.proxyPreference.setSummary(activity.proxyChoices[choice]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first child of the content root is the preference list layout that the framework
        // created.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);

        LinearLayout contentView = (LinearLayout) rootView.getChildAt(0);

        LinearLayout toolbarContainer = (LinearLayout) View.inflate(this,
                R.layout.toolbar_settings, null);

        // The list is detached from the root before it is added to the toolbar container, because
        // a view can have only one parent at a time.
        rootView.removeAllViews();
        toolbarContainer.addView(contentView);
        rootView.addView(toolbarContainer);

        Toolbar toolbar = (Toolbar) toolbarContainer
                .findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The keys looked up below must exist in this XML; findPreference returns null for a
        // missing key, and the next listener call would throw.
        addPreferencesFromResource(R.xml.preference_setttings);
        final Preference buttonGeneral = findPreference("settings_general");
        buttonGeneral.setOnPreferenceClickListener(this);

        final Preference buttonBookmark = findPreference("settings_bookmark");
        buttonBookmark.setOnPreferenceClickListener(this);

        final Preference buttonDisplay = findPreference("settings_display");
        buttonDisplay.setOnPreferenceClickListener(this);

        final Preference buttonPrivacy = findPreference("settings_privacy");
        buttonPrivacy.setOnPreferenceClickListener(this);

        final Preference buttonAdvanced = findPreference("settings_advanced");
        buttonAdvanced.setOnPreferenceClickListener(this);

        final Preference buttonAbout = findPreference("settings_about");
        buttonAbout.setOnPreferenceClickListener(this);

        proxyPreference = findPreference("proxy");
        CheckBoxPreference cbBlockAds = (CheckBoxPreference) findPreference("cbBlockAds");
        CheckBoxPreference cbBlockAdult = (CheckBoxPreference) findPreference("cbBlockAdult");
        CheckBoxPreference cbBlockImage = (CheckBoxPreference) findPreference("cbBlockImage");
        CheckBoxPreference cbEnableJS = (CheckBoxPreference) findPreference("cbEnableJS");
        CheckBoxPreference cbColorMode = (CheckBoxPreference) findPreference("cbColorMode");
        proxyPreference.setOnPreferenceClickListener(this);
        cbBlockAds.setOnPreferenceChangeListener(this);
        cbBlockAdult.setOnPreferenceChangeListener(this);
        cbBlockImage.setOnPreferenceChangeListener(this);
        cbEnableJS.setOnPreferenceChangeListener(this);
        cbColorMode.setOnPreferenceChangeListener(this);
        proxyChoices = getResources().getStringArray(R.array.proxy_choices_array);
        int choice = preferences.getProxyChoice();
        // Choice 3 shows the manual host:port as its summary; any other stored value indexes
        // proxyChoices directly, so it must be within the array.
        if (choice == 3) {
            proxyPreference.setSummary(preferences.getProxyHost() + ":" + preferences.getProxyPort());
        } else {
            proxyPreference.setSummary(proxyChoices[choice]);
        }
        boolean isBlockImage = preferences.getBlockImages();
        boolean isEnableJS = preferences.getJavaScriptEnabled();
        // Ads and adult blocking are always left enabled; image blocking, JavaScript, ads and
        // color mode are checked from the stored values.
        cbBlockAds.setEnabled(true);
        cbBlockAdult.setEnabled(true);
        cbBlockImage.setChecked(isBlockImage);
        cbEnableJS.setChecked(isEnableJS);
        cbBlockAds.setChecked(preferences.getBlockAds());
        cbColorMode.setChecked(preferences.getColorMode());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Every menu item, including the up arrow, just closes settings.
        finish();
        return true;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference,
                                      final Object newValue) {
        boolean value;
        // Only Boolean values are expected from these checkboxes; anything else counts as false.
        if (newValue instanceof Boolean) {
            value = Boolean.TRUE.equals(newValue);
        } else {
            value = false;
        }
        // The change is reported as a one-key JSON object, such as cbBlockAds set to true; a JSON
        // failure is only logged and the setting is still stored.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(preference.getKey(), value);
            TrackingUtils.trackEvent(this, "Setting", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returning true lets the checkbox take its new state; an unknown key returns false, so
        // the change is rejected.
        switch (preference.getKey()) {
            case "cbBlockAds":
                preferences.setBlockAds(value);
                return true;
            case "cbBlockAdult":
                preferences.setBlockAdult(value);
                return true;
            case "cbBlockImage":
                preferences.setBlockImages(value);
                return true;
            case "cbEnableJS":
                preferences.setJavaScriptEnabled(value);
                return true;
            case "cbColorMode":
                preferences.setColorMode(value);
                return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {

        // Each branch returns false, meaning the click is not reported as handled.
        switch (preference.getKey()) {
            case "settings_general":
                startActivity(new Intent(getApplicationContext(), GeneralSettingsActivity.class));
                return false;

            case "settings_bookmark":
                startActivity(new Intent(getApplicationContext(), BookmarkSettingsActivity.class));
                return false;

            case "settings_display":
                startActivity(new Intent(getApplicationContext(), DisplaySettingsActivity.class));
                return false;

            case "settings_privacy":
                startActivity(new Intent(getApplicationContext(), PrivacySettingsActivity.class));
                return false;

            case "settings_advanced":
                startActivity(new Intent(getApplicationContext(), AdvancedSettingsActivity.class));
                return false;

            case "settings_about":
                startActivity(new Intent(getApplicationContext(), AboutSettingsActivity.class));
                return false;
            case "proxy":
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle(getResources().getString(R.string.http_proxy));
                // The stored choice is preselected; picking an item goes to ProxyChoiceListener,
                // and OK has no listener, so it only closes the dialog.
                dialogBuilder.setSingleChoiceItems(proxyChoices, preferences.getProxyChoice(), new ProxyChoiceListener(this));
                dialogBuilder.setPositiveButton(getResources().getString(R.string.action_ok), null);
                DialogDisplayer.show(this, dialogBuilder.show());
                return false;

        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results are forwarded so that permission requests made through PermissionsManager
        // receive their outcome.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
