package com.samsung.uk.backstage;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the stand-in backend (stubs/server) in its own process on port 443, as the app finds its
 * server on the network. The test JVM trusts the server's certificate and maps the app's host
 * names through target/stubserver/hosts (surefire's argLine) to a loopback address of this
 * checkout's own, so that checkouts on one machine test side by side.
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
        Path dir = Paths.get("target", "stubserver");
        String address = "127.0.0." + (2 + Math.floorMod(dir.toAbsolutePath().hashCode(), 250));
        Files.createDirectories(dir);
        Files.write(dir.resolve("hosts"),
                (address + " www.member-site.example roadblock.member-site.example\n").getBytes());
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add("-Dstubserver.address=" + address);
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
