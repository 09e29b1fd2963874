package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: an invite code was bound.
 */
public class InputInviteCodeBindEvent {
}
