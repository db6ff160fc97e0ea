/*
 * Reaches the About and Translate screens through the drawer of a started MainActivity and checks
 * what they show and the mail intent Translate sends.
 */
package br.com.solvenex.android.shareapps;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's About and Translate screens.
 */
public class BaseScreensTest extends AppTestCase {

    /**
     * The intent the drawer item started is returned so the target activity can be built from it,
     * as the system would build it.
     */
    private Intent fromDrawer(int item) {
        MainActivity main = startMain().get();
        drawer(main, item);
        return nextStarted();
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, fromDrawer(R.id.menu_about)).setup().get();

        // The About text is the first child of the content view.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Program v1.0", text.getText().toString());
    }

    @Test
    public void translateWritesAnEmailToTheDeveloperOrSaysThereIsNoMailApp() {
        TranslateThisAppActivity translate = Robolectric.buildActivity(TranslateThisAppActivity.class,
                fromDrawer(R.id.menu_translate_app)).setup().get();
        assertEquals(app.getString(R.string.core_title_activity_translate_this_app), translate.getTitle());

        // The first click, with intent checking off, records the mail intent instead of needing an
        // app to handle it.
        translate.findViewById(R.id.button_translate_app).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals(app.getString(R.string.email_translate_this_app), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // From now on startActivity fails when no activity resolves the intent, so the second
        // click takes the no-mail-app path and shows a toast.
        shadowOf(app).checkActivities(true);
        translate.findViewById(R.id.button_translate_app).performClick();
        assertEquals(app.getString(R.string.no_email_app), ShadowToast.getTextOfLatestToast());
    }
}
