/*
 * Drives the app under Robolectric the way a person would, against a local stub server. server()
 * must run before anything touches the network; launch and signedIn call it, and the static server
 * is then reused by every test in the JVM. Activities are chained by next, which picks up the
 * intent the previous screen started. settle pumps the main looper while real HTTP threads answer,
 * and show and texts read the screen back. post, bankPage, playAcs and postForm talk to the stub
 * directly over HTTP to set up state or to play pages a WebView cannot load here.
 */
package com.oblalia.fastpayaf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import com.oblalia.fastpayaf.Activities.PasscodeActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Runs the app as a person would: the stub server up, the launcher intent, what a screen shows. */
public final class AppRun {
    /**
     * Static, so it survives from test to test in one JVM: the server starts once and the port
     * published in the system property stays valid.
     */
    private static StubServer server;

    /**
     * Starts the stub server once and points the app's one server setting at it; gives the device
     * its ANDROID_ID, which a real device always has and SecurePrefs salts with (8 bytes, as the
     * JVM's PBE cipher requires).
     */
    public static StubServer server() {
        // This sits outside the null check, so it is written on every call, including in later
        // tests whose application environment is new.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e1f0c2d");
        if (server == null) {
            // Port 0 lets the stub choose a free port; port() reads back the real one.
            server = StubServer.start(0);
            System.setProperty("app.server", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** The activity the launcher intent starts, created and resumed. */
    public static Activity launch() {
        server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(launch.getComponent() == null ? null : classOf(launch), launch).setup().get();
    }

    /** Starts and resumes the activity that {@code from} started last. */
    public static Activity next(Activity from) {
        // Robolectric removes the intent from the queue it returns, so a second call for the same
        // activity needs a second started activity.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The component's class name is loaded reflectively. A missing class becomes an
            // AssertionError, so callers need not declare a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run what is due in the next {@code millis}, and waits for network replies. */
    public static void settle(long millis) {
        // Splits the window into 50 slices. Each slice advances the looper clock by millis/50+1
        // ms, then sleeps 20 ms of real time so background HTTP threads can answer and post back.
        // settle(2500) gives 50 slices of 51 ms, which is 2550 ms of looper time in about one real
        // second. settle(100) gives 50 slices of 3 ms.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(millis / 50 + 1, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and carries on, so the loop still runs to
                // completion.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs whatever the final sleep let background threads post.
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible views, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so returning here skips its
        // children too.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews as well, so their labels and typed contents count.
        // Empty texts are left out, and the walk is depth first, with the parent before its
        // children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's texts and writes a PNG of it to target/screens/NAME.png. */
    public static List<String> show(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // A fixed, exact 480x800 measure and layout keeps screenshots and text order independent
        // of the emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; if the folder cannot be made, FileOutputStream throws
        // and the IOException becomes an AssertionError.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        List<String> texts = texts(root);
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts);
        return texts;
    }

    /** Posts a JSON body to a route of the stub server, as the app does, and returns the reply. */
    public static JSONObject post(String route, String json) {
        try {
            // The route is appended to a fixed path prefix, and server() makes sure the stub is
            // running. setDoOutput turns the request into a POST carrying the raw UTF-8 JSON, with
            // no Content-Type header set.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server().port()
                    + "/ExampleApp_APINEW/indexNewLive.php/" + route).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // A non-2xx status makes getInputStream throw, which becomes an AssertionError. A
            // reply that is not a JSON object fails the same way.
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static String md5(String text) {
        try {
            // The digest is read as a positive BigInteger (signum 1), and %032x restores leading
            // zeros that hex conversion would drop. A digest starting with byte 0x0a therefore
            // yields "0a…", and the result is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A verified user on the stub server (mobile 93+{@code mobile}, password "secret123"), stored
     * on the device by the app's own appcode screen with the code 1234; returns MainActivity.
     */
    public static Activity signedIn(String name, String mobile, String uniqueId) {
        // The order matters: registration creates the user, otpVerificationHash has the stub issue
        // a code, confirmStatus returns that code through StubServer.lastOtp, and only then does
        // login succeed. Values are pasted raw into the JSON, so names and ids must contain no
        // quotes or backslashes.
        post("registration", "{\"userName\":\"" + name + "\",\"email\":\"\",\"mobile\":\"93" + mobile
                + "\",\"password\":\"" + md5("secret123") + "\",\"userId\":\"" + uniqueId + "\",\"token\":\"\"}");
        post("otpVerificationHash", "{\"mobile\":\"93" + mobile + "\"}");
        post("confirmStatus", "{\"uniq_id\":\"" + uniqueId + "\",\"mobile\":\"93" + mobile
                + "\",\"Code\":\"" + StubServer.lastOtp("93" + mobile) + "\"}");
        JSONObject login = post("login", "{\"userIdnMobile\":\"" + uniqueId + "\",\"password\":\"" + md5("secret123") + "\",\"token\":\"\"}");
        // The first element of the login reply's "data" array is passed as ParsedObj, alongside
        // LoginStatus true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasscodeActivity.class)
                .putExtra("LoginStatus", true)
                .putExtra("ParsedObj", login.optJSONArray("data").optJSONObject(0).toString());
        Activity passcode = Robolectric.buildActivity(PasscodeActivity.class, intent).setup().get();
        // The digit buttons are clicked in order. After the fourth, the passcode screen must have
        // started the next activity, or next throws.
        for (int id : new int[] {R.id.numOne, R.id.numTwo, R.id.numThree, R.id.numFour}) {
            passcode.findViewById(id).performClick();
        }
        Activity main = next(passcode);
        // Gives the main screen's startup network calls time to return before the caller inspects
        // it.
        settle(500);
        return main;
    }

    /**
     * Plays the bank page a screen's WebView would show (a WebView loads nothing here): fetches
     * its URL and returns the URL it redirects to, which carries respcode and rcstatus.
     */
    public static String bankPage(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed, so the first response's Location header is read rather
            // than its target being fetched. getHeaderField sends the request, and null comes back
            // if there is no redirect.
            c.setInstanceFollowRedirects(false);
            String to = c.getHeaderField("Location");
            c.disconnect();
            return to;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Plays the card issuer's 3-D Secure page: posts the self-posting form AibTest loads, posts
     * the issuer's answer to the TermUrl and tells AibTest's WebViewClient it is there; returns
     * the TermUrl.
     */
    public static String playAcs(Activity aib) {
        android.webkit.WebView web = aib.findViewById(R.id.webView);
        // The HTML the screen handed to its WebView as data.
        String html = Shadows.shadowOf(web).getLastLoadData().data;
        // Both patterns expect single-quoted attributes, with hidden inputs written exactly as
        // name, then type='hidden', then value. A form in another style yields no action or no
        // fields.
        java.util.regex.Matcher action = java.util.regex.Pattern.compile("action='([^']*)'").matcher(html);
        if (!action.find()) {
            throw new AssertionError(html);
        }
        java.util.Map<String, String> form = new java.util.LinkedHashMap<>();
        java.util.regex.Matcher input = java.util.regex.Pattern.compile("name='([^']*)' type='hidden' value='([^']*)'").matcher(html);
        while (input.find()) {
            // Only &amp; is unescaped, so URLs with query strings in TermUrl or the action post as
            // plain text; other entities pass through unchanged.
            form.put(input.group(1), input.group(2).replace("&amp;", "&"));
        }
        // The issuer's reply must carry a PaRes field; otherwise the whole page is reported in the
        // AssertionError.
        String acsPage = postForm(action.group(1).replace("&amp;", "&"), form);
        java.util.regex.Matcher pares = java.util.regex.Pattern.compile("name='PaRes' value='([^']*)'").matcher(acsPage);
        if (!pares.find()) {
            throw new AssertionError(acsPage);
        }
        java.util.Map<String, String> back = new java.util.LinkedHashMap<>();
        back.put("PaRes", pares.group(1));
        // MD is echoed back unchanged next to PaRes, as 3-D Secure posts both to the TermUrl.
        back.put("MD", form.get("MD"));
        postForm(form.get("TermUrl"), back);
        // Because the WebView loads nothing, the client's onPageFinished is called directly with
        // the TermUrl so the screen reacts as it would on arrival there.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, form.get("TermUrl"));
        return form.get("TermUrl");
    }

    private static String postForm(String url, java.util.Map<String, String> fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (java.util.Map.Entry<String, String> e : fields.entrySet()) {
                // Only values are URL-encoded; keys go in as they are. For example, {PaRes:"a b",
                // MD:"x"} becomes "PaRes=a+b&MD=x".
                body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Static helpers only; no instances.
     */
    private AppRun() {
    }
}
