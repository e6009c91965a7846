/*
 * Runs MainActivity under Robolectric, building a fresh set-up activity before each test, and
 * checks its launcher entry and lifecycle, its sound pool, the copy of the installed APK made for
 * sharing, the calendar insert intent and the device diagnostics map. Tests read the activity's
 * package-visible fields and what the Robolectric shadows recorded; those that end the activity
 * step the controller through pause, stop and destroy in lifecycle order.
 */
package org.zenlavel.bacuba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.SoundPool;
import android.provider.CalendarContract;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup runs create, start, postCreate, resume and visible, so every test begins with a
        // resumed activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startsAsTheLauncherActivityAndEnds() {
        // Resolving the package's launch intent to MainActivity shows the manifest makes it the
        // launcher.
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage("org.zenlavel.bacuba");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void loadsEachSoundOnceIntoOnePool() throws IOException {
        // clic is listed twice yet yields one entry, so soundIds is keyed by sound name.
        activity.loadSounds(Arrays.asList("clic", "gol", "clic"));
        SoundPool pool = activity.soundPool;
        activity.loadSounds(Arrays.asList("gol"));
        assertEquals(2, activity.soundIds.size());
        assertTrue(activity.soundIds.keySet().containsAll(Arrays.asList("clic", "gol")));
        // Identity, not equality: the second load reused the same SoundPool object.
        assertTrue(pool == activity.soundPool);
    }

    @Test
    public void missingSoundThrowsAndKeepsTheEarlierOnes() {
        try {
            // Sounds load in list order: clic succeeds, nada throws IOException, and gol is not
            // loaded.
            activity.loadSounds(Arrays.asList("clic", "nada", "gol"));
            fail();
        } catch (IOException expected) {
        }
        assertEquals(1, activity.soundIds.size());
        assertTrue(activity.soundIds.containsKey("clic"));
    }

    @Test
    public void destroyReleasesThePoolAndALaterLoadBuildsAnother() throws IOException {
        activity.loadSounds(Arrays.asList("clic"));
        SoundPool first = activity.soundPool;
        controller.pause().stop().destroy();
        // The field is cleared on destroy, so the load below has to build a fresh pool.
        assertNull(activity.soundPool);
        activity.loadSounds(Arrays.asList("gol"));
        assertNotNull(activity.soundPool);
        assertNotSame(first, activity.soundPool);
    }

    @Test
    public void copiesTheApkUnderASanitizedNameAndDropsEarlierCopies() throws IOException {
        // Copies go to compartir under the cache directory; a stale file is planted there first to
        // see it removed.
        File folder = new File(activity.getCacheDir(), "compartir");
        folder.mkdirs();
        File earlier = new File(folder, "vieja.apk");
        assertTrue(earlier.createNewFile());

        // The space and the slash both turn into underscores: Mi app/1.apk becomes Mi_app_1.apk.
        String path = activity.copyApkForSharing("Mi app/1.apk");

        assertEquals(new File(folder, "Mi_app_1.apk").getAbsolutePath(), path);
        assertFalse(earlier.exists());
        byte[] installed = Files.readAllBytes(new File(activity.getApplicationInfo().sourceDir).toPath());
        // A non-empty installed APK keeps the byte comparison below from passing trivially.
        assertTrue(installed.length > 0);
        assertArrayEquals(installed, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void copyGivesNullWhenTheApkIsMissing() throws IOException {
        // With sourceDir naming a file that does not exist, the copy returns null rather than
        // throwing.
        activity.getApplicationInfo().sourceDir = new File(activity.getCacheDir(), "none.apk").getPath();
        assertNull(activity.copyApkForSharing("app.apk"));
    }

    @Test
    public void calendarEventGoesToGoogleCalendarFirst() {
        // The call returns true once an intent has been started.
        assertTrue(activity.addCalendarEvent("Partido", 1000L, 5000L, false, "Estadio", "Final"));

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, sent.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, sent.getData());
        assertEquals("com.google.android.calendar", sent.getPackage());
        // Masking tests only that NEW_TASK is set, whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("Partido", sent.getStringExtra("title"));
        // The extras use CalendarContract's keys for title, begin and end time, all-day, location
        // and description.
        assertEquals(1000L, sent.getLongExtra("beginTime", 0));
        assertEquals(5000L, sent.getLongExtra("endTime", 0));
        assertFalse(sent.getBooleanExtra("allDay", true));
        assertEquals("Estadio", sent.getStringExtra("eventLocation"));
        assertEquals("Final", sent.getStringExtra("description"));
    }

    @Test
    public void calendarEventFallsBackOrFails() {
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded, so this call finds no calendar app and returns false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(activity.addCalendarEvent("Partido", 1000L, 5000L, false, "", ""));

        // Only a non-Google calendar app takes the event: it gets the unrestricted intent, and an
        // end not after begin and empty texts are left out.
        ComponentName other = new ComponentName("org.example.calendar", "org.example.calendar.Edit");
        // The DEFAULT category and the content scheme let this filter match an implicit insert on
        // the events content URI.
        IntentFilter filter = new IntentFilter(Intent.ACTION_INSERT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, filter);

        assertTrue(activity.addCalendarEvent("Partido", 1000L, 1000L, true, "", ""));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNull(sent.getPackage());
        assertTrue(sent.getBooleanExtra("allDay", false));
        assertFalse(sent.hasExtra("endTime"));
        assertFalse(sent.hasExtra("eventLocation"));
        assertFalse(sent.hasExtra("description"));
    }

    @Test
    public void diagnosticsReportTheDeviceAndTheExitsAfterSince() {
        ActivityManager am = activity.getSystemService(ActivityManager.class);
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // 4294967296 bytes divided by 1024 * 1024 gives the expected ram_mb of 4096.
        mem.totalMem = 4294967296L;
        shadowOf(am).setMemoryInfo(mem);
        // With since at 1000, the exit at 2000 is kept, the one at 500 falls before since and is
        // dropped, and the one at 3000, reason 10, is left out although it is later.
        shadowOf(am).addApplicationExitInfo(exit(4, 2000L, null).build());
        shadowOf(am).addApplicationExitInfo(exit(6, 500L, "antes").build());
        shadowOf(am).addApplicationExitInfo(exit(10, 3000L, "sin mapa").build());

        Map<?, ?> datos = activity.getDeviceDiagnostics(1000L);

        assertEquals(4096L, datos.get("ram_mb"));
        assertEquals(35, datos.get("sdk"));
        assertTrue(datos.get("abis") instanceof List);
        for (String key : new String[] {"fabricante", "marca", "modelo", "dispositivo", "android", "poca_ram"}) {
            assertTrue(key, datos.containsKey(key));
        }
        List<?> salidas = (List<?>) datos.get("salidas");
        assertEquals(1, salidas.size());
        Map<?, ?> salida = (Map<?, ?>) salidas.get(0);
        // Reason 4 is ApplicationExitInfo.REASON_CRASH, reported as fallo_java; the null
        // description comes back as an empty string.
        assertEquals("fallo_java", salida.get("motivo"));
        assertEquals("", salida.get("descripcion"));
        assertEquals(2000L, salida.get("cuando"));
        assertEquals(1, salida.get("estado"));
        // Status 1 and pss 77 pass through from the builder unchanged.
        assertEquals(77L, salida.get("pss_kb"));
    }

    /**
     * All exits share process name, status 1 and pss 77, so only reason, timestamp and description
     * tell them apart.
     */
    private ApplicationExitInfoBuilder exit(int reason, long timestamp, String description) {
        return ApplicationExitInfoBuilder.newBuilder()
                .setProcessName("org.zenlavel.bacuba")
                .setReason(reason)
                .setTimestamp(timestamp)
                .setDescription(description)
                .setStatus(1)
                .setPss(77L);
    }
}
