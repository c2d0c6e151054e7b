/*
 * Runs DatabaseUpdateWorker once against the local TestServer and checks that it reports success
 * and fills EcatApplication's shared zipIsoFileInfo with the server's zip file info. The
 * WorkerParameters are built by hand with empty input data and a single-thread executor, and
 * doWork runs on another executor thread. Koin, started by the Application, is stopped after the
 * test.
 */
package com.welvera.ecat.worker;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.welvera.ecat.EcatApplication;
import com.welvera.ecat.TestServer;
import com.welvera.ecat.ws.ecat.EcatWebServiceCaller;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Through the app's Application (Koin); the worker runs as WorkManager runs it, off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpdateWorkerTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        GlobalContextExtKt.stopKoin(); // the Application started it
    }

    @Test
    public void theWorkerPublishesTheServersDatabaseInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared first so the wait below ends only once the worker has set it; a value left over
        // from an earlier run would let the size check pass without the worker.
        EcatApplication.Companion.getZipIsoFileInfo().setValue(null);
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        ListenableWorker.Result result = Executors.newSingleThreadExecutor()
                .submit(() -> new DatabaseUpdateWorker(app, parameters).doWork()).get();

        assertEquals(ListenableWorker.Result.success(), result);
        TestServer.INSTANCE.idleUntil(() -> EcatApplication.Companion.getZipIsoFileInfo().getValue() != null);
        assertEquals(EcatWebServiceCaller.INSTANCE.getZipIsoFileInfo("FR", "fr").getSize(),
                EcatApplication.Companion.getZipIsoFileInfo().getValue().getSize());
    }
}
