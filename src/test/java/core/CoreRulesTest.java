/*
 * Robolectric tests of small shared rules: when Connectivity.isOnline reports online, what
 * Utils.withDefault replaces, and how ResultContract turns an activity result into its output for
 * each mode.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Connectivity;
import unnamed.ResultContract;
import unnamed.Utils;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void onlineOnlyWithAConnectedActiveNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's ConnectivityManager starts with a connected active network, so the app is
        // online at first, and clearing the active network info makes isOnline false.
        assertTrue(Connectivity.isOnline(app));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Connectivity.isOnline(app));
    }

    @Test
    public void withDefaultReplacesNullEmptyAndTheTextNull() {
        assertEquals("-", Utils.withDefault(null, "-"));
        assertEquals("-", Utils.withDefault("", "-"));
        assertEquals("-", Utils.withDefault("null", "-"));
        assertEquals("B", Utils.withDefault("B", "-"));
    }

    @Test
    public void pickersHandBackEveryChosenUriAndNothingWhenCancelled() {
        Uri a = Uri.parse("content://media/1"), b = Uri.parse("content://media/2");
        // ResultContract(1) returns every URI of the result's ClipData in order, here a then b.
        ResultContract picker = new ResultContract(1);
        Intent several = new Intent();
        ClipData clip = ClipData.newRawUri(null, a);
        clip.addItem(new ClipData.Item(b));
        several.setClipData(clip);
        assertEquals(Arrays.asList(a, b), picker.parseResult(Activity.RESULT_OK, several));
        // ResultContract(0) reads the single URI from the intent's data and returns it as a
        // one-element list.
        assertEquals(Arrays.asList(a), new ResultContract(0).parseResult(Activity.RESULT_OK, new Intent().setData(a)));
        // A cancelled result gives an empty list even though the intent still carries two URIs.
        // The cast reads the result as a List.
        assertTrue(((List) picker.parseResult(Activity.RESULT_CANCELED, several)).isEmpty());
        // ResultContract(5) needs no intent and returns a Boolean: true for RESULT_OK, false for
        // RESULT_CANCELED.
        assertEquals(true, new ResultContract(5).parseResult(Activity.RESULT_OK, null));
        assertEquals(false, new ResultContract(5).parseResult(Activity.RESULT_CANCELED, null));
    }
}
