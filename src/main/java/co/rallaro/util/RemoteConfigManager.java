/*
 * Builds a string key-value config from two sources: defaults parsed from a bundled XML resource,
 * and a JSON file downloaded from an OSS bucket. init() fills the defaults synchronously and
 * creates the OSS client on a background thread. refresh() downloads and parses the JSON on its
 * own thread, then hands a non-empty result to processRemoteConfig. The string, boolean and long
 * getters read the remote map first, then the defaults, then a fixed fallback. Both maps are
 * replaced or filled by worker threads while getters may read them from other threads.
 */
package co.rallaro.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.util.OSSProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

public class RemoteConfigManager extends BaseRemoteConfigManager {

    /**
     * Filled from the XML on init(); stays null if the XML yields no value text, which the getters
     * allow for.
     */
    private Map<String, String> defaultConfig;               // 默认参数
    /**
     * Null until the first download whose JSON is a non-empty object; each such download swaps in
     * a fresh map rather than merging.
     */
    private Map<String, String> remoteConfig;               // 从服务端获取的remote config的参数
    private final static String ObjectKeyName = "remote-config/config.json";        // OSS上存储的remote config的文件路径
    private OSS oss;
    private Context mContext;

    @Override
    public void init() {
        // Set before anything else because refresh() returns early while it is still null, so
        // refresh() does nothing until init() has run.
        mContext = App.getContext();
        // Parsed on the calling thread so getters return default values as soon as init() returns.
        generateDefaultConfig();
        new Thread(() -> setupOSS(mContext)).start(); // 初始化的时候，直接用default值也行，拉取oss没完成不影响
        Timber.d("OSS Remote Config initialized");
    }

    private void generateDefaultConfig() {
        // 解析xml
        XmlResourceParser parser = mContext.getResources().getXml(R.xml.default_remote_config);
        try {
            // Tags are not reset on END_TAG, so a TEXT event is matched to the most recent start
            // tag. A key's text is held until the following value text, which is stored under it;
            // for a key "a" then a value "1" the map gets a -> 1.
            String curKey = "";
            String curTag = "";
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        curTag = parser.getName();
                        break;
                    case XmlPullParser.TEXT:
                        if (curTag.equals("key")) {
                            curKey = parser.getText();
                        } else if (curTag.equals("value")) {
                            if (defaultConfig == null) {
                                defaultConfig = new HashMap<>();
                            }
                            defaultConfig.put(curKey, parser.getText());
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException xmlException) {
            // On a parse error the entries read so far are kept and the rest are lost.
            Timber.e("remote config parse XML exception %s", xmlException.getMessage());
        }
    }

    private void setupOSS(Context context) {
        oss = OSSProvider.getProvider().getOSS(context);
    }

    @Override
    public void refresh() {
        Timber.d("Attempting to refresh OSS Remote Config");
        if(mContext == null) return;

        // load remote config key->value from server
        new Thread(() -> {

            // Covers a refresh that starts before init()'s background thread has created the
            // client.
            if (oss == null) {
                setupOSS(mContext);
            }
            fetchRemoteConfig();
            // processRemoteConfig runs only on a non-empty map; a failed download leaves the
            // previous remoteConfig in place.
            if(null != remoteConfig && remoteConfig.size() > 0) {
                processRemoteConfig();
            }
        }).start();
    }

    private void fetchRemoteConfig() {
         // 下载oss上最新的remote config
        GetObjectRequest getObjectRequest = new GetObjectRequest(OSSProvider.getProvider().getDefaultBucketName(), ObjectKeyName);
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = oss.getObject(getObjectRequest).getObjectContent();
            StringBuilder sb = new StringBuilder();

            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // Lines are joined with no separators, which does not change a JSON document's
            // meaning.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            parseRemoteConfigToMap(sb.toString());
            Timber.d("Remote Config params updated");
        } catch (ClientException | ServiceException | IOException | JsonParseException | IllegalStateException e) {
            Timber.i("Remote Config params update failed - %s", e.getMessage());
            Timber.d("parsing OSS remote config exception  %s", e.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ioException) {
                Timber.d("parsing OSS remote config exception  %s", ioException.getMessage());
            }

        }
    }

    private void parseRemoteConfigToMap(String jsonString) {
        // Throws JsonParseException on invalid text and IllegalStateException if the root is not
        // an object; fetchRemoteConfig catches both.
        JsonObject fileObj = JsonParser.parseString(jsonString).getAsJsonObject();
        // 用json来获取remote config的具体参数
        if (null != fileObj && fileObj.size() > 0) {
            // The new map is assigned before it is filled, so an exception on a later field leaves
            // remoteConfig holding only the fields put so far. Only the listed keys are copied;
            // any other top-level key is ignored.
            remoteConfig = new HashMap<>();
            if (fileObj.has("auto_report_users")) {
                // Object fields are stored as their JSON text for callers to parse again; for
                // {"auto_report_users":{"users":["x"]}} the stored value is {"users":["x"]}. Plain
                // switch fields further down use getAsString, so true becomes "true".
                remoteConfig.put("auto_report_users", fileObj.get("auto_report_users").getAsJsonObject().toString());
            }
            if(fileObj.has("auto_report_domains")) {
                remoteConfig.put("auto_report_domains", fileObj.get("auto_report_domains").getAsJsonObject().toString());
            }
            if (fileObj.has("zendesk_ticket")) {
                remoteConfig.put("zendesk_ticket", fileObj.get("zendesk_ticket").getAsString());  // 总的问题工单开关
            }
            if (fileObj.has("zendesk_ticket_domains")) {
                remoteConfig.put("zendesk_ticket_domains", fileObj.get("zendesk_ticket_domains").getAsJsonObject().toString());
            }
            if(fileObj.has("zendesk_ticket_users")) {
                remoteConfig.put("zendesk_ticket_users", fileObj.get("zendesk_ticket_users").getAsJsonObject().toString());
            }
            if(fileObj.has("zendesk_ticket_domains_blacklist")) {
                remoteConfig.put("zendesk_ticket_domains_blacklist",
                        fileObj.get("zendesk_ticket_domains_blacklist").getAsJsonObject().toString());
            }
            if(fileObj.has("zendesk_ticket_users_blacklist")) {
                remoteConfig.put("zendesk_ticket_users_blacklist",
                        fileObj.get("zendesk_ticket_users_blacklist").getAsJsonObject().toString());
            }
            if(fileObj.has("zendesk_chat_enabled")) {
                remoteConfig.put("zendesk_chat_enabled", fileObj.get("zendesk_chat_enabled").getAsString()); // 总chat开关
            }
            if(fileObj.has("zendesk_chat_domains")) {
                remoteConfig.put("zendesk_chat_domains",fileObj.get("zendesk_chat_domains").getAsJsonObject().toString());
            }
            if(fileObj.has("zendesk_chat_users")) {
                remoteConfig.put("zendesk_chat_users", fileObj.get("zendesk_chat_users").getAsJsonObject().toString());
            }
            if(fileObj.has("zendesk_chat_domains_blacklist")) {
                remoteConfig.put("zendesk_chat_domains_blacklist",
                        fileObj.get("zendesk_chat_domains_blacklist").getAsJsonObject().toString());
            }
            if(fileObj.has("zendesk_chat_users_blacklist")) {
                remoteConfig.put("zendesk_chat_users_blacklist",
                        fileObj.get("zendesk_chat_users_blacklist").getAsJsonObject().toString());
            }
        }
    }

    @Override
    public String getStringValue(String strKey) {
        // A key found in the remote map wins even if the default also has it; an unknown key gives
        // an empty string.
        if (null != remoteConfig && remoteConfig.containsKey(strKey)) {
            return remoteConfig.get(strKey);   // 使用oss中的值
        } else if (null != defaultConfig && defaultConfig.containsKey(strKey)) {
            return defaultConfig.get(strKey);        // 使用default config中的值
        } else {
            return "";
        }
    }

    @Override
    public boolean getBooleanValue(String strKey) {
        if (null != remoteConfig && remoteConfig.containsKey(strKey)) {  // oss 配置中存在strKey
            // parseBoolean is true only for "true" in any letter case, so "yes" or "1" read as
            // false.
            return Boolean.parseBoolean(remoteConfig.get(strKey));  // 使用oss中的值
        } else if (null != defaultConfig && defaultConfig.containsKey(strKey)) {
            return Boolean.parseBoolean(defaultConfig.get(strKey));        // 使用default config中的值
        } else {
            return false;
        }
    }

    @Override
    public long getLongValue(String strKey) {
        // A remote value wins even when unparseable: remote "abc" with default "5" throws
        // NumberFormatException, is logged, and 0 is returned rather than 5.
        long res = 0;
        try {
            if (null != remoteConfig && remoteConfig.containsKey(strKey)) {  // oss 配置中存在strKey
                res = Long.parseLong(remoteConfig.get(strKey));  // 使用oss中的值
            } else if (null != defaultConfig && defaultConfig.containsKey(strKey)) {
                res = Long.parseLong(defaultConfig.get(strKey));        // 使用default config中的值
            }
        } catch (NumberFormatException exception) {
            Timber.d(" china remote config get long value exception  %s", exception.getMessage());
        }
        return res;
    }

}
