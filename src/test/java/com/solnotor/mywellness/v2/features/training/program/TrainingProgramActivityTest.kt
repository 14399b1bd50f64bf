/*
 * Checks that TrainingProgramActivity.start, called from a plain host activity, fires an intent
 * that opens an activity with TrainingProgramDetailsFragment in its fragment container. The server
 * is loaded with ten 404s so the network calls the screen makes get quick failures from a local
 * server. Only the fragment class is asserted, not any loaded content.
 */
package com.solnotor.mywellness.v2.features.training.program

import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.southpacifichealthclub.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrainingProgramActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Enqueued before start and served in order. Only the first ten requests have a response
        // queued.
        repeat(10) { server.enqueue(MockResponse().setResponseCode(404)) }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun aProgramsDetailOpensWithItsOwnToolbar() {
        // started as a featured program's or the wizard's suggestion's row starts it
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TrainingProgramActivity.start(host, "tp1", "f1")

        // The host's started intent is fed into a new controller, so the extras from start with
        // "tp1" and "f1" reach the activity just as in a real launch.
        val activity = Robolectric.buildActivity(TrainingProgramActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is TrainingProgramDetailsFragment)
    }
}
