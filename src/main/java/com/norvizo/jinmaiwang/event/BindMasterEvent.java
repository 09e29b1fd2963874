package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: the user bound a master by invite code.
 */
public class BindMasterEvent {
}
