/*
 * Checks NetworkManager's URL probing. probe replaces the candidate list, starts at index 0, waits
 * until either callback fires, then waits a little longer so an extra callback would also be
 * counted. The first candidate that resolves becomes the current URL, with the app index path
 * appended.
 */
package com.sy277.app.network;

import static org.junit.Assert.assertEquals;

import com.sy277.app.adapter.ListHost;
import com.sy277.app.config.URL;
import com.sy277.app.network.listener.NetworkListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    /**
     * Callback counters: index 0 counts successes and index 1 failures; JUnit makes a new instance
     * per test, so each test starts at zero.
     */
    private final int[] calls = new int[2];

    private void probe(String... urls) throws InterruptedException {
        URL.HTTP_URLS = urls;
        NetworkManager.INSTANCE.probeUrl(0, new NetworkListener() {
            @Override
            public void onSuccess() {
                calls[0]++;
            }

            @Override
            public void onFailure() {
                calls[1]++;
            }
        });
        for (int i = 0; i < 100 && calls[0] + calls[1] == 0; i++) {
            Thread.sleep(50);
            ListHost.idle();
        }
        // The extra pause lets a late duplicate callback land, which the tests rule out by
        // expecting exactly one.
        Thread.sleep(100);
        ListHost.idle();
    }

    @Test
    public void theFirstResolvableEntryBecomesTheCurrentUrl() throws InterruptedException {
        URL.CURRENT_URL = "";
        // A name under the reserved .invalid domain never resolves, so probing moves on and
        // localhost is the first to succeed.
        probe("http://nonexistent.invalid", "http://localhost", "http://127.0.0.1");

        assertEquals("http://localhost/index.php/App/index", URL.CURRENT_URL);
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);
    }

    @Test
    public void noResolvableEntryFailsOnce() throws InterruptedException {
        // Neither candidate resolves, so failure is reported once the list is used up, and only
        // once.
        probe("http://nonexistent.invalid", "http://unknown.invalid");

        assertEquals(0, calls[0]);
        assertEquals(1, calls[1]);
    }
}
