/*
 * Builds the About dialog. It reads this app's version name from the package manager and inflates
 * the about layout under the AboutDialog theme. It fills the version and developer lines from HTML
 * string resources and points the logo and banner at one shared homepage listener. The AlertDialog
 * it returns is created but not shown.
 */
package com.mivorio.dev67301.app69359;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogs
{
    /**
     * Throws NameNotFoundException if the package manager cannot resolve this app's own package
     * name.
     */
    static AlertDialog createAboutDialog(Context context) throws PackageManager.NameNotFoundException
    {
    	PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    	
    	String title = String.format("About %s", context.getString(R.string.app_name));
        // The themed context is used both to inflate the view and to build the dialog, so the
        // layout and the dialog frame share the AboutDialog style.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.AboutDialog);
        View view = View.inflate(themedContext, R.layout.about_dialog, null);
        TextView appVersionText = (TextView) view.findViewById(R.id.app_version);
        if (appVersionText != null)
        {
            appVersionText.setText(Html.fromHtml(context.getString(
                    R.string.about_dialog_app_version, packageInfo.versionName)));
        }
        TextView linkText = (TextView) view.findViewById(R.id.app_developer);
        if (linkText != null)
        {
        	// Without LinkMovementMethod, the anchors produced by Html.fromHtml would be drawn but
        	// would not respond to taps.
        	linkText.setMovementMethod(LinkMovementMethod.getInstance());
            linkText.setText(Html.fromHtml(context.getString(
                    R.string.about_dialog_developed_by_as_link)));
            linkText.setVisibility(View.VISIBLE);
        }

    	// A single listener instance holding the caller's context serves both the logo and the
    	// banner.
    	HomepageLinkClickListener homepageListener = new HomepageLinkClickListener(context);

    	View logoView = view.findViewById(R.id.mivorio_logo);
        if (logoView != null)
        {
        	logoView.setOnClickListener(homepageListener);
        }
        	
    	View bannerView = view.findViewById(R.id.mivorio_banner);
        if (bannerView != null)
        {
        	bannerView.setOnClickListener(homepageListener);
        }

        // The OK button has a null listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(themedContext)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_launcher_icon)
                .create();
    }
}
