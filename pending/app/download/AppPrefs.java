package app.download;

import cd.u_2;

import com.tencent.mmkv.MMKV;

import java.util.Objects;
import java.util.UUID;

import w7.hw;

public final class AppPrefs implements k4.e_2 {
    public static final hd.g_2[] $$delegatedProperties;
    public static final AppPrefs INSTANCE;
    public static final k4.d_2 adClick;
    public static final k4.d_2 adShow;
    public static final k4.d_2 connectTime;
    public static final k4.d_2 downloadData;
    public static final k4.d_2 insTag;
    public static final k4.d_2 installInfo;
    public static final k4.d_2 installTime;
    public static final k4.d_2 isCloak;
    public static final k4.d_2 oldSelect;
    public static final k4.d_2 recoverySelect;
    public static final k4.d_2 resultData;
    public static final k4.d_2 selectConnect;
    public static final k4.d_2 time;
    public static final k4.d_2 uuid;

    static {
        hd.g_2[] props = new hd.g_2[14];
        cd.l_2 selectConnectProperty = new cd.l_2(AppPrefs.class, "selectConnect", "getSelectConnect()I", 0);
        Objects.requireNonNull(u_2.a);
        props[0] = selectConnectProperty;
        props[1] = new cd.l_2(AppPrefs.class, "oldSelect", "getOldSelect()I", 0);
        props[2] = new cd.l_2(AppPrefs.class, "connectTime", "getConnectTime()J", 0);
        props[3] = new cd.l_2(AppPrefs.class, "downloadData", "getDownloadData()Ljava/lang/String;", 0);
        props[4] = new cd.l_2(AppPrefs.class, "resultData", "getResultData()Ljava/lang/String;", 0);
        props[5] = new cd.l_2(AppPrefs.class, "insTag", "getInsTag()Ljava/lang/String;", 0);
        props[6] = new cd.l_2(AppPrefs.class, "installInfo", "getInstallInfo()Ljava/lang/String;", 0);
        props[7] = new cd.p_2(AppPrefs.class, "installTime", "getInstallTime()J", 0);
        props[8] = new cd.p_2(AppPrefs.class, "uuid", "getUuid()Ljava/lang/String;", 0);
        props[9] = new cd.l_2(AppPrefs.class, "isCloak", "isCloak()Z", 0);
        props[10] = new cd.l_2(AppPrefs.class, "adShow", "getAdShow()I", 0);
        props[11] = new cd.l_2(AppPrefs.class, "adClick", "getAdClick()I", 0);
        props[12] = new cd.l_2(AppPrefs.class, "time", "getTime()Ljava/lang/String;", 0);
        props[13] = new cd.l_2(AppPrefs.class, "recoverySelect", "getRecoverySelect()I", 0);
        $$delegatedProperties = props;
        INSTANCE = new AppPrefs();
        selectConnect = k4.c_2.a(INSTANCE, 0);
        oldSelect = k4.c_2.a(INSTANCE, -1);
        connectTime = k4.c_2.b(INSTANCE, 0L);
        downloadData = k4.c_2.c(INSTANCE, "");
        resultData = k4.c_2.c(INSTANCE, "");
        insTag = k4.c_2.c(INSTANCE, "");
        installInfo = k4.c_2.c(INSTANCE, "");
        installTime = k4.c_2.b(INSTANCE, 0L);
        String randomUuid = UUID.randomUUID().toString();
        hw.d(randomUuid, "randomUUID().toString()");
        uuid = k4.c_2.c(INSTANCE, randomUuid);
        isCloak = new k4.d_2<>(INSTANCE, k4.a_2.z, k4.b_2.z, Boolean.TRUE, 1);
        adShow = k4.c_2.a(INSTANCE, 0);
        adClick = k4.c_2.a(INSTANCE, 0);
        time = k4.c_2.c(INSTANCE, "");
        recoverySelect = k4.c_2.a(INSTANCE, 0);
    }

    @Override
    public MMKV a() {
        return MMKV.defaultMMKV();
    }

    public final int getAdClick() {
        return ((Number) adClick.a(this, $$delegatedProperties[11])).intValue();
    }

    public final int getAdShow() {
        return ((Number) adShow.a(this, $$delegatedProperties[10])).intValue();
    }

    public final String getInsTag() {
        return (String) insTag.a(this, $$delegatedProperties[5]);
    }

    public final String getInstallInfo() {
        return (String) installInfo.a(this, $$delegatedProperties[6]);
    }

    public final int getSelectConnect() {
        return ((Number) selectConnect.a(this, $$delegatedProperties[0])).intValue();
    }

    public final boolean isCloak() {
        return ((Boolean) isCloak.a(this, $$delegatedProperties[9])).booleanValue();
    }

    public final void setAdClick(int value) {
        adClick.b(this, $$delegatedProperties[11], value);
    }

    public final void setAdShow(int value) {
        adShow.b(this, $$delegatedProperties[10], value);
    }

    public final void setOldSelect(int value) {
        oldSelect.b(this, $$delegatedProperties[1], value);
    }

    public final void setResultData(String value) {
        resultData.b(this, $$delegatedProperties[4], value);
    }
}
