package cn.pelnovia.threebook.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The program's start under Robolectric: runs AppHost.launch in a fresh JVM (README: mvn -q test-compile exec:exec@run-app). */
public class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(AppHost.class, "launch"));
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
