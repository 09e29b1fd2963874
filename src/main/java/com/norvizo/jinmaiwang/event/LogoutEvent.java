package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: the user logged out.
 */
public class LogoutEvent {
}
