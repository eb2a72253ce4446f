/*
 * Checks rules in several parts of the app. ThemeUtils must save a chosen theme and load it back,
 * RandomPasswordUtils must give the asked length, AddNewActivity must turn a typed address into
 * the URI it opens, and PassWordAdapter must pick a row type by what each position holds. Each
 * test reads the outcome from a resolved theme, a started intent or a bound view.
 */
package com.zenvivik.passwordmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvivik.passwordmanager.adapter.PassWordAdapter;
import com.zenvivik.passwordmanager.utils.RandomPasswordUtils;
import com.zenvivik.passwordmanager.utils.ThemeUtils;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Identifies the applied theme by its primary colour. It loads whatever ThemeUtils stored,
     * then resolves colorPrimary and returns the resource id that the attribute points at.
     */
    private static int primaryAfterLoad(MainActivity activity) {
        new ThemeUtils(activity).loadTheme(activity);
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.resourceId;
    }

    @Test
    public void themeIsDefaultUntilChosenThenSavedAndRestored() {
        MainActivity activity = Screens.start(MainActivity.class);
        assertEquals(R.color.primary, primaryAfterLoad(activity));
        // Each ThemeUtils instance is new, so the chosen index must persist between instances.
        // Index 5 must load theme_5, and -1 must bring back the default primary colour.
        new ThemeUtils(activity).setTheme(5, null, null, null);
        assertEquals(R.color.theme_5, primaryAfterLoad(activity));
        new ThemeUtils(activity).setTheme(-1, null, null, null);
        assertEquals(R.color.primary, primaryAfterLoad(activity));
    }

    @Test
    public void randomPasswordsHaveTheLengthAskedAndVary() {
        assertEquals(8, RandomPasswordUtils.randomPassword().length());
        String password = RandomPasswordUtils.randomPassword(30);
        assertEquals(30, password.length());
        assertTrue(password.matches("[A-Za-z0-9!@#$%^&*]+"));
        // The regex only bounds which characters may appear. Two 30-character draws matching would
        // fail the test, which random output makes vanishingly rare.
        assertNotEquals(password, RandomPasswordUtils.randomPassword(30));
    }

    @Test
    public void urlsOpenWithSchemeAndWww() {
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), AddNewActivity.class)
                .putExtra(AddNewActivity.EXTRAS_TITLE_KEY, "Site");
        AddNewActivity activity = Robolectric.buildActivity(AddNewActivity.class, extras).setup().get();
        String[][] forms = {
                {"example.com", "http://www.example.com"},
                {"www.example.com", "http://www.example.com"},
                {"https://example.com/login", "https://example.com/login"},
                {"http://www.example.com", "http://www.example.com"},
                {"ftp://files.example.com", "ftp://files.example.com"}};
        for (String[] form : forms) {
            activity.mEtUrl.setText(form[0]);
            Screens.click(activity.mIvGotoUrl);
            // The activity starts a chooser, so the view intent is read from inside it under
            // EXTRA_INTENT.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(form[1], ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        }
    }

    @Test
    public void adapterTellsTheAdFromEntriesByWhatEachPositionHolds() {
        MainActivity activity = Screens.start(MainActivity.class);
        PassWordAdapter adapter = new PassWordAdapter(new ArrayList<Object>(), activity);
        adapter.addNewPasswordInfo(Screens.save("Mail", "me"));
        FrameLayout parent = new FrameLayout(activity);
        int rowType = adapter.getItemViewType(0);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, rowType);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Mail", ((TextView) row.itemView.findViewById(R.id.item_tv_title)).getText().toString());

        // Inserting the ad at position 0 pushes the entry to position 1. The ad must get a
        // FrameLayout holder, and the entry must keep its earlier row type, so the type follows
        // the object a position holds, not its index.
        adapter.addNativeAds(0, new NativeExpressAdView(activity));
        RecyclerView.ViewHolder ad = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        assertTrue(ad.itemView instanceof FrameLayout);
        assertEquals(rowType, adapter.getItemViewType(1));
    }
}
