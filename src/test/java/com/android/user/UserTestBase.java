package com.android.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.common.yswb.host.AppTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the user module's screens, over AppTestBase's host. */
public abstract class UserTestBase extends AppTestBase {

    /** Taps the text on the screen: the nearest view around it that listens to taps. */
    protected static void tapText(View root, String text) {
        View v = withText(root, text);
        // On failure the message lists every text on the screen.
        if (v == null) throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The Intent of the screen the app asked for last (its target may live in another part). */
    protected static Intent started() {
        // Each call takes the next started Intent off Robolectric's queue, so calls must follow
        // the starts in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no Activity started");
        return intent;
    }

    /** Plays the gallery: answers the picker the activity opened with one picture (a small PNG file). */
    protected static void pickImage(Activity a) throws Exception {
        Intent asked = started();
        // The nanoTime suffix keeps several picks in one test from writing the same file.
        File f = new File(a.getCacheDir(), "picked_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(StubServer.png(40, 40, 0x3366CC));
        }
        // Answers the picker as a gallery would: RESULT_OK with the file's Uri.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Runs the work the result posted to the main looper before returning.
        shadowOf(getMainLooper()).idle();
    }

    /** What the dialog on screen shows. */
    protected static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks the date in the date dialog on screen and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so month - 1.
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date callback and the save it triggers before the caller checks them.
        shadowOf(getMainLooper()).idle();
    }

    /** The screen's texts once the condition on them holds. */
    protected static String screenWhen(Activity a, String expected) throws Exception {
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root).contains(expected));
        // Read again after the wait so the returned text includes what has just appeared.
        return texts(root);
    }
}
