/*
 * Robolectric tests that open WebActivity as the app's launcher does, then call its JavaScript
 * bridge the way the loaded page would. WebActivity answers the page by loading javascript: URLs
 * into its WebView, so most checks read the last URL the shadow WebView loaded. Network traffic
 * goes to TestBackend: each test sets its reply with answer() and reads recorded requests back
 * with last(). Work that finishes on background threads is awaited with Ui.await, which keeps
 * idling the main looper until a condition holds or ten seconds pass.
 */
package com.zenmeto.jiuyueliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.android.billingclient.api.BillingResult;
import com.zenmeto.jiuyueliu.activity.LoginActivity;
import com.zenmeto.jiuyueliu.activity.MainActivity;
import com.zenmeto.jiuyueliu.activity.PayActivity;
import com.zenmeto.jiuyueliu.activity.WebActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * The page passes headers as a JSON array of key/value objects; X-Token must reach the server
     * as a real request header.
     */
    private static final String HEADERS = "[{\"key\":\"X-Token\",\"value\":\"t1\"}]";

    private ActivityController<WebActivity> controller;
    private WebActivity activity;
    private WebView webView;
    /**
     * The object WebActivity registered under the JavaScript name "web", called straight from the
     * tests in place of the page's script.
     */
    private WebActivity.WebApi web;

    /** WebActivity as the launcher opens it when the backend gives an h5url. */
    @Before
    public void openFromLauncher() {
        // The system info names the local server's /page as h5url, so the page load and every
        // later request reach the test's backend.
        TestBackend.systemInfo(TestBackend.url("/page"));
        MainActivity main = MainActivityTest.launch();
        // The start follows work off the main thread, so the looper is idled until an intent has
        // been queued.
        Ui.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the exact intent MainActivity started, so WebActivity gets
        // the app's own extras; setup() runs create, start and resume.
        controller = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webView);
        web = (WebActivity.WebApi) shadowOf(webView).getJavascriptInterface("web");
    }

    /**
     * The latest javascript: URL is the latest answer WebActivity gave the page.
     */
    private String page() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Every backend request gets this one response, whatever it asks for.
     */
    private static void answer(MockResponse response) {
        TestBackend.answer(request -> response);
    }

    @Test
    public void loadsTheH5urlAndAnswersItsPageLoad() throws InterruptedException {
        assertEquals(TestBackend.url("/page"), page());
        // The page stays on the h5url's site: the bridge is not handed to another site's pages.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, TestBackend.url("/next")));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/"));
        // Robolectric loads no real page, so the finished load is reported by hand, as the WebView
        // would.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page());
        // Only the prefix is fixed: package name and version name, then a third argument the test
        // leaves open.
        assertTrue(page().startsWith("javascript:getPackageAndLang('lddan.tik.followers','1.2','"));
        // The finished load also sends /api/v1/summary from another thread; the wait passes once
        // that is the backend's last request.
        Ui.await(() -> "/api/v1/summary".equals(lastPath()));
    }

    /**
     * The checked exception becomes a test failure so that lambdas passed to Ui.await can call
     * this.
     */
    private static String lastPath() {
        try {
            RecordedRequest last = TestBackend.last();
            return last == null ? null : last.getPath();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void getDataHandsOnTheMatchOrVerifiesThroughLoginActivity() throws InterruptedException {
        // The patterns pull 42 out of this body, and it returns to the page with the type "t" the
        // page passed.
        answer(new MockResponse().setBody("{\"user\":\"<b>user-42</b>\"}"));
        web.getData(TestBackend.url("/profile"), HEADERS, "", "t", "<b>(.*?)</b>", "user-(\\d+)");
        assertEquals("javascript:getResponseData('42','t')", page());
        assertEquals("t1", TestBackend.last().getHeader("X-Token"));

        // A body carrying the verify-page marker gets no answer to the page; LoginActivity is
        // started for result with request code 3 instead.
        answer(new MockResponse().setBody("<div id=\"tiktok-verify-page\"></div>"));
        web.getData(TestBackend.url("/profile"), "", "", "t", "<b>(.*?)</b>", "user-(\\d+)");
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, login.requestCode);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // LoginActivity reads the url again after each page load, and answers once the verification is passed.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        WebView loginView = (WebView) shadowOf(loginActivity).getContentView();
        // The previous request was also to /profile, so the recorded one is taken and dropped; the
        // wait below then needs a request from this page load.
        TestBackend.last();
        shadowOf(loginView).getWebViewClient().onPageFinished(loginView, TestBackend.url("/profile"));
        Ui.await(() -> "/profile".equals(lastPath()));
        // The backend still serves the verify page, so after the background check has had time to
        // post, LoginActivity must still be open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loginActivity.isFinishing());

        // Without the marker, LoginActivity finishes with RESULT_OK and the raw body as its "data"
        // extra.
        answer(new MockResponse().setBody("<b>user-77</b>"));
        shadowOf(loginView).getWebViewClient().onPageFinished(loginView, TestBackend.url("/profile"));
        Ui.await(loginActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(loginActivity).getResultCode());
        Intent data = shadowOf(loginActivity).getResultIntent();
        assertEquals("<b>user-77</b>", data.getStringExtra("data"));
        // Robolectric does not pass results between activities, so it is handed over by hand; the
        // page gets 77 with the type "type", not "t".
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, data);
        assertEquals("javascript:getResponseData('77','type')", page());
    }

    @Test
    public void postRequestAndPostJsonSendWhatThePageGives() throws InterruptedException {
        answer(new MockResponse().setBody("it's done"));
        // Form values are URL-encoded: the space becomes "+" and "&" becomes "%26", giving
        // a=1+2&b=x%26y.
        web.postRequest(TestBackend.url("/form"), HEADERS, "[{\"key\":\"a\",\"value\":\"1 2\"},{\"key\":\"b\",\"value\":\"x&y\"}]", "f");
        RecordedRequest form = TestBackend.last();
        assertEquals("POST", form.getMethod());
        assertEquals("a=1+2&b=x%26y", form.getBody().readUtf8());
        assertEquals("t1", form.getHeader("X-Token"));
        // The single quote is escaped with a backslash so it does not close the JavaScript string
        // early.
        assertEquals("javascript:getResponseData('it\\'s done','f')", page());

        answer(new MockResponse().setBody("{\"ok\":\"say \\\"hi\\\"\"}"));
        web.postJson(TestBackend.url("/json"), HEADERS, "{\"q\":1}", "j");
        RecordedRequest json = TestBackend.last();
        assertEquals("{\"q\":1}", json.getBody().readUtf8());
        assertEquals("t1", json.getHeader("X-Token"));
        // Each backslash in the body is doubled while double quotes stay: \"hi\" reaches the page
        // as \\"hi\\", which the single-quoted literal reads back as \"hi\".
        assertEquals("javascript:getResponseData('{\"ok\":\"say \\\\\"hi\\\\\"\"}','j')", page());
    }

    @Test
    public void loginReadsTheProfileScriptOrToastsAMissingUser() throws IOException {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("www.tiktok.com").build();
        MockWebServer tiktok = new MockWebServer();
        // With tunnelling on, the server first expects a CONNECT. Each login uses two queued
        // answers: one accepts the CONNECT and switches to TLS, then comes the profile page
        // (closing the connection so the next login tunnels anew) or a 404.
        tiktok.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        tiktok.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        tiktok.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_END)
                .setBody("<html><body><script>{\"uniqueId\":\"bob\",\"id\":\"42\",\"nickname\":\"Bob's\"}</script></body></html>"));
        tiktok.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        tiktok.enqueue(new MockResponse().setResponseCode(404));
        tiktok.start();
        // JVM-wide defaults, restored in finally so later tests connect as usual.
        ProxySelector systemProxies = ProxySelector.getDefault();
        SSLSocketFactory systemTls = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Inside this test only, www.tiktok.com is reached through a tunnel to the local server.
        Proxy tunnel = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(tiktok.getHostName(), tiktok.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of("www.tiktok.com".equals(uri.getHost()) ? tunnel : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // HttpsURLConnection's default factory trusts only the test certificate while this test
        // runs.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        try {
            // The pattern's group taken from the page's script gives Bob's, answered with its
            // quote escaped.
            web.login("bob", "\"nickname\":\"(.*?)\"");
            Ui.await(() -> "javascript:getUserDataString('Bob\\'s')".equals(page()));
            // The 404 ends in a toast, not a call into the page.
            web.login("nobody", "\"id\":\"(\\d+)\"");
            Ui.await(() -> "user does not exist".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ProxySelector.setDefault(systemProxies);
            HttpsURLConnection.setDefaultSSLSocketFactory(systemTls);
            tiktok.shutdown();
        }
    }

    @Test
    public void scanLocalInstallAppAnswersWhetherThePackageIsInstalled() {
        web.scanLocalInstallApp("com.example.other");
        assertEquals("javascript:isExistLocalApp(false)", page());
        install("com.example.other");
        web.scanLocalInstallApp("com.example.other");
        assertEquals("javascript:isExistLocalApp(true)", page());
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void billingAnswersThroughThePage() {
        // An empty product list is answered with the exception toast.
        web.launchGooglePlay("");
        assertEquals("System exception. Please try again later.", ShadowToast.getTextOfLatestToast());
        web.googlePay("pro999");
        web.launchGooglePlay("pro999,pro299");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Called as the billing client would: code 0 (OK) sends the purchase token to the page to
        // verify, while code 6 goes to payFail with that code.
        activity.onConsumeResponse(BillingResult.newBuilder().setResponseCode(0).build(), "tok");
        assertEquals("javascript:verifyToken('tok')", page());
        activity.onConsumeResponse(BillingResult.newBuilder().setResponseCode(6).build(), "tok");
        assertEquals("javascript:payFail('6')", page());
    }

    @Test
    public void followThenResumeReportsTheFollow() {
        // Without that package installed, resuming reports no follow.
        web.follow("https://www.tiktok.com/@someone");
        controller.pause().resume();
        assertNotEquals("javascript:getFollowResult()", page());

        install("com.zhiliaoapp.musically");
        // Once the package is installed, the profile link opens in it, and the next resume reports
        // the follow.
        web.follow("https://www.tiktok.com/@someone");
        Intent tiktok = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zhiliaoapp.musically", tiktok.getPackage());
        controller.pause().resume();
        assertEquals("javascript:getFollowResult()", page());
    }

    @Test
    public void rateThenResumeAfterFiveSecondsReportsTheRating() throws InterruptedException {
        web.rate();
        assertEquals("market://details?id=lddan.tik.followers", shadowOf(activity).getNextStartedActivity().getDataString());
        // Resuming straight after the store opened is too soon to count as a rating.
        controller.pause().resume();
        assertNotEquals("javascript:getRateResult()", page());
        Thread.sleep(5000); // WebActivity times the rating by the wall clock
        controller.pause().resume();
        assertEquals("javascript:getRateResult()", page());
    }

    @Test
    public void backGoesBackInTheWebView() {
        // Two history entries make canGoBack true, so the first back press steps back in the
        // WebView; one entry remains, and the second press finishes the activity.
        shadowOf(webView).pushEntryToHistory("a");
        shadowOf(webView).pushEntryToHistory("b");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offerwallsWithNoOfferShowNothingAndCloseTheLoadingDialog() {
        // The loading dialog closes when the Tapjoy placement request fails, as it always does
        // here.
        web.tapjoy("bob");
        Ui.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog loading = ShadowDialog.getLatestDialog();
        Ui.await(() -> !loading.isShowing());
        // IronSource reports no offerwall and fails to show it, and Fyber's request answers with
        // an error or no ad; none may start an activity.
        web.initIronSource("bob");
        web.ironSource("bob");
        web.fyber("bob");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pageActionsStartTheirActivities() {
        // Share, invite and mail go through a chooser, so the real intent is read from
        // EXTRA_INTENT.
        web.share("https://example.com/x");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/x",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        web.invite();
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=lddan.tik.followers",
                ((Intent) invite.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        web.sendEmail("help@example.com", "bob", "42");
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("help@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        web.startGooglePlay("com.example.app");
        assertEquals("market://details?id=com.example.app", shadowOf(activity).getNextStartedActivity().getDataString());
        web.startOtherView("https://example.com/y");
        assertEquals("https://example.com/y", shadowOf(activity).getNextStartedActivity().getDataString());
        web.thirdPay("https://pay.example.com/z");
        // thirdPay opens the payment page for a result, unlike startOtherView.
        assertEquals("https://pay.example.com/z", shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
        // These only report events; the test checks only that they run without throwing.
        web.postEvents("event_buy", "pack");
        web.clickEvents("event_click");
        web.showHtmlData("<p>it's</p>");
        assertEquals("javascript:showHtmlData('<p>it\\'s</p>')", page());

        // payPal starts PayActivity, whose WebView content loads the order URL it was given.
        web.payPal("https://pay.example.com/order");
        Intent pay = shadowOf(activity).getNextStartedActivity();
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals("https://pay.example.com/order",
                shadowOf((WebView) shadowOf(payActivity).getContentView()).getLastLoadedUrl());
    }
}
