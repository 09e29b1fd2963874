package com.norvizo.jinmaiwang.bean;

/**
 * The answer of ApiService.Mine.userInfo(); nothing calls that endpoint, so no content is mapped.
 */
public class MineUserInfoBean {
}
