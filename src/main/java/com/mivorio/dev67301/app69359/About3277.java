/*
 * Builds the About screen: after the shared screen setup it fills the about text and turns three
 * rows into tappable links. Each row shows its plain text, while its click listener holds the URL
 * to open. The web row uses its text unchanged as the URL, and the e-mail and phone rows prefix
 * mailto: and tel:. openLink hands a URL to UrlOpener with this activity as context.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The About screen: the app's about text and its web page, e-mail and phone links.
 */
public class About3277 extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenSetup.setupScreen(this, R.layout.about3277);
        ((TextView) findViewById(R.id.about_text)).setText(R.string.About3277_about_text);
        setupLink(R.id.about_website, getString(R.string.About3277_website), getString(R.string.About3277_website));
        setupLink(R.id.about_email, getString(R.string.About3277_email), "mailto:" + getString(R.string.About3277_email));
        setupLink(R.id.about_phone, getString(R.string.About3277_phone), "tel:" + getString(R.string.About3277_phone));
    }

    private void setupLink(int rowId, String text, String url)
    {
        TextView row = (TextView) findViewById(rowId);
        row.setText(text);
        row.setOnClickListener(new AboutLinkClickListener(this, url));
    }

    void openLink(String url)
    {
        UrlOpener.openUrlOrShowError(this, url);
    }
}
