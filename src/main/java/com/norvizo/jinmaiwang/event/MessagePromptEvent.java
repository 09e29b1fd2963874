package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: messages were loaded, so the unread marks are refreshed.
 */
public class MessagePromptEvent {
}
