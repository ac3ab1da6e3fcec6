/*
 * Calls RetrofitManager.getSystemInfo against TestBackend with a scripted answer and records what
 * BaseObserver passes on. It checks that error_code 0 reaches onSuccess with msg and data, that
 * code 7 reaches onFailed with its msg and code, that HTTP 401 maps to 933 while a 500 or a
 * dropped connection maps to 944, and that each request carries the app headers and the user
 * headers taken from preferences.
 */
package com.zenmeto.jiuyueliu;

import static org.junit.Assert.assertEquals;

import com.zenmeto.jiuyueliu.bean.SystemInfo;
import com.zenmeto.jiuyueliu.utlis.BaseObserver;
import com.zenmeto.jiuyueliu.utlis.RetrofitManager;
import com.zenmeto.jiuyueliu.utlis.SharePrefenceUtil;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {
    /** What BaseObserver handed on: "success msg" or "failed msg code". */
    private String outcome;

    private final BaseObserver<SystemInfo> observer = new BaseObserver<SystemInfo>() {
        @Override
        public void onSuccess(SystemInfo t, String msg) {
            outcome = "success " + msg + " " + t.getH5url();
        }

        @Override
        public void onFailed(String msg, Integer code) {
            outcome = "failed " + msg + " " + code;
        }
    };

    @Before
    public void backend() {
        TestBackend.reset();
    }

    private String systemInfo(MockResponse answer) {
        // The dispatcher is replaced before the call, so this answer serves every request it
        // makes.
        TestBackend.answer(request -> answer);
        RetrofitManager.INSTANCE.getSystemInfo(observer, 1, 2, 3);
        // The wait ends once the observer has written outcome, which is why each test resets it to
        // null between calls.
        Ui.await(() -> outcome != null);
        return outcome;
    }

    @Test
    public void answerIsHandedOnByErrorCode() {
        assertEquals("success ok page", systemInfo(TestBackend.json(
                "{\"error_code\":0,\"msg\":\"ok\",\"data\":{\"h5url\":\"page\"}}")));
        outcome = null;
        // A missing msg reaches onSuccess as null.
        assertEquals("success null page", systemInfo(TestBackend.json("{\"error_code\":0,\"data\":{\"h5url\":\"page\"}}")));
        outcome = null;
        assertEquals("failed no such app 7", systemInfo(TestBackend.json(
                "{\"error_code\":7,\"msg\":\"no such app\",\"data\":null}")));
    }

    @Test
    public void failuresMapTo933For401And944Otherwise() {
        assertEquals("failed 登录状态失效，请重新登录 933", systemInfo(new MockResponse().setResponseCode(401)));
        outcome = null;
        assertEquals("failed 网络不给力 944", systemInfo(new MockResponse().setResponseCode(500)));
        outcome = null;
        assertEquals("failed 网络不给力 944", systemInfo(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)));
    }

    @Test
    public void everyRequestCarriesTheAppAndUserHeaders() throws InterruptedException {
        // Stored under user_pk, username and first, these go out as the pk, username and idfa
        // headers.
        SharePrefenceUtil.INSTANCE.saveData("user_pk", "42");
        SharePrefenceUtil.INSTANCE.saveData("username", "bob");
        SharePrefenceUtil.INSTANCE.saveData("first", "ad-id");
        systemInfo(TestBackend.json("{\"error_code\":0,\"msg\":\"ok\",\"data\":{}}"));
        // last drains the server's whole queue, so any earlier request from this test does not
        // matter.
        RecordedRequest request = TestBackend.last();
        // The three int arguments become the c, cr and ae query values, in order.
        assertEquals("/api/v3/app/version?c=1&cr=2&ae=3", request.getPath());
        assertEquals("lddan.tik.followers", request.getHeader("package"));
        assertEquals("1.2", request.getHeader("version"));
        assertEquals("android", request.getHeader("apptype"));
        assertEquals("42", request.getHeader("pk"));
        assertEquals("bob", request.getHeader("username"));
        assertEquals("ad-id", request.getHeader("idfa"));
    }
}
