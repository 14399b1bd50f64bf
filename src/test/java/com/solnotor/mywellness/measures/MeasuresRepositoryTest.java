/*
 * Checks that MeasuresRepository.loadLastMeasures fetches measurement descriptors and last
 * biometric measures from a MockWebServer, maps them, stores them in MeasuresStorage and reports
 * the result through LiveData. setUp installs a dispatcher that answers by path suffix and points
 * the static ApiClient.baseUrl at it. The trendsFail field, set by a test before loading, switches
 * the last-measures reply to a server error. The await helper pumps the main looper until a
 * non-LOADING Resource arrives. The database read-back runs on a worker thread.
 */
package com.solnotor.mywellness.measures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.solnotor.mywellness.livedata.BaseApiClient;
import com.solnotor.mywellness.measurement.api.MeasurementRepository;
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage;
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor;
import com.solnotor.mywellness.myprogress.data.local.mapping.MeasurementDescriptor;
import com.solnotor.mywellness.sdk.android.arch.core.LoadState;
import com.solnotor.mywellness.sdk.android.arch.core.Resource;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MeasuresRepositoryTest {

    /**
     * A biometric descriptor object left without its closing brace, so each reply can finish it.
     * The descriptor list appends just the brace; the last-measures list appends a value of 72.5
     * and then the brace.
     */
    private static final String WEIGHT = "{\"biometricDescriptorId\":\"w1\",\"name\":\"Weight\",\"category\":\"BodyComposition\","
            + "\"smallPictureUrl\":\"http://127.0.0.1/small/w.png\","
            + "\"descriptor\":{\"unitOfMeasure\":\"Kg\",\"unitOfMeasureString\":\"kg\",\"min\":20.0,\"max\":300.0,\"inc\":0.1},"
            + "\"idealRange\":{\"min\":60.0,\"max\":80.0}";

    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read by the dispatcher on the server's thread. Tests set it before starting the load.
     */
    private boolean trendsFail;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched by suffix, so whatever base path comes before the endpoint name still
                // gets the right reply.
                String path = request.getPath();
                if (path.endsWith("/MeasurementsDescriptorList")) {
                    // Two measurements are sent: m1 holding the weight biometric, and one named
                    // Hidden with an empty biometric list, which the repository must drop (see the
                    // size check below).
                    return new MockResponse().setBody("{\"data\":{\"categories\":[{\"id\":\"BodyComposition\",\"name\":\"Body\",\"pictureUrl\":\"http://127.0.0.1/c.png\"}],"
                            + "\"measurements\":[{\"id\":\"m1\",\"name\":\"Weighing\",\"smallPictureUrl\":\"http://127.0.0.1/small/m.png\",\"biometrics\":[" + WEIGHT + "}]},"
                            + "{\"id\":\"5360af9c-70a4-4084-9d95-3e311be87fc4\",\"name\":\"Hidden\",\"smallPictureUrl\":\"u\",\"biometrics\":[]}]}}");
                }
                // Checked before the successful branch so that, with trendsFail set, the error
                // body wins for the same path.
                if (path.endsWith("/LastBiometricsMeasurements") && trendsFail) {
                    // An HTTP 200 whose body carries only an errors array. The repository must
                    // turn its errorMessage into the Resource's message.
                    return new MockResponse().setBody("{\"errors\":[{\"field\":\"TokenNotValid\",\"errorMessage\":\"expired\"}]}");
                }
                if (path.endsWith("/LastBiometricsMeasurements")) {
                    return new MockResponse().setBody("{\"data\":{\"lastMeasurements\":[" + WEIGHT + ",\"value\":72.5}],"
                            + "\"trendValues\":[{\"biometricDescriptorId\":\"w1\",\"values\":["
                            + "{\"measuredOn\":\"2026-11-01T08:00:00Z\",\"value\":74.0,\"displayValue\":\"74 kg\"},"
                            + "{\"measuredOn\":\"2026-12-01T08:00:00Z\",\"value\":72.5,\"displayValue\":\"72.5 kg\"}]}]}}");
                }
                // Any other path gets 404, so an unexpected call shows up as a failure rather than
                // as data.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Static, so every ApiClient used later in the test talks to this server.
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Registers an observer that keeps the latest value, then polls up to 300 rounds 10 ms apart,
     * idling the main looper so posted LiveData values are delivered. It returns the first
     * non-LOADING value, or on timeout whatever was last seen, possibly null.
     */
    private static <T> Resource<T> await(LiveData<Resource<T>> data) throws InterruptedException {
        AtomicReference<Resource<T>> last = new AtomicReference<>();
        data.observeForever(last::set);
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (last.get() != null && last.get().getStatus() != LoadState.LOADING) break;
            Thread.sleep(10);
        }
        return last.get();
    }

    @Test
    public void lastMeasuresAreFetchedSavedInTheProgressDatabaseAndReadBack() throws Exception {
        MeasuresStorage storage = new MeasuresStorage(context);
        MeasuresRepository repository = new MeasuresRepository(storage,
                new MeasurementRepository(context, new BaseApiClient.ApiConfig("1.0", 1, false)));

        Resource<MeasuresRepository.LastMeasures> result = await(repository.loadLastMeasures());

        assertEquals(LoadState.SUCCESS, result.getStatus());
        MeasuresRepository.LastMeasures measures = result.getData();
        assertEquals("Body", measures.getCategories().get(0).getName());
        // the measurements the app leaves out are not kept
        assertEquals(1, measures.getMeasurements().size());
        assertEquals("http://127.0.0.1/mwapp/m.png", measures.getMeasurements().get(0).getPictureUrl());
        BiometricDescriptor withTrend = measures.getBiometrics().get(0);
        // the last trend value wins over the ideal range
        assertEquals(72.5, withTrend.getTargetValue(), 0.0);

        // what was saved is read back from the database (off the main thread, as Room asks)
        Executors.newSingleThreadExecutor().submit(() -> readBack(storage)).get();
    }

    @Test
    public void aFailedCallEndsInTheServersError() throws Exception {
        // Set before the repository is built and loaded, so the dispatcher answers the
        // last-measures call with the error body.
        trendsFail = true;
        MeasuresRepository repository = new MeasuresRepository(new MeasuresStorage(context),
                new MeasurementRepository(context, new BaseApiClient.ApiConfig("1.0", 1, false)));

        Resource<MeasuresRepository.LastMeasures> result = await(repository.loadLastMeasures());

        assertEquals(LoadState.ERROR, result.getStatus());
        // The message is the errorMessage text from the server's errors array, not the field name.
        assertEquals("expired", result.getMessage());
    }

    /**
     * Runs on a worker thread and throws AssertionError on a mismatch. The caller's Future.get
     * rethrows it wrapped in ExecutionException, so the test still fails.
     */
    private static void readBack(MeasuresStorage storage) {
        // The stored descriptor keeps its biometric's unit string and is linked to the category
        // whose id is BodyComposition, named Body in the categories list.
        MeasurementDescriptor stored = storage.getMeasurementDescriptors().get(0);
        assertEquals("m1", stored.getId());
        assertEquals("kg", stored.getBiometrics().get(0).getUnitString());
        assertEquals("Body", stored.getCategory().getName());
        BiometricDescriptor weight = storage.getBiometricDescriptor("w1");
        assertEquals("Weight", weight.getName());
        // The stored descriptor's target is the ideal range's middle, (60 + 80) / 2 = 70. The
        // loaded result above reported 72.5 from the trend values instead.
        assertEquals(70.0, weight.getTargetValue(), 0.0);
        assertEquals("Body", storage.getCategories().get(0).getName());
        // This id appears in no server reply, yet storage must still report it as a favourite.
        assertTrue(storage.isFavorite("4360af9c-70a4-4084-9d95-3e311be87ecd"));
    }
}
