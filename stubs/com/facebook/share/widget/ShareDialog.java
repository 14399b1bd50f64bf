// Stand-in for the Facebook share SDK's ShareDialog (not served here): hands the link to the system share sheet.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {

    private ShareDialog() {
    }

    public static void show(Activity activity, ShareContent content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (content.getContentUrl() != null) {
            send.putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        }
        // The image URL of a ShareLinkContent never goes into the intent.
        if (content instanceof ShareLinkContent && ((ShareLinkContent) content).getContentTitle() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, ((ShareLinkContent) content).getContentTitle());
        }
        activity.startActivity(Intent.createChooser(send, null));
    }
}
