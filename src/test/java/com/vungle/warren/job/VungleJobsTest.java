/*
 * Tests the job classes against a loopback HTTP server that records each request body at /report
 * and answers with the status and optional Retry-After header that the test last set.
 * VungleApiClient posts to the URL in the system property "vungle.report.url", and startServer
 * points that property at this server. Each test starts with a fresh repository holding two
 * reports, with ids "a" and "b". sendReports runs one ReportSendJob whose scheduler only collects
 * JobInfos, so tests can check the requests sent, the reports left and any job that was
 * rescheduled.
 */
package com.vungle.warren.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.vungle.warren.Repository;
import com.vungle.warren.model.Report;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class VungleJobsTest {

    private HttpServer server;
    private int status;
    private String retryAfter;
    private final List<String> received = new ArrayList<>();
    private final List<JobInfo> scheduled = new ArrayList<>();
    private final Repository repository = new Repository();
    private final List<Report> reports = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the report URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // The "\\A" delimiter makes next() return the whole body as one token, so received
                // holds one complete body per request, in arrival order.
                received.add(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
            if (retryAfter != null)
                exchange.getResponseHeaders().add("Retry-After", retryAfter);
            // The length 2 matches the two bytes of "{}", which is written next as an empty JSON
            // object.
            exchange.sendResponseHeaders(status, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        // This must be set before any job runs and is cleared in stopServer, so no test sees
        // another test's server.
        System.setProperty("vungle.report.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/report");
        for (String id : new String[] {"a", "b"}) {
            JsonObject body = new JsonObject();
            body.addProperty("id", id);
            reports.add(new Report(body));
            // The repository holds the same objects as reports, so comparing reports with loadAll
            // checks both the objects and their order.
            repository.save(reports.get(reports.size() - 1));
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("vungle.report.url");
    }

    /**
     * The handler reads status and retryAfter on each request. scheduled::add acts as the
     * scheduler, so any JobInfo the job schedules is kept for the test to check.
     */
    private int sendReports(int status, String retryAfter) {
        this.status = status;
        this.retryAfter = retryAfter;
        return new ReportSendJob(repository).runJob(null, scheduled::add);
    }

    @Test
    public void creatorBuildsTheJobThatATagNames() {
        VungleJobCreator creator = new VungleJobCreator(repository, null, () -> { });
        assertSame(AppIdJob.class, creator.create(AppIdJob.TAG).getClass());
        assertSame(RepositoryJob.class, creator.create(RepositoryJob.TAG).getClass());
        assertSame(ReportSendJob.class, creator.create(ReportSendJob.TAG).getClass());
        assertSame(ConfigJob.class, creator.create(ConfigJob.TAG).getClass());
        assertSame(ReportSendJob.class, creator.create(ReportSendJob.TAG + "#2").getClass());
        // Both the empty tag and an unknown class name must throw IllegalArgumentException;
        // fail(tag) names the tag that got through.
        for (String tag : new String[] {"", "com.example.OtherJob"}) {
            try {
                creator.create(tag);
                fail(tag);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void appIdJobRunsTheCallbackOnlyWithAnAppId() {
        // A one-element array lets the lambda count calls, because a captured local must be
        // effectively final.
        int[] calls = {0};
        AppIdJob job = new AppIdJob(() -> calls[0]++);
        assertEquals(0, job.runJob(AppIdJob.createJobInfo("app").getExtras(), null));
        assertEquals(1, calls[0]);
        assertEquals(1, job.runJob(AppIdJob.createJobInfo(null).getExtras(), null));
        assertEquals(1, calls[0]);
    }

    @Test
    public void acceptedReportsAreSentAndDeleted() {
        assertEquals(0, sendReports(200, null));
        assertEquals(Arrays.asList("{\"id\":\"a\"}", "{\"id\":\"b\"}"), received);
        assertTrue(repository.loadAll(Report.class).isEmpty());
    }

    @Test
    public void retryAfterSchedulesADelayedJobAndStops() {
        // With 429 and "3", the job stops after the first report and returns 1. It reschedules
        // itself with a delay of 3 × 1000 = 3000 ms and deletes nothing.
        assertEquals(1, sendReports(429, "3"));
        assertEquals(1, received.size());
        assertEquals(1, scheduled.size());
        assertEquals(ReportSendJob.TAG, scheduled.get(0).getTag());
        assertEquals(3000, scheduled.get(0).getStartDelay());
        assertEquals(reports, repository.loadAll(Report.class));
    }

    @Test
    public void refusedReportsWithoutRetryAfterStayAndTheRunGoesOn() {
        // A 500 without Retry-After keeps both reports, schedules nothing, and still sends the
        // second report.
        assertEquals(0, sendReports(500, null));
        assertEquals(2, received.size());
        assertTrue(scheduled.isEmpty());
        assertEquals(reports, repository.loadAll(Report.class));
    }

    @Test
    public void anUnreachableServerEndsTheRunWithTwo() {
        // The server is stopped before the run, so the connection fails; stopServer stops it again
        // without harm.
        server.stop(0);
        assertEquals(2, sendReports(200, null));
        assertEquals(reports, repository.loadAll(Report.class));
    }

    @Test
    public void backoffDoublesUnderPolicyOneOnly() {
        // Each getBackoffMs call returns the current backoff and doubles it for the next call:
        // 30000, then 60000, then 120000.
        JobInfo doubling = ReportSendJob.createJobInfo();
        assertEquals(30000, doubling.getBackoffMs());
        assertEquals(60000, doubling.getBackoffMs());
        assertEquals(120000, doubling.getBackoffMs());
        // With criteria (500, 0) the backoff stays 500; a JobInfo without criteria gives 0.
        JobInfo constant = new JobInfo("t").setBackoffCriteria(500, 0);
        assertEquals(500, constant.getBackoffMs());
        assertEquals(500, constant.getBackoffMs());
        assertEquals(0, new JobInfo("t").getBackoffMs());
    }
}
