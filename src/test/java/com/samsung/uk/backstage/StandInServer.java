package com.samsung.uk.backstage;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the stand-in backend (stubs/server) in its own process on port 443, as the app finds its
 * server on the network. The test JVM maps the app's host names to 127.0.0.1 and trusts the
 * server's certificate (surefire's argLine).
 */
public class StandInServer extends ExternalResource {

    private final String[] properties;
    private Process process;

    /**
     * @param properties system properties of the server, e.g. "stubserver.blockApp=true"
     */
    public StandInServer(String... properties) {
        this.properties = properties;
    }

    @Override
    protected void before() throws Throwable {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        for (String property : properties) {
            command.add("-D" + property);
        }
        command.add("stubserver.StubServer");
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = output.readLine()) != null && !line.contains("listening")) {
            System.out.println(line);
        }
        if (line == null) {
            throw new IllegalStateException("The stand-in server did not start");
        }
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
