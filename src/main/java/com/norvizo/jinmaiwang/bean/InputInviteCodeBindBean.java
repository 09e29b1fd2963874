package com.norvizo.jinmaiwang.bean;

/**
 * The answer to binding an invite code; the app reads none of its content.
 */
public class InputInviteCodeBindBean {
}
