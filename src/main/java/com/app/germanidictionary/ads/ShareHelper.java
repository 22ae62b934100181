/*
 * Gathers clipboard copying, the share sheet and store links around one stored Context.
 * copyToClipboard and copyWithSnackbar put plain text on the system clipboard, and the second also
 * shows that text in a snackbar styled by SnackbarStyler. shareText and openStorePage start
 * activities with the store address that getStoreUrl builds from the package name, while
 * openDeveloperPage opens the static developerUrl.
 */
package com.app.germanidictionary.ads;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.translate.englishtogermandictionary.R;

public class ShareHelper {
    Context context;
        public ShareHelper(Context context) {
            this.context = context;
        }

        public void copyToClipboard(String text) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument is only the clip's label, so copying "Haus" gives the label "Haus
            // Copied"; the clipboard content is the text alone.
            ClipData clip = ClipData.newPlainText(text + " Copied",
                    text);
            clipboard.setPrimaryClip(clip);
            AdLogger.logDebug("copy", "::" + text);
        }

        public void copyWithSnackbar(String text,View view) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(text + " Copied",
                    text);
            clipboard.setPrimaryClip(clip);
            // The snackbar shows the copied text itself and is attached to the view passed in.
            SnackbarStyler.showStyledSnackbar(context,view,text);
            AdLogger.logDebug("copy", "::" + text);
        }

        public void shareText(String text) {
            Intent txtIntent = new Intent(Intent.ACTION_SEND);
            txtIntent.setType("text/plain");
            txtIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            // The shared body is the text, then a line with the shareString resource, then a line
            // that starts with a space before the store address.
            txtIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + context.getString(R.string.shareString) + "\n " + getStoreUrl());
            // createChooser makes the system list the apps that accept text/plain, under the title
            // "Share to...".
            context.startActivity(Intent.createChooser(txtIntent, "Share to..."));
            AdLogger.logDebug("copy", "::" + text);
        }

        public void openStorePage() {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl()));
            context.startActivity(intent);
        }

        public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example Studio";

        public static String privacyPolicyUrl = "https://policy.example/privacy-policy.html";


        /**
         * Static, so it needs no instance; it appends the context's package name to the store
         * details address, so a package named com.a.b gives an address ending in id=com.a.b.
         */
        public static String buildStoreUrl(Context context) {
            return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        }

        public void openDeveloperPage() {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ShareHelper.developerUrl));
            context.startActivity(intent);
        }


        public String getStoreUrl() {
            return buildStoreUrl(context);
        }
}
