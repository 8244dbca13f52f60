package app.download;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import com.tencent.mmkv.MMKV;

import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import storage.mmkv.DecodeBoolFunction;
import storage.mmkv.EncodeBoolFunction;
import storage.mmkv.MmkvDelegates;
import storage.mmkv.MmkvHolder;
import storage.mmkv.MmkvProperty;

/**
 * Process-wide settings kept in the default MMKV instance; each field is a property backed by that
 * store.
 */
public final class AppPrefs implements MmkvHolder {
    public static final KProperty[] $$delegatedProperties;
    public static final AppPrefs INSTANCE;
    public static final MmkvProperty adClick;
    public static final MmkvProperty adShow;
    public static final MmkvProperty connectTime;
    public static final MmkvProperty downloadData;
    public static final MmkvProperty insTag;
    public static final MmkvProperty installInfo;
    public static final MmkvProperty installTime;
    public static final MmkvProperty isCloak;
    public static final MmkvProperty oldSelect;
    public static final MmkvProperty recoverySelect;
    public static final MmkvProperty resultData;
    public static final MmkvProperty selectConnect;
    public static final MmkvProperty time;
    public static final MmkvProperty uuid;

    static {
        // Each getter and setter passes its own index into this array, for example 11 for adClick.
        // Reordering entries means changing those indexes as well.
        KProperty[] props = new KProperty[14];
        KProperty selectConnectProperty = new MutablePropertyReference1Impl(AppPrefs.class, "selectConnect", "getSelectConnect()I", 0);
        props[0] = selectConnectProperty;
        props[1] = new MutablePropertyReference1Impl(AppPrefs.class, "oldSelect", "getOldSelect()I", 0);
        props[2] = new MutablePropertyReference1Impl(AppPrefs.class, "connectTime", "getConnectTime()J", 0);
        props[3] = new MutablePropertyReference1Impl(AppPrefs.class, "downloadData", "getDownloadData()Ljava/lang/String;", 0);
        props[4] = new MutablePropertyReference1Impl(AppPrefs.class, "resultData", "getResultData()Ljava/lang/String;", 0);
        props[5] = new MutablePropertyReference1Impl(AppPrefs.class, "insTag", "getInsTag()Ljava/lang/String;", 0);
        props[6] = new MutablePropertyReference1Impl(AppPrefs.class, "installInfo", "getInstallInfo()Ljava/lang/String;", 0);
        // installTime and uuid are read-only references and have no setters here.
        props[7] = new PropertyReference1Impl(AppPrefs.class, "installTime", "getInstallTime()J", 0);
        props[8] = new PropertyReference1Impl(AppPrefs.class, "uuid", "getUuid()Ljava/lang/String;", 0);
        props[9] = new MutablePropertyReference1Impl(AppPrefs.class, "isCloak", "isCloak()Z", 0);
        props[10] = new MutablePropertyReference1Impl(AppPrefs.class, "adShow", "getAdShow()I", 0);
        props[11] = new MutablePropertyReference1Impl(AppPrefs.class, "adClick", "getAdClick()I", 0);
        props[12] = new MutablePropertyReference1Impl(AppPrefs.class, "time", "getTime()Ljava/lang/String;", 0);
        props[13] = new MutablePropertyReference1Impl(AppPrefs.class, "recoverySelect", "getRecoverySelect()I", 0);
        $$delegatedProperties = props;
        // INSTANCE is created before the properties below because each of them is bound to it.
        INSTANCE = new AppPrefs();
        selectConnect = MmkvDelegates.intProperty(INSTANCE, 0);
        // -1 means there is no old selection. ServerRegistry.selectedServer then falls back to
        // selectConnect.
        oldSelect = MmkvDelegates.intProperty(INSTANCE, -1);
        connectTime = MmkvDelegates.longProperty(INSTANCE, 0L);
        downloadData = MmkvDelegates.stringProperty(INSTANCE, "");
        resultData = MmkvDelegates.stringProperty(INSTANCE, "");
        insTag = MmkvDelegates.stringProperty(INSTANCE, "");
        installInfo = MmkvDelegates.stringProperty(INSTANCE, "");
        installTime = MmkvDelegates.longProperty(INSTANCE, 0L);
        // The default UUID is generated once each time this class is initialised.
        String randomUuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(randomUuid, "randomUUID().toString()");
        uuid = MmkvDelegates.stringProperty(INSTANCE, randomUuid);
        // isCloak is built directly from the bool decode and encode functions rather than through
        // MmkvDelegates, and it defaults to true.
        isCloak = new MmkvProperty<>(INSTANCE, DecodeBoolFunction.INSTANCE, EncodeBoolFunction.INSTANCE, Boolean.TRUE, 1);
        adShow = MmkvDelegates.intProperty(INSTANCE, 0);
        adClick = MmkvDelegates.intProperty(INSTANCE, 0);
        time = MmkvDelegates.stringProperty(INSTANCE, "");
        recoverySelect = MmkvDelegates.intProperty(INSTANCE, 0);
    }

    @Override
    public MMKV getMmkv() {
        // Every property here shares the default MMKV instance with anything else written to it.
        return MMKV.defaultMMKV();
    }

    public final int getAdClick() {
        // Stored numbers come back boxed and are unboxed here. The same index pattern holds for
        // every accessor below.
        return ((Number) adClick.getValue(this, $$delegatedProperties[11])).intValue();
    }

    public final int getAdShow() {
        return ((Number) adShow.getValue(this, $$delegatedProperties[10])).intValue();
    }

    public final long getConnectTime() {
        return ((Number) connectTime.getValue(this, $$delegatedProperties[2])).longValue();
    }

    public final String getDownloadData() {
        return (String) downloadData.getValue(this, $$delegatedProperties[3]);
    }

    public final String getInsTag() {
        return (String) insTag.getValue(this, $$delegatedProperties[5]);
    }

    public final String getInstallInfo() {
        return (String) installInfo.getValue(this, $$delegatedProperties[6]);
    }

    public final long getInstallTime() {
        return ((Number) installTime.getValue(this, $$delegatedProperties[7])).longValue();
    }

    public final int getOldSelect() {
        return ((Number) oldSelect.getValue(this, $$delegatedProperties[1])).intValue();
    }

    public final int getRecoverySelect() {
        return ((Number) recoverySelect.getValue(this, $$delegatedProperties[13])).intValue();
    }

    public final String getResultData() {
        return (String) resultData.getValue(this, $$delegatedProperties[4]);
    }

    public final int getSelectConnect() {
        return ((Number) selectConnect.getValue(this, $$delegatedProperties[0])).intValue();
    }

    public final String getTime() {
        return (String) time.getValue(this, $$delegatedProperties[12]);
    }

    public final String getUuid() {
        return (String) uuid.getValue(this, $$delegatedProperties[8]);
    }

    public final boolean isCloak() {
        return ((Boolean) isCloak.getValue(this, $$delegatedProperties[9])).booleanValue();
    }

    public final void setAdClick(int value) {
        adClick.setValue(this, $$delegatedProperties[11], value);
    }

    public final void setAdShow(int value) {
        adShow.setValue(this, $$delegatedProperties[10], value);
    }

    public final void setCloak(boolean value) {
        isCloak.setValue(this, $$delegatedProperties[9], value);
    }

    public final void setConnectTime(long value) {
        connectTime.setValue(this, $$delegatedProperties[2], value);
    }

    public final void setDownloadData(String value) {
        downloadData.setValue(this, $$delegatedProperties[3], value);
    }

    public final void setInsTag(String value) {
        insTag.setValue(this, $$delegatedProperties[5], value);
    }

    public final void setInstallInfo(String value) {
        installInfo.setValue(this, $$delegatedProperties[6], value);
    }

    public final void setOldSelect(int value) {
        oldSelect.setValue(this, $$delegatedProperties[1], value);
    }

    public final void setRecoverySelect(int value) {
        recoverySelect.setValue(this, $$delegatedProperties[13], value);
    }

    public final void setResultData(String value) {
        resultData.setValue(this, $$delegatedProperties[4], value);
    }

    public final void setSelectConnect(int value) {
        selectConnect.setValue(this, $$delegatedProperties[0], value);
    }

    public final void setTime(String value) {
        time.setValue(this, $$delegatedProperties[12], value);
    }
}
