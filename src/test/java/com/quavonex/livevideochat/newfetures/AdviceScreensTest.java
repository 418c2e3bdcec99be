/*
 * Robolectric tests that walk the advice and chat-room screens. Each test starts one activity,
 * clicks views by ID and checks from the activity's shadow which activity class each click
 * launched, then checks that back finishes the screen. The last test also checks the chat-room
 * list's adapter row by row against thirteen expected titles before clicking a row.
 */
package com.quavonex.livevideochat.newfetures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.livevideochat.MTS_ConnectRoomActivity;
import com.quavonex.livevideochat.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdviceScreensTest {

    private static <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start, resume and becoming visible, so its
        // click listeners are in place.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void assertOpens(Activity from, int viewId, Class<? extends Activity> target) {
        from.findViewById(viewId).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the launch
        // from its own click. A click that starts nothing gives null, and the test then fails here
        // with a NullPointerException.
        assertEquals(target.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertBackFinishes(Activity activity) {
        activity.onBackPressed();
        // isFinishing is true as soon as finish has been called, before Robolectric destroys the
        // activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void datingHubLeadsToRoomsChatRoomsAndAdvice() {
        MTS_VideoDatingActivity hub = start(MTS_VideoDatingActivity.class);
        // Both R.id.mtsas_cl_RandomVideoCall and R.id.mtsas_cl_FakeCall lead to the connect-room
        // screen, and R.id.strangers leads to the advice menu, not the chat rooms.
        assertOpens(hub, R.id.mtsas_cl_RandomVideoCall, MTS_ConnectRoomActivity.class);
        assertOpens(hub, R.id.cl_strangers, MTS_VoovVideoActivity.class);
        assertOpens(hub, R.id.strangers, MTS_AdviceFirst_Activity.class);
        assertOpens(hub, R.id.mtsas_cl_FakeCall, MTS_ConnectRoomActivity.class);
        assertBackFinishes(hub);
    }

    @Test
    public void adviceMenuImagesOpenTheirScreens() {
        MTS_AdviceFirst_Activity menu = start(MTS_AdviceFirst_Activity.class);
        // The first two images share one target, and so do the last two.
        assertOpens(menu, R.id.sexygirls, MTS_AdviseActivity.class);
        assertOpens(menu, R.id.videochat, MTS_AdviseActivity.class);
        assertOpens(menu, R.id.livegirl, MTS_LiveGirlsActivity.class);
        assertOpens(menu, R.id.insidelive, MTS_InsideLiveActivity.class);
        assertOpens(menu, R.id.goappone, MTS_ConnectRoomActivity.class);
        assertOpens(menu, R.id.goapptwo, MTS_ConnectRoomActivity.class);
        assertBackFinishes(menu);
    }

    @Test
    public void adviseImagesOpenTheirScreens() {
        MTS_AdviseActivity advise = start(MTS_AdviseActivity.class);
        assertOpens(advise, R.id.livevideochat, MTS_LiveVideoChatGuideActivity.class);
        assertOpens(advise, R.id.vlivechat, MTS_VliveChatActivity.class);
        assertOpens(advise, R.id.voovlive, MTS_VoovVideoActivity.class);
        assertBackFinishes(advise);
    }

    @Test
    public void guideOpensVlive() {
        MTS_LiveVideoChatGuideActivity guide = start(MTS_LiveVideoChatGuideActivity.class);
        assertOpens(guide, R.id.vlive, MTS_VliveChatActivity.class);
        assertBackFinishes(guide);
    }

    @Test
    public void vliveOpensChatRooms() {
        MTS_VliveChatActivity vlive = start(MTS_VliveChatActivity.class);
        assertOpens(vlive, R.id.voovvideo, MTS_VoovVideoActivity.class);
        assertBackFinishes(vlive);
    }

    @Test
    public void liveGirlsOpensChatRooms() {
        MTS_LiveGirlsActivity liveGirls = start(MTS_LiveGirlsActivity.class);
        assertOpens(liveGirls, R.id.livevoov, MTS_VoovVideoActivity.class);
        assertBackFinishes(liveGirls);
    }

    @Test
    public void insideLiveOpensChatRooms() {
        MTS_InsideLiveActivity insideLive = start(MTS_InsideLiveActivity.class);
        assertOpens(insideLive, R.id.insidevoov, MTS_VoovVideoActivity.class);
        assertBackFinishes(insideLive);
    }

    @Test
    public void chatRoomListShowsThirteenRoomsAndOpensTheRooms() {
        MTS_VoovVideoActivity list = start(MTS_VoovVideoActivity.class);
        // Runs whatever the screen posted to the main looper during start-up before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rooms = list.findViewById(R.id.recyclerview);
        List<String> titles = Arrays.asList("18+ Friends", "Family & Home", "Adult", "Regional", "Romance",
                "Girls Only", "Conference", "Business", "Desi Chats", "Stranger", "Models", "Bollywood", "Hollywood");
        // The unchecked cast lets the test create and bind holders itself.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rooms.getAdapter();
        assertEquals(13, adapter.getItemCount());
        for (int i = 0; i < titles.size(); i++) {
            // Each title is checked by binding position i into a fresh holder of view type 0, so
            // the check doesn't depend on which rows the RecyclerView laid out.
            RecyclerView.ViewHolder row = adapter.createViewHolder(rooms, 0);
            adapter.bindViewHolder(row, i);
            assertEquals(titles.get(i), ((TextView) row.itemView.findViewById(R.id.icr_tv_Title)).getText().toString());
        }
        // Position 2 is "Adult". Its holder is found only if that row was laid out during setup,
        // and clicking it must open the connect-room screen.
        rooms.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(MTS_ConnectRoomActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertBackFinishes(list);
    }
}
