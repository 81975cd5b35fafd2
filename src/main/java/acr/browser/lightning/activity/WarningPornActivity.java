/*
 * Warning screen with allow and back buttons and a checkbox, whose button listeners are built with
 * this activity. Because finish is overridden, closing the screen with the box checked turns off
 * adult-site blocking in the stored preferences and shows a toast saying so.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.inject.BaseActivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.browser.fast.R;

public class WarningPornActivity extends BaseActivity {
    CheckBox warningCheckBox;

    @Override
    public void finish() {
        // The check runs before super.finish, so the preference is written no matter what closes
        // the screen.
        if (warningCheckBox.isChecked()) {
            preferences.setBlockAdult(false);
            Toast.makeText(getApplicationContext(), "You 've just disable block pornsite. \n Open Settings and enable it for safe!",Toast.LENGTH_LONG).show();
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warning_porn);
        Button allow = (Button) findViewById(R.id.allow);
        Button back = (Button) findViewById(R.id.back);
        warningCheckBox = (CheckBox) findViewById(R.id.checkWarning);
        // Touches outside the window do not close it, so the screen can only be left through its
        // buttons or other finish paths.
        setFinishOnTouchOutside(false);
        back.setOnClickListener(new BackButtonListener(this));
        allow.setOnClickListener(new AllowButtonListener(this));
    }
}
