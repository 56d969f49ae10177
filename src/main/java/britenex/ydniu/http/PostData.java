/*
 * Turns a call name and its arguments into a signed JSON array, posts it through
 * Https.postRequest, and parses the reply as an AppCall. The signature, an uppercase MD5 of the
 * array plus App.signSalt, keys both an in-memory cache and a preferences entry. The ResponseSign
 * last received for that signature is sent back with the next identical request. When a reply sets
 * UsePool, the cached AppCall for that signature is returned instead.
 */
package britenex.ydniu.http;

import android.content.Context;
import android.content.Intent;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UtilsMd5;
import britenex.ydniu.config.App;
import britenex.ydniu.config.ServerUrl;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.login.Login1;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PostData {
    /**
     * This table is shared by all callers. Compound check-then-get steps lock the table itself.
     */
    private static Hashtable<String, AppCall> responseCache = new Hashtable<String, AppCall>();

    public static AppCall request(Object... params) {
        return requestWithServer(false, params);
    }
    /**
     * With serviceOne true, the request goes to the fixed service-one address, which Https never
     * reroutes to the proxy. Returns null when the reply is empty or unparseable, or on any
     * exception.
     */
    public static AppCall requestWithServer(Boolean serviceOne,Object... params) {
        AppCall result = null;
        try {
            String postBodyString = buildRequestBody(params);
            JSONArray postBodyObject = new JSONArray(postBodyString);
            // 请求体第一项为签名，用作缓存键
            String signature = postBodyObject.getString(0);
            // 用http发起请求：
            String url = ServerUrl.apiUrl;
            if (serviceOne){
                url = "http://api.service.example/";
            }
            String strResult = Https.postRequest(url, postBodyString, false);
            // Https returns an empty string on failure, which Gson parses to null.
            result = new Gson().fromJson(strResult, AppCall.class);
            if (result == null) {
                return null;
            }
            // Stores the new ResponseSign under the signature, so addSignature can still find it
            // when the memory cache has no entry.
            PreferencesUtil.putString(SoftApplication.getContext(),signature, result.ResponseSign);
            if ("sessionId".equals(result.Error) || "未登录".equals(result.Error) && !SoftApplication.initialized) {//未登录
                // Calls named "Matchs.LiveBetradar" never open the login screen. For other calls,
                // the login screen is started from the last entry of SoftApplication.activities,
                // if there is one.
                if (!"Matchs.LiveBetradar".equals(params[0])) {
                    // 启动登录Activity
                    if(SoftApplication.activities.size()>0){
                        Context activity = SoftApplication.activities.get(SoftApplication.activities.size() - 1);
                        activity.startActivity(new Intent(activity, Login1.class));
                    }
                }
            }
            if (result.UsePool) {
                synchronized (responseCache) {
                    if (responseCache.containsKey(signature)) {
                        result = responseCache.get(signature);
                    }
                }
            }
            // Only replies with an empty Error and a non-null Result are cached. A null Error is
            // not equal to "" and skips caching.
            if ("".equals(result.Error)) {
                if (result.Result != null) {
                    synchronized (responseCache) {
                        responseCache.put(signature, result);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Builds the array [signature, responseSign, appKey, clientId, params...]. For example,
     * request("News.GetNewsById", 5) signs [appKey, clientId, "News.GetNewsById", 5] before the
     * two leading items are added.
     */
    private static String buildRequestBody(Object[] params) throws JSONException {
        List<Object> array = new ArrayList<Object>();
        for (int i = 0; i < params.length; i++) {
            array.add(params[i]);
        }

        array.add(0, App.clientId);
        array.add(0, App.appKey);

        addSignature(array);

        return new Gson().toJson(array);
    }


    private static void addSignature(List<Object> array) throws JSONException {
        String signature = computeSignature(array);
        String responseSignature = "";
        synchronized (responseCache) {
            if (responseCache.containsKey(signature)) {
                AppCall cached = responseCache.get(signature);
                if (cached != null) {
                    responseSignature = cached.ResponseSign;
                }
            }
        }
        if ("".equals(responseSignature)) {
            responseSignature = PreferencesUtil.getString(SoftApplication.getContext(), signature);
        }
        array.add(0, responseSignature);
        array.add(0, signature);
    }

    public static String computeSignature(List<Object> array) {
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(array) + App.signSalt;
        return UtilsMd5.md5(json).toUpperCase();
    }
}
