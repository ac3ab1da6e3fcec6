/*
 * Robolectric tests drive MainActivity as the launcher starts it, against TestBackend, whose
 * default answer gives an empty page url. They check Home's category list and tab switching, that
 * a non-empty page url is saved with both keys and opens WebActivity, that no page or a failing
 * backend leaves the tabs in place, and that the balance line follows CoinsEvent. launch and tab
 * are shared with NativeScreensTest.
 */
package com.zenmeto.jiuyueliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeto.jiuyueliu.activity.MainActivity;
import com.zenmeto.jiuyueliu.activity.WebActivity;
import com.zenmeto.jiuyueliu.ui.CoinsEvent;
import com.zenmeto.jiuyueliu.ui.CoinsFragment;
import com.zenmeto.jiuyueliu.ui.Trending;
import com.zenmeto.jiuyueliu.utlis.SharePrefenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void backend() {
        // Each test starts from the default answer, since an earlier test may have swapped the
        // dispatcher on the shared server.
        TestBackend.reset();
    }

    /** The activity the launcher starts, as a user starts it. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Building from the launcher intent gives the activity the same intent a user's tap would.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Ui.layout(activity.getWindow().getDecorView());
        return activity;
    }

    static Fragment tab(MainActivity activity, int index) {
        ((LinearLayout) activity.findViewById(R.id.tabs)).getChildAt(index).performClick();
        Ui.layout(activity.getWindow().getDecorView());
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void launcherShowsHomeWithElevenCategoriesReversedAndTabsSwitch() {
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("SassyCaption", Ui.<TextView>row(list, 0, R.id.c_name).getText().toString());
        assertEquals("Season", Ui.<TextView>row(list, 10, R.id.c_name).getText().toString());
        LinearLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Trending", ((TextView) tabs.getChildAt(1).findViewById(R.id.tab_name)).getText().toString());
        assertTrue(tab(activity, 1) instanceof Trending);
        assertTrue(tab(activity, 2) instanceof CoinsFragment);
    }

    @Test
    public void systemInfoIsSavedAndItsPageOpensWebActivity() {
        TestBackend.systemInfo("http://localhost/page");
        MainActivity activity = launch();
        SharedPreferences preferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The values are saved in the system info callback, so the test waits for the h5url key
        // before reading any of the three.
        Ui.await(() -> preferences.contains("h5url"));
        assertEquals("http://localhost/page", SharePrefenceUtil.INSTANCE.getStringValue("h5url"));
        assertEquals("tj-key", SharePrefenceUtil.INSTANCE.getStringValue("tapjoykey"));
        assertEquals("is-key", SharePrefenceUtil.INSTANCE.getStringValue("ironskey"));
        // The first activity MainActivity started must be WebActivity.
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPageOrBackendTheTabsStay() {
        MainActivity activity = launch();
        SharedPreferences preferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // An empty h5url is saved in the same callback that would start WebActivity, so once it is
        // saved no start is still to come.
        Ui.await(() -> preferences.contains("h5url"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // From here every request gets a 500, which RetrofitManagerTest shows reaching onFailed
        // with code 944, so the callback that opens WebActivity never runs.
        TestBackend.answer(request -> TestBackend.json("{}").setResponseCode(500));
        // Requests are counted from here so the wait covers only the second launch.
        int before = TestBackend.SERVER.getRequestCount();
        activity = launch();
        Ui.await(() -> TestBackend.SERVER.getRequestCount() >= before + 4);
        Ui.layout(activity.getWindow().getDecorView());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shownBalanceFollowsCoinsEvent() {
        MainActivity activity = launch();
        TextView coins = activity.findViewById(R.id.coins);
        assertEquals("Coins: 0", coins.getText().toString());
        // The saved balance shows only after a CoinsEvent, since MainActivity reads it at creation
        // and on that event.
        SharePrefenceUtil.INSTANCE.saveData("coin", 40);
        EventBus.getDefault().post(new CoinsEvent());
        assertEquals("Coins: 40", coins.getText().toString());
    }
}
