package com.eltera.qingwenzhen;

import com.eltera.stubserver.StubServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * Starts the backend stand-in once, on a free port of this machine, and points the app's
 * "qingwenzhen.server" setting at it before Robolectric creates the application.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        try {
            StubServer server = StubServer.start(0);
            System.setProperty("qingwenzhen.server", "http://127.0.0.1:" + server.getPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
