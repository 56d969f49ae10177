/*
 * Sends the app's encrypted POST requests and a few plain GET requests, and returns each response
 * body as a string. postRequest RSA-encrypts the body, may reroute it to a configured proxy, and
 * hands https targets to postRequestHttps, which repeats the same exchange over TLS. Both read the
 * Encrypt response header to decide whether to decrypt the gzip body, verify a signature on it, or
 * return it as it is. Every failure ends as an empty string. The remaining methods build fixed
 * URLs for update checks, DNS lookups and OAuth calls on top of these.
 */
package britenex.ydniu.http;

import android.widget.ImageView;

import britenex.ydniu.common.LogUtils;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.AppVersion;
import britenex.ydniu.rsa.RsaHelper;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class Https {
    /**
     * Returns the response text. It returns an empty string on a non-200 status, an empty gzip
     * body, a failed signature check or any exception. With writeOnly true the response is still
     * read, but the plain-read paths return an empty string.
     */
    public static String postRequest(String targetUrl, String requestData, boolean writeOnly) {
        String result = "";
        try {
            // A call with a body is sent to AppStr.proxyUrl when one is set, unless it targets the
            // fixed service-one address. Empty-body calls, such as the update checks, keep their
            // own URL.
            if (!"http://api.service.example/".equals(targetUrl) && AppStr.proxyUrl.length() > 0 && requestData.length() > 0) {
                targetUrl = AppStr.proxyUrl;
            }
            // The proxy URL may itself be https, so this check runs after the rewrite and the
            // https path receives the rewritten target.
            if (targetUrl.startsWith("https://")) return postRequestHttps(targetUrl, requestData, writeOnly);

            HttpURLConnection conn = (HttpURLConnection) new URL(targetUrl).openConnection();
            // The Host header names the proxied host under the same conditions as the rewrite, and
            // only when proxyHost is non-empty.
            if (!"http://api.service.example/".equals(targetUrl) && AppStr.proxyHost.length() > 0 && AppStr.proxyUrl.length() > 0 && requestData.length() > 0){
                conn.setRequestProperty("Host",AppStr.proxyHost);
            }
            // Connecting may take up to 30 s and each read up to 15 s. A timeout throws, which
            // ends in the empty-string result.
            conn.setConnectTimeout(1000 * 30);
            conn.setReadTimeout(1000 * 15);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true); // a POST body: Android allows it without this, the JVM's HttpURLConnection does not
            LogUtils.log("PostData",targetUrl);
            // The plain request text is never sent: both the body and its Content-length come from
            // the RSA-encrypted bytes.
            byte[] data = RsaHelper.encrypt(requestData);
            conn.setRequestProperty("Content-length", "" + data.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", App.charset);
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.setRequestProperty("AppVersion", AppVersion.getVersion());
            conn.setRequestProperty("Encrypt", "True");

            OutputStream outStream = conn.getOutputStream();
            outStream.write(data);
            outStream.close();

            Boolean isEncryptExist = false;
            Boolean isEncrypt = false;
            // Reading a header makes the connection send the body and wait for the reply. A
            // missing Encrypt header means a plain reply. A present one is parsed with
            // Boolean.parseBoolean, so only a case-insensitive "true" marks the body as encrypted.
            if (conn.getHeaderField("Encrypt") == null) {
                isEncryptExist = false;
                isEncrypt = false;
            } else {
                isEncryptExist = true;
                isEncrypt = Boolean.parseBoolean(conn.getHeaderField("Encrypt"));
            }

            // Any status other than 200 skips reading, and the initial empty string is returned.
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                // Only gzip responses are checked for encryption or a signature. Any other
                // encoding is read as plain text with neither check.
                if (conn.getContentEncoding() != null && "GZIP".equalsIgnoreCase(conn.getContentEncoding())) {
                    // A declared length of zero returns early, before GZIPInputStream would fail
                    // on a missing header. An unknown length (-1) does not take this branch.
                    if (conn.getContentLength() == 0) {
                        LogUtils.log("result","空数据");
                        return "";
                    }
                    GZIPInputStream gzipInputStream = new GZIPInputStream(conn.getInputStream());
                    if (!isEncrypt) {
                        result = readStream(gzipInputStream, writeOnly);
                        // An Encrypt header whose value is not "true" asks for a signature check.
                        // The body is parsed as an AppCall, and its ResponseSign must verify
                        // against the RsaSign header; otherwise an empty string is returned.
                        if (isEncryptExist) {
                            String rsaSign = conn.getHeaderField("RsaSign");
                            AppCall appCall = new Gson().fromJson(result, AppCall.class);
                            if (RsaHelper.verify(appCall.ResponseSign, rsaSign)) {
                                LogUtils.log("result",result);
                                return result;
                            } else {
                                return "";
                            }
                        } else {
                            LogUtils.log("result",result);
                            return result;
                        }
                    }
                    // An encrypted body is gunzipped, collected whole and decrypted in one call.
                    // writeOnly has no effect here.
                    result = readDecryptedStream(gzipInputStream);
                } else {
                    result = readStream(conn.getInputStream(), writeOnly);
                }

                LogUtils.log("result",result);
            }

        } catch (Exception e) {
            // Failures in connecting, encrypting, decrypting or parsing, including a body that
            // parses to no AppCall, are all reduced to an empty string.
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Performs the same exchange as postRequest over HTTPS. It applies no proxy rewrite of its
     * own, and it sets the Host header whenever both proxy values are non-empty, whether or not
     * there is a body.
     */
    public static String postRequestHttps(String targetUrl, String requestData, boolean writeOnly) {
        String result = "";
        try {
            HttpsURLConnection conn = (HttpsURLConnection) new URL(targetUrl).openConnection();
            // This verifier ignores the host it is given and checks the server certificate against
            // AppStr.certHost using the platform's default verifier. A connection is therefore
            // accepted when the certificate matches certHost, whatever host name the URL uses.
            conn.setHostnameVerifier(new HostnameVerifier() {
                public boolean verify(String host, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(AppStr.certHost, session);
                }

            });
            if (AppStr.proxyHost.length() > 0 && AppStr.proxyUrl.length() > 0){
                conn.setRequestProperty("Host",AppStr.proxyHost);
            }
            conn.setConnectTimeout(1000 * 30);
            conn.setReadTimeout(1000 * 15);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true); // a POST body: Android allows it without this, the JVM's HttpURLConnection does not
            byte[] data = RsaHelper.encrypt(requestData);
            conn.setRequestProperty("Content-length", "" + data.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", App.charset);
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.setRequestProperty("AppVersion", AppVersion.getVersion());
            conn.setRequestProperty("Encrypt", "True");

            OutputStream outStream = conn.getOutputStream();
            outStream.write(data);
            outStream.close();

            Boolean isEncryptExist = false;
            Boolean isEncrypt = false;
            if (conn.getHeaderField("Encrypt") == null) {
                isEncryptExist = false;
                isEncrypt = false;
            } else {
                isEncryptExist = true;
                isEncrypt = Boolean.parseBoolean(conn.getHeaderField("Encrypt"));
            }

            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                if (conn.getContentEncoding() != null && "GZIP".equalsIgnoreCase(conn.getContentEncoding())) {
                    // This path has no zero-length check, so an empty gzip body makes this
                    // constructor throw and the method return an empty string.
                    GZIPInputStream gzipInputStream = new GZIPInputStream(conn.getInputStream());
                    if (!isEncrypt) {
                        result = readStream(gzipInputStream, writeOnly);
                        if (isEncryptExist) {
                            String rsaSign = conn.getHeaderField("RsaSign");
                            AppCall appCall = new Gson().fromJson(result, AppCall.class);
                            if (RsaHelper.verify(appCall.ResponseSign, rsaSign)) {
                                LogUtils.log("result",result);
                                return result;
                            } else {
                                return "";
                            }
                        } else {
                            LogUtils.log("result",result);
                            return result;
                        }
                    }
                    result = readDecryptedStream(gzipInputStream);
                } else {
                    result = readStream(conn.getInputStream(), writeOnly);
                }

                LogUtils.log("result",result);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Reads the stream to its end in 1 KB chunks and decodes the bytes with App.charset. With
     * writeOnly true the bytes are still drained, but they are discarded and an empty string is
     * returned. The input stream is closed after a complete read.
     */
    private static String readStream(InputStream inputStream, boolean writeOnly) throws IOException {
        String result = "";
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        if (!writeOnly) {
            result = new String(outputStream.toByteArray(), App.charset);
        }
        inputStream.close();
        outputStream.close();
        return result;
    }
    /**
     * Collects the whole stream first, because RsaHelper.decrypt takes a single byte array. The
     * input is closed only after decryption returns.
     */
    private static String readDecryptedStream(InputStream inputStream) throws IOException {
        String result = "";
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }

        result = RsaHelper.decrypt(outputStream.toByteArray());
        inputStream.close();
        outputStream.close();
        return result;
    }




    /***
     * 获取应用可用更新
     * @param app 应用英文名称
     * @param platform 应用所在平台
     * @param infoMd5 信息特征码
     * @param version 应用版本号
     */
    public static JSONObject getUpdateInfo(String app, String platform, String infoMd5, String version) {

        // Parameters are placed into the query string as given. The empty body keeps this call off
        // the proxy on the plain-HTTP path. A failed request returns an empty string; parsing that
        // as a JSONObject throws, the exception is swallowed, and the method returns null.
        String response = postRequest("http://chart.company.example/GetAppCheckUpdate.aspx?n=" + app + "&t=" + platform + "&d=" + version + "&s=" + infoMd5, "", false);

        JSONObject result = null;
        try {
            if (response != null) {
                result = new JSONObject(response);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /***
     * 获取应用可用更新
     * @param app 应用英文名称
     * @param platform 应用所在平台
     * @param infoMd5 信息特征码
     * @param version 应用版本号
     */
    public static String getUpdateInfoRaw(String app, String platform, String infoMd5, String version) {

        // Sends the same request as getUpdateInfo but returns the raw text, which is an empty
        // string on any failure.
        return postRequest("http://chart.company.example/GetAppCheckUpdate.aspx?n=" + app + "&t=" + platform + "&d=" + version + "&s=" + infoMd5, "", false);
    }

    /***
     * 获取应用可用更新（不带版本号）
     * @param app 应用英文名称
     * @param platform 应用所在平台
     * @param infoMd5 信息特征码
     */
    public static JSONObject getUpdateInfoSimple(String app, String platform, String infoMd5) {

        // Omits the d version parameter. Failures give null, as in getUpdateInfo.
        String response = postRequest("http://chart.company.example/GetAppCheckUpdate.aspx?n=" + app + "&t=" + platform + "&s=" + infoMd5, "", false);
        JSONObject result = null;
        try {
            if (response != null) {
                result = new JSONObject(response);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String fetchMissFilter(String code) {
        // POSTs an empty body to the script path for code and returns its raw text, or an empty
        // string on failure.
        return postRequest("http://chart.company.example/Js/Data/Miss/" + code + "/HmFilter.js", "", false);
    }

    public static void loadCheckCode(ImageView imageView) {
        // The random r value gives each call a distinct URI, so the image loader fetches a fresh
        // image instead of reusing one cached under the same URI.
        String uri = "http://code.company.example/?GetCheckCode&id=" + App.clientId + "&t=0&r=" + Math.random();
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    /***
     * 域名解析.
     */
    public static Vector<String> resolveHostAddrs(String host) {
        // The resolver returns a single string, with several addresses separated by ";". For
        // example, two addresses become two entries. A null result yields an empty vector.
        String dns = MSDKDnsResolver.getInstance().getAddrByName(host);
        Vector<String> result = new Vector<String>();
        if (dns != null) {
            if (dns.contains(";")) {
                String[] ips = dns.split(";");
                for (int i = 0; i < ips.length; i++) {
                    result.add(ips[i]);
                }
            } else {
                result.add(dns);
            }
        }
        return result;
    }

    /***
     * 通过腾讯云HttpDNS获取域名解析结果.
     */
    public static String fetchDnsHost() {
        // The connect timeout is 3.5 s and no read timeout is set. Only IOException is caught;
        // other exceptions propagate to the caller.
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL("http://119.29.29.29/d?dn=security.company.example");
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // 设置请求方式
            httpURLConnection.setRequestMethod("GET");
            //设置字符集
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // 设置连接超时时间
            httpURLConnection.setConnectTimeout(3500);
            // 设置请求正文的类型
            httpURLConnection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");

            String response = "";
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                response = readStream(inputStream, false);
            }
            // Keeps only the text before the first ";". A non-200 reply leads to an empty-string
            // result.
            return response.split(";")[0];
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The connection is disconnected on every exit, including the return from inside the
            // try block.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return "";
    }

    /***
     * 获取微信AccessToken.
     */
    public static String fetchWeixinAccessToken(String appId, String appSecret, String code) {
        HttpURLConnection httpURLConnection = null;
        try {
            // Exchanges an authorization code for an access token with a GET query. Returns the
            // raw body, or an empty string on a non-200 status or an IOException.
            URL url = new URL("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + appSecret + "&code=" + code + "&grant_type=authorization_code");
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // 设置请求方式
            httpURLConnection.setRequestMethod("GET");
            // 设置字符集
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // 设置连接超时时间
            httpURLConnection.setConnectTimeout(3500);
            // 设置请求正文的类型
            httpURLConnection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");

            String response = "";
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                response = readStream(inputStream, false);
            }
            return response;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return "";
    }

    /***
     * 获取微信UserInfo.
     */
    public static String fetchWeixinUserInfo(String accessToken, String openId) {
        HttpURLConnection httpURLConnection = null;
        try {
            // Follows the same GET pattern as the token call, using the access token and open id,
            // and returns the raw body.
            URL url = new URL("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // 设置请求方式
            httpURLConnection.setRequestMethod("GET");
            // 设置字符集
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // 设置连接超时时间
            httpURLConnection.setConnectTimeout(3500);
            // 设置请求正文的类型
            httpURLConnection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");

            String response = "";
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                response = readStream(inputStream, false);
            }
            return response;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return "";
    }
}
