/*
 * Uploads local files to an OSS bucket with temporary credentials read from a PreIdAndTokenModel.
 * The constructor copies the endpoint, bucket and credentials and builds its client at once, so
 * each helper is tied to one token. uploadFile sends one file asynchronously with an MD5 header
 * and reports progress, success or failure to its listener on the UI thread. uploadFiles chains
 * such uploads over a list and keeps the finished share of progress in mProgress.
 */
package com.galnelio.createmusic.utils;

import com.galnelio.createmusic.CTMApplication;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class AliOssHelper {
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String bucketName;
    private final String endpoint;
    private final String securityToken;
    private OSS oss;

    /**
     * Share of total progress already covered by finished files in uploadFiles, in whole percent;
     * it is reset to 0 only after the last file of a batch succeeds, so a failed batch leaves it
     * at its last value.
     */
    int mProgress = 0;

    public AliOssHelper(Context context, PreIdAndTokenModel mPreIdAndTokenModel) {
        this.endpoint = mPreIdAndTokenModel.getEndPoint();
        this.bucketName = mPreIdAndTokenModel.getBucket();
        this.accessKeyId = mPreIdAndTokenModel.getAccessKeyId();
        this.accessKeySecret = mPreIdAndTokenModel.getAccessKeySecret();
        this.securityToken = mPreIdAndTokenModel.getToken();
        initOSSClient(context);
    }

    private void initOSSClient(Context context) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(this.accessKeyId, this.accessKeySecret, this.securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(context, this.endpoint, credentialProvider, conf);
    }

    /** Uploads a cover image to the token's picture path. */
    public static void uploadFile(String localPath, PreIdAndTokenModel token, UploadFileListener listener) {
        // A new helper, and so a new client, is built on each call with the application context;
        // the server path is the picture path from the token's files.
        new AliOssHelper(CTMApplication.instance, token).uploadFile(new UploadBean(localPath, token.getFiles().getPic()), listener);
    }

    /**
     * Returns early through the two-argument failure when the local path is null or empty.
     * Otherwise it builds a put request from the bucket, server path and local path and starts it
     * asynchronously, so the method returns before the upload ends.
     */
    public void uploadFile(UploadBean uploadBeanList, UploadFileListener listener) {
        if (TextUtils.isEmpty(uploadBeanList.getLocalPath())) {
            listener.uploadFailed("上传失败", "音频或文件路径为空");
            return;
        }
        PutObjectRequest put = new PutObjectRequest(this.bucketName, uploadBeanList.getSeverPath(), uploadBeanList.getLocalPath());
        ObjectMetadata metadata = new ObjectMetadata();
        try {
            // The Base64 MD5 of the local file lets the service reject a corrupted body; if
            // reading the file for it fails, the exception is printed and the upload continues
            // without that header.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(uploadBeanList.getLocalPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, final long currentSize, final long totalSize) {
                // Listener calls are moved to the UI thread; e.g. 512 of 2048 bytes gives
                // (int)(0.25 × 100) = 25.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.uploadProgress((int) (currentSize / (float) totalSize * 100));
                    }
                });
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only HTTP 200 counts as success; any other status in a completed result
                        // is reported as a failure carrying the code.
                        if (putObjectResult.getStatusCode() == 200) {
                            listener.uploadSuccess();
                        } else {
                            listener.uploadFailed("上传失败","OSS响应状态码：" + putObjectResult.getStatusCode());
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errorMsg = "OSS上传失败：未知原因";
                        // A service error takes precedence over a client error; for a client error
                        // the simple class name of its cause is shown, or of the exception itself
                        // when there is no cause.
                        if (serviceException != null) {
                            // 服务端错误
                            errorMsg = "OSS服务端错误：HTTP " + serviceException.getStatusCode()
                                    + "，code=" + serviceException.getErrorCode();
                        } else if (clientException != null) {
                            // 客户端错误
                            Throwable cause = clientException.getCause();
                            errorMsg = "OSS客户端错误：" + (cause != null ? cause.getClass().getSimpleName() : clientException.getClass().getSimpleName());
                        }
                        listener.uploadFailed("上传失败", errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Uploads uploadBeanList.get(0), then on success removes it from the caller's list and calls
     * itself for the next, so files go one at a time and the list is empty when done. size is the
     * original count, and an empty list throws IndexOutOfBoundsException at get(0).
     */
    public void uploadFiles(List<UploadBean> uploadBeanList, int size, MultiUploadFileListener listener) {

        uploadFile(uploadBeanList.get(0), new UploadFileListener() {
            @Override
            public void uploadProgress(int progress) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Overall percent is the finished share plus this file's share; e.g. with
                        // size 3 after one file, mProgress is 33, and 50% of the second gives
                        // (int)(33 + 16.67) = 49.
                        listener.uploadProgress((int) (mProgress + progress / (float) size));
                    }
                });
            }

            @Override
            public void uploadSuccess() {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadBeanList.remove(0);
                        if (uploadBeanList.size() == 0) {
                            //结束
                            mProgress = 0;
                            listener.uploadSuccess();
                        } else {
                            //继续上传
                            mProgress = mProgress + (int) (100 / (float) size);
                            uploadFiles(uploadBeanList, size, listener);
                        }
                    }
                });
            }

            @Override
            public void uploadFailed(String message) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.uploadFailed(message);
                    }
                });
            }
        });
    }

    public interface UploadFileListener {
        void uploadProgress(int progress);

        void uploadSuccess();

        void uploadFailed(String msg);
        
        /**
         * The default forwards only the title; implementers that want the detail text must
         * override this form.
         */
        default void uploadFailed(String title, String msg) {
            uploadFailed(title);
        }
    }

    public interface MultiUploadFileListener {
        void uploadProgress(int progress);

        void uploadSuccess();

        void uploadFailed(String message);
    }

    /**
     * 上传文件
     */
    public static class UploadBean implements Serializable {
        private String localPath;  //文件本地路径
        private String severPath;  //阿里云服务器保存路径

        public UploadBean() {
        }

        public UploadBean(String localPath, String severPath) {
            this.localPath = localPath;
            this.severPath = severPath;
        }

        public String getLocalPath() {
            return localPath;
        }

        public String getSeverPath() {
            return severPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public void setSeverPath(String severPath) {
            this.severPath = severPath;
        }
    }
}
