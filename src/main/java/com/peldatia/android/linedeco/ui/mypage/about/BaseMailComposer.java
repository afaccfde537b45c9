/*
 * Collects recipients, subject and body through setters and hands them to a mail app as one mailto
 * intent. The fields are read only when sendEmail runs, so the setters must come first. A field
 * left unset goes into the intent as a null extra.
 */
package com.peldatia.android.linedeco.ui.mypage.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user's mail app with the recipients, subject and body set here.
 */
public class BaseMailComposer {

    private final Context context;
    /**
     * The setter stores the caller's own array, so later changes to that array show up in the next
     * sendEmail.
     */
    private String[] recipients;
    private String subject;
    private String body;

    public BaseMailComposer(Context context) {
        this.context = context;
    }

    public void setRecipients(String[] recipients) {
        this.recipients = recipients;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void sendEmail() {
        // ACTION_SENDTO with a bare mailto: URI narrows the handlers to mail apps. The addresses
        // travel in EXTRA_EMAIL, not in the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // If no installed app handles mailto, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }
}
