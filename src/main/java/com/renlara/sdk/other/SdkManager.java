/*
 * Singleton holding the SDK's shared state: request keys, the platform id and package name, the
 * switch configuration, ad id lists and the cached rotation. On its first call only, init sets up
 * the auth task, HTTP client, image cache and download settings, then queues start on a background
 * task. start reads the id, creates a fresh Triple DES key wrapped by the public key, then
 * triggers the config handshake and the report and install reloads. initState moves from 1 (new)
 * to 2 (init ran) to 3 (started).
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;

public final class SdkManager {

    private static SdkManager instance;
    /**
     * Returned by getActiveKey while no key is set. init replaces it with a random 32-character
     * string, so resetActiveKey and isActiveKeyChanged compare against a value that changes with
     * each process.
     */
    private static String defaultKey = "7C3Fm84UnMDQ57UN51MLJf5NOQ8nTyBp";
    private String publicKey;

    private String activeKey;
    private ArrayList<SignKey> keyPairs;

    private long lastFetchTime;
    private long startTime;
    private AdRequestedList adLists;
    private ConfigInfo switchConfig;
    private ConfigChangeReceiver configReceiver;

    private String renlaraId;
    private String packageName;

    private volatile int initState = 1;
    /**
     * Lets the launch-duration event fire on the first init only, independently of initState.
     */
    private boolean firstLaunch = true;
    /**
     * Written on each init and by ConfigChangeReceiver.
     */
    int rotation;

    private SdkManager() {
    }

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    private synchronized void registerConfigReceiver(Context context) {
        if (this.configReceiver == null) {
            this.configReceiver = new ConfigChangeReceiver(this, (byte) 0);
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.CONFIGURATION_CHANGED");
            context.registerReceiver(configReceiver, filter);
        } catch (Exception ignored) {
        }
    }

    public final void setLastFetchTime(long time) {
        this.lastFetchTime = time;
    }

    /**
     * The report manager and the receivers get the application context, while the rotation, cache,
     * download folder and InitTask use the context as passed.
     */
    final synchronized void init(Context context) {
        Context ctx = context.getApplicationContext();

        // 初始化报告管理器
        ReportManager.getInstance().init(ctx);

        // 注册网络变化接收器
        AdDownloadManager.getInstance().registerNetworkReceiver(ctx);

        this.registerConfigReceiver(ctx);
        this.rotation = DeviceUtils.getRotation(context);

        if (this.initState == 1) {
            this.initState = 2;
            defaultKey = DeviceUtils.randomString(32, true);
            this.startTime = System.currentTimeMillis();

            BaseService.authTask = new AuthTask<Object>();
            HttpClient.getInstance().setServerUrl("http://mydev.adserver.example/phone/index.php");
            HttpClient.getInstance().setPacketTypes(RequestPacket.class, ResponsePacket.class);
            ImageCache.getInstance().init(context, "renlara/cache");
            ImageCache.getInstance().start();

            // 初始化下载管理器参数
            DownloadManager downloadManager = DownloadManager.getInstance();
            downloadManager.setMinInterval();
            downloadManager.disable();
            downloadManager.setSubDir("download/" + context.getPackageName());
            // start runs off the calling thread. Until it finishes, initState is 2 and isStarted
            // already returns true.
            TaskExecutor.getInstance().startTask("doInit", new InitTask(this, context), null);
        }

        // Reads the stored duration under _ld. A missing value sends the event without a duration,
        // a negative value becomes 0, and an unparsable one also sends 0; style 0 only queues the
        // event.
        if (this.firstLaunch) {
            this.firstLaunch = false;
            SharedPreferences mySP = context.getSharedPreferences(
                    "com.renlara.default", Context.MODE_PRIVATE);
            String launchDuration = null;
            if (mySP != null)
                launchDuration = mySP.getString("_ld", null);
            EventRecord event = new EventRecord(
                    AnalyticsEvent.APP_LAUNCH_DURATION.code);
            if (launchDuration != null) {
                try {
                    int time = Integer.parseInt(launchDuration);
                    if (time <= 0)
                        time = 0;
                    event.putParam("duration", time);
                } catch (Exception e) {
                    event.putParam("duration", 0);
                }
            }
            AdEventReporter.trackEvent(context, event, 0);
        }
    }

    /**
     * 设置开关返回配置。
     *
     * @param config 配置对象。
     */
    public final void setSwitchConfig(ConfigInfo config) {
        this.switchConfig = config;
    }

    /**
     * Clears keyPairs, generates a random 24-character key and 8-character IV, and installs both
     * in TripleDesCipher. It then encrypts each with the given key through RsaUtil and stores the
     * Base64 results as one SignKey. If encryption throws, the cipher keeps the new key but
     * keyPairs stays empty.
     */
    protected final synchronized void setPublicKey(String key) {
        if (this.keyPairs == null) {
            this.keyPairs = new ArrayList<SignKey>();
        } else {
            this.keyPairs.clear();
        }
        this.publicKey = key;

        final String tdesKey = DeviceUtils.randomString(24, false);
        final String tdesIV = DeviceUtils.randomString(8, false);
        TripleDesCipher.setKey(tdesKey.getBytes());
        TripleDesCipher.setIv(tdesIV.getBytes());

        try {
            final String rsaTdesKey = new String(Base64.encode(
                    RsaUtil.encrypt(tdesKey.getBytes(), key, "10001"),
                    Base64.NO_WRAP));
            final String rsaTdesIV = new String(Base64.encode(
                    RsaUtil.encrypt(tdesIV.getBytes(), key, "10001"),
                    Base64.NO_WRAP));
            this.keyPairs.add(new SignKey(rsaTdesKey, rsaTdesIV));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the two lists disjoint. Example: recording "a" as failed puts it in pending, recording
     * it as successful moves it to confirmed, and a later failure changes nothing. Null or empty
     * ids are ignored.
     */
    public final void recordAdId(String id, boolean success) {
        if (!TextUtils.isEmpty(id)) {
            if (this.adLists == null) {
                this.adLists = new AdRequestedList();
                this.adLists.confirmedIds = new ArrayList<String>();
                this.adLists.pendingIds = new ArrayList<String>();
            }
            if (success && !this.adLists.confirmedIds.contains(id)) {
                this.adLists.confirmedIds.add(id);
                this.adLists.pendingIds.remove(id);
            } else {
                if (!this.adLists.confirmedIds.contains(id)
                        && !this.adLists.pendingIds.contains(id)) {
                    this.adLists.pendingIds.add(id);
                }
            }
        }
    }

    /**
     * Runs once, guarded by initState 3. An id set earlier through setRenlaraId takes precedence
     * over the manifest meta-data.
     */
    protected final synchronized void start(Context context) {
        if (3 != this.initState) {
            this.initState = 3;
            if (TextUtils.isEmpty(this.renlaraId)) {
                this.renlaraId = DeviceUtils.getMetaData(context,
                        context.getPackageName(), "renlara_id");
            }

            this.packageName = context.getPackageName();

            // Must come before fetchConfig, because buildRequestInfo encrypts with the cipher key
            // set here and sends the wrapped key pairs.
            this.setPublicKey("BC8F90EE5F74B18DAFB1DB14B017F56E2D322312B94D7FA1E9ED51FADA13F4820EB9BDC04A0848722025C49D0B6ABC935E200EE937261203E36805C6CA8EADB3");
            ConfigManager.getInstance().fetchConfig(context);
            ReportManager.getInstance().loadReports(context);
            InstallManager.getInstance().reloadInstalled(context);
        }
    }

    public final void setRenlaraId(String id) {
        this.renlaraId = id;
    }

    public final synchronized boolean isStarted() {
        return initState != 1;
    }

    public final synchronized String getPublicKey() {
        return this.publicKey;
    }

    final synchronized void setActiveKey(String key) {
        this.activeKey = key;
    }

    public final synchronized String getActiveKey() {
        // A null or empty active key falls back to defaultKey.
        return TextUtils.isEmpty(this.activeKey) ? defaultKey
                : this.activeKey;
    }

    final synchronized void resetActiveKey() {
        this.activeKey = defaultKey;
    }

    /**
     * True only after a key other than the default has been stored; AuthTask then resubmits
     * without a handshake.
     */
    final synchronized boolean isActiveKeyChanged() {
        return !defaultKey.equals(this.getActiveKey());
    }

    final String getRenlaraId() {
        return this.renlaraId;
    }

    final ArrayList<SignKey> getKeyPairs() {
        return this.keyPairs;
    }

    final String getPackageName() {
        return packageName;
    }

    final AdRequestedList getAdLists() {
        return this.adLists;
    }

    /**
     * 获取开关配置。
     *
     * @return 配置对象。
     */
    public final ConfigInfo getSwitchConfig() {
        // When no config was set, a new ConfigInfo is returned on each call and is not kept.
        return this.switchConfig == null ? new ConfigInfo()
                : switchConfig;
    }

    public final long getLastFetchTime() {
        return this.lastFetchTime;
    }
}
