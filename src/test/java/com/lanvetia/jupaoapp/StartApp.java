package com.lanvetia.jupaoapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The start command (README): starts the backend replacement, launches the app from its LAUNCHER
 * intent under Robolectric, runs the steps of the script in -Dapp.steps (a file, one step a line),
 * and after each step prints the screen's texts and writes target/screens/NN-Screen.png.
 * Steps: "tap ID-OR-TEXT[@N]", "longtap ID-OR-TEXT[@N]", "type ID TEXT", "sms ID PHONE" (types the
 * last SMS code the server sent to PHONE), "scroll ID POSITION", "grant PERMISSION...",
 * "pick FILE...", "walk STEPS", "wait SECONDS", "back", "wechat confirm|cancel", "#" comments (README
 * lists what each does).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        String script = System.getProperty("app.steps", "");
        List<String> steps = script.isEmpty() ? Arrays.asList()
                : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
        AppHost app = AppHost.launch();
        int n = 0;
        show(app, n++);
        for (String step : steps) {
            String[] w = step.trim().split("\\s+", 3);
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + step.trim());
            String rest = step.trim().substring(w[0].length()).trim();
            if ("tap".equals(w[0])) {
                app.tap(rest);
            } else if ("longtap".equals(w[0])) {
                app.longTap(rest);
            } else if ("scroll".equals(w[0])) {
                app.scroll(w[1], Integer.parseInt(w[2]));
            } else if ("grant".equals(w[0])) {
                app.grant(rest.split("\\s+"));
            } else if ("pick".equals(w[0])) {
                app.pick(rest.split("\\s+"));
            } else if ("walk".equals(w[0])) {
                app.walk(Long.parseLong(w[1]));
            } else if ("type".equals(w[0])) {
                app.type(w[1], w[2]);
            } else if ("wait".equals(w[0])) {
                app.waitSeconds(Integer.parseInt(w[1]));
            } else if ("back".equals(w[0])) {
                app.back();
            } else if ("wechat".equals(w[0])) {
                WeChatHost.signIn(app, "confirm".equals(w[1]));
            } else if ("sms".equals(w[0])) {
                app.type(w[1], AppHost.backend().lastSmsCode(w[2]));
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            show(app, n++);
        }
    }

    private static void show(AppHost app, int n) throws Exception {
        System.out.println(app.texts());
        File png = new File("target/screens", String.format("%02d-%s.png", n, app.current().getClass().getSimpleName()));
        System.out.println("screen: " + app.screenshot(png).getPath());
    }
}
