package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: the first invite reward was received.
 */
public class GetFirstInviteRewardEvent {
}
