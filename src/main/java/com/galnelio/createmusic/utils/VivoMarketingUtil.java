/*
 * Sends one ad-conversion event (register, activation or pay) to an advertiser behaviour-upload
 * HTTP endpoint, but only when the app channel is the one matched by isVivoMinorChannel. Each
 * report method checks the channel on the calling thread, then hands the work to RxJava's IO
 * scheduler so that the blocking network call never runs on the caller's thread. On that thread it
 * builds a MarketingModel holding the package and source fields and a single Data entry with the
 * event type, the current time and the device OAID. It serializes the model with GsonUtil's Gson
 * and POSTs it, with the request time and a random nonce as query parameters. The three methods
 * differ only in the event type string; an IOException is printed and nothing is returned to the
 * caller.
 */
package com.galnelio.createmusic.utils;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.home.model.MarketingModel;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * vivo广告转化上报
 */
public class VivoMarketingUtil {

    //是否是vivo_minor渠道
    public static boolean isVivoMinorChannel() {
        // The match is exact and case-sensitive, and any other channel turns every report method
        // into a no-op; getChannel() must not return null, since equals is called on its result.
        return CTMApplication.getInstance().getChannel().equals("vivo_minor");
    }

    //vivo广告上报注册
    public static void reportRegister() {
        // The channel test runs on the caller's thread before scheduling, so other channels never
        // queue a task or build an HTTP client.
        if (!isVivoMinorChannel()) {
            return;
        }
        // scheduleDirect runs the Runnable once on RxJava's IO pool and returns at once; the
        // returned Disposable is not kept, so the upload cannot be cancelled from here.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // The nonce and timestamp go only into the query string; the timestamp is in
                // milliseconds since the epoch, and nextInt() can yield any int, so the nonce may
                // carry a minus sign.
                String noce = String.valueOf(new Random().nextInt());
                String timestamp = String.valueOf(System.currentTimeMillis());
                // A new client with default settings is built for this single request.
                OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .build();
                MediaType mediaType = MediaType.parse("application/json");
                // These top-level fields are the same for all three event types.
                MarketingModel marketingModel = new MarketingModel();
                marketingModel.setPkgName("com.galnelio.createmusic");
                marketingModel.setSrcId("YOUR_SRC_ID");
                marketingModel.setSrcType("app");
                List<MarketingModel.Data> dataList = new ArrayList<>();
                // The list carries exactly one entry; cvTime is read again here, so it can differ
                // by a few milliseconds from the query timestamp.
                MarketingModel.Data data = new MarketingModel.Data();
                data.setCreativeId("");
                data.setCvTime(String.valueOf(System.currentTimeMillis()));
                data.setCvType("REGISTER");
                // DeviceIdentifier reads the OAID using the application instance as its Context,
                // and userIdType labels the value for the receiving side.
                data.setUserId(DeviceIdentifier.getOAID(CTMApplication.getInstance()));
                data.setUserIdType("OAID");
                dataList.add(data);
                marketingModel.setDataList(dataList);
                // The body is the JSON that the shared Gson from GsonUtil makes of marketingModel,
                // so its keys follow that Gson's setup and MarketingModel's fields.
                RequestBody body = RequestBody.create(mediaType, GsonUtil.getGson().toJson(marketingModel));
                // Parameters are joined without URL encoding; timestamp and nonce hold only digits
                // and an optional minus sign, so they need no escaping.
                Request request = new Request.Builder().url("https://marketing-api.vivo.com.cn/openapi/v1/advertiser/behavior/upload?" +
                        "access_token=YOUR_ACCESS_TOKEN&timestamp=" + timestamp + "&nonce=" + noce + "&advertiser_id=YOUR_ADVERTISER_ID")
                    .method("POST", body).addHeader("Content-Type", "application/json").build();
                try {
                    // execute() blocks this IO thread until a response arrives; the Response is
                    // not read, so the HTTP status has no effect and only a transport IOException
                    // reaches the catch.
                    okHttpClient.newCall(request).execute();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //vivo广告上报激活
    public static void reportActivation() {
        // Same flow as reportRegister, from the channel check through the POST; only the event
        // type differs.
        if (!isVivoMinorChannel()) {
            return;
        }
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                String noce = String.valueOf(new Random().nextInt());
                String timestamp = String.valueOf(System.currentTimeMillis());
                OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
                MediaType mediaType = MediaType.parse("application/json");
                MarketingModel marketingModel = new MarketingModel();
                marketingModel.setPkgName("com.galnelio.createmusic");
                marketingModel.setSrcId("YOUR_SRC_ID");
                marketingModel.setSrcType("app");
                List<MarketingModel.Data> dataList = new ArrayList<>();
                MarketingModel.Data data = new MarketingModel.Data();
                data = new MarketingModel.Data();
                data.setCreativeId("");
                data.setCvTime(String.valueOf(System.currentTimeMillis()));
                // ACTIVATION is the only value that differs from the payload built in
                // reportRegister.
                data.setCvType("ACTIVATION");
                data.setUserId(DeviceIdentifier.getOAID(CTMApplication.getInstance()));
                data.setUserIdType("OAID");
                dataList.add(data);
                marketingModel.setDataList(dataList);
                RequestBody body = RequestBody.create(mediaType, GsonUtil.getGson().toJson(marketingModel));
                Request request = new Request.Builder().url("https://marketing-api.vivo.com.cn/openapi/v1/advertiser/behavior/upload?"
                        + "access_token=YOUR_ACCESS_TOKEN&timestamp=" + timestamp + "&nonce=" + noce + "&advertiser_id=YOUR_ADVERTISER_ID")
                    .method("POST", body).addHeader("Content-Type", "application/json").build();
                try {
                    okHttpClient.newCall(request).execute();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //vivo广告上报付费
    public static void reportPay() {
        // Same flow as reportRegister, with the event type set to PAY.
        if (!isVivoMinorChannel()) {
            return;
        }
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                String noce = String.valueOf(new Random().nextInt());
                String timestamp = String.valueOf(System.currentTimeMillis());
                OkHttpClient okHttpClient = new OkHttpClient()
                    .newBuilder()
                    .build();
                MediaType mediaType = MediaType.parse("application/json");

                MarketingModel marketingModel = new MarketingModel();
                marketingModel.setPkgName("com.galnelio.createmusic");
                marketingModel.setSrcId("YOUR_SRC_ID");
                marketingModel.setSrcType("app");
                List<MarketingModel.Data> dataList = new ArrayList<>();
                MarketingModel.Data data = new MarketingModel.Data();
                data.setCreativeId("");
                data.setCvTime(String.valueOf(System.currentTimeMillis()));
                // PAY is the only value that differs from the other two report methods.
                data.setCvType("PAY");
                data.setUserId(DeviceIdentifier.getOAID(CTMApplication.getInstance()));
                data.setUserIdType("OAID");
                dataList.add(data);
                marketingModel.setDataList(dataList);
                RequestBody body = RequestBody.create(mediaType, GsonUtil.getGson()
                    .toJson(marketingModel));
                Request request = new Request.Builder()
                    .url("https://marketing-api.vivo.com.cn/openapi/v1/advertiser/behavior/upload?"
                        + "access_token=YOUR_ACCESS_TOKEN&timestamp="
                        + timestamp + "&nonce=" + noce
                        + "&advertiser_id=YOUR_ADVERTISER_ID")
                    .method("POST", body)
                    .addHeader("Content-Type", "application/json")
                    .build();
                try {
                    okHttpClient.newCall(request)
                        .execute();
                }catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }


}
