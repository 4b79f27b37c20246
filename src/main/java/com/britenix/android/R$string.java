package com.britenix.android;

public final class R$string {
    /**
     * Generated ids; each must match an entry in the packaged resource table.
     */
    public static final int Cancel = 2131165190;
    public static final int Exit = 2131165191;
    public static final int Http_protocol_exception_con;
    public static final int Http_protocol_exception_title;
    public static final int IsExit = 2131165192;
    public static final int OK;
    public static final int Parse_error_con;
    public static final int Parse_error_title;
    public static final int Unknown_request_con;
    public static final int Unknown_request_title;
    public static final int check_your_mobile_networking;
    public static final int loading_prompt = 2131165187;
    public static final int login_success = 2131165193;
    public static final int networking_unavailable;
    public static final int networking_wonky;
    public static final int networking_wonky_and_check_your_mobile_networking;
    public static final int no_coupons_name = 2131165184;
    public static final int no_psw = 2131165185;
    public static final int psw_no_same = 2131165186;
    public static final int system_error_con;
    public static final int system_error_title;
    public static final int tip_title1;
    public static final int upgrade = 2131165206;
    public static final int upgradeAdressNot = 2131165207;

    static {
        // These fields are assigned here rather than at their declaration, so they are not
        // compile-time constants and cannot be used as switch case labels or annotation values.
        Http_protocol_exception_con = 2131165199;
        Http_protocol_exception_title = 2131165198;
        OK = 2131165189;
        Parse_error_con = 2131165201;
        Parse_error_title = 2131165200;
        Unknown_request_con = 2131165203;
        Unknown_request_title = 2131165202;
        check_your_mobile_networking = 2131165195;
        networking_unavailable = 2131165194;
        networking_wonky = 2131165196;
        networking_wonky_and_check_your_mobile_networking = 2131165197;
        system_error_con = 2131165205;
        system_error_title = 2131165204;
        tip_title1 = 2131165188;
    }

    public R$string() {
    }
}
