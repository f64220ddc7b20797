/*
 * Sends single requests through the app's HttpLoader to a local HttpServer whose paths each answer
 * differently, and checks the error text the callback reports for each. A body of the wrong type
 * and a reply that is not JSON both give 数据解析错误, a refused reply gives the server's message, a
 * path that never answers gives 请求超时, and a disconnected network gives 暂无网络. errors collects what
 * one request yields and returns only after a callback has fired.
 */
package com.eltera.qingwenzhen;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.bean.UserInfoBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules every request rests on: replies that don't parse, a refused reply, a time-out, no network. */
public class NetErrorsTest extends AppTestBase {

    /**
     * The length sent is the UTF-8 byte count, not the character count, so multi-byte text is not
     * cut short; closing the stream ends the exchange.
     */
    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** The errors the app's callback reports for one request to the path. */
    private static List<String> errors(String url) {
        List<String> errors = new ArrayList<>();
        // A one-element array lets the anonymous listener set the flag; both callbacks set it, so
        // on success the wait ends too and the list comes back empty.
        boolean[] done = new boolean[1];
        OnNetLoadedListener<UserInfoBean> listener = new OnNetLoadedListener<UserInfoBean>() {
            @Override
            public void onSuccess(int page, UserInfoBean response) {
                done[0] = true;
            }

            @Override
            public void onError(String error) {
                errors.add(error);
                done[0] = true;
            }
        };
        new HttpLoader().postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<UserInfoBean>(listener) {
        }, "{}");
        // Returns only after a callback, so each assertion sees the complete list for one request.
        waitFor(() -> done[0]);
        return errors;
    }

    @Test
    public void badRepliesTimeOutsAndNoNetworkReachTheCaller() throws Exception {
        // a reply that is no JSON at all is reported as one that does not parse, a refused one by its message alone
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/garbled", ex -> reply(ex, "<html>"));
        // resp_code 000 passes the head check, but body is a string where a UserInfoBean object is
        // expected, so parsing fails.
        server.createContext("/wrongtype", ex -> reply(ex, "{\"head\":{\"resp_code\":\"000\",\"resp_msg\":\"\"},\"body\":\"x\"}"));
        server.createContext("/refused", ex -> reply(ex, "{\"head\":{\"resp_code\":\"100\",\"resp_msg\":\"请先登录\"},\"body\":\"x\"}"));
        // The handler never answers, so the request only ends when the loader's own time-out
        // expires.
        server.createContext("/silent", ex -> { });
        server.start();
        // Port 0 let the system choose a free port, which is read back here to build the URL.
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals(Arrays.asList("数据解析错误"), errors(url + "/wrongtype"));
            assertEquals(Arrays.asList("请先登录"), errors(url + "/refused"));
            assertEquals(Arrays.asList("数据解析错误"), errors(url + "/garbled"));
            assertEquals(Arrays.asList("请求超时"), errors(url + "/silent"));

            ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
            // Marks the active network disconnected and also stops the server, so a reply cannot
            // be what produces 暂无网络.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
            server.stop(0);
            assertEquals(Arrays.asList("暂无网络"), errors(url + "/wrongtype"));
        } finally {
            // Stopping again in finally also covers an assertion failing before the first stop.
            server.stop(0);
        }
    }
}
