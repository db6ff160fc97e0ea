/*
 * Screen that explains how to help translate the app. On a button press it opens a mail app
 * addressed to the subclass's contact address, with a fixed subject line.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import br.com.solvenex.android.shareapps.R;

/**
 * The "translate this app" screen: tells how to help and opens an e-mail to getContactEmail().
 * Its layout, views and texts are the ones unnamed.Resources holds by number.
 */
public abstract class BaseContactActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read on each button press, not stored.
     */
    protected abstract String getContactEmail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources.LayoutRes.activity_translate_this_app);
        setSupportActionBar((Toolbar) findViewById(Resources.IdRes.toolbar));
        // setSupportActionBar must run first so that the toolbar is the action bar this call
        // reaches.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(Resources.StringRes.core_title_activity_translate_this_app);
        ((TextView) findViewById(Resources.IdRes.text_view_info_translate_app))
                .setText(Resources.StringRes.core_text_info_translate_app);
        // The activity itself is the listener, so onClick serves only this button.
        findViewById(Resources.IdRes.button_translate_app).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mailto.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getContactEmail(), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(Resources.StringRes.email_translate_this_app));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for mailto, startActivity throws, and a long toast tells the user
            // instead of the screen crashing.
            Toast.makeText(this, R.string.no_email_app, Toast.LENGTH_LONG).show();
        }
    }
}
