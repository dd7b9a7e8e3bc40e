/*
 * Starts the settings screen under Robolectric with a "player" extra and checks the screen's
 * statistics preference. That entry's intent must carry the same extra and the view action. The
 * screen must store to the "user_setting" preferences file, and the package manager must resolve
 * that intent to the statistics screen.
 */
package com.norvino.black.jack;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceScreen;

import com.norvino.black.jack.activity.StatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void theStatisticsEntryCarriesTheScreensExtras() {
        Intent intent = new Intent().putExtra("player", "Ann");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceScreen statistics = (PreferenceScreen) settings.findPreference("statstics");
        assertEquals("Ann", statistics.getIntent().getStringExtra("player"));
        assertEquals(Intent.ACTION_VIEW, statistics.getIntent().getAction());
        assertEquals("user_setting", settings.getPreferenceManager().getSharedPreferencesName());
        // With MATCH_DEFAULT_ONLY only activities that accept the default category are considered;
        // the activity found must be the statistics screen class.
        ResolveInfo opens = settings.getPackageManager()
                .resolveActivity(statistics.getIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(StatisticsActivity.class.getName(), opens.activityInfo.name);
    }
}
