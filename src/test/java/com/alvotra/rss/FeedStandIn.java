/*
 * Shared set-up for the Robolectric tests. start points the JVM's HTTP proxy at a local port and,
 * unless something already listens there, launches stubs/server/FeedServer.java in a child JVM.
 * idleUntil pumps the main looper while it polls a condition, and the other helpers reset app
 * singletons or write a source-selection file. start must open each test so that the previous
 * test's windows are detached first. The server process starts at most once per JVM and is killed
 * by a shutdown hook.
 */
package com.alvotra.rss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import com.alvotra.config.AppConfig;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.Tab;
import com.alvotra.rss.model.parser.CategorySourceParser;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.util.DisplayConfig;
import com.alvotra.xml.util.XmlUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the feed stand-in (stubs/server/FeedServer.java) once, on the port that the JVM's
 * http.proxyPort names, and runs the main looper until the app's background work has landed.
 */
public final class FeedStandIn {

    private FeedStandIn() {
    }

    public static synchronized void start() throws Exception {
        // Runs first so the previous test's views stop reading ListRegistry before this test
        // changes it.
        detachEarlierWindows();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // An existing http.proxyPort is kept; otherwise 18089 is used and written back, so the
        // app's connections and the server agree.
        final int port = Integer.parseInt(System.getProperty("http.proxyPort", "18089"));
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Any listener on the port is reused, so only the first call in a JVM launches the child.
        if (listening(port)) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Runs the single-file source with this JVM's own java binary; stdout and stderr both go
        // to target/feed-server.log.
        final Process process = new ProcessBuilder(java, "stubs/server/FeedServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/feed-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls every 100 ms for up to 60 s, and fails early if the child process has already
        // exited.
        long end = System.currentTimeMillis() + 60000;
        while (!listening(port)) {
            if (System.currentTimeMillis() > end || !process.isAlive()) {
                throw new IllegalStateException("the feed stand-in did not start; see target/feed-server.log");
            }
            Thread.sleep(100);
        }
    }

    /** Sets up what MainActivity.onCreate sets up before any other screen of the app opens. */
    public static void setUpAsMainActivityDoes() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the three lists keeps entries from an earlier test out of screens that are
        // opened directly.
        ListRegistry.entries.clear();
        ListRegistry.archive.clear();
        ListRegistry.backlog.clear();
        AppConfig.init(app);
        DisplayConfig.init(app);
        ImageLoaderHelper.initImageLoader(app);
    }

    /**
     * Writes the sources of a home category as CategorySourceDetailActivity saves them: of the
     * given source ids, only the chosen one is checked.
     */
    public static void chooseSources(int categoryIndex, int chosen, int... ids) throws Exception {
        List<Tab> sources = new ArrayList<Tab>();
        for (int id : ids) {
            Tab tab = new Tab();
            tab.setIndex(id);
            tab.setLabel("source " + id);
            tab.setUrl("paper");
            // Every tab gets url "paper" and label "source <id>"; chooseSources(2, 5, 4, 5, 6)
            // checks only source 5.
            tab.setSelected(id == chosen);
            sources.add(tab);
        }
        // buildPath needs DisplayConfig initialised first, as setUpAsMainActivityDoes does.
        XmlUtils.writeList(sources, new CategorySourceParser(), DisplayConfig.getInstance().buildPath(categoryIndex + ".xml"));
    }

    /** The window manager of the test that ran last. */
    private static WindowManagerGlobal earlierWindows;

    /**
     * Detaches the windows that the test before left open. The app runs one MainActivity a process
     * (it ends its process with it); a screen left open would go on reading the shared ListRegistry
     * through views the app keeps in static fields.
     */
    private static void detachEarlierWindows() {
        if (earlierWindows != null) {
            for (String name : earlierWindows.getViewRootNames()) {
                View root = earlierWindows.getRootView(name);
                if (root != null && root.getViewRootImpl() != null) {
                    // its traversal was dropped with the earlier test's looper queue
                    ReflectionHelpers.setField(root.getViewRootImpl(), "mTraversalScheduled", false);
                    earlierWindows.removeView(root, true);
                }
            }
        }
        // The current instance is stored so the next start can detach whatever this test leaves
        // open.
        earlierWindows = WindowManagerGlobal.getInstance();
    }

    private static boolean listening(int port) {
        // A successful connect means something is listening; any exception, such as a refused
        // connection, means nothing is. The socket closes at once.
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time: each round advances the looper's clock by 100 ms, so
        // real time, not looper time, bounds the wait.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked only after an idle, so even one that already holds costs a
            // single 100 ms round.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The real-time sleep gives background threads room to post their results before the
            // next idle.
            Thread.sleep(50);
        }
    }
}
