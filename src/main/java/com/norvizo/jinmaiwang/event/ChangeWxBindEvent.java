package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: the WeChat account bound for withdrawals changed.
 */
public class ChangeWxBindEvent {
}
