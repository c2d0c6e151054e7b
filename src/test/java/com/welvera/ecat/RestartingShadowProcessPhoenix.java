package com.welvera.ecat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.meltevik.sweetpotato.appcompat.app.SweetSplashscreenActivity;
import com.welvera.ecat.databases.user.UserB2bDatabase;
import com.welvera.ecat.room.document.db.DocumentDatabase;
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase;
import com.welvera.ecat.room.ecat.db.EcatDatabase;
import com.welvera.ecat.room.ecat.db.RecentProductsDatabase;
import com.welvera.ecat.room.ecat.db.SampleCatalogue;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.JvmClassMappingKt;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The process restart that Robolectric cannot do (for the tests and the start, named in robolectric.properties):
 * triggerRebirth starts the phoenix activity with the restart intents, as the device does, but leaves the JVM running
 * instead of ending the process; {@link #restart} then starts the app again as a new process would.
 */
@Implements(value = ProcessPhoenix.class, isInAndroidSdk = false)
public class RestartingShadowProcessPhoenix {

    @Implementation
    protected static void triggerRebirth(Context context, Intent... nextIntents) {
        Intent phoenix = new Intent(context, ProcessPhoenix.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putParcelableArrayListExtra("phoenix_restart_intents", new ArrayList<>(Arrays.asList(nextIntents)));
        context.startActivity(phoenix);
        if (context instanceof Activity) ((Activity) context).finish();
    }

    /** For the phoenix activity's intent: the new process's start (the Application again, no splash done) and the intent to start; else null. */
    public static Intent restart(Intent intent) {
        if (intent.getComponent() == null || !ProcessPhoenix.class.getName().equals(intent.getComponent().getClassName())) return null;
        SweetSplashscreenActivity.Companion.markAsInitialized(JvmClassMappingKt.getKotlinClass(SplashScreenActivity.class), false);
        // A new process holds no database opened by the old one.
        SampleCatalogue.INSTANCE.reset(EcatDatabase.class, "ecatDatabase");
        SampleCatalogue.INSTANCE.reset(RecentProductsDatabase.class, "recentProductsDatabase");
        SampleCatalogue.INSTANCE.reset(DocumentDatabase.class, "documentsDatabase");
        SampleCatalogue.INSTANCE.reset(DownloadedDocumentsDatabase.class, "downloadedDocumentsDatabase");
        SampleCatalogue.INSTANCE.reset(UserB2bDatabase.class, "INSTANCE");
        RuntimeEnvironment.getApplication().onCreate();
        ArrayList<Parcelable> next = intent.getParcelableArrayListExtra("phoenix_restart_intents");
        return (Intent) next.get(0);
    }
}
