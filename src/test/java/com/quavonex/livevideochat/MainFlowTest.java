/*
 * Robolectric tests that walk the app's screens in order, from application start and splash
 * through consent, room choice and name entry to the call set-up request. Each test checks which
 * activity a screen starts next and which toast it shows. A stub server shared by the class
 * answers the set-up requests, and each test sets the static values it relies on, such as the
 * set-up URL and the chosen room.
 */
package com.quavonex.livevideochat;

import static com.quavonex.livevideochat.StubServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.ads.sdk.manager.AdsManager;

import com.facebook.ads.InterstitialAd;
import com.quavonex.livevideochat.utils.Gettersetter;
import com.quavonex.livevideochat.utils.UrlCollection;
import com.quavonex.livevideochat.videocall.ActivityVideoCall;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {
    /**
     * One stub server serves the whole class; tests point UrlCollection.Callconnect at paths under
     * its url.
     */
    @ClassRule
    public static final StubServer server = new StubServer();

    /**
     * The ad switches are static, so they are reset after every test to keep one test's ad setup
     * from reaching the next.
     */
    @After
    public void switchAdsOff() {
        AdsManager.adsEnabled = 0;
        AdsManager.appOpenEnabled = 0;
        AdsManager.appOpenAdUnitId = null;
    }

    private static AnalyticsApplication app() {
        return (AnalyticsApplication) RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() drives the activity through create, start and resume, so onCreate's side effects
        // have already happened on return.
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Returns the class name of the next activity the given one started, or null. Each call takes
     * that intent off the queue, so a second call looks at the one after it.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void giveConsent() {
        // commit writes synchronously, so the next onCreate already sees consent.
        app().getSharedPreferences("consentpreff", Context.MODE_PRIVATE).edit().putBoolean("isDone", true).commit();
    }

    @Test
    public void applicationStartBuildsTrackerAndReachesAppOpenManagerOnStart() {
        // The tracker's property id is read back through its &tid field. The app-open manager has
        // no load callback until an activity starts with both ad flags on and a unit id set. The
        // lifecycle initializer is set up first so the process start event is delivered.
        assertEquals("UA-00000000-1", app().getTracker().get("&tid"));
        AdsManager.adsEnabled = 1;
        AdsManager.appOpenEnabled = 1;
        AdsManager.appOpenAdUnitId = "app-open";
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        assertNull(app().getAppOpenManager().loadCallback);
        start(MTS_ThankyouActivity.class);
        assertNotNull(app().getAppOpenManager().loadCallback);
    }

    @Test
    public void splashOpensStartAfterFourSecondsUnlessLeft() throws Exception {
        MTS_SplashScareen left = start(MTS_SplashScareen.class);
        // The first splash is left with back before its wait ends, so it starts nothing. The
        // second is left alone and must start MTS_StartActivity once it finishes.
        left.onBackPressed();
        MTS_SplashScareen splash = start(MTS_SplashScareen.class);
        assertFalse(splash.isFinishing());
        await(splash::isFinishing);
        assertEquals(MTS_StartActivity.class.getName(), next(splash));
        assertNull(next(left));
    }

    @Test
    public void startWithoutConsentOpensTerms() {
        MTS_StartActivity startScreen = start(MTS_StartActivity.class);
        Intent intent = shadowOf(startScreen).getNextStartedActivity();
        assertEquals(MTS_TermsAndCondition.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isStart", false));
        assertTrue(startScreen.isFinishing());
    }

    @Test
    public void termsNeedBothBoxesThenSaveConsent() {
        Intent intent = new Intent(app(), MTS_TermsAndCondition.class).putExtra("isStart", true);
        MTS_TermsAndCondition terms = Robolectric.buildActivity(MTS_TermsAndCondition.class, intent).setup().get();
        terms.firstCheck.setChecked(true);
        // With only the first box checked, the press is refused with a toast and nothing starts.
        terms.submitButton.performClick();
        assertEquals("Select Above Options to Continue", ShadowToast.getTextOfLatestToast());
        assertNull(next(terms));

        terms.secondCheck.setChecked(true);
        terms.submitButton.performClick();
        assertTrue(app().getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));
        assertEquals(MTS_StartActivity.class.getName(), next(terms));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void startWithConsentOpensRoomsAndBackLeavesThroughThankYou() {
        giveConsent();
        MTS_StartActivity startScreen = start(MTS_StartActivity.class);
        startScreen.findViewById(R.id.start).performClick();
        assertEquals(MTS_ConnectRoomActivity.class.getName(), next(startScreen));
        startScreen.onBackPressed();
        assertEquals(MTS_ThankyouActivity.class.getName(), next(startScreen));

        MTS_ThankyouActivity thanks = start(MTS_ThankyouActivity.class);
        thanks.onBackPressed();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void roomKeepsItsIdAndOpensGender() {
        MTS_ConnectRoomActivity rooms = start(MTS_ConnectRoomActivity.class);
        int[] back = new int[2], title = new int[2];
        rooms.findViewById(R.id.lt_tv_Back).getLocationInWindow(back);
        rooms.findViewById(R.id.lt_tv_Title).getLocationInWindow(title);
        // Layout check: the title's left edge must lie at or past the back button's right edge.
        // For example, a back button at x 0 and 48 wide needs the title at x 48 or more.
        assertTrue(title[0] >= back[0] + rooms.findViewById(R.id.lt_tv_Back).getWidth());
        rooms.findViewById(R.id.room3).performClick();
        assertEquals("3", Gettersetter.getInstance().getRoomid());
        assertEquals(MTS_SetGenderActivity.class.getName(), next(rooms));
        rooms.onBackPressed();
        assertTrue(rooms.isFinishing());
    }

    @Test
    public void genderNeedsANameToGoOn() {
        MTS_SetGenderActivity gender = start(MTS_SetGenderActivity.class);
        // A never-loaded interstitial is installed, so any ad check on this screen sees an ad that
        // is not ready.
        MTS_SplashScareen.interstitialAd = new InterstitialAd(gender, "not loaded");
        // Four taps on the male image must not move on by themselves.
        for (int tap = 0; tap < 4; tap++) {
            gender.findViewById(R.id.image_male).performClick();
        }
        assertNull(next(gender));
        EditText name = gender.findViewById(R.id.avtarname);
        // A name of spaces only counts as empty.
        name.setText("   ");
        gender.findViewById(R.id.letsgo).performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertNull(next(gender));

        name.setText("Bob");
        gender.findViewById(R.id.letsgo).performClick();
        assertEquals(MTS_DataMakingActivity.class.getName(), next(gender));
    }

    @Test
    public void callSetupStartsTheCallWithTheServersConfig() throws Exception {
        // Room "2" is posted to the stub, whose reply has username room2. The raw body reaches
        // ActivityVideoCall unparsed in the response extra.
        UrlCollection.Callconnect = server.url + "/app/Callconnect";
        Gettersetter.getInstance().setRoomid("2");
        MTS_DataMakingActivity setup = start(MTS_DataMakingActivity.class);
        await(setup::isFinishing);
        Intent intent = shadowOf(setup).getNextStartedActivity();
        assertEquals(ActivityVideoCall.class.getName(), intent.getComponent().getClassName());
        assertEquals("room2", new JSONObject(intent.getStringExtra("response")).getString("username"));
    }

    @Test
    public void callSetupOnAFailedRequestToastsAndFinishes() throws Exception {
        // A path the stub does not serve must end in the failure toast and no call screen.
        UrlCollection.Callconnect = server.url + "/app/Missing";
        MTS_DataMakingActivity setup = start(MTS_DataMakingActivity.class);
        await(setup::isFinishing);
        assertEquals("Unable to connect. Please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(next(setup));
    }

    @Test
    public void callSetupWithoutNetworkToastsAndFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen gives up in onCreate, so no request reaches the stub.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MTS_DataMakingActivity setup = start(MTS_DataMakingActivity.class);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(setup.isFinishing());
        assertNull(next(setup));
    }
}
