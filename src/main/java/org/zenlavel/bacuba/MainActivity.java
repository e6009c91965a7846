/*
 * Adds native helpers to the Flutter activity: it plays short WAV sound effects, copies the
 * installed APK so it can be shared, opens a calendar insert screen, and gathers device and
 * recent-exit diagnostics as maps. The sound pool is made on the first loadSounds call, kept with
 * a name-to-id cache, and released in onDestroy. The other helpers keep no state and return plain
 * values, maps or lists the caller can pass on.
 */
package org.zenlavel.bacuba;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.provider.CalendarContract;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;

import io.flutter.FlutterInjector;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.loader.FlutterLoader;

public final class MainActivity extends FlutterActivity {
    /**
     * This is passed as the pid to getHistoricalProcessExitReasons, where 0 asks for exits of
     * every process of this package.
     */
    public static final int ANY_PID = 0;
    /**
     * Created on first use by loadSounds, then released and set back to null in onDestroy.
     */
    public SoundPool soundPool;
    /**
     * Maps a sound name to the id the pool returned when it was loaded, so names already here are
     * not loaded again.
     */
    public final HashMap<String, Integer> soundIds = new HashMap<>();

    public final void loadSounds(List<String> names) throws IOException {
        SoundPool current = this.soundPool;
        // The pool is built on first use, plays at most 3 streams at once and is tagged as
        // sonification audio.
        if (current == null) {
            AudioAttributes audioAttributes = (new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            this.soundPool = (new SoundPool.Builder()).setMaxStreams(3).setAudioAttributes(audioAttributes).build();
        }

        FlutterLoader loader = FlutterInjector.instance().flutterLoader();
        Iterator<String> iterator = names.iterator();

        while(iterator.hasNext()) {
            String name = iterator.next();
            HashMap<String, Integer> ids = this.soundIds;
            // Each sound is loaded only once.
            if (!ids.containsKey(name)) {
                // For the name "click" the asset is assets/sonidos/click.wav, which the Flutter
                // loader maps to its packaged lookup key before the file is opened.
                String assetPath = "assets/sonidos/" + name + ".wav";
                String lookupKey = loader.getLookupKeyForAsset(assetPath);
                AssetFileDescriptor descriptor = this.getAssets().openFd(lookupKey);

                try {
                    SoundPool pool = this.soundPool;
                    // Loads with priority 1. SoundPool returns the id at once while decoding goes
                    // on in the background, so the id is stored before the sound is ready.
                    int soundId = pool.load(descriptor, 1);
                    ids.put(name, soundId);
                } catch (Throwable e) {
                    // The descriptor is closed on this failure path, keeping the first exception,
                    // and also on the success path below.
                    CloseableKt.closeFinally(descriptor, e);
                    throw e;
                }

                CloseableKt.closeFinally(descriptor, null);
            }
        }

    }

    // Copies the installed APK into a cache folder under a sanitized name.
    public final String copyApkForSharing(String nombre) throws IOException {
        String sourceDir = this.getApplicationInfo().sourceDir;
        File fuente = new File(sourceDir);
        // Returns null when the APK at sourceDir does not exist.
        if (!fuente.exists()) {
            return null;
        } else {
            File cacheDir = this.getCacheDir();
            File carpeta = new File(cacheDir, "compartir");
            carpeta.mkdirs();
            // Every file already in the folder is deleted first, so old copies do not build up in
            // the cache.
            File[] existentes = carpeta.listFiles();
            if (existentes != null) {
                int count = existentes.length;

                for(int i = 0; i < count; ++i) {
                    File archivo = existentes[i];
                    archivo.delete();
                }
            }

            // Each character outside letters, digits, dot, underscore and hyphen becomes "_", so
            // "Mi App (v1).apk" turns into "Mi_App__v1_.apk".
            Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");
            String nombreLimpio = pattern.matcher(nombre).replaceAll("_");
            File destino = new File(carpeta, nombreLimpio);
            // Overwrite is off, which relies on the folder having just been emptied, and the
            // absolute path is returned to the caller.
            FilesKt.copyTo(fuente, destino, false, ConstantsKt.DEFAULT_BUFFER_SIZE);
            return destino.getAbsolutePath();
        }
    }

    public final boolean addCalendarEvent(String titulo, long begin, long end, boolean allDay, String ubicacion, String descripcion) {
        Intent intent = new Intent("android.intent.action.INSERT");
        intent.setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra("title", titulo);
        intent.putExtra("beginTime", begin);
        // The end time is sent only when it is strictly after the start, so when begin equals end
        // no endTime extra is added.
        if (end > begin) {
            intent.putExtra("endTime", end);
        }

        intent.putExtra("allDay", allDay);
        // An empty location or description is left out instead of being sent as a blank extra.
        if (ubicacion.length() > 0) {
            intent.putExtra("eventLocation", ubicacion);
        }

        if (descripcion.length() > 0) {
            intent.putExtra("description", descripcion);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Prefers Google Calendar, then falls back to any calendar app.
        boolean started;
        try {
            // A copy tied to one calendar package is tried first, while the original intent stays
            // untied so the system can pick any handler. The method returns false only when
            // neither attempt finds an activity.
            this.startActivity((new Intent(intent)).setPackage("com.google.android.calendar"));
            started = true;
        } catch (ActivityNotFoundException e) {
            try {
                this.startActivity(intent);
                started = true;
            } catch (ActivityNotFoundException e2) {
                return false;
            }
        }

        return started;
    }

    public final Map getDeviceDiagnostics(long desdeMillis) {
        ActivityManager am = (ActivityManager) this.getSystemService("activity");
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mem);
        List salidas = new ArrayList();
        // Exit history needs API level R; on older versions salidas stays empty but is still
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Any exception while reading the history is swallowed, which keeps the entries added
            // before it.
            try {
                // At most 10 recent exits are read, and each is kept only if its timestamp is
                // strictly later than desdeMillis.
                List historico = am.getHistoricalProcessExitReasons(this.getPackageName(), ANY_PID, 10);
                Iterator iterator = historico.iterator();

                while(iterator.hasNext()) {
                    ApplicationExitInfo info = (ApplicationExitInfo) iterator.next();
                    if (info.getTimestamp() > desdeMillis) {
                        String reason = null;
                        // Reasons outside these seven cases leave reason null, so the record is
                        // skipped.
                        switch (info.getReason()) {
                            case ApplicationExitInfo.REASON_SIGNALED:
                                reason = "senal";
                                break;
                            case ApplicationExitInfo.REASON_LOW_MEMORY:
                                reason = "sin_memoria";
                                break;
                            case ApplicationExitInfo.REASON_CRASH:
                                reason = "fallo_java";
                                break;
                            case ApplicationExitInfo.REASON_CRASH_NATIVE:
                                reason = "fallo_nativo";
                                break;
                            case ApplicationExitInfo.REASON_ANR:
                                reason = "bloqueo";
                                break;
                            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
                                reason = "fallo_inicio";
                                break;
                            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                                reason = "exceso_recursos";
                        }

                        if (reason == null) {
                            continue;
                        }

                        String descripcion = info.getDescription();
                        // A missing description becomes "", so that map value is never null.
                        if (descripcion == null) {
                            descripcion = "";
                        }

                        Pair[] campos = new Pair[]{new Pair("motivo", reason), new Pair("descripcion", descripcion), new Pair("cuando", info.getTimestamp()), new Pair("estado", info.getStatus()), new Pair("pss_kb", info.getPss())};
                        Map item = MapsKt.mapOf(campos);
                        salidas.add(item);
                    }
                }
            } catch (Exception e) {
            }
        }

        // ram_mb is total memory in whole MiB, so 4294967296 bytes / 1048576 gives 4096. The ABI
        // array becomes a list, and salidas is nested as a list of maps.
        Pair[] datos = new Pair[]{new Pair("fabricante", Build.MANUFACTURER), new Pair("marca", Build.BRAND), new Pair("modelo", Build.MODEL), new Pair("dispositivo", Build.DEVICE), new Pair("android", Build.VERSION.RELEASE), new Pair("sdk", Build.VERSION.SDK_INT), new Pair("abis", ArraysKt.toList(Build.SUPPORTED_ABIS)), new Pair("ram_mb", mem.totalMem / 1048576), new Pair("poca_ram", am.isLowRamDevice()), new Pair("salidas", salidas)};
        return MapsKt.mapOf(datos);
    }

    @Override
    public final void onDestroy() {
        // Releasing and clearing the pool means a later loadSounds call builds a new one.
        SoundPool pool = this.soundPool;
        if (pool != null) {
            pool.release();
        }

        this.soundPool = null;
        super.onDestroy();
    }
}
