/*
 * Gives the base contact activity a fixed contact email through its getter.
 */
package br.com.solvenex.android.shareapps;

import unnamed.BaseContactActivity;

public class TranslateThisAppActivity extends BaseContactActivity {

    @Override
    protected String getContactEmail() {
        return "contact@mail.example";
    }

}
