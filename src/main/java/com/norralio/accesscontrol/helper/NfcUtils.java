/*
 * Reports whether the device has NFC hardware and whether it is switched on.
 */
package com.norralio.accesscontrol.helper;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NfcUtils {
    private static NfcUtils instance;
    private static NfcAdapter nfcAdapter;

    public static NfcUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NfcUtils();
        }
        // The adapter is refreshed on every getInstance call and held statically, so getNfcState
        // reflects the context passed most recently.
        nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        return instance;
    }

    /**
     * Returns 0 with no adapter, 2 when NFC is present but disabled, and 1 when it is enabled.
     */
    public int getNfcState() {
        int state = 0;  //没有nfc硬件模块
        if (nfcAdapter == null) {
            return state;
        } else if (!nfcAdapter.isEnabled()) {
            state = 2;  //有nfc硬件模块，但是把nfc关闭了
            return state;
        } else {
            state = 1;//有nfc硬件模块，并且nfc打开
            return state;
        }
    }
}
