/*
 * Gives the base application an ad request, built by chaining b with each fixed hex string and
 * ending with a, and gives it the app name from the string resources.
 */
package br.com.solvenex.android.shareapps;

import com.google.android.gms.ads.c;

import unnamed.BaseApplication;

public class ShareAppsApplication extends BaseApplication {

    @Override
    public c buildAdRequest() {
        // Every b call adds one fixed string to the builder; a builds the request that is
        // returned.
        return new c.a()
                .b("B3EEABB8EE11C2BE770B684D95219ECB")
                .b("323E78A44A3206DFAAF7B1FA3992B5A6")
                .b("DEE461DC748E519EE20D7DEFBA31F3A0")
                .b("CB9B9312A541D6CC19F17EF908CEAD49")
                .b("72E42B96B19A79CC058EC3E9C9A22F40")
                .b("656F7D1328884190B2AB0C17F2825AB0")
                .b("3ACC184064B2616A5A704A109A5FD682")
                .b("27259BAA31DB16F9A1417449702F8325")
                .b("BD309B0B06C53F0CC457ADE94651871F")
                .b("34C66FE2CCA67950627FDD2862D11B77")
                .b("B9DA24E000E1A574BA2C437BC1DD1956")
                .a();
    }

    @Override
    public String getAppName() {
        // Return @string/app_name
        return getString(R.string.app_name);
    }

}
