/*
 * Builds a padded text view at runtime that shows the app's label, then " v" and the version name,
 * and makes that view the whole screen.
 */
package br.com.solvenex.android.shareapps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import unnamed.AppVersion;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Sixteen density-independent pixels converted to pixels and truncated: a density of 2.0
        // gives 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getString(R.string.app_name) + " v" + AppVersion.getVersionName(this));
        setContentView(text);
    }
}
