package com.lanvetia.jupaoapp.wxapi;

/**
 * WeChat delivers the result of a payment here; it is handled as WXEntryActivity handles it.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
