package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: the user logged in by phone.
 */
public class PhoneLoginEvent {
}
