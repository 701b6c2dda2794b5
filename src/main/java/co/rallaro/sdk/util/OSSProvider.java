/*
 * Keeps one lazily created provider that builds Alibaba OSS clients authenticated by an STS
 * credentials provider, and supplies the bucket name that uploads use. getOSS(Context) delegates
 * with the default endpoint. The two-argument form uses its endpoint unless the base-URL system
 * property is set.
 */
package co.rallaro.sdk.util;

import android.content.Context;

import co.rallaro.sdk.ProxySDKEnv;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;

public class OSSProvider {
    private static OSSProvider instance;

    private String defaultEndpoint = "https://oss-cn-shanghai.aliyuncs.com";
    private String defaultBucketName = "proxy-log-and-config";
    private String defaultAuthServer = "https://ossauth.company.example:7080/sts/auth";

    private OSSProvider() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static OSSProvider getProvider() {
        if (instance == null) {
            instance = new OSSProvider();
        }

        return instance;
    }

    public OSS getOSS(Context context) {
        return getOSS(context, defaultEndpoint);
    }

    public String getDefaultBucketName() {
        return defaultBucketName;
    }

    public OSS getOSS(Context context, String endPoint) {
        // The base-URL setting points OSS and its STS server at that one address too.
        String override = System.getProperty(ProxySDKEnv.BASE_URL_PROPERTY);
        // A set but empty property is treated like an unset one.
        boolean local = override != null && !override.isEmpty();
        // STS鉴权服务器地址
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(
                local ? override.replaceAll("/+$", "") + "/sts/auth" : defaultAuthServer);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次。
        if (local) {
            // An address given by IP is reached directly; the requests name the bucket's host.
            conf.setIpWithHeader(defaultBucketName + "." + java.net.URI.create(override).getAuthority());
        }

        // When an override is set the endPoint argument is ignored.
        return new OSSClient(context, local ? override : endPoint, credentialProvider, conf);
    }
}
