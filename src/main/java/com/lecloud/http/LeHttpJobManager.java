/*
 * Sends fire-and-forget HTTP requests on one background thread. Jobs run strictly in the order
 * they were committed. Each URL is first passed through HostSetting.resolve.
 */
package com.lecloud.http;

import com.lecloud.leutils.LeLog;
import com.lecloud.volley.toolbox.HostSetting;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the JS's log requests one after another, on its own thread.
 */
public class LeHttpJobManager {
    /**
     * Created eagerly, so every caller shares one executor, and its thread is never shut down.
     */
    private static final LeHttpJobManager instance = new LeHttpJobManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static LeHttpJobManager getInstance() {
        return instance;
    }

    public void commitJob(final LeHttpJob job) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(HostSetting.resolve(job.uri)).openConnection();
                    // Action 1 sends GET. Any other value sends POST, with no body.
                    connection.setRequestMethod(job.action == 1 ? "GET" : "POST");
                    // Reading the status code is what makes the request go out. The response body
                    // is never read.
                    connection.getResponseCode();
                } catch (Exception e) {
                    // A failure is only logged, and the next queued job still runs.
                    LeLog.e("LeHttpJobManager", "job " + job.uri, e);
                } finally {
                    if (connection != null) {
                        // The connection is disconnected whether or not the request succeeded.
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
