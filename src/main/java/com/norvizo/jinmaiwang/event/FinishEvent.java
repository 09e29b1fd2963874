package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: a login finished, so the login screens close.
 */
public class FinishEvent {
}
