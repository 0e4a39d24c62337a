/*
 * Checks MainActivity's bottom bar under Robolectric: each tap shows one tab fragment and hides
 * the others. A man not yet admitted who taps messages stays on home and is sent to
 * MaleThreshold1Activity. The gender and type are written straight into preferences before the
 * activity is built, so no sign-in is needed.
 */
package com.velvetro.tangmimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.home.fragment.HomeFragment;
import com.velvetro.tangmimi.ui.home.fragment.HomeNewFragment;
import com.velvetro.tangmimi.ui.login.activity.MaleThreshold1Activity;
import com.velvetro.tangmimi.ui.mycenter.fragment.MeFragment;
import com.velvetro.tangmimi.ui.news.fragment.NewsFragment;
import com.velvetro.tangmimi.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's bottom bar switches its four tabs; the entry fee holds men not yet admitted. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    @Test
    public void theBottomBarSwitchesTheTabShown() {
        MainActivity main = launch(2, 1);
        assertTrue(shown(main) instanceof HomeFragment);
        tap(main, R.id.ll2);
        assertTrue(shown(main) instanceof HomeNewFragment);
        tap(main, R.id.ll4);
        assertTrue(shown(main) instanceof NewsFragment);
        tap(main, R.id.ll5);
        assertTrue(shown(main) instanceof MeFragment);
        tap(main, R.id.ll1);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void aManNotYetAdmittedCannotOpenMessages() throws Exception {
        MainActivity main = launch(1, 3);
        // No msgS value, as before a launch request is answered; with it empty the tap on messages
        // is expected to be refused.
        App.getInstance().msgS = null;
        tap(main, R.id.ll4);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(MaleThreshold1Activity.class.getName(), waitForStart(main));
    }

    /**
     * Writes gender and type as integers under the keys the screen reads, then builds it through
     * setup so its tabs exist before the first tap.
     */
    private static MainActivity launch(int gender, int type) {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setSharePre(app, "gender", gender);
        SPUtils.setSharePre(app, "type", type);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idles the main looper so the fragment change the click starts is committed before
        // shown() looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment whose tag starts with "tab" and that is not hidden, or null. The
     * tests expect exactly one such fragment after each switch.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith("tab") && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
