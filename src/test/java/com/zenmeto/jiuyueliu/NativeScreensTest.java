/*
 * Robolectric tests for the screens beyond MainActivity's shell: Home's row opening Captions, the
 * Trending list, the copy, like and share actions on both Trending and Captions rows, buying a
 * coin pack in CoinsFragment, and the CategorieAdapter and TagsAdapter bindings. Each test starts
 * from TestBackend's default answer, and most reach their screen by launching MainActivity and
 * tapping, so layouts and adapters are checked as the app wires them. The copy and like/share
 * helpers run the same checks on both lists, given the caption the first row should carry.
 */
package com.zenmeto.jiuyueliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.zenmeto.jiuyueliu.activity.MainActivity;
import com.zenmeto.jiuyueliu.adapter.CategorieAdapter;
import com.zenmeto.jiuyueliu.adapter.TagsAdapter;
import com.zenmeto.jiuyueliu.bean.Categorie;
import com.zenmeto.jiuyueliu.bean.Tags;
import com.zenmeto.jiuyueliu.ui.Captions;
import com.zenmeto.jiuyueliu.ui.CoinsFragment;
import com.zenmeto.jiuyueliu.utlis.SharePrefenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeScreensTest {
    /**
     * Trending's first row with the bundled data, and the caption the copy and share checks on
     * Trending expect.
     */
    private static final String LAST_TRENDING = "#staysafe #stayhome #besafe #captionia #takecare #time #covid19 #india";

    @Before
    public void backend() {
        TestBackend.reset();
    }

    private static RecyclerView trending(MainActivity activity) {
        // Index 1 is the Trending tab, whose list also uses the recyclerView id, so the lookup
        // finds it once Home's list has been replaced.
        MainActivityTest.tab(activity, 1);
        return activity.findViewById(R.id.recyclerView);
    }

    /** Home's row for SassyCaption, tapped, gives the Captions screen that it opens. */
    private static Captions sassyCaptions() {
        MainActivity activity = MainActivityTest.launch();
        // The click on cardview1 reaches the listener RecyclerViewAdapter sets on the row root;
        // Robolectric only records the start, so Captions is built from that intent by hand.
        Ui.row(activity.findViewById(R.id.recyclerView), 0, R.id.cardview1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Captions captions = Robolectric.buildActivity(Captions.class, next).setup().get();
        Ui.layout(captions.getWindow().getDecorView());
        return captions;
    }

    private static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null when nothing was copied, which the refused-copy checks rely on.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    /** The dialog's button answers through the main looper. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posted, so the coin and clipboard checks see its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps copy on the first row and confirms; coins before, coins after, and the clipboard are checked. */
    private static void copyFirstRow(Activity activity, RecyclerView list, String caption) {
        // Nine is one short of the ten-coin price: a toast appears and neither balance nor
        // clipboard changes.
        SharePrefenceUtil.INSTANCE.saveData("coin", 9);
        Ui.row(list, 0, R.id.copy).performClick();
        confirm();
        assertEquals("coins not enough,please recharge", ShadowToast.getTextOfLatestToast());
        assertEquals(9, SharePrefenceUtil.INSTANCE.getIntValue("coin"));
        assertNull(clipboard(activity));

        // With 25 the copy goes through: 25 - 10 leaves 15 and the caption lands on the clipboard.
        SharePrefenceUtil.INSTANCE.saveData("coin", 25);
        Ui.row(list, 0, R.id.copy).performClick();
        confirm();
        assertEquals(15, SharePrefenceUtil.INSTANCE.getIntValue("coin"));
        assertEquals(caption, clipboard(activity));
    }

    /** Like without Instagram toasts; share starts a chooser with the caption. */
    private static void likeAndShareFirstRow(Activity activity, RecyclerView list, String caption) {
        // With activity checking on, a start no installed app can handle throws, as on a device
        // without Instagram, so like shows its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        Ui.row(list, 0, R.id.like).performClick();
        assertEquals("instagram is not installed...", ShadowToast.getTextOfLatestToast());
        // Turned off again so the chooser start is recorded instead of throwing.
        shadowOf(activity.getApplication()).checkActivities(false);
        Ui.row(list, 0, R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT; its text must be the row's caption.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(caption, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeRowOpensCaptionsOfThatCategory() {
        RecyclerView list = sassyCaptions().findViewById(R.id.recyclerView);
        // Three captions in the bundled asset belong to SassyCaption, and each row's ct view shows
        // that category.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("SassyCaption", Ui.<TextView>row(list, i, R.id.ct).getText().toString());
        }
    }

    @Test
    public void trendingListsItsCaptionsReversed() {
        RecyclerView list = trending(MainActivityTest.launch());
        assertEquals(164, list.getAdapter().getItemCount());
        assertEquals(LAST_TRENDING, Ui.<TextView>row(list, 0, R.id.captions_name).getText().toString());
    }

    @Test
    public void trendingCopyCostsTenCoins() {
        MainActivity activity = MainActivityTest.launch();
        copyFirstRow(activity, trending(activity), LAST_TRENDING);
    }

    @Test
    public void captionsCopyCostsTenCoins() {
        Captions captions = sassyCaptions();
        RecyclerView list = captions.findViewById(R.id.recyclerView);
        // The expected caption is read off the row itself, since Captions keeps the asset's order.
        copyFirstRow(captions, list, Ui.<TextView>row(list, 0, R.id.captions_name).getText().toString());
    }

    @Test
    public void trendingLikeAndShare() {
        MainActivity activity = MainActivityTest.launch();
        likeAndShareFirstRow(activity, trending(activity), LAST_TRENDING);
    }

    @Test
    public void captionsLikeAndShare() {
        Captions captions = sassyCaptions();
        RecyclerView list = captions.findViewById(R.id.recyclerView);
        likeAndShareFirstRow(captions, list, Ui.<TextView>row(list, 0, R.id.captions_name).getText().toString());
    }

    @Test
    public void coinPackTappedAndConsumedAddsItsCoins() {
        MainActivity activity = MainActivityTest.launch();
        CoinsFragment coins = (CoinsFragment) MainActivityTest.tab(activity, 2);
        RecyclerView list = activity.findViewById(R.id.categories);
        // Seven packs are listed; the third shows 520 coins at $4.99, and its button is tapped
        // before billing results are fed straight to onConsumeResponse.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("520", Ui.<TextView>row(list, 2, lddan.tik.followers.R.id.coinText).getText().toString());
        assertEquals("$4.99", Ui.<TextView>row(list, 2, R.id.textView2).getText().toString());
        Ui.row(list, 2, R.id.button2).performClick();
        // Code 6, an error in Play Billing, must add nothing; code 0, OK, credits the tapped
        // pack's 520 coins and the balance line then shows them.
        coins.onConsumeResponse(BillingResult.newBuilder().setResponseCode(6).build(), "token");
        assertEquals(0, SharePrefenceUtil.INSTANCE.getIntValue("coin"));
        coins.onConsumeResponse(BillingResult.newBuilder().setResponseCode(0).build(), "token");
        assertEquals(520, SharePrefenceUtil.INSTANCE.getIntValue("coin"));
        assertEquals("Coins: 520", activity.<TextView>findViewById(R.id.coins).getText().toString());
    }

    @Test
    public void categorieAndTagsAdaptersBind() {
        // A bare Activity hosts the list so both adapters are checked apart from any app screen.
        Activity activity = Robolectric.setupActivity(Activity.class);
        Categorie categorie = new Categorie();
        categorie.setName("Travel");
        Tags tags = new Tags();
        tags.setName("Beach");
        tags.setHashtags("#sea #sun");
        List<Categorie> categories = new ArrayList<>(List.of(categorie));
        List<Tags> tagList = new ArrayList<>(List.of(tags));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // Swapping adapters on the same view rebinds row 0 with the new item type.
        list.setAdapter(new CategorieAdapter(categories));
        Ui.layout(list);
        assertEquals("Travel", Ui.<TextView>row(list, 0, R.id.title).getText().toString());
        list.setAdapter(new TagsAdapter(tagList));
        Ui.layout(list);
        assertEquals("#sea #sun", Ui.<TextView>row(list, 0, R.id.tag_hashtags).getText().toString());
    }
}
