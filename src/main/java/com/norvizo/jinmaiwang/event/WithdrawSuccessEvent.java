package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: a withdrawal was made.
 */
public class WithdrawSuccessEvent {
}
