package com.solbeto.aiyanote.Bean;

/**
 * Declares fields only, with no accessors or constructor beyond the default.
 */
public class UserBean {


    private String user_id;
    private String username;
    private String nickname;
    private String role;
    private String create_at;
    private String sms_phonenumber;
    private String sms_count;
    private String login_at;
    private String expire_at;
    private String is_expired;
    private String session_id;




}
