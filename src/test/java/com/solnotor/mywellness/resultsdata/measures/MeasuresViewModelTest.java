/*
 * Tests the measures view model's day-value fetch end to end. A signed-in account and a mock
 * server stand behind a real repository, and the view model returns LiveData. await drains the
 * main looper until a Resource that is not loading arrives. The checks cover which endpoint is
 * called and how the first day of the returned trend becomes the value.
 */
package com.solnotor.mywellness.resultsdata.measures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.solnotor.mywellness.livedata.BaseApiClient;
import com.solnotor.mywellness.repository.ActivityRepository;
import com.solnotor.mywellness.results.data.local.ResultsStorage;
import com.solnotor.mywellness.sdk.android.arch.core.LoadState;
import com.solnotor.mywellness.sdk.android.arch.core.Resource;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MeasuresViewModelTest {

    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private MeasuresViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        Account account = AccountUtils.createAccount(context, "member@example.org");
        AccountUtils.setAuthToken(context, account, "token-1");
        AccountUtils.setUserId(context, account, "u1");
        AccountUtils.storeAccountName(context, account);
        // The storage and the repository are real and only the HTTP server is mocked, so the
        // request path the server sees is the one the repository builds.
        viewModel = new MeasuresViewModel(new ResultsStorage(),
                new ActivityRepository(context, new BaseApiClient.ApiConfig("1.0", 1, false)));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Keeps the latest emission and returns at the first one that is not LOADING, or after 300
     * rounds of draining and 10 ms sleeps. It may return null if nothing was emitted, or a LOADING
     * resource on timeout.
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
    public void todaysValueIsTheFirstDayOfTheTrend() throws Exception {
        // Two days, 57 then 80; the value must come from the first, not from the last or a sum.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"days\":[{\"id\":1,\"value\":57},{\"id\":2,\"value\":80}]}}"));

        Resource<Integer> value = await(viewModel.fetchDayValue());

        assertEquals(LoadState.SUCCESS, value.getStatus());
        assertEquals(Integer.valueOf(57), value.getData());
        RecordedRequest request = server.takeRequest();
        assertEquals(true, request.getPath().endsWith("/MoveTrends"));
    }

    @Test
    public void aDayWithoutValueIsAnErrorNotZero() throws Exception {
        // The only day has no value field, so the result must be an error with no data rather than
        // a success holding 0.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"days\":[{\"id\":1}]}}"));

        Resource<Integer> value = await(viewModel.fetchDayValue());

        assertEquals(LoadState.ERROR, value.getStatus());
        assertEquals(null, value.getData());
    }
}
