package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: the user logged in with WeChat.
 */
public class WXLoginEvent {
}
